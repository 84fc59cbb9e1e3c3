/*
 * Checks the market screens that read what the main screen's dashboard request stored: the Gali
 * Desawar list, game types, charts and their web pages, the time table, game rates and
 * how-to-play. dashboard() logs in, opens the main screen and waits for the stored settings. Each
 * test then opens screens from the intents that earlier screens started, so navigation and extras
 * are checked along the way. clickRow and row read list rows only once those rows exist.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Gali Desawar, game types, charts, time table, game rates and how to play, from what the real
 * dashboard saved.
 */
public class MarketsTest extends AppTestBase {

    /** Runs the main screen until its dashboard has saved the markets and settings. */
    private ZENVETECMain_Screen dashboard() {
        loggedIn("9876543210", 500);
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        // The tests read several stored values; this wait ends once htp is present.
        idleUntil(() -> ShareprefManager.getExamData("htp", context) != null);
        return main;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view of a list row and returns the screen that it started. */
    private Intent clickRow(Activity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for the row to be laid out before clicking it.
        idleUntil(() -> list.getChildCount() > row);
        // Clearing earlier starts means a null result shows that this click started nothing.
        shadowOf(activity).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String row(Activity activity, int row) {
        // Rows are compared through the adapter item's toString, so the expected strings below are
        // the whole row text.
        return ((ListView) activity.findViewById(R.id.list)).getAdapter().getItem(row).toString();
    }

    @Test
    public void galiDesawarOpensGameTypesOfARunningMarketOnly() {
        // Adds another market to the seed before the dashboard is fetched, so the list has more
        // than two rows for the rebinding check below.
        server.seed.getAsJsonArray("markets").add(new JsonParser().parse(
                "{list:'2',game_name:'SHUT',open_time:'00:00',close_time:'00:00',market_status:'1'}"));
        ZENVETECMain_Screen main = dashboard();
        main.findViewById(R.id.kalyanjackpot).performClick();
        ZENVETECGaliDesawar gali = open(ZENVETECGaliDesawar.class, shadowOf(main).getNextStartedActivity());

        // Row 0, DISAWAR, is running: its play icon starts the game types and carries the market
        // name.
        Intent stage = clickRow(gali, 0, R.id.play);
        assertEquals(ZENVETECGameStage.class.getName(), stage.getComponent().getClassName());
        assertEquals("DISAWAR", stage.getStringExtra("gamename"));
        // Row 1 starts nothing. It toasts that betting is closed and vibrates for 100 ms.
        assertNull(clickRow(gali, 1, R.id.play));
        assertEquals("GALI : Betting is closed for today", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        // The closed row's view, bound again to the running market, shows the play icon again.
        RecyclerView rows = gali.findViewById(R.id.recycler_view);
        idleUntil(() -> rows.getChildCount() > 2);
        // Row 2's holder is rebound to position 0. Its play icon must then show the same colour as
        // a running row, so binding resets what a closed row set.
        RecyclerView.ViewHolder recycled = rows.findViewHolderForAdapterPosition(2);
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(recycled, 0);
        ImageView play = recycled.itemView.findViewById(R.id.play);
        assertEquals(0xFF4CAF50, ((BitmapDrawable) play.getDrawable()).getBitmap().getPixel(24, 24));

        ZENVETECGameStage types = open(ZENVETECGameStage.class, stage);
        ListView list = types.findViewById(R.id.list);
        // With the stage intent as it came from the list, there are 3 game types.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        Intent bid = shadowOf(types).getNextStartedActivity();
        assertEquals(NewGameFinal.class.getName(), bid.getComponent().getClassName());
        // The "game" extra is 1-based, so the test subtracts one before indexing GAMES.
        assertEquals("Jodi", ZENVETECGameStage.GAMES[Integer.parseInt(bid.getStringExtra("game")) - 1][0]);
        assertEquals("DISAWAR", bid.getStringExtra("gamename"));

        // With para set to "0" the same screen lists 7 game types instead of 3.
        stage.putExtra("para", "0");
        assertEquals(7, ((ListView) open(ZENVETECGameStage.class, stage).findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void chartsOpenTheMarketsJodiAndPanelPages() {
        dashboard();
        ZENVETECGaliDesawar gali = open(ZENVETECGaliDesawar.class, new Intent(context, ZENVETECGaliDesawar.class));
        // Charts opened from a market row list only that market, and its jodi link loads the chart
        // URL with type=jodi.
        chartsss one = open(chartsss.class, clickRow(gali, 0, R.id.chart));
        Intent jodi = clickRow(one, 0, R.id.jodis);
        assertEquals(1, ((RecyclerView) one.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(server.url() + "chart?gamename=DISAWAR&type=jodi",
                shadowOf(open(webactivity.class, jodi).<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());

        // Opened without extras, the charts screen lists all 5 markets. Row 1's panel link escapes
        // the space in the market name as %20.
        chartsss all = open(chartsss.class, new Intent(context, chartsss.class));
        Intent panel = clickRow(all, 1, R.id.panels);
        assertEquals(5, ((RecyclerView) all.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(server.url() + "chart?gamename=MILAN%20DAY&type=panel",
                shadowOf(open(webactivity.class, panel).<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void timeTableRatesAndHowToPlayShowWhatTheDashboardSaved() {
        dashboard();
        ZENVETECTimetable times = open(ZENVETECTimetable.class, new Intent(context, ZENVETECTimetable.class));
        // Six markets are listed, and row 3 shows the stored times in 12-hour form with AM and PM.
        assertEquals(6, ((ListView) times.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("DISAWAR\nOpen 12:01 AM   Close 11:58 PM", row(times, 3));

        ZENVETECGameRates rates = open(ZENVETECGameRates.class, new Intent(context, ZENVETECGameRates.class));
        // Each rate row reads "name : a - b", from the first game type to the seventh.
        assertEquals("Single Digit : 10 - 95", row(rates, 0));
        assertEquals("Full Sangam : 10 - 100000", row(rates, 6));

        ZENVETECHowPlay how = open(ZENVETECHowPlay.class, new Intent(context, ZENVETECHowPlay.class));
        // The how-to-play screen shows the server's htp setting unchanged.
        assertEquals(server.setting("htp"), ((TextView) how.findViewById(R.id.htp)).getText().toString());
    }
}
