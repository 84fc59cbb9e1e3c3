/*
 * Drives NewGameFinal the way a user places a bid: each case opens the screen with the game type
 * and market in its intent, types digits and points, then clicks submit. One test first opens the
 * main screen so the dashboard saves its settings, then places a bid the server accepts and
 * follows it through the lowered wallet and the bid history list. The other test feeds a table of
 * wrong inputs that the screen rejects with a toast before any request, then a bid on a market the
 * server turns down. The wallet and records are read back from the server's user.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Placing a bid on NewGameFinal: what it refuses before asking, what the server refuses, and a bid
 * that lowers the wallet and shows in the bid history.
 */
public class BidTest extends AppTestBase {

    private NewGameFinal bidScreen(String game, String market) {
        // The extras NewGameFinal reads: the game type, the market name as "gamename", and open
        // and close times spanning almost the whole day.
        Intent intent = new Intent(context, NewGameFinal.class).putExtra("game", game).putExtra("gamename", market)
                .putExtra("opentime", "00:01").putExtra("closetime", "23:58");
        return Robolectric.buildActivity(NewGameFinal.class, intent).setup().get();
    }

    private void bid(NewGameFinal screen, String digits, String points) {
        ((EditText) screen.findViewById(R.id.digits)).setText(digits);
        ((EditText) screen.findViewById(R.id.amount)).setText(points);
        // Clearing toasts first means the latest toast after the click can only come from this
        // bid, so a repeated message in the table cannot pass on a stale toast.
        ShadowToast.reset();
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void aBidLowersTheWalletAndShowsInBidHistory() {
        StandInServer.User user = loggedIn("9876543210", 500);
        Robolectric.buildActivity(ZENVETECMain_Screen.class).setup();
        // The bid screen needs the settings the dashboard saves, so the test waits until MB is
        // stored before opening it.
        idleUntil(() -> ShareprefManager.getExamData("MB", context) != null);

        NewGameFinal screen = bidScreen("2", "KALYAN");
        bid(screen, "45", "100");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bid placed", ShadowToast.getTextOfLatestToast());
        // The server's own record of the user drops from 500 to 400 by the 100 points bid.
        assertEquals(400, user.wallet);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZENVETECMain_Screen.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(ZENVETECMain_Screen.class, next).setup();
        // The relaunched main screen loads the dashboard again; waiting for the saved wallet to
        // read 400 shows the new balance came back from the server.
        idleUntil(() -> "400".equals(ShareprefManager.getExamData("wallet", context)));
        ZENVETECBidHistory history = Robolectric.buildActivity(ZENVETECBidHistory.class,
                new Intent(context, ZENVETECBidHistory.class).putExtra("types", "bid")).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("45", ((TextView) list.getChildAt(0).findViewById(R.id.digitt)).getText().toString());
        // Game type "2" is shown in the history as "Jodi Digit".
        assertEquals("Jodi Digit", ((TextView) list.getChildAt(0).findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void wrongBidsAreRefusedWithAMessage() {
        StandInServer.User user = loggedIn("9876543210", 500);
        // Sets MB, MAB and wallet directly, with no dashboard load, as the values the refusals
        // below are checked against.
        ShareprefManager.setExamData("MB", "10", context);
        ShareprefManager.setExamData("MAB", "1000", context);
        ShareprefManager.setExamData("wallet", "500", context);
        NewGameFinal screen = bidScreen("3", "KALYAN");
        String[][] refused = {
                {"", "100", "Fill digits and points"},
                {"123", "", "Fill digits and points"},
                {"12", "100", "Enter 3 digits for Single Panna"},
                {"123", "5", "Minimum Bid points is 10"},
                {"123", "2000", "Maximum Bid points is 1000"},
                {"123", "600", "Insufficient balance"},
        };
        // Each row is digits, points and the toast expected; all of them are refused on the screen
        // itself, so no wait is needed between rows.
        for (String[] wrong : refused) {
            bid(screen, wrong[0], wrong[1]);
            assertEquals(wrong[2], ShadowToast.getTextOfLatestToast());
        }

        NewGameFinal closed = bidScreen("1", "MAIN BAZAR");
        bid(closed, "5", "100");
        // MAIN BAZAR is refused by the server, so the answer arrives later and the test must wait
        // for it.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Market is closed", ShadowToast.getTextOfLatestToast());
        assertEquals(500, user.wallet);
        assertTrue(user.records.isEmpty());
        // A refused bid keeps the user on the bid screen; no other screen is started.
        assertEquals(null, shadowOf(closed).getNextStartedActivity());
    }
}
