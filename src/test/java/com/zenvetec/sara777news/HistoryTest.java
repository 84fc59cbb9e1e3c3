/*
 * Drives the history screens against the server object. Each test first seeds wallet changes and
 * bids through the app's own Retrofit calls, then opens a screen with Robolectric, waits for its
 * list, and reads row views and the next started activity. The bid and deposit helpers run
 * synchronously, so the server holds the records before any screen asks for them. loaded waits for
 * the progress view to hide and lays the list out, so rows exist as child views. Several tests
 * then set the user's token to "expired" or call failing to check how a screen handles a refused
 * or failed request.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.PaymentSendData;
import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandInServer;

/**
 * Results list, bid history, passbook, the two notice screens and the notification settings.
 */
public class HistoryTest extends AppTestBase {

    /**
     * Set once per test instance in the dd-MM-yyyy form, which is the form the bid rows show their
     * date in.
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    /** Places a bid on KALYAN (kept open all day) through the app's own BID call. */
    private void bid(StandInServer.User user, String digit, String points) throws Exception {
        // Both market times are rewritten before every bid, so a test that bids twice finds the
        // market set the same way each time.
        server.market("KALYAN").addProperty("open_time", "");
        server.market("KALYAN").addProperty("close_time", "24:00");
        // execute() runs the call on the test thread, so the bid is stored before this returns. A
        // refused bid fails the test here rather than later on a row count.
        assertTrue(RetrofitClient.getRetrofit().create(api.class).BID(new PaymentSendData(user.token, user.mobile, points,
                "KALYAN", "Single Digit", "", digit, "", "Open", "", "", "", "")).execute().body().isStatus());
    }

    private void deposit(StandInServer.User user, String points) throws Exception {
        // Synchronous like bid, so the credit is on the server before any screen is opened.
        assertTrue(RetrofitClient.getRetrofit().create(api.class).ADDFUND(user.token, user.mobile, "", points, "", "T1")
                .execute().body().isStatus());
    }

