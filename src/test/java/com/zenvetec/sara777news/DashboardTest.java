package com.zenvetec.sara777news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.smarteist.autoimageslider.SliderView;
import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

/** The main screen's dashboard, as a user sees and drives it. */
public class DashboardTest extends AppTestBase {

    private ZENVETECMain_Screen open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        idleUntil(() -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return main;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private Intent clicked(ZENVETECMain_Screen main, View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private void setting(String key, String value) {
        server.seed.getAsJsonObject("settings").addProperty(key, value);
    }

    @Test
    public void dashboardShowsAndSavesTheUsersData() {
        loggedIn("9876543210", 250);
        ShareprefManager.setExamData("language", "hi", context);
        ZENVETECMain_Screen main = open();
        assertEquals("Test User", text(main.findViewById(R.id.names)));
        assertEquals("9876543210", text(main.findViewById(R.id.numbers)));
        assertEquals("250", text(main.findViewById(R.id.points)));
        assertEquals(server.setting("notification"), text(main.findViewById(R.id.mtext)));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("कल्याण", text(list.getChildAt(0).findViewById(R.id.gamename1)));
        assertEquals("MAIN BAZAR", text(list.getChildAt(2).findViewById(R.id.gamename1)));
        assertEquals("123-68-990", text(list.getChildAt(0).findViewById(R.id.result)));
        assertEquals("12:01 AM", text(list.getChildAt(0).findViewById(R.id.text_open_time_value)));
        assertEquals("Market Off", text(list.getChildAt(2).findViewById(R.id.availble)));
        assertEquals("100", ShareprefManager.getExamData("MD", context));
        assertEquals("500", ShareprefManager.getExamData("MW", context));
        assertEquals("00:01", ShareprefManager.getExamData("WOPEN", context));
        assertEquals("payee@upi", ShareprefManager.getExamData("payupi", context));
        assertEquals("KALYAN", ShareprefManager.getDashboardList("gamelist", context).get(0).getGame_name());
        assertEquals("DISAWAR", ShareprefManager.getDashboardList("gamelist2", context).get(0).getGame_name());
        // An active account shows its wallet and menu, and add money opens.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rules).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.walletamt).getVisibility());
        assertEquals(ZENVETECAddPoint.class.getName(),
                clicked(main, main.findViewById(R.id.addmoney)).getComponent().getClassName());
    }

    @Test
    public void marketRowsPlayOrExplainOrChart() {
        loggedIn("9876543210", 250);
        server.seed.add("markets", new JsonParser().parse("["
                + "{list:'1',game_name:'OPEN ONE',result:'1',open_time:'00:00',close_time:'23:59',market_status:'1',week:'Mon-Sat'},"
                + "{list:'1',game_name:'SHUT ONE',result:'2',open_time:'00:00',close_time:'00:00',market_status:'1',week:'Sun'}]"));
        ZENVETECMain_Screen main = open();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        Intent play = clicked(main, list.getChildAt(0).findViewById(R.id.play));
        assertEquals(ZENVETECGameStage.class.getName(), play.getComponent().getClassName());
        assertEquals("OPEN ONE", play.getStringExtra("gamename"));
        assertEquals("00:00", play.getStringExtra("opentime"));
        assertEquals("23:59", play.getStringExtra("closetime"));

        assertNull(clicked(main, list.getChildAt(1).findViewById(R.id.play)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.popuuuuu).getVisibility());
        assertEquals("SHUT ONE", text(main.findViewById(R.id.gamesss)));

        list.getChildAt(0).findViewById(R.id.chart).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.chartpop).getVisibility());
        assertEquals("OPEN ONE", text(main.findViewById(R.id.gamename1)));
        assertEquals("Mon-Sat", text(main.findViewById(R.id.txtweek)));
        assertEquals("12:00 AM", text(main.findViewById(R.id.opentimetext)).toUpperCase());
        assertEquals("11:59 PM", text(main.findViewById(R.id.closetimetext)).toUpperCase());
        assertEquals("OPEN ONE", clicked(main, main.findViewById(R.id.btnJodiChart)).getStringExtra("gamename"));
        Intent panel = clicked(main, main.findViewById(R.id.btnPanaChart));
        assertEquals(webactivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("OPEN ONE", panel.getStringExtra("gamenames"));
    }

    @Test
    public void sliderShowsEachImageInTurn() {
        loggedIn("9876543210", 250);
        ZENVETECMain_Screen main = open();
        SliderView slider = main.findViewById(R.id.slider);
        idleUntil(() -> ((ImageView) slider.getChildAt(0)).getDrawable() != null);
        assertEquals(20, ((ImageView) slider.getChildAt(0)).getDrawable().getIntrinsicWidth());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, slider.getCurrentPagePosition());
        idleUntil(() -> ((ImageView) slider.getChildAt(0)).getDrawable() != null);
        assertEquals(40, ((ImageView) slider.getChildAt(0)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void pullToRefreshLoadsAgainAndChatFollowsTheSavedMessage() throws Exception {
        loggedIn("9876543210", 250);
        setting("wmessage", "Chat with us");
        ZENVETECMain_Screen main = open();
        main.findViewById(R.id.b4).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.popoo).getVisibility());

        server.users.get("9876543210").wallet = 900;
        SwipeRefreshLayout swipe = main.findViewById(R.id.pullToRefresh);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The pull gesture's spinner calls the listener when its animation has been drawn, which
        // Robolectric doesn't do, so the test calls the screen's listener as the gesture's end would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress).getVisibility());
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("900", text(main.findViewById(R.id.points)));
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());

        Intent chat = clicked(main, main.findViewById(R.id.b4));
        assertEquals(WebChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(server.url() + "game?userId=9876543210&name=Test%20User&token=token-9876543210",
                chat.getStringExtra("chat_url"));
    }

    @Test
    public void noServerOrUnreadableBodyShowsMaintenance() throws Exception {
        loggedIn("9876543210", 250);
        server.stop();
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        Dialog maintenance = ShadowDialog.getLatestDialog();
        maintenance.findViewById(R.id.btnOk).performClick();
        assertFalse(maintenance.isShowing());
        assertTrue(main.isFinishing());

        server = new StandInServer(0).pointAppHere();
        loggedIn("9876543210", 250);
        server.seed.add("data", new JsonPrimitive("not a list"));
        Robolectric.buildActivity(ZENVETECMain_Screen.class).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() != maintenance);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inactiveAccountHidesWalletAndMenu() {
        loggedIn("9876543210", 250).account = "Inactive";
        ZENVETECMain_Screen main = open();
        for (int id : new int[]{R.id.rules, R.id.points, R.id.walletamt, R.id.extraa, R.id.section3, R.id.section24}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        assertNull(clicked(main, main.findViewById(R.id.addmoney)));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertNull(clicked(main, list.getChildAt(0).findViewById(R.id.play)));
    }

    @Test
    public void updateBannerDownloadsAndChecksTheUpdate() throws Exception {
        loggedIn("9876543210", 250);
        setting("versions", "2.0");
        setting("link", server.url() + "update.apk");
        ZENVETECMain_Screen main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.updatediv).getVisibility());
        assertEquals("Current Version is : 1.0", text(main.findViewById(R.id.updatetext1)));
        assertEquals("New Version is : 2.0", text(main.findViewById(R.id.updatetext2)));

        View update = main.findViewById(R.id.updatebutton);
        Intent settings = clicked(main, update);
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        update.performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.url() + "update.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mhgames.apk");
        apk.getParentFile().mkdirs();
        java.nio.file.Files.write(apk.toPath(), new byte[]{1, 2, 3});
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The unsigned file fails the signature check: it is deleted and nothing is installed.
        assertTrue(ShadowToast.showedToast("Update could not be verified"));
        assertFalse(apk.exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        setting("link", "");
        ZENVETECMain_Screen noLink = open();
        Intent site = clicked(noLink, noLink.findViewById(R.id.updatebutton));
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(server.setting("website"), site.getDataString());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        loggedIn("9876543210", 250);
        ZENVETECMain_Screen main = open();
        Map<Integer, Class<?>> entries = Map.ofEntries(Map.entry(R.id.changeLanguage, LanguageActivity.class),
                Map.entry(R.id.section2, ZENVETECProfile.class), Map.entry(R.id.section16, ZENVETECPassword.class),
                Map.entry(R.id.b2, activitypassbook.class), Map.entry(R.id.section3, activitypassbook.class),
                Map.entry(R.id.section9, ZENVETECBank.class), Map.entry(R.id.section10, ZENVETECHowPlay.class),
                Map.entry(R.id.section8, ZENVETECBidHistory.class), Map.entry(R.id.section12, ZENVETECGameRates.class),
                Map.entry(R.id.section11, ZENVETECContactus.class), Map.entry(R.id.section24, Notification.class),
                Map.entry(R.id.walletamt, ZENVETECWallet.class), Map.entry(R.id.rules, ZENVETECWallet.class),
                Map.entry(R.id.timetables, ZENVETECTimetable.class), Map.entry(R.id.chartssss, chartsss.class),
                Map.entry(R.id.notifications, ZENVETECTransferPoint.class),
                Map.entry(R.id.yogesh, MainActivityZENVETECTransferPoint.class),
                Map.entry(R.id.kalyanjackpot, ZENVETECGaliDesawar.class), Map.entry(R.id.withdraw, ZENVETECWithdrawPoint.class),
                Map.entry(R.id.b1, bidd.class), Map.entry(R.id.b3, activityfund.class),
                Map.entry(R.id.section1, ZENVETECMain_Screen.class), Map.entry(R.id.homme, ZENVETECMain_Screen.class));
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            Intent started = clicked(main, main.findViewById(e.getKey()));
            assertEquals(main.getResources().getResourceEntryName(e.getKey()), e.getValue().getName(), started.getComponent().getClassName());
        }
        for (int share : new int[]{R.id.section13, R.id.section14}) {
            Intent chooser = clicked(main, main.findViewById(share));
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(server.setting("website")));
        }
        String number = server.setting("whatsapp");
        Intent whatsapp = clicked(main, main.findViewById(R.id.btn_whatsapp));
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertTrue(whatsapp.getDataString().contains("phone=" + number));
        assertEquals("tel:" + number, clicked(main, main.findViewById(R.id.btn_call)).getDataString());
        main.findViewById(R.id.b4).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.popoo).getVisibility());
    }
}
