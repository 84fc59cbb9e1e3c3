/*
 * Reads the three stored market lists and turns each market into one two-line row, reusing the
 * market-list layout with a fixed title. Rows follow the order gamelist, gamelist2, gamelist3, and
 * keep the stored order within each list. Nothing is sorted or de-duplicated, and the rows have no
 * click handler.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetec.sara777news.model.DashboardGame;
import com.zenvetec.sara777news.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Open and close time of every market in the lists the dashboard saved.
 */
public class ZENVETECTimetable extends BaseActivity {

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
        name.setText("Time Table");

        List<String> rows = new ArrayList<>();
        for (String key : new String[]{"gamelist", "gamelist2", "gamelist3"}) {
            for (DashboardGame game : ShareprefManager.getDashboardList(key, this)) {
                // For example, a market whose time1 is "10:00" and time2 is "11:00" gives its
                // getCurrentlanguage text, then a new line, then "Open 10:00   Close 11:00".
                rows.add(game.getCurrentlanguage() + "\nOpen " + game.getTime1() + "   Close " + game.getTime2());
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
