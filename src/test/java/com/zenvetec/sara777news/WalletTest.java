/*
 * Robolectric tests that drive the app's wallet screens for adding points, paying, withdrawing,
 * saving bank or Google Pay details, and viewing the funds balance, against a StandInServer user.
 * Each test first calls user() to seed saved preferences and a logged-in account, then builds a
 * screen. It types into a field and clicks submit through submit(), then reads the latest toast or
 * the next started activity. Server replies arrive asynchronously, so the tests wait with
 * idleUntil before checking the User's wallet, records or fields. A screen that starts another is
 * followed by building that next activity from the captured intent, as the system would.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;
import standin.StandInServer;

public class WalletTest extends AppTestBase {

    /**
     * A logged-in user with 1000 points, and the values a dashboard load saves, set here directly.
     * Withdraw window 00:00 to 24:00: open at any minute but midnight itself.
     */
    private StandInServer.User user(String... more) {
        StandInServer.User user = loggedIn("9876543210", 1000);
        // Flat key/value pairs. The toasts asserted below tie these values to limits: MD 100 and
        // MDA 50000 show as the deposit minimum and maximum, and MW 500 and MAW 5000 as the
        // withdraw ones.
        String[] saved = {"wallet", "1000", "MD", "100", "MDA", "50000", "MW", "500", "MAW", "5000",
                "WOPEN", "00:00", "WCLOSE", "24:00", "whatsapp", "919800000001"};
        // The defaults are written first and then the caller's pairs, so a repeated key wins. For
        // example, user("WCLOSE", "00:00") replaces 24:00 and shuts the withdraw window. An
        // odd-length argument list throws at pairs[i + 1].
        for (String[] pairs : new String[][]{saved, more}) {
            for (int i = 0; i < pairs.length; i += 2) ShareprefManager.setExamData(pairs[i], pairs[i + 1], context);
        }
        return user;
    }

    /**
     * Sets the text and then clicks the same screen's submit button, so any check the click runs
     * sees the new value.
     */
    private static void submit(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.submit).performClick();
    }

    private static String toast() {
        // Only the most recent toast is returned. A check made straight after a click therefore
        // relies on that click showing its toast synchronously; otherwise an older toast could
        // still be the one read.
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent started(Activity screen, Class<?> expected) {
        // Taking the next started intent removes it from the shadow's queue, so successive calls
        // walk through the activities in launch order.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void addPointsChecksAmountThenSendsManualDeposit() {
        StandInServer.User user = user("extra1", "1", "payname", "Standin Payee", "payupi", "payee@upi", "paymc", "1234");
        ZENVETECAddPoint screen = Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
        RecyclerView recent = screen.findViewById(R.id.recentDepositRecycler);
        // The recent-deposit list is filled during setup, and its first row shows an amount
        // prefixed with the rupee sign.
        assertTrue(((TextView) recent.getChildAt(0).findViewById(R.id.amount)).getText().toString().startsWith("₹ "));
        // Each of these three cases stops at a client-side check: empty input, 50 below the
        // minimum of 100, and 60000 above the maximum of 50000.
        submit(screen, R.id.amount, "");
        assertEquals("Fill points", toast());
        submit(screen, R.id.amount, "50");
        assertEquals("Minimum Deposit points  is 100 Rs", toast());
        submit(screen, R.id.amount, "60000");
        assertEquals("Maximum Deposit points  is 50000 Rs", toast());
        // The support button opens a wa.me link built from the whatsapp number saved by user().
        screen.findViewById(R.id.supportt).performClick();
        assertEquals("https://wa.me/919800000001", shadowOf(screen).getNextStartedActivity().getDataString());
        // The amount field still holds 60000 at this point, yet the started intent carries 500.
        // Choosing payment2 and payy2 is therefore what sets the amount that is sent.
        screen.findViewById(R.id.payment2).performClick();
        ((RadioButton) screen.findViewById(R.id.payy2)).setChecked(true);
        screen.findViewById(R.id.submit).performClick();
        Intent intent = started(screen, PointView.class);
        assertEquals("500", intent.getStringExtra("amount"));

        PointView pay = Robolectric.buildActivity(PointView.class, intent).setup().get();
        assertEquals("UPI: payee@upi", ((TextView) pay.findViewById(R.id.payupi)).getText().toString());
        // A single space is rejected like an empty reference, so the reference is trimmed before
        // it is checked.
        submit(pay, R.id.reference, " ");
        assertEquals("Fill payment reference", toast());
        submit(pay, R.id.reference, "UTR77");
        // The page finishes only after the server replies, so waiting on isFinishing orders the
        // record checks after the request.
        idleUntil(pay::isFinishing);
        // The membership route stores a non-withdraw request as a record without calling change().
        // The wallet therefore stays at 1000. The remark "Account UTR77" is the sent mode, a
        // space, and then the reference.
        assertEquals("deposit", user.records.get(0).get("kind"));
        assertEquals("Account UTR77", user.records.get(0).get("remark"));
        assertEquals("500", user.records.get(0).get("amount"));
        assertEquals(1000, user.wallet);
    }

    @Test
    public void addPointsByGatewayCreditsOnlyAPaidResult() {
        StandInServer.User user = user("gatewaynew", "1");
        ZENVETECAddPoint screen = Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
        submit(screen, R.id.amount, "700");
        // The gateway path asks the server for an order first, so the UPI launch appears only
        // after that reply.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult upi = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(999, upi.requestCode);
        // Robolectric also queues a for-result launch as a plain started activity, so both views
        // hold the same intent.
        assertEquals(upi.intent, shadowOf(screen).getNextStartedActivity());
        // The mini route builds this as pa from the seed's first payment entry, then am as 700
        // with ".00" appended, then an order reference.
        assertTrue(upi.intent.getDataString().startsWith("upi://pay?pa=payee@upi&am=700.00"));
        // A cancelled result shows a failure toast and credits nothing. The later OK result then
        // credits the pending 700 through the minni route, giving 1000 + 700 = 1700.
        shadowOf(screen).receiveResult(upi.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Payment Failed !", toast());
        shadowOf(screen).receiveResult(upi.intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        started(screen, ZENVETECMain_Screen.class);
        assertEquals(1700, user.wallet);
    }

    @Test
    public void addPointsByWebPageReturnsToAddPoints() {
        user();
        ZENVETECAddPoint screen = Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
        submit(screen, R.id.amount, "500");
        WebViewActivityes page = Robolectric.buildActivity(WebViewActivityes.class, started(screen, WebViewActivityes.class)).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(server.url() + "addmoney?amount=500&username=9876543210", shadowOf(web).getLastLoadedUrl());
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("Android")).closeWebView();
        // Idles the main looper so that any work the interface call posted runs before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        started(page, ZENVETECAddPoint.class);
    }

    @Test
    public void addPointsByUpiAppCreditsOnlySuccess() {
        StandInServer.User user = user("upi", "payee@upi");
        ZENVETECAddPoint screen = Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
        submit(screen, R.id.amount, "300");
        // Before anything resolves the intent, the screen reports that no UPI app exists and does
        // not start a payment.
        assertEquals("No UPI app found, please install one to continue", toast());
        // As on a phone: the system's chooser resolves.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        // With the chooser resolvable, the screen reaches the payment library. The library here
        // always reports a cancel, so the wallet stays at 1000.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Cancelled by user", toast());
        assertEquals(1000, user.wallet);
        // Feeds a success in by hand, as the library would report it. The app then has the server
        // credit 300, giving 1300.
        screen.onTransactionCompleted(new TransactionDetails(TransactionStatus.SUCCESS));
        idleUntil(() -> "Points added".equals(toast()));
        assertEquals(1300, user.wallet);
    }

    @Test
    public void withdrawChecksEachRuleAndBankDetailsPassTheirCheck() {
        StandInServer.User user = user("WCLOSE", "00:00");
        ZENVETECWithdrawPoint screen = Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
        submit(screen, R.id.name, "");
        assertEquals("Fill Points", toast());
        submit(screen, R.id.name, "100");
        assertEquals("Minimum Point Withdraw is 500 Rs", toast());
        submit(screen, R.id.name, "6000");
        assertEquals("Maximum Point Withdraw is 5000 Rs", toast());
        // Eleven digits exceed int's 2,147,483,647, and the screen answers with "Invalid Points"
        // rather than a limit message.
        submit(screen, R.id.name, "99999999999");
        assertEquals("Invalid Points", toast());
        submit(screen, R.id.name, "600");
        assertEquals("Select Method", toast());
        ((Spinner) screen.findViewById(R.id.payment_spinner)).setSelection(4);
        // Spinner position 4 is the bank method. With no bank details saved, the screen shows the
        // toast and opens the bank screen.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Bank Details Not Saved", toast());

        ZENVETECBank bank = Robolectric.buildActivity(ZENVETECBank.class, started(screen, ZENVETECBank.class)).setup().get();
        int[] fields = {R.id.bankname, R.id.holder, R.id.accountno, R.id.ifsc, R.id.branch};
        // Fills the first four fields with bank name SBI, holder 1, account 2 and IFSC SBIN0001,
        // leaving branch empty so the all-fields check fails.
        for (int i = 0; i < 4; i++) ((EditText) bank.findViewById(fields[i])).setText("SBI 1 2 SBIN0001".split(" ")[i]);
        bank.findViewById(R.id.submit).performClick();
        assertEquals("Fill all bank details", toast());
        submit(bank, R.id.branch, "Pune");
        idleUntil(bank::isFinishing);
        assertEquals("SBI", user.fields.get("bankname"));
        assertEquals("SBIN0001", user.fields.get("ifsc"));

        // With the details now saved, the same submit gets past the bank check. It then stops at
        // the withdraw window, which opens and closes at 00:00 here.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Withdraw Will be possible from 00:00 to this 00:00 time", toast());
        screen.findViewById(R.id.checked).performClick();
        View terms = screen.findViewById(R.id.withdraws);
        assertEquals(View.VISIBLE, terms.getVisibility());
        // Back first hides the terms panel opened by the checked view instead of leaving the
        // screen.
        screen.onBackPressed();
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(1000, user.wallet);
    }

    @Test
    public void withdrawToSavedNumberLowersWalletAndShowsInHistory() {
        StandInServer.User user = user();
        ZENVETECWithdrawPoint screen = Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
        ((Spinner) screen.findViewById(R.id.payment_spinner)).setSelection(1);
        // Spinner position 1 is Google Pay, and 2000 passes the client limits of 500 to 5000
        // before the missing-number check stops it.
        submit(screen, R.id.name, "2000");
        assertEquals("Google Pay Number Not Saved", toast());

        Intent intent = started(screen, ZENVETECPaymentPage.class);
        ZENVETECPaymentPage page = Robolectric.buildActivity(ZENVETECPaymentPage.class, intent).setup().get();
        assertEquals("Add Google Pay", ((TextView) page.findViewById(R.id.title)).getText().toString());
        submit(page, R.id.number, "");
        assertEquals("Fill Number", toast());
        submit(page, R.id.number, "9876500000");
        idleUntil(page::isFinishing);
        assertEquals("9876500000", user.fields.get("gpay"));

        // The server's membership route refuses 2000 because it exceeds the 1000 balance, and the
        // screen shows that reply.
        screen.findViewById(R.id.submit).performClick();
        idleUntil(() -> "Insufficient balance".equals(toast()));
        // 600 is accepted, and change() lowers the wallet to 1000 - 600 = 400. The screen then
        // starts itself again, and the new history holds that one withdraw record.
        submit(screen, R.id.name, "600");
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(400, user.wallet);
        ZENVETECWithdrawPoint again = Robolectric.buildActivity(ZENVETECWithdrawPoint.class, started(screen, ZENVETECWithdrawPoint.class)).setup().get();
        RecyclerView history = again.findViewById(R.id.recycler_view);
        idleUntil(() -> history.getAdapter() != null);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void withdrawServerErrorsShowAndHideProgress() {
        // GPAY is saved here so the request gets past the missing-number check and reaches the
        // failing server routes.
        user("GPAY", "9876500000");
        failing("membership", "history");
        ZENVETECWithdrawPoint screen = Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
        ((Spinner) screen.findViewById(R.id.payment_spinner)).setSelection(1);
        submit(screen, R.id.name, "600");
        idleUntil(() -> "Internal Server Error".equals(toast()));
        // After the error the progress view is hidden again. The failed history call leaves the
        // list with no adapter.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        assertNull(((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void fundsScreenShowsBalanceAndLeadsOn() {
        user();
        activityfund funds = Robolectric.buildActivity(activityfund.class).setup().get();
        assertEquals("₹ 1000", ((TextView) funds.findViewById(R.id.wallet)).getText().toString());
        int[] buttons = {R.id.addpoints, R.id.withdrawpoints, R.id.bankdetails};
        Class<?>[] screens = {ZENVETECAddPoint.class, ZENVETECWithdrawPoint.class, ZENVETECBank.class};
        // Each click's started activity is taken in turn, so button i must open screens[i].
        for (int i = 0; i < 3; i++) {
            funds.findViewById(buttons[i]).performClick();
            started(funds, screens[i]);
        }
    }
}
