/*
 * Lists the markets stored under "gamelist2" through GReferal, passing "1" as its third argument,
 * and offers a bid history shortcut. This activity only reacts to GReferal's item clicks, which it
 * turns into a closed-market Toast.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECAdapter.GReferal;
import com.zenvetec.sara777news.storage.ShareprefManager;

/**
 * The Gali Desawar markets (the dashboard's second list). A closed or off market shows a Toast
 * instead of opening.
 */
public class ZENVETECGaliDesawar extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_desawar);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Bid history opened with para "1" comes back here.
        TextView bidhistory = findViewById(R.id.bidhistory);
        bidhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECBidHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "bid");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is read from storage once at creation and doesn't refresh while this screen
        // stays open.
        GReferal adapter = new GReferal(this, ShareprefManager.getDashboardList("gamelist2", this), "1");
        adapter.setOnItemClickListener(new GReferal.OnItemClickListener() {
            @Override
            public void onViewClick(String id) {
                // The id from GReferal goes ahead of the closed text, as "<id> : " followed by the
                // betting_closed string.
                Toast.makeText(ZENVETECGaliDesawar.this, id + " : " + getString(R.string.betting_closed), Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
