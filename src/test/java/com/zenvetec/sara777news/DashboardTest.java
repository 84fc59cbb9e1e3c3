/*
 * Exercises ZENVETECMain_Screen against data served by StandInServer, the way a user would see and
 * tap it. Each test seeds the server's users, settings or markets, opens the screen, and waits on
 * the main looper until the dashboard request fills the market list. Checks then cover what is
 * shown, what is saved to ShareprefManager, which screens clicks start, and how the screen reacts
 * to a stopped server, a failing or unreadable response, and an inactive account. The update tests
 * also drive DownloadManager and a download-complete broadcast, and the menu test pairs each
 * button with the screen it opens.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.smarteist.autoimageslider.SliderView;
import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import standin.StandInServer;

/** The main screen's dashboard, driven as a user would. */
public class DashboardTest extends AppTestBase {
    /**
     * The screen under test, set by open() or directly by tests that must not wait for the market
     * list.
     */
    private ZENVETECMain_Screen main;
    private RecyclerView list;

    private void open() {
        // The notification permission is granted before the screen is built, so it starts with the
        // permission already held.
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        list = main.findViewById(R.id.recycler_view);
        // The list fills only after the dashboard response arrives on the main looper, so a first
        // row means the data is shown.
        idleUntil(() -> list.getChildCount() > 0);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        // Returns null when the click started no activity, which several tests assert.
        return shadowOf(main).getNextStartedActivity();
    }

    private View screen() {
        // Views outside the market list, such as the header, popups and menu, are looked up from
        // the window's decor view.
        return main.getWindow().getDecorView();
    }

    private static int iconColour(View row) {
        // Reads one pixel from the play icon's bitmap; the test uses it to tell the open and shut
        // icons apart.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.play)).getDrawable()).getBitmap().getPixel(24, 24);
    }

    private void setting(String key, String value) {
        // Changes a setting in the server's seed, so it must run before open() for the next
        // dashboard response to carry it.
        server.seed.getAsJsonObject("settings").addProperty(key, value);
    }

    @Test
    public void dashboardShowsAndSavesTheUsersData() {
        loggedIn("9876543210", 250);
        ShareprefManager.setExamData("language", "hi", context);
        open();
        // Name, mobile and wallet come from the server user made by loggedIn.
        assertEquals("Test User 9876543210 250", text(screen(), R.id.names) + " " + text(screen(), R.id.numbers)
                + " " + text(screen(), R.id.points));
        assertEquals(server.setting("notification"), text(screen(), R.id.mtext));
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // With language set to "hi" the first market shows its Hindi name, and its open time of
        // 00:01 shows as 12:01 AM.
        assertEquals("कल्याण 123-68-990 12:01 AM", text(row, R.id.gamename1) + " " + text(row, R.id.result)
                + " " + text(row, R.id.text_open_time_value));
        assertEquals("MAIN BAZAR", text(list.getChildAt(2), R.id.gamename1));
        // MAIN BAZAR, the third of the three rows, shows as off.
        assertEquals("Market Off", text(list.getChildAt(2), R.id.availble));
        // Settings from the dashboard response are saved under these keys for other screens to
        // read.
        assertEquals("100", ShareprefManager.getExamData("MD", context));
        assertEquals("500", ShareprefManager.getExamData("MW", context));
        assertEquals("00:01", ShareprefManager.getExamData("WOPEN", context));
        assertEquals("payee@upi", ShareprefManager.getExamData("payupi", context));
        assertEquals("KALYAN", ShareprefManager.getDashboardList("gamelist", context).get(0).getGame_name());
        // An active account shows its wallet and menu, and add money opens.
        assertEquals(View.VISIBLE, shown(R.id.rules));
        assertEquals(View.VISIBLE, shown(R.id.walletamt));
        assertEquals(ZENVETECAddPoint.class.getName(), click(screen(), R.id.addmoney).getComponent().getClassName());
    }

