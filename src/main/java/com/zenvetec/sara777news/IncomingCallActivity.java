/*
 * Shows a full-screen incoming-call screen that can appear over the lock screen, then answers,
 * rejects or rings depending on the intent's "action" extra. acceptCall and rejectCall both stop
 * the ringtone shared through MyFirebaseMessagingService before doing anything else, and onDestroy
 * stops it again when the screen goes away. Accepting opens WebChatActivity with a chat URL taken
 * from NativeHelper or built from the intent's chat_url. Rejecting writes a rejected status under
 * calls/chatId/callId in the Realtime Database. The extras mode, action, title, callId, chatId and
 * chat_url are the screen's inputs.
 */
package com.zenvetec.sara777news;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class IncomingCallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 27 the Activity methods replace the window flags; requestDismissKeyguard asks
        // the system to lift the keyguard, and passing a null callback means the result is not
        // observed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            KeyguardManager km = getSystemService(KeyguardManager.class);
            if (km != null) {
                km.requestDismissKeyguard(this, null);
            }
        } else {
            // Older releases get the same effect through window flags, plus FLAG_KEEP_SCREEN_ON,
            // which the newer branch does not set.
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
        setContentView(R.layout.activity_incoming_call);
        // Each extra is null when the launching intent omits it.
        final String mode   = getIntent().getStringExtra("mode");
        final String action = getIntent().getStringExtra("action");
        final String title  = getIntent().getStringExtra("title");
        final TextView tvTitle = findViewById(R.id.tvCallTitle);
        if (tvTitle != null) {
            String displayTitle;
            // An explicit title wins; otherwise mode "video" picks the video label, and any other
            // mode, including null, falls back to the voice label.
            if (title != null) {
                displayTitle = title;
            } else if ("video".equals(mode)) {
                displayTitle = "📹 Incoming Video Call";
            } else {
                displayTitle = "📞 Incoming Voice Call";
            }
            tvTitle.setText(displayTitle);
        }
        final NotificationManager nm =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Clears the notification with id 101 once this screen is open; rejectCall cancels the
            // same id.
            nm.cancel(101);
        }
        // Accept and reject both return early, so the ringtone is never started and the buttons
        // are never wired on those paths.
        if ("accept".equals(action)) {
            acceptCall();
            return;   // Ringtone already stopped by acceptCall()
        }
        if ("reject".equals(action)) {
            rejectCall();
            return;   // Ringtone already stopped by rejectCall()
        }
        // Reads the shared static ringtone so a second one is not started while the push handler's
        // ringtone is still playing.
        boolean ringtoneAlreadyPlaying = MyFirebaseMessagingService.activeRingtone != null
                && MyFirebaseMessagingService.activeRingtone.isPlaying();

        if (!ringtoneAlreadyPlaying) {
            MyFirebaseMessagingService.startRingtoneStatic(getApplicationContext());
        }

        findViewById(R.id.btnAccept).setOnClickListener(v -> acceptCall());
        findViewById(R.id.btnReject).setOnClickListener(v -> rejectCall());
    }
    
    /**
     * Uses NativeHelper's URL when it is non-empty, appending acceptCall=1 only once; otherwise
     * builds one from chat_url; with neither, it only closes.
     */
    private void acceptCall() {
        MyFirebaseMessagingService.stopRingtone();
        NativeHelper nativeHelper = new NativeHelper();

        String chatUrl = nativeHelper.getcharturl();
        String callId  = getIntent().getStringExtra("callId");
        String chatId  = getIntent().getStringExtra("chatId");

        if (chatUrl != null && !chatUrl.isEmpty()) {
            if (!chatUrl.contains("acceptCall=1")) {
                // "base?x=1" becomes "base?x=1&acceptCall=1", and "base" becomes
                // "base?acceptCall=1".
                String sep = chatUrl.contains("?") ? "&" : "?";
                chatUrl = chatUrl + sep + "acceptCall=1";
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("chat_url"))) {
            // Without a chat page from native-lib, the push's own chat_url is the base.
            chatUrl = getIntent().getStringExtra("chat_url")
                    + "?userId=" + (chatId != null ? chatId : "")
                    + "&acceptCall=1";
        } else {
            // No address to open: the call is only closed.
            finish();
            return;
        }

        Intent i = new Intent(this, WebChatActivity.class);
        i.putExtra("chat_url", chatUrl);
        i.putExtra("callId",   callId);
        i.putExtra("chatId",   chatId);
        i.putExtra("type",     "call");
        // CLEAR_TOP brings an existing WebChatActivity in the task to the front and closes
        // anything above it; this screen then finishes.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * The database write happens only when both ids are non-empty; updateChildren is not awaited,
     * and its failure is not reported.
     */
    private void rejectCall() {
        MyFirebaseMessagingService.stopRingtone();
        String chatId = getIntent().getStringExtra("chatId");
        String callId = getIntent().getStringExtra("callId");
        if (chatId != null && !chatId.isEmpty()
                && callId != null && !callId.isEmpty()) {
            Map<String, Object> update = new HashMap<>();
            update.put("status",  "rejected");
            // endedAt is epoch milliseconds from the device clock.
            update.put("endedAt", System.currentTimeMillis());
            FirebaseDatabase.getInstance()
                    .getReference("calls/" + chatId + "/" + callId)
                    .updateChildren(update);
        }
        NotificationManager nm = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(101);

        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called; rejectCall finishes the activity itself.
        rejectCall();  // Back press rejects the call
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After accept or reject this is a second stopRingtone call.
        MyFirebaseMessagingService.stopRingtone();
    }
}
