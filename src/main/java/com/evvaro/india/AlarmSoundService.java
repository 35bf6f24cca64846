package com.evvaro.india;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Plays the reminder alarm sound (R.raw.alarm_ringtone) in a loop until the service is stopped by
 * Dismiss or Snooze. It is started as a foreground service from Android O on, so it shows its own
 * notification while it plays.
 */
public class AlarmSoundService extends Service {
    String CHANNEL_ID = "channel-01";
    String channelName = "EvvaRo";
    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH));
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Reminder")
                    .setSmallIcon(R.drawable.ic_access_alarm_black_24dp)
                    .build();
            startForeground(2, notification);
        }
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.alarm_ringtone);
            player.setLooping(true);
            player.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
