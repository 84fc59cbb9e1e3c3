/*
 * Builds one text row per entry of ZENVETECGameStage.GAMES, looking up the storage keys named in
 * columns 1 and 2 of that entry, and shows the rows in a plain ListView.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetec.sara777news.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rates the dashboard saved, a row a game type: its two saved values, e.g. "10 - 95".
 */
public class ZENVETECGameRates extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_list);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView name = findViewById(R.id.name);
        name.setText("Game Rates");

        List<String> rows = new ArrayList<>();
        // Adding a row to GAMES adds a rate line here too, so its columns 1 and 2 must name stored
        // rate keys.
        for (String[] game : ZENVETECGameStage.GAMES) {
            rows.add(game[0] + " : " + ShareprefManager.getExamData(game[1], this) + " - " + ShareprefManager.getExamData(game[2], this));
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
