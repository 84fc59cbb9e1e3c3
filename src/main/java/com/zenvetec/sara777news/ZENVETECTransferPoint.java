/*
 * Rebuilds the notices from JSON that the caller passes in, without contacting the server, and
 * shows them in a vertical RecyclerView through NotificationsAdapter. The back image simply
 * finishes the screen.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetec.sara777news.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.sara777news.model.PaymentResponseData;

import java.util.List;

/**
 * The dashboard's notices, given as the JSON text of the "list" extra.
 */
public class ZENVETECTransferPoint extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The TypeToken keeps the list's element type, so Gson builds PaymentResponseData objects
        // instead of generic maps.
        List<PaymentResponseData> notices = new Gson().fromJson(getIntent().getStringExtra("list"),
                new TypeToken<List<PaymentResponseData>>() {}.getType());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The RecyclerView needs a layout manager to place its rows; a linear one gives a single
        // vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NotificationsAdapter(this, notices));
    }
}
