/*
 * Exercises the profile, change-password and contact screens by typing into fields and clicking.
 * It then checks the toast, local storage and the server's user record. Some checks bypass the
 * screens through the same Retrofit api: a dashboard call confirms a profile update reached the
 * server, and login calls confirm which password now works. clickAndWait pairs a click with the
 * toast that ends its request.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.Basic_SendData;
import com.zenvetec.sara777news.model.DashboardResponse;
import com.zenvetec.sara777news.model.LoginResponse;
import com.zenvetec.sara777news.model.Login_SendData;
import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile, change password and contact us, driven through their screens.
 */
public class ProfileTest extends AppTestBase {

    /**
     * Used by every test and by login, so login always checks this user.
     */
    private static final String MOBILE = "9812345670";

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Used for actions that reach the server, whose toast appears only after the looper runs the
     * response.
     */
    private void clickAndWait(Activity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private api api() {
        return RetrofitClient.getRetrofit().create(api.class);
    }

    private LoginResponse login(String password) throws Exception {
        // A synchronous call that returns only the body, so status and token can be read directly.
        return api().LOGIN_CHECK(new Login_SendData(MOBILE, password, "sara777")).execute().body();
    }

    @Test
    public void profileChangesNameAndEmail() throws Exception {
        // The email is set on the server record, while the screen fields are filled from local
        // storage below.
        loggedIn(MOBILE, 0).email = "old@example.com";
        ShareprefManager.setExamData("name", "Test User", context);
        ShareprefManager.setExamData("useremail", "old@example.com", context);
        ZENVETECProfile profile = Robolectric.buildActivity(ZENVETECProfile.class).setup().get();
        assertEquals("Test User", text(profile, R.id.profilename));
        assertEquals(MOBILE, text(profile, R.id.profilenumber));
        assertEquals("old@example.com", text(profile, R.id.profileemail));

        // A name of only spaces is refused like an empty one. The toast is read without waiting,
        // so this check happens before any request.
        type(profile, R.id.profilename, "  ");
        profile.findViewById(R.id.updateprofile).performClick();
        assertEquals("Fill Name", ShadowToast.getTextOfLatestToast());

        type(profile, R.id.profilename, "Ravi Kumar");
        type(profile, R.id.profileemail, "ravi@example.com");
        // A successful update changes the server record and both locally stored values.
        clickAndWait(profile, R.id.updateprofile, "Updated");
        assertEquals("Ravi Kumar", server.users.get(MOBILE).name);
        assertEquals("Ravi Kumar", ShareprefManager.getExamData("name", context));
        assertEquals("ravi@example.com", ShareprefManager.getExamData("useremail", context));

        // A fresh dashboard call returns the new name and email, which confirms the server kept
        // them.
        DashboardResponse dashboard = api().Dashboard(new Basic_SendData(MOBILE,
                server.users.get(MOBILE).token, "sara777", "", "")).execute().body();
        assertEquals("Ravi Kumar", dashboard.getName());
        assertEquals("ravi@example.com", dashboard.getUseremail());
    }

    @Test
    public void passwordChangeNeedsMatchingFieldsAndTheOldPassword() throws Exception {
        loggedIn(MOBILE, 0);
        ZENVETECPassword screen = Robolectric.buildActivity(ZENVETECPassword.class).setup().get();
        // The fields are checked in order: old password, then confirm, then whether new and
        // confirm match. Each failure toasts at once, without a request.
        screen.findViewById(R.id.changepassword).performClick();
        assertEquals("Fill Old Password", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.opassword, "secret1");
        type(screen, R.id.npassword, "newpass9");
        screen.findViewById(R.id.changepassword).performClick();
        assertEquals("Fill Confirm Password", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.cpassword, "newpass8");
        screen.findViewById(R.id.changepassword).performClick();
        assertEquals("New Password And Confirm Password Should be Same", ShadowToast.getTextOfLatestToast());

        // With new and confirm matching, a wrong old password reaches the server and is refused
        // there.
        type(screen, R.id.opassword, "wrong");
        type(screen, R.id.cpassword, "newpass9");
        clickAndWait(screen, R.id.changepassword, "Old password is wrong");
        // Neither the refused mismatch (right old password) nor the wrong old password changed it.
        assertEquals("secret1", server.users.get(MOBILE).password);
        // A refused change keeps the screen open.
        assertFalse(screen.isFinishing());

        type(screen, R.id.opassword, "secret1");
        clickAndWait(screen, R.id.changepassword, "Updated");
        // Success closes the screen. Afterwards the old password gets a false status and no token,
        // and the new one logs in with a token.
        assertTrue(screen.isFinishing());
        assertFalse(login("secret1").isStatus());
        assertNull(login("secret1").getToken());
        LoginResponse fresh = login("newpass9");
        assertTrue(fresh.isStatus());
        assertNotNull(fresh.getToken());
    }

    @Test
    public void contactUsOpensEachChannel() {
        // The contact screen reads these four values from local storage, so they are copied there
        // before it opens.
        for (String key : new String[]{"call", "whatsapp", "email", "telegram"}) {
            ShareprefManager.setExamData(key, server.setting(key), context);
        }
        ZENVETECContactus screen = Robolectric.buildActivity(ZENVETECContactus.class).setup().get();
        assertEquals(server.setting("call"), text(screen, R.id.calltext));
        assertEquals(server.setting("whatsapp"), text(screen, R.id.whatsapptext));
        assertEquals(server.setting("email"), text(screen, R.id.emailtext));
        assertEquals(server.setting("telegram"), text(screen, R.id.telegramtext));

        // Each row starts its own intent: a dial with tel:, WhatsApp by package with a wa.me URL,
        // SENDTO with mailto:, and VIEW with the telegram value as it is.
        screen.findViewById(R.id.callrow).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.setting("call"), dial.getDataString());

        screen.findViewById(R.id.whatsapprow).performClick();
        Intent whatsapp = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("https://wa.me/" + server.setting("whatsapp"), whatsapp.getDataString());

        screen.findViewById(R.id.emailrow).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + server.setting("email"), mail.getDataString());

        screen.findViewById(R.id.telegramrow).performClick();
        Intent telegram = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals(server.setting("telegram"), telegram.getDataString());
    }
}