    private RecyclerView loaded(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The failure cases below pass through here too, so the screen must hide its progress view
        // whether or not its request succeeds; only after that is the adapter, or its absence,
        // final.
        idleUntil(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Without a measure and layout pass RecyclerView creates no child views, and getChildAt in
        // text would return null. The 5000-pixel height leaves room for every row these tests
        // create. A list with no adapter is returned untouched, which is how the failure cases see
        // an empty screen.
        if (list.getAdapter() != null) {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
        }
        return list;
    }

    /**
     * Indexes laid-out children, so row 0 is the topmost row; it is only valid after loaded has
     * laid the list out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the start after the one read
     * before.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bottomBarsBidHistoryShowsTheBidsNewestFirst() throws Exception {
        StandInServer.User user = loggedIn("9811111111", 500);
        deposit(user, "100");
        bid(user, "5", "50");
        bid(user, "7", "20");

        // Bids 5 and then 7 were placed, so the newer bid, 7 for 20 points, must be row 0 and the
        // bid of 5 must be row 1.
        bidd screen = Robolectric.buildActivity(bidd.class).setup().get();
        RecyclerView list = loaded(screen);
        assertEquals("Bid History", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("7", text(list, 0, R.id.digitt));
        assertEquals("Single Digit", text(list, 0, R.id.type));
        // Row 0's bid id must equal the user's first server record, so the list keeps the order
        // the server returns.
        assertEquals(user.records.get(0).get("bidd"), text(list, 0, R.id.bidid));
        // The amount is shown with two decimals and the word Debit, so 20 points reads "Debit
        // 20.00".
        assertEquals("Debit 20.00", text(list, 0, R.id.amounts));
        assertEquals(today, text(list, 0, R.id.singledate));
        assertEquals("5", text(list, 1, R.id.digitt));

        screen.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECMain_Screen.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void resultsListTakesItsExtrasAndAFalseStatusOrErrorLeavesItEmpty() throws Exception {
        StandInServer.User user = loggedIn("9822222222", 500);
        deposit(user, "100");
        bid(user, "3", "10");
        // With "types" set to deposit, only the 100-point deposit is listed and the 10-point bid
        // is not; "type" supplies the title.
        Intent intent = new Intent(context, wining.class).putExtra("type", "Deposits").putExtra("types", "deposit")
                .putExtra("para", "1");

        wining screen = Robolectric.buildActivity(wining.class, intent).setup().get();
        RecyclerView list = loaded(screen);
        assertEquals("Deposits", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("100.00", text(list, 0, R.id.amounts));
        screen.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECGaliDesawar.class.getName(), next(screen).getComponent().getClassName());

        // An expired token, and then a failing history endpoint, must each leave the list without
        // an adapter rather than showing stale rows.
        user.token = "expired";
        assertNull(loaded(Robolectric.buildActivity(wining.class, intent).setup().get()).getAdapter());
        failing("history");
        assertNull(loaded(Robolectric.buildActivity(wining.class, intent).setup().get()).getAdapter());
    }

    @Test
    public void passbookShowsEachWalletChangeWithItsBalances() throws Exception {
        // The balance starts at 200, the 300 deposit makes it 500, and the 120 bid leaves 380.
        StandInServer.User user = loggedIn("9833333333", 200);
        deposit(user, "300");
        bid(user, "4", "120");

        activitypassbook screen = Robolectric.buildActivity(activitypassbook.class).setup().get();
        RecyclerView list = loaded(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest change first: row 0 is the bid (500, then 120, then 380) and row 1 is the deposit
        // (200 to 500). The values here are whole numbers, unlike the two-decimal amounts on the
        // results list.
        assertEquals("500", text(list, 0, R.id.previousamt));
        assertEquals("120", text(list, 0, R.id.transactionamt));
        assertEquals("380", text(list, 0, R.id.currentamt));
        assertEquals("200", text(list, 1, R.id.previousamt));
        assertEquals("500", text(list, 1, R.id.currentamt));

        user.token = "expired";
        Robolectric.buildActivity(activitypassbook.class).setup();
        // With the token refused the screen shows only a toast; the wait ends once that text is
        // the latest toast.
        idleUntil(() -> "Session expired".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dashboardNoticesOpenOnBothNoticeScreens() {
        loggedIn("9844444444", 0);
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        // The notice screens are opened only after the dashboard has stored its Notification
        // entry.
        idleUntil(() -> ShareprefManager.getExamData("Notification", context) != null);

        main.findViewById(R.id.notifications).performClick();
        // The screen is built from the intent the main screen started, so it gets whatever extras
        // that click attached. No progress wait is needed, because the adapter is present after
        // setup and layout alone creates the rows.
        RecyclerView list = Robolectric.buildActivity(ZENVETECTransferPoint.class, next(main)).setup().get()
                .findViewById(R.id.recycler_view);
        list.layout(0, 0, 1000, 5000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Diwali markets closed on the holiday", text(list, 0, R.id.remark));
        assertEquals("15-11-2026", text(list, 1, R.id.date));

        main.findViewById(R.id.yogesh).performClick();
        list = Robolectric.buildActivity(MainActivityZENVETECTransferPoint.class, next(main)).setup().get()
                .findViewById(R.id.recycler_view);
        list.layout(0, 0, 1000, 5000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Ids are used as they stand: R.id.dateee carries the message text and R.id.remarkkkk the
        // title.
        assertEquals("Bonus", text(list, 0, R.id.remarkkkk));
        assertEquals("Deposit bonus this week", text(list, 0, R.id.dateee));
        assertEquals("Offer", text(list, 0, R.id.remark2));
    }

    @Test
    public void notificationSwitchesSaveSendAndRestore() {
        StandInServer.User user = loggedIn("9855555555", 0);
        Notification screen = Robolectric.buildActivity(Notification.class).setup().get();
        // keys[i], ids[i] and later states[i] describe the same switch.
        String[] keys = {"mainnotification", "galinotification", "starlinenotification"};
        int[] ids = {R.id.switchButton, R.id.switchButton2, R.id.switchButton3};
        // One click turns each switch on and sends an update. The server has all three fields once
        // all three requests have arrived.
        for (int id : ids) screen.findViewById(id).performClick();
        idleUntil(() -> user.fields.size() == 3);
        // Turning the second switch off again gives final states of 1, 0 and 1, both on the server
        // and in local storage.
        screen.findViewById(R.id.switchButton2).performClick();
        idleUntil(() -> "0".equals(user.fields.get("galinotification")));
        String[] states = {"1", "0", "1"};
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i], user.fields.get(keys[i]));
            assertEquals(states[i], ShareprefManager.getExamData(keys[i], context));
        }

        // A fresh screen restores each switch from local storage. Clearing toasts first checks
        // that restoring the switches shows no toast.
        ShadowToast.reset();
        Notification again = Robolectric.buildActivity(Notification.class).setup().get();
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i].equals("1"), ((SwitchCompat) again.findViewById(ids[i])).isChecked());
        }
        assertEquals(0, ShadowToast.shownToastCount());

        // With the token refused, the click gives "Session expired" and the server keeps
        // mainnotification at "1".
        user.token = "expired";
        again.findViewById(R.id.switchButton).performClick();
        idleUntil(() -> "Session expired".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", user.fields.get("mainnotification"));
        // Once the update call fails, every switch's click must end in the server's error toast.
        failing("update");
        for (int id : ids) {
            again.findViewById(id).performClick();
            idleUntil(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        }

        // cards[i] must start screens[i]; the settings screen's bottom bar leads to bid history,
        // wallet, funds, game rates and home.
        int[] cards = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.homme};
        Class<?>[] screens = {bidd.class, ZENVETECWallet.class, activityfund.class, ZENVETECGameRates.class,
                ZENVETECMain_Screen.class};
        for (int i = 0; i < cards.length; i++) {
            again.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), next(again).getComponent().getClassName());
        }
    }
}
