package com.zenvetec.sara777news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;
import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts a fresh server stand-in for each test and points native-lib's settings at it.
 * All tests share one graphics mode, so one sandbox: native-lib loads into one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected StandInServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        FirebaseApp.clearInstancesForTest();
        context = RuntimeEnvironment.getApplication();
        server = new StandInServer(0).pointAppHere();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as Retrofit's callbacks arrive there. */
    protected void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Makes the stand-in answer these calls with an HTTP error (500 Internal Server Error). */
    protected void failing(String... routes) {
        for (String route : routes) server.routes.put(route, b -> {
            throw new IllegalStateException("down");
        });
    }

    /** An account on the stand-in. */
    protected StandInServer.User account(String mobile, String password, int wallet) {
        StandInServer.User user = new StandInServer.User();
        user.name = "Test User";
        user.mobile = mobile;
        user.password = password;
        user.wallet = wallet;
        server.users.put(mobile, user);
        return user;
    }

    /** An account that is logged in on this device, with a token as ZENVETECLogin saves it. */
    protected StandInServer.User loggedIn(String mobile, int wallet) {
        StandInServer.User user = account(mobile, "secret1", wallet);
        user.token = "token-" + mobile;
        ShareprefManager.setExamData("TOKEN", user.token, context);
        ShareprefManager.setExamData("USERNAME", mobile, context);
        ShareprefManager.setExamData("language_selected", "true", context);
        return user;
    }
}
