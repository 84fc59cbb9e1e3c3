/*
 * Covers the general notification, with the post-notification permission granted and then denied.
 * It also covers what the launcher screen sets up for push messages when there is no network.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * The general notification, and the push set-up on the launcher screen.
 */
public class PushTest extends AppTestBase {

    @Test
    public void generalNotificationOpensMainScreenOnlyWithPermission() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Posts under id 1 on channel gama567, with the given title and text. Tapping it opens the
        // main screen.
        NotificationBuilder.displaynotification(context, "Kalyan", "Result 123-6", null, null, null, null);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("gama567", n.getChannelId());
        assertEquals("Kalyan", shadowOf(n).getContentTitle());
        assertEquals("Result 123-6", shadowOf(n).getContentText());
        assertEquals(ZENVETECMain_Screen.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // After cancelAll, an empty id 1 can only mean nothing was posted while the permission was
        // denied.
        nm.cancelAll();
        shadowOf((Application) context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationBuilder.displaynotification(context, "Kalyan", "Result 123-6", null, null, null, null);
        assertNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void loginsSetsUpPushWithoutNetwork() {
        // Creating the launcher screen makes the gama567 channel with high importance and
        // initialises Firebase.
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("gama567").getImportance());
        assertFalse(FirebaseApp.getApps(context).isEmpty());
        // Subscribing queues the topic in Firebase's store until it can reach its servers.
        assertTrue(context.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "").contains("S!gama567"));
        // The token request fails here (no Play services, no network); the callback logs it.
        idleUntil(() -> !ShadowLog.getLogsForTag("device id is").isEmpty());
        // The token request failed, so tokens stays null, and the screen does not finish because
        // of it.
        assertNull(logins.tokens);
        assertFalse(logins.isFinishing());
    }
}
