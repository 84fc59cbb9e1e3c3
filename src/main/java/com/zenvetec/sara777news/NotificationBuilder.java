/*
 * Builds and posts a general notification on channel "gama567" with the given title and body;
 * tapping it opens ZENVETECMain_Screen in a fresh task. It returns without posting unless
 * POST_NOTIFICATIONS is granted.
 */
package com.zenvetec.sara777news;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {

    public static void displaynotification(Context con, String title, String body, RemoteMessage remoteMessage, String click_action, String type, String id) {
        Intent intent = new Intent(con, ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no extras; FLAG_IMMUTABLE is required for PendingIntents on newer
        // Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_IMMUTABLE);


        // On API 26 and later the notification appears only if a channel with id "gama567" has
        // been created; there the channel's own sound and importance override the sound and
        // priority set below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(con, "gama567")
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(con.getResources(), R.drawable.logo))
                .setContentText(body)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0, 500})
                .setContentIntent(pendingIntent)

                .setAutoCancel(true);

        NotificationManagerCompat nmc = NotificationManagerCompat.from(con);

        // Without the permission, the method returns silently and nothing is shown.
        if (ActivityCompat.checkSelfPermission(con, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
        {

            return;
        }

        // The fixed id 1 means each call replaces the previous notification instead of adding
        // another.
        nmc.notify(1, builder.build());
    }

}
