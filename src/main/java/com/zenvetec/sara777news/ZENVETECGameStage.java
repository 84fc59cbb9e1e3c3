/*
 * Builds the game-type list for one market screen by filtering the GAMES table on its last column,
 * then hands the chosen type's number to the betting screen. The incoming para is narrowed to "1"
 * or "0" before filtering, so rows marked "3" never appear here. Two parallel lists, names and
 * games, grow together in the loop, which keeps each visible row matched to its table number. The
 * click handler reads that number by position, and the market's name and times pass through to the
 * next screen unchanged.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The game types of one market. para "1" (Gali Desawar) lists that list's types, any other para
 * the main markets' types. A type opens NewGameFinal with its game number.
 */
public class ZENVETECGameStage extends BaseActivity {

    /**
     * Game types, numbered from 1 by their row: name, saved rate keys (points, win), digits to
     * enter, para of the market list they are played on ("3": starline, rates only).
     */
    static final String[][] GAMES = {
            {"Single Digit", "digit1", "digit11", "1", "0"},
            {"Jodi Digit", "digit2", "digit22", "2", "0"},
            {"Single Panna", "panna1", "panna11", "3", "0"},
            {"Double Panna", "panna2", "panna22", "3", "0"},
            {"Triple Panna", "panna3", "panna33", "3", "0"},
            {"Half Sangam", "sangam1", "sangam11", "4", "0"},
            {"Full Sangam", "sangam2", "sangam22", "6", "0"},
            {"Left Digit", "digit3", "digit33", "1", "1"},
            {"Right Digit", "digit4", "digit44", "1", "1"},
            {"Jodi", "digit5", "digit55", "2", "1"},
            {"Starline Single Digit", "star1", "star11", "1", "3"},
            {"Starline Single Panna", "star2", "star22", "3", "3"},
            {"Starline Double Panna", "star3", "star33", "3", "3"},
            {"Starline Triple Panna", "star4", "star44", "3", "3"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_list);

        // These three values are final because the click listener reads them later, when a row is
        // tapped.
        final String gamename = getIntent().getStringExtra("gamename");
        final String opentime = getIntent().getStringExtra("opentime");
        final String closetime = getIntent().getStringExtra("closetime");
        // Any value but "1", including null when the extra is missing, becomes "0"; calling equals
        // on the literal keeps a null extra from throwing. For example, para "3" becomes "0", so
        // the starline rows are never listed.
        String para = "1".equals(getIntent().getStringExtra("para")) ? "1" : "0";

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView name = findViewById(R.id.name);
        name.setText(gamename);

        final List<String> names = new ArrayList<>();
        final List<Integer> games = new ArrayList<>();
        // The game number is i + 1, the row's place in the whole table, not its place in the
        // filtered list. For example, with para "1", Left Digit sits at index 7, so it shows first
        // on screen but sends game "8".
        for (int i = 0; i < GAMES.length; i++) {
            if (GAMES[i][4].equals(para)) {
                names.add(GAMES[i][0]);
                games.add(i + 1);
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZENVETECGameStage.this, NewGameFinal.class);
                // The position indexes games the same way it indexes names, because both lists
                // were filled in the same loop; the number is sent as a string.
                intent.putExtra("game", String.valueOf(games.get(position)));
                intent.putExtra("gamename", gamename);
                intent.putExtra("opentime", opentime);
                intent.putExtra("closetime", closetime);
                startActivity(intent);
            }
        });
    }
}
