/*
 * Turns data messages of type "call" into an incoming-call alert. The call fields are copied into
 * an intent for IncomingCallActivity, the default ringtone starts at full ring volume, and a
 * high-priority call notification with full-screen, Accept and Reject intents is posted. The
 * ringtone is kept in the static activeRingtone so that other code can end it through
 * stopRingtone. startRingtoneStatic stops any ringtone still playing before it starts a new one.
 * Messages of any other type are ignored here.
 */
package com.zenvetec.sara777news;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared across the process so that whichever component ends the call can stop the same
     * Ringtone instance that was started.
     */
    public static Ringtone activeRingtone;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The type is read from the data payload; a message without a "type" key yields null and
        // is ignored.
        String type = remoteMessage.getData().get("type");

        // Writing the literal first makes a null type simply fail the comparison.
        if ("call".equals(type)) {
            showIncomingCallScreen(remoteMessage);
        }
    }

    /**
     * Any missing key arrives as a null extra; the notification title and text fall back to
     * defaults in that case.
     */
    private void showIncomingCallScreen(RemoteMessage remoteMessage) {
        String chatUrl = remoteMessage.getData().get("chat_url");
        String callId = remoteMessage.getData().get("callId");
        String chatId = remoteMessage.getData().get("chatId");
        String mode = remoteMessage.getData().get("mode");
        String title = remoteMessage.getData().get("title");

        Intent intent = new Intent(this, IncomingCallActivity.class);
        intent.putExtra("chat_url", chatUrl);
        intent.putExtra("callId", callId);
        intent.putExtra("chatId", chatId);
        intent.putExtra("mode", mode);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Start ringtone (Call Ring style - VOLUME AT MAX)
        startRingtoneStatic(getApplicationContext());

        // Create Heads-up notification that launches Full Screen Intent
        createCallNotification(intent, remoteMessage);
    }

    /**
     * Static so that it can be called with any Context, not only from this service.
     */
    public static void startRingtoneStatic(android.content.Context context) {
        try {
            if (activeRingtone != null && activeRingtone.isPlaying()) {
                activeRingtone.stop();
            }

            // 1️⃣ Set STREAM_RING to Maximum Volume to ensure hearing it
            android.media.AudioManager audioManager = (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
            // The ring stream is raised to its maximum; flag 0 changes the volume without showing
            // the system volume panel.
            audioManager.setStreamVolume(
                    android.media.AudioManager.STREAM_RING,
                    audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_RING),
                    0
            );

            // 2️⃣ Get Default Ringtone URI
            android.net.Uri ringtoneUri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE);
            // When no default ringtone is set, the default notification sound is used.
            if (ringtoneUri == null) {
                ringtoneUri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION);
            }

            // 3️⃣ Get Ringtone Locally
            activeRingtone = android.media.RingtoneManager.getRingtone(context, ringtoneUri);
            if (activeRingtone != null) {
                // Looping needs API 28 (P); below that the ringtone plays once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activeRingtone.setLooping(true);
                }

                // Play it as a ringtone
                android.media.AudioAttributes attrs = new android.media.AudioAttributes.Builder()
                        .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                activeRingtone.setAudioAttributes(attrs);

                activeRingtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears activeRingtone only when it was playing, so a ringtone that already finished stays
     * referenced.
     */
    public static void stopRingtone() {
        try {
            if (activeRingtone != null && activeRingtone.isPlaying()) {
                activeRingtone.stop();
                activeRingtone = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent passed in becomes the full-screen target, and copies of its extras feed the
     * Accept and Reject actions.
     */
    private void createCallNotification(Intent intent, RemoteMessage remoteMessage) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String mode = remoteMessage.getData().get("mode");
        String title = remoteMessage.getData().get("title");

        // The "chat_calls" channel must exist before posting on API 26 and later; recreating it
        // with the same id each time is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-create channel with IMPORTANCE_HIGH to ensure Heads-up behavior
            // Using setSound(null, null) because the ringtone is played locally
            NotificationChannel channel = new NotificationChannel(
                    "chat_calls",
                    "Incoming Calls",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            channel.enableVibration(true);
            // The channel has no sound, so the only audio comes from the ringtone started earlier.
            channel.setSound(null, null); // Sound is handled locally by startRingtoneStatic
            notificationManager.createNotificationChannel(channel);
        }

        // Full-Screen Intent for when phone is locked (looks like an incoming call)
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Action 1: Accept
        Intent acceptIntent = new Intent(this, IncomingCallActivity.class);
        // Copying the extras carries chat_url, callId, chatId, mode and title into the Accept
        // intent, which then adds action "accept".
        acceptIntent.putExtras(intent);
        acceptIntent.putExtra("action", "accept");
        acceptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request codes 0, 1 and 2 keep the three PendingIntents apart. With the same code,
        // FLAG_UPDATE_CURRENT would make them share one entry and overwrite each other's extras.
        PendingIntent acceptPendingIntent = PendingIntent.getActivity(
                this, 1, acceptIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Action 2: Reject
        Intent rejectIntent = new Intent(this, IncomingCallActivity.class);
        // Same extras as Accept, but action "reject" tells IncomingCallActivity which button was
        // pressed.
        rejectIntent.putExtras(intent);
        rejectIntent.putExtra("action", "reject");
        rejectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent rejectPendingIntent = PendingIntent.getActivity(
                this, 2, rejectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // The content text depends only on whether mode equals "video"; any other or missing mode
        // shows a voice call. Ongoing with no auto-cancel keeps the alert in place until it is
        // cancelled in code.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "chat_calls")
                        .setSmallIcon(android.R.drawable.ic_menu_call)
                        .setContentTitle(title != null ? title : "Incoming Call")
                        .setContentText("video".equals(mode) ? "Incoming Video Call" : "Incoming Voice Call")
                        .setPriority(NotificationCompat.PRIORITY_MAX) // Valid for heads-up
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setSound(null)     // Sound is handled locally by startRingtoneStatic
                        .setFullScreenIntent(fullScreenPendingIntent, true) // Shows full screen if phone is locked
                        .addAction(android.R.drawable.ic_menu_call, "✅ Accept", acceptPendingIntent)
                        .addAction(android.R.drawable.ic_menu_close_clear_cancel, "❌ Reject", rejectPendingIntent);

        // The fixed id 101 means a new incoming call replaces any call notification still shown.
        notificationManager.notify(101, builder.build());
    }
}
