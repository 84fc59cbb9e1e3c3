/*
 * Drives the login, registration and reset screens through Robolectric: it types into their
 * fields, clicks their buttons, then checks toasts, started intents and saved preferences. Helpers
 * open a screen with a "number" extra, read the next intent a screen started, and wait for server
 * replies by running the looper until a condition holds. Local validation toasts are checked right
 * after a click; server-driven toasts and navigation go through the waiting helpers.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs: start, phone check, login, registration, password reset, support link,
 * logout and the exit dialog, each driven through the real screens against the server stand-in.
 */
public class AccountTest extends AppTestBase {

    /**
     * setup runs the screen through create, start and resume. A null number still puts the extra,
     * which reads back as null.
     */
    private static <T extends Activity> T open(Class<T> screen, String number) {
        Intent intent = new Intent().putExtra("number", number);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Runs the looper until the screen starts an activity, and checks which one. */
    private Intent started(Activity a, Class<?> screen) {
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes each intent it returns, so a later call sees only activities started afterwards.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Waits for an exact match because server replies arrive after the click; a toast with other
     * text keeps the wait going.
     */
    private void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A fresh Logins with no token starts nothing and stays open. With a token it forwards to
     * language choice until "language_selected" is "true", then to the main screen.
     */
    @Test
    public void startFollowsTokenAndLanguage() {
        Logins logins = open(Logins.class, null);
        assertNull(shadowOf(logins).getNextStartedActivity());
        assertFalse(logins.isFinishing());
        ShareprefManager.setExamData("TOKEN", "t", context);
        started(open(Logins.class, null), LanguageActivity.class);
        ShareprefManager.setExamData("language_selected", "true", context);
        started(open(Logins.class, null), ZENVETECMain_Screen.class);
    }

    /**
     * Empty and five-digit numbers fail locally with immediate toasts; the second expected text
     * ends in a space. A known number opens login and an unknown one opens registration, both
     * passing the number on as "number". With the server stopped, the check still lands on
     * registration.
     */
    @Test
    public void phoneCheckOpensLoginOrRegistration() {
        account("9876543210", "pass1", 0);
        Logins logins = open(Logins.class, null);
        click(logins, R.id.send_otp_btn);
        assertEquals("Fill Phone Number", ShadowToast.getTextOfLatestToast());
        type(logins, R.id.num_input, "98765");
        click(logins, R.id.send_otp_btn);
        assertEquals("Invalid Registered Number ", ShadowToast.getTextOfLatestToast());
        type(logins, R.id.num_input, "9876543210");
        click(logins, R.id.send_otp_btn);
        assertEquals("9876543210", started(logins, ZENVETECLogin.class).getStringExtra("number"));
        type(logins, R.id.num_input, "9000000001");
        click(logins, R.id.send_otp_btn);
        assertEquals("9000000001", started(logins, ZENVETECMainActivity.class).getStringExtra("number"));
        // Only one activity per click: nothing else is queued after the registration intent.
        assertNull(shadowOf(logins).getNextStartedActivity());
        server.stop();
        click(logins, R.id.send_otp_btn);
        started(logins, ZENVETECMainActivity.class);
        click(logins, R.id.goregister);
        started(logins, ZENVETECMainActivity.class);
    }

    /**
     * A wrong password leaves TOKEN unset. The right one saves the user's token and the number as
     * USERNAME, then goes to language choice since none is chosen yet. The reset screen is built
     * from the intent login actually started.
     */
    @Test
    public void loginChecksPasswordOnServer() {
        account("9876543210", "pass1", 0);
        ZENVETECLogin login = open(ZENVETECLogin.class, "9876543210");
        click(login, R.id.login_btn);
        assertEquals("Fill Password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "wrong");
        click(login, R.id.login_btn);
        toast("Invalid mobile number or password");
        assertNull(ShareprefManager.getExamData("TOKEN", context));
        type(login, R.id.password, "pass1");
        click(login, R.id.login_btn);
        started(login, LanguageActivity.class);
        assertEquals(server.users.get("9876543210").token, ShareprefManager.getExamData("TOKEN", context));
        assertEquals("9876543210", ShareprefManager.getExamData("USERNAME", context));
        click(login, R.id.forgot);
        Mainforget forget = Robolectric.buildActivity(Mainforget.class, started(login, Mainforget.class)).setup().get();
        click(forget, R.id.backlog);
        started(forget, ZENVETECLogin.class);
    }

    /**
     * Registration takes its number from the extra, refuses an empty name before any request, then
     * stores the new user's token. A second attempt with a typed, already used number is refused,
     * and that account's password stays as it was.
     */
    @Test
    public void registrationCreatesAccountOnce() {
        account("9876543210", "pass1", 0);
        ZENVETECMainActivity register = open(ZENVETECMainActivity.class, "9000000001");
        type(register, R.id.password, "pw1");
        click(register, R.id.register_btn);
        assertEquals("Fill Name", ShadowToast.getTextOfLatestToast());
        type(register, R.id.name, "Asha");
        click(register, R.id.register_btn);
        started(register, LanguageActivity.class);
        assertEquals("Asha", server.users.get("9000000001").name);
        assertEquals(server.users.get("9000000001").token, ShareprefManager.getExamData("TOKEN", context));
        assertEquals("9000000001", ShareprefManager.getExamData("USERNAME", context));
        register = open(ZENVETECMainActivity.class, null);
        type(register, R.id.name, "Ravi");
        type(register, R.id.number, "9876543210");
        type(register, R.id.password, "pw2");
        click(register, R.id.register_btn);
        toast("Number already registered");
        assertEquals("pass1", server.users.get("9876543210").password);
    }

    /**
     * Local checks come first: a two-digit code gets the fill-code toast, and mismatched passwords
     * are refused without a request. The server then rejects a wrong code, leaving the screen in
     * place, and accepts only the code recorded for the user. After that the old password fails,
     * and the new one logs in straight to the main screen once a language is marked chosen.
     */
    @Test
    public void resetChangesPasswordOnlyForTheIssuedCode() {
        account("9876543210", "old1", 0);
        Mainforget forget = open(Mainforget.class, null);
        type(forget, R.id.registernumber, "9876543210");
        click(forget, R.id.sendnumber);
        View codeForm = forget.findViewById(R.id.card_login);
        idleUntil(() -> codeForm.getVisibility() == View.VISIBLE);
        String code = server.users.get("9876543210").resetCode;
        type(forget, R.id.otp_num, "12");
        click(forget, R.id.verifynumber);
        assertEquals("Fill Verification Code", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.otp_num, "0000");
        type(forget, R.id.npassword, "new1");
        type(forget, R.id.cpassword, "new2");
        click(forget, R.id.verifynumber);
        assertEquals("New Password And Confirm Password Should be Same", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.cpassword, "new1");
        click(forget, R.id.verifynumber);
        toast("Invalid verification code");
        assertNull(shadowOf(forget).getNextStartedActivity());
        type(forget, R.id.otp_num, code);
        click(forget, R.id.verifynumber);
        toast("Password changed");
        started(forget, ZENVETECLogin.class);
        ZENVETECLogin login = open(ZENVETECLogin.class, "9876543210");
        type(login, R.id.password, "old1");
        click(login, R.id.login_btn);
        toast("Invalid mobile number or password");
        ShareprefManager.setExamData("language_selected", "true", context);
        type(login, R.id.password, "new1");
        click(login, R.id.login_btn);
        started(login, ZENVETECMain_Screen.class);
    }

    /**
     * The forgot card on Logins opens and cancels in place, leaving the number field enabled. A
     * sent request closes the card and records a reset code for the user.
     */
    @Test
    public void loginsForgotCardRequestsCode() {
        account("9876543210", "old1", 0);
        Logins logins = open(Logins.class, null);
        View card = logins.findViewById(R.id.card_login1);
        click(logins, R.id.forgot);
        assertEquals(View.VISIBLE, card.getVisibility());
        click(logins, R.id.cancell);
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(logins.findViewById(R.id.num_input).isEnabled());
        click(logins, R.id.forgot);
        type(logins, R.id.registernumber, "9876543210");
        click(logins, R.id.sendnumber);
        toast("Verification code sent");
        assertEquals(View.GONE, card.getVisibility());
        assertNotNull(server.users.get("9876543210").resetCode);
    }

    /**
     * With these three endpoints failing, the phone check falls back to registration and hides its
     * progress bar. The reset card stays open with the error toast, and the support link never
     * gets a listener.
     */
    @Test
    public void serverErrorsLeaveSignInAndResetUsable() {
        failing("whatsapp", "login_check", "forget");
        Logins logins = open(Logins.class, null);
        type(logins, R.id.num_input, "9876543210");
        click(logins, R.id.send_otp_btn);
        started(logins, ZENVETECMainActivity.class);
        assertEquals(View.GONE, logins.findViewById(R.id.progress).getVisibility());
        click(logins, R.id.forgot);
        type(logins, R.id.registernumber, "9876543210");
        click(logins, R.id.sendnumber);
        toast("Internal Server Error");
        assertEquals(View.VISIBLE, logins.findViewById(R.id.card_login1).getVisibility());
        assertFalse(logins.findViewById(R.id.whatsapp).hasOnClickListeners());

        // Clearing toasts stops the earlier Logins error toast from satisfying the wait on
        // Mainforget.
        ShadowToast.reset();
        Mainforget forget = open(Mainforget.class, null);
        type(forget, R.id.registernumber, "9876543210");
        click(forget, R.id.sendnumber);
        toast("Internal Server Error");
        assertEquals(View.GONE, forget.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.card_login1).getVisibility());
    }

    /**
     * The link gets its listener only after a reply, hence the wait. The click must start an
     * ACTION_VIEW whose phone parameter equals the server's "whatsapp" setting.
     */
    @Test
    public void supportLinkOpensWhatsApp() {
        for (Activity screen : new Activity[]{open(Logins.class, null), open(Mainforget.class, null)}) {
            View link = screen.findViewById(R.id.whatsapp);
            idleUntil(link::hasOnClickListeners);
            link.performClick();
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server.setting("whatsapp"), view.getData().getQueryParameter("phone"));
        }
    }

    /**
     * The logout entry must open login with exactly these two flags, clearing the task. The four
     * keys then read back as empty strings, and a new Logins stays open.
     */
    @Test
    public void logoutClearsAccountAndStaysOnLogins() {
        loggedIn("9876543210", 0);
        ShareprefManager.setExamData("language", "hi", context);
        ZENVETECMain_Screen main = open(ZENVETECMain_Screen.class, null);
        click(main, R.id.section15);
        Intent next = started(main, ZENVETECLogin.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        for (String key : new String[]{"TOKEN", "USERNAME", "language_selected", "language"}) {
            assertEquals("", ShareprefManager.getExamData(key, context));
        }
        assertFalse(open(Logins.class, null).isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() {
        // The main screen is opened while logged in; TOKEN is blanked only afterwards so the
        // Logins built in the loop stays put instead of forwarding.
        loggedIn("9876543210", 0);
        Activity main = open(ZENVETECMain_Screen.class, null);
        ShareprefManager.setExamData("TOKEN", "", context);
        for (Activity screen : new Activity[]{main, open(Logins.class, null)}) {
            // Back only shows the exit dialog: No dismisses it and keeps the screen, and Yes
            // finishes it.
            screen.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_no).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
