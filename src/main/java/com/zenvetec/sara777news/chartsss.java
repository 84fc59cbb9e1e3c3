/*
 * Merges two saved market lists and narrows them by an optional market name from the intent. It
 * then shows the result in a RecyclerView with a vertical LinearLayoutManager. The back arrow only
 * finishes the screen.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECAdapter.GameResult;
import com.zenvetec.sara777news.model.DashboardGame;
import com.zenvetec.sara777news.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart links of the saved main and Gali Desawar markets; with a "gamename" extra, only that
 * market's.
 */
public class chartsss extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartsss);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final String gamename = getIntent().getStringExtra("gamename");
        // The copy keeps the "gamelist" entries ahead of the "gamelist2" ones and gives removeIf a
        // list it can change. Both keys must already hold saved lists, since neither the copy
        // constructor nor addAll accepts null.
        List<DashboardGame> list = new ArrayList<>(ShareprefManager.getDashboardList("gamelist", this));
        list.addAll(ShareprefManager.getDashboardList("gamelist2", this));
        if (gamename != null) {
            // Keeps each entry whose name equals the extra exactly. A name present in both lists
            // shows twice, and no match leaves the list empty.
            list.removeIf(game -> !gamename.equals(game.getGame_name()));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GameResult(this, list));
    }
}
