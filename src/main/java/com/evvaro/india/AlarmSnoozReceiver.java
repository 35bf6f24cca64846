/*
 * Runs the repeating alarm. startAlarmManager starts AlarmSoundService and posts an insistent
 * ongoing notification whose Dismiss button broadcasts to AlarmDismissReceiver and whose Snooze
 * button broadcasts back here with "F" set to "S". A snooze stops the sound and the notifications,
 * then schedules a broadcast with "F" set to "R" that calls startAlarmManager again, so the title
 * and body are forwarded in every intent.
 */
package com.evvaro.india;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.app.AlarmManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

public class AlarmSnoozReceiver extends BroadcastReceiver {
    /**
     * Filled at the start of every onReceive and read by startAlarmManager, so they carry the
     * triggering intent's text into the rebuilt notification and the new Snooze intent.
     */
    String  mTitle,mBody;
    /**
     * The channel created in startAlarmManager and the builder's setChannelId both use this id, so
     * on Android O and later the notification lands on that high-importance channel.
     */
    String CHANNEL_ID = "channel-01";
    String channelName = "EvvaRo";

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Evvaro ALARM!! ALARM!!", Toast.LENGTH_SHORT).show();
        String event = intent.getStringExtra("F");
        mTitle = intent.getStringExtra("mTitle");
        mBody = intent.getStringExtra("mBody");
        if (event != null && !event.isEmpty()) {
            // Only "S" snoozes and "R" restarts after a snooze; a missing or different "F" extra
            // leaves the alarm running.
            if (event.equalsIgnoreCase("R")) {
                startAlarmManager(context, intent);
            } else if (event.equalsIgnoreCase("S")) {
                Toast.makeText(context, "Snooz for 10 minutes", Toast.LENGTH_SHORT).show();
                stopAlarmManager(context, intent);
                // The restart after 600000 ms (10 minutes) is held by the system AlarmManager, so it
                // still happens if this process is gone.
                Intent restartIntent = new Intent(context, AlarmSnoozReceiver.class);
                restartIntent.putExtra("F", "R");
                restartIntent.putExtra("mTitle", mTitle);
                restartIntent.putExtra("mBody", mBody);
                // Request code 1 with FLAG_UPDATE_CURRENT: a second snooze before the first fires
                // reuses the same PendingIntent, so AlarmManager replaces the earlier restart
                // instead of adding another.
                PendingIntent restartPending = PendingIntent.getBroadcast(context, 1, restartIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 600000L, restartPending);
            }
        }
    }

    public void stopAlarmManager(Context context, Intent intent) {
        Intent soundIntent = new Intent(context, AlarmSoundService.class);
        context.stopService(soundIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Within this class it is reached from the "R" branch, after onReceive has loaded mTitle and
     * mBody from that intent.
     */
    public void startAlarmManager(Context context, Intent intent){

        // start sound

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, AlarmSoundService.class));
        } else {
            context.startService(new Intent(context, AlarmSoundService.class));
        }

        /* Dismiss */
        Intent mIntent = new Intent(context, AlarmDismissReceiver.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("F", "C");
        // The Snooze intent also uses request code 0, but the two intents target different
        // receiver classes, so the system keeps them as separate PendingIntents.
        PendingIntent cancelIntent = PendingIntent.getBroadcast(context,0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        /* Snooze */
        Intent mIntent1 = new Intent(context, AlarmSnoozReceiver.class);
        mIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent1.putExtra("F", "S");
        mIntent1.putExtra("mTitle", mTitle);
        mIntent1.putExtra("mBody", mBody);
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent, so the
        // Snooze button carries the current title and body.
        PendingIntent snoozIntent = PendingIntent.getBroadcast(context,0, mIntent1, PendingIntent.FLAG_UPDATE_CURRENT);


        //CALL NOTIFICATION
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel androidChannel = new NotificationChannel(CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_HIGH);

            androidChannel.setDescription(CHANNEL_ID);
            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(androidChannel);
        }

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.go_live_trans);

        // setChannelId at the end of the chain replaces the id given to the constructor, and the
        // second setStyle replaces the first, so the expanded view shows mBody with the summary
        // line.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id")
                .setContentTitle(mTitle)
                .setContentText(mBody)
                .setAutoCancel(false)
                .setOngoing(true)
                .addAction(R.drawable.ic_access_alarm_black_24dp, "Dismiss", cancelIntent)
                .addAction(R.drawable.ic_snooze_black_24dp, "Snooze", snoozIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(mTitle))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(mBody)
                        .setSummaryText("EvvaRo SCS (P) Ltd"))
                .setLargeIcon(bm)
                .setSmallIcon(R.drawable.arrow_bg)
                .setColor(Color.WHITE)
                .setDefaults(-1)
                .setPriority(Notification.PRIORITY_HIGH)
                .setLights(Color.RED, 1000, 300)
                .setChannelId(CHANNEL_ID);

        Notification notification = builder.build();

        // The flags are set on the built Notification: FLAG_INSISTENT repeats the sound until the
        // user acts, and FLAG_ONGOING_EVENT keeps it from being swiped away.
        notification.flags |= Notification.FLAG_INSISTENT;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // Because the id is fixed at 1, each restart after a snooze replaces the earlier alarm
        // notification rather than stacking a new one.
        notificationManager.notify(1, notification);

        // Start sound
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, AlarmSoundService.class));
        } else {
            context.startService(new Intent(context, AlarmSoundService.class));
        }
    }
}
