/*
 * Lists notifications handed over by the caller: the serialized list is read from the intent and
 * passed unchanged to a vertical RecyclerView through NotificationssAdapter, while the back icon
 * just finishes the activity.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECAdapter.NotificationssAdapter;
import com.zenvetec.sara777news.model.Notificationlist;

import java.util.List;

/**
 * The dashboard's Notificationlist items, given as the Serializable "list" extra.
 */
public class MainActivityZENVETECTransferPoint extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationss);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must put a Serializable List of Notificationlist under "list"; the cast is
        // unchecked, so the element type isn't verified here.
        List<Notificationlist> notificationss = (List<Notificationlist>) getIntent().getSerializableExtra("list");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NotificationssAdapter(this, notificationss));
    }
}