    @Test
    public void marketRowsPlayOrExplainOrChart() {
        loggedIn("9876543210", 250);
        // JsonObject.add replaces the seed's markets with these two rows: one open from 00:00 to
        // 23:59, one whose open and close times are both 00:00.
        server.seed.add("markets", new JsonParser().parse("["
                + "{list:'1',game_name:'OPEN ONE',open_time:'00:00',close_time:'23:59',market_status:'1',week:'MON-SAT'},"
                + "{list:'1',game_name:'SHUT ONE',open_time:'00:00',close_time:'00:00',market_status:'1',week:'Sun'}]"));
        open();
        assertEquals(0xFF4CAF50, iconColour(list.getChildAt(0)));
        // The two rows' play icons are expected to differ, one pixel value for the open market and
        // another for the shut one.
        assertEquals(0xFFBD2014, iconColour(list.getChildAt(1)));
        Intent play = click(list.getChildAt(0), R.id.play);
        assertEquals(ZENVETECGameStage.class.getName(), play.getComponent().getClassName());
        // Play on an open market starts ZENVETECGameStage with its name, both times and para "0".
        assertEquals("OPEN ONE 00:00 23:59 0", play.getStringExtra("gamename") + " " + play.getStringExtra("opentime")
                + " " + play.getStringExtra("closetime") + " " + play.getStringExtra("para"));

        // Play on a shut market starts nothing and shows a popup naming that market.
        assertNull(click(list.getChildAt(1), R.id.play));
        assertEquals(View.VISIBLE, shown(R.id.popuuuuu));
        assertEquals("SHUT ONE", text(screen(), R.id.gamesss));

        list.getChildAt(0).findViewById(R.id.chart).performClick();
        assertEquals(View.VISIBLE, shown(R.id.chartpop));
        // The chart popup shows the week and 12-hour times; upper-casing lets the check ignore how
        // the AM/PM marker is cased.
        assertEquals("OPEN ONE MON-SAT 12:00 AM 11:59 PM", (text(screen(), R.id.gamename1) + " " + text(screen(), R.id.txtweek)
                + " " + text(screen(), R.id.opentimetext) + " " + text(screen(), R.id.closetimetext)).toUpperCase());
        assertEquals("OPEN ONE", click(screen(), R.id.btnJodiChart).getStringExtra("gamename"));
        Intent panel = click(screen(), R.id.btnPanaChart);
        // The pana chart opens webactivity, which takes the name under "gamenames", not
        // "gamename".
        assertEquals(webactivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("OPEN ONE", panel.getStringExtra("gamenames"));
    }

    @Test
    public void sliderShowsEachImageInTurn() {
        loggedIn("9876543210", 250);
        open();
        SliderView slider = main.findViewById(R.id.slider);
        idleUntil(() -> ((ImageView) slider.getChildAt(0)).getDrawable() != null);
        // The seeded slider images have different widths, 20 and 40, so the width shows which
        // image is loaded.
        assertEquals(20, ((ImageView) slider.getChildAt(0)).getDrawable().getIntrinsicWidth());
        // Advancing the clock three seconds is expected to move the slider to its second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, slider.getCurrentPagePosition());
        // The next image loads after the page change, so the test waits again before reading it.
        idleUntil(() -> ((ImageView) slider.getChildAt(0)).getDrawable() != null);
        assertEquals(40, ((ImageView) slider.getChildAt(0)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void pullToRefreshLoadsAgainAndChatFollowsTheSavedMessage() throws Exception {
        loggedIn("9876543210", 250);
        setting("wmessage", "Chat with us");
        open();
        main.findViewById(R.id.b4).performClick();
        // Before the refresh, b4 shows the popoo popup and starts nothing.
        assertEquals(View.VISIBLE, shown(R.id.popoo));

        // Changing the server's wallet shows whether the refresh really fetched again: the header
        // should then read 900.
        server.users.get("9876543210").wallet = 900;
        // The pull gesture's spinner calls the listener once its animation is drawn, which
        // Robolectric doesn't do, so the test calls the screen's listener as the gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.pullToRefresh))).onRefresh();
        // Right after the refresh starts, the list loses its adapter and the progress view shows
        // until the new data arrives.
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, shown(R.id.progress));
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("900", text(screen(), R.id.points));
        assertEquals(View.GONE, shown(R.id.progress));

        Intent chat = click(screen(), R.id.b4);
        assertEquals(WebChatActivity.class.getName(), chat.getComponent().getClassName());
        // After the refresh b4 opens the chat, with the user's id, URL-encoded name (its space as
        // %20) and token in the query.
        assertEquals(server.url() + "game?userId=9876543210&name=Test%20User&token=token-9876543210",
                chat.getStringExtra("chat_url"));
    }

    @Test
    public void noServerOrUnreadableBodyShowsMaintenance() throws Exception {
        loggedIn("9876543210", 250);
        // With the server stopped, the request fails: a toast, hidden progress and a maintenance
        // dialog are expected.
        server.stop();
        main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.progress));
        Dialog maintenance = ShadowDialog.getLatestDialog();
        maintenance.findViewById(R.id.btnOk).performClick();
        assertFalse(maintenance.isShowing());
        // The dialog's OK closes it and finishes the main screen.
        assertTrue(main.isFinishing());

        // A new server replaces the stopped one; the field is reassigned so the @After step stops
        // this one.
        server = new StandInServer(0).pointAppHere();
        loggedIn("9876543210", 250);
        // A "data" field that is not a list cannot be read as markets and is expected to bring up
        // the maintenance dialog as well.
        server.seed.add("data", new JsonPrimitive("not a list"));
        Robolectric.buildActivity(ZENVETECMain_Screen.class).setup();
        // Waits for a dialog other than the first one, so the check below is about the new
        // failure.
        idleUntil(() -> ShadowDialog.getLatestDialog() != maintenance);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dashboardErrorAndClosingLeaveTheScreenQuiet() {
        loggedIn("9876543210", 250);
        // The dashboard call answers with an error, so no market data ever arrives.
        failing("dashboard");
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<ZENVETECMain_Screen> screen = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup();
        main = screen.get();
        // Before any data, section3 and rules start nothing.
        assertNull(click(screen(), R.id.section3));
        assertNull(click(screen(), R.id.rules));
        idleUntil(() -> shown(R.id.progress) == View.GONE);
        // After the error the progress is hidden and the list gets no adapter.
        assertNull(((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter());
        // The loader cells stop changing once the screen is destroyed.
        View cell = ((ViewGroup) main.findViewById(R.id.loaderGrid)).getChildAt(0);
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cell.setBackgroundColor(Color.BLACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After destroy, a colour set on a loader cell still holds a second later, so the loader
        // animation no longer repaints the cells.
        assertEquals(Color.BLACK, ((ColorDrawable) cell.getBackground()).getColor());
    }

    @Test
    public void inactiveAccountHidesWalletAndMenu() {
        // An "Inactive" account is expected to hide the wallet and menu items below.
        loggedIn("9876543210", 250).account = "Inactive";
        open();
        for (int id : new int[]{R.id.rules, R.id.points, R.id.walletamt, R.id.extraa, R.id.section3, R.id.section24}) {
            assertEquals(View.GONE, shown(id));
        }
        assertNull(click(screen(), R.id.addmoney));
        // Add money and play do nothing for an inactive account.
        assertNull(click(list.getChildAt(0), R.id.play));
    }

    @Test
    public void updateBannerDownloadsAndChecksTheUpdate() throws Exception {
        loggedIn("9876543210", 250);
        // A server version of 2.0 above the app's 1.0 shows the update banner.
        setting("versions", "2.0");
        setting("link", server.url() + "update.apk");
        open();
        assertEquals(View.VISIBLE, shown(R.id.updatediv));
        assertEquals("Current Version is : 1.0", text(screen(), R.id.updatetext1));
        assertEquals("New Version is : 2.0", text(screen(), R.id.updatetext2));

        // Without permission to install packages, the first click opens the unknown-sources
        // setting instead of downloading.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, click(screen(), R.id.updatebutton).getAction());
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // An earlier update's file goes first, so the new one is saved under the name installed.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mhgames.apk");
        apk.getParentFile().mkdirs();
        // A file left at the download path before the click is expected to be deleted, so the new
        // download can be saved under that name.
        Files.write(apk.toPath(), new byte[]{9});
        main.findViewById(R.id.updatebutton).performClick();
        assertFalse(apk.exists());
        DownloadManager downloads = main.getSystemService(DownloadManager.class);
        // The download is queued through DownloadManager from the link setting, and a dialog stays
        // up while it runs.
        assertEquals(server.url() + "update.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        // The broadcast carries id 0, the first request's id, so the screen treats its own
        // download as done.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Idling delivers the broadcast to the screen's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The unsigned file fails the signature check: it is deleted and nothing is installed.
        assertTrue(ShadowToast.showedToast("Update could not be verified"));
        assertFalse(apk.exists());
        // A file of three unsigned bytes fails the signature check: it is deleted, a toast says so
        // and no installer starts.
        assertNull(shadowOf(main).getNextStartedActivity());

        // With an empty link, the update button opens the website setting in a browser view intent
        // instead.
        setting("link", "");
        open();
        Intent site = click(screen(), R.id.updatebutton);
        assertEquals(Intent.ACTION_VIEW + " " + server.setting("website"), site.getAction() + " " + site.getDataString());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        loggedIn("9876543210", 250);
        open();
        int[] ids = {R.id.changeLanguage, R.id.section2, R.id.section16, R.id.b2, R.id.section3, R.id.section9,
                R.id.section10, R.id.section8, R.id.section12, R.id.section11, R.id.section24, R.id.walletamt, R.id.rules,
                R.id.timetables, R.id.chartssss, R.id.notifications, R.id.yogesh, R.id.kalyanjackpot, R.id.withdraw,
                R.id.b1, R.id.b3, R.id.section1};
        // Paired by index with ids; both arrays hold 22 entries, and some screens, such as
        // activitypassbook and ZENVETECWallet, are reached from two buttons.
        Class<?>[] screens = {LanguageActivity.class, ZENVETECProfile.class, ZENVETECPassword.class,
                activitypassbook.class, activitypassbook.class, ZENVETECBank.class, ZENVETECHowPlay.class,
                ZENVETECBidHistory.class, ZENVETECGameRates.class, ZENVETECContactus.class, Notification.class,
                ZENVETECWallet.class, ZENVETECWallet.class, ZENVETECTimetable.class, chartsss.class,
                ZENVETECTransferPoint.class, MainActivityZENVETECTransferPoint.class, ZENVETECGaliDesawar.class,
                ZENVETECWithdrawPoint.class, bidd.class, activityfund.class, ZENVETECMain_Screen.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(screen(), ids[i]).getComponent().getClassName());
        }
        // Both share entries open a chooser whose wrapped intent's text holds the website setting.
        for (int share : new int[]{R.id.section13, R.id.section14}) {
            Intent chooser = click(screen(), share);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(server.setting("website")));
        }
        String number = server.setting("whatsapp");
        assertTrue(click(screen(), R.id.btn_whatsapp).getDataString().contains("phone=" + number));
        // The WhatsApp and call buttons both use the whatsapp setting as the phone number.
        assertEquals("tel:" + number, click(screen(), R.id.btn_call).getDataString());
    }
}
