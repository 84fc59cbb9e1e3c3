/*
 * Checks the incoming-call path from a push message through to the call screen. Each push is
 * delivered straight to MyFirebaseMessagingService, and the test reads back notification 101 and
 * the intents inside it. Opening IncomingCallActivity from the full-screen intent or a
 * notification action replays the saved intent. Accept is expected to stop the ringtone and start
 * WebChatActivity with a chat URL carrying acceptCall=1. Reject, the Reject action and back are
 * expected to mark the call rejected in the Firebase database under calls/chatId/callId. The
 * NATIVE_CHART_URL system property chooses the chat page the accepted call opens.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

/**
 * Incoming call push, the call screen, accept into the chat and reject.
 */
public class CallTest extends AppTestBase {

    /**
     * The notification manager the pushes post to, read back by id through its Robolectric shadow.
     */
    private NotificationManager nm;

    @Before
    public void ringtoneOnDevice() {
        // The device's default ringtone, as a playable sound for Robolectric's MediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // activeRingtone is static, so it keeps its value from one test to the next; clearing it
        // first lets the null checks below mean this test's push rang nothing.
        MyFirebaseMessagingService.activeRingtone = null;
        // A locked phone; Robolectric's unlocked keyguard rejects the screen's null dismiss callback.
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // Kept so push() and the channel checks read the same manager the service posts to.
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push with the given data (null values left out); returns call notification 101. */
    private Notification push(String type, String callId, String chatId, String mode, String title) {
        // The push data as a Bundle, turned into a RemoteMessage below.
        Bundle data = new Bundle();
        String[] keys = {"type", "callId", "chatId", "mode", "title"};
        String[] values = {type, callId, chatId, mode, title};
        // keys and values are paired by index; a null value leaves its key out entirely, which
        // models a push that lacks that field rather than one holding an empty string.
        for (int i = 0; i < keys.length; i++) if (values[i] != null) data.putString(keys[i], values[i]);
        // Every push carries this chat_url; it only shows in the result when NATIVE_CHART_URL is
        // empty, as in the last case of acceptOpensChatWithCall.
        data.putString("chat_url", "https://chat.example/room");
        // setupService creates the service through its lifecycle before the message is handed in,
        // as the system would deliver it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // Returns null when the push posted no call notification, which the first test relies on.
        return shadowOf(nm).getNotification(101);
    }

    private IncomingCallActivity open(PendingIntent pending) {
        // The saved intent is the one the notification would fire, so the activity starts just as
        // a tap would start it.
        return Robolectric.buildActivity(IncomingCallActivity.class, shadowOf(pending).getSavedIntent()).setup().get();
    }

    private String title(IncomingCallActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvCallTitle)).getText().toString();
    }

    @Test
    public void callPushRingsAndPostsCallNotification() {
        // A push of another type, or with no type, posts no call notification and starts no
        // ringtone.
        assertNull(push("chat", "c1", "u1", "voice", "Hi"));
        assertNull(push(null, "c1", "u1", "voice", "Hi"));
        assertNull(MyFirebaseMessagingService.activeRingtone);

        Notification n = push("call", "c1", "u1", "video", "Asha");
        assertEquals("chat_calls", n.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("chat_calls").getImportance());
        assertTrue(n.actions[0].title.toString().contains("Accept"));
        assertTrue(n.actions[1].title.toString().contains("Reject"));
        Intent full = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(IncomingCallActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("c1", full.getStringExtra("callId"));
        assertEquals("u1", full.getStringExtra("chatId"));
        assertTrue(MyFirebaseMessagingService.activeRingtone.isPlaying());
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ring stream is expected at its maximum volume while the call rings.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void callScreenTitleAndCancelsNotification() {
        IncomingCallActivity screen = open(push("call", "c2", "u2", "video", "Asha calling").fullScreenIntent);
        assertEquals("Asha calling", title(screen));
        // Opening the call screen is expected to cancel notification 101.
        assertNull(shadowOf(nm).getNotification(101));
        // With no title the screen falls back to a text chosen by mode: video here, and voice when
        // mode is missing, as in the next line.
        assertEquals("📹 Incoming Video Call", title(open(push("call", "c2", "u2", "video", null).fullScreenIntent)));
        assertEquals("📞 Incoming Voice Call", title(open(push("call", "c2", "u2", null, null).fullScreenIntent)));
    }

    @Test
    public void acceptOpensChatWithCall() {
        IncomingCallActivity screen = open(push("call", "c3", "u3", "voice", null).fullScreenIntent);
        screen.findViewById(R.id.btnAccept).performClick();
        assertNull(MyFirebaseMessagingService.activeRingtone);
        assertTrue(screen.isFinishing());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat page is opened with acceptCall=1 so it answers the call; the URL is built from
        // the test server's address.
        assertEquals(server.url() + "chat?acceptCall=1", chat.getStringExtra("chat_url"));
        assertEquals("c3", chat.getStringExtra("callId"));
        assertEquals("u3", chat.getStringExtra("chatId"));
        WebView web = Robolectric.buildActivity(WebChatActivity.class, chat).setup().get().findViewById(R.id.webView);
        assertEquals(server.url() + "chat?acceptCall=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The notification's Accept action; a chat URL with a query (already accepting) gets no second acceptCall.
        System.setProperty("NATIVE_CHART_URL", server.url() + "chat?room=7&acceptCall=1");
        // A chat URL that already holds acceptCall=1 is passed on unchanged.
        screen = open(push("call", "c4", "u4", "voice", null).actions[0].actionIntent);
        assertEquals(server.url() + "chat?room=7&acceptCall=1", shadowOf(screen).getNextStartedActivity().getStringExtra("chat_url"));
        System.setProperty("NATIVE_CHART_URL", server.url() + "chat?room=7");
        screen = open(push("call", "c4", "u4", "voice", null).actions[0].actionIntent);
        // A URL with a query but no acceptCall gets "&acceptCall=1" added, since "?" is taken.
        assertEquals(server.url() + "chat?room=7&acceptCall=1", shadowOf(screen).getNextStartedActivity().getStringExtra("chat_url"));
        // Without a chat page from native-lib, the push's own chat_url is the base.
        System.setProperty("NATIVE_CHART_URL", "");
        screen = open(push("call", "c5", "u5", "voice", null).actions[0].actionIntent);
        // With an empty NATIVE_CHART_URL the base is the push's chat_url, with userId set to the
        // chatId, u5 here, and acceptCall appended.
        assertEquals("https://chat.example/room?userId=u5&acceptCall=1", shadowOf(screen).getNextStartedActivity().getStringExtra("chat_url"));
    }

    private Map<String, Object> call(String chatId, String callId) {
        // Reads the call record that a reject writes at calls/chatId/callId; returns null where
        // nothing was written.
        return FirebaseDatabase.getInstance().getReference("calls/" + chatId + "/" + callId).getValue();
    }

    @Test
    public void rejectMarksCallRejected() {
        // Taken before the reject so endedAt can be checked as a time no earlier than the test's
        // start.
        long start = System.currentTimeMillis();
        IncomingCallActivity screen = open(push("call", "r1", "ru1", "voice", null).fullScreenIntent);
        screen.findViewById(R.id.btnReject).performClick();
        assertNull(MyFirebaseMessagingService.activeRingtone);
        assertTrue(screen.isFinishing());
        assertEquals("rejected", call("ru1", "r1").get("status"));
        assertTrue((Long) call("ru1", "r1").get("endedAt") >= start);

        // The notification's Reject action, actions[1], also closes the screen and marks the call
        // rejected.
        assertTrue(open(push("call", "r2", "ru2", "voice", null).actions[1].actionIntent).isFinishing());
        assertEquals("rejected", call("ru2", "r2").get("status"));
        // Leaving with back counts as a reject too.
        open(push("call", "r3", "ru3", "voice", null).fullScreenIntent).onBackPressed();
        assertEquals("rejected", call("ru3", "r3").get("status"));

        // Without a call id it only closes.
        screen = open(push("call", null, "ru4", "voice", null).fullScreenIntent);
        screen.findViewById(R.id.btnReject).performClick();
        assertTrue(screen.isFinishing());
        // With no callId nothing is written, not even under a "null" key built from the missing
        // id.
        assertNull(call("ru4", "null"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
