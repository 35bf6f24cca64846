/*
 * Handles the Dismiss action of the alarm notification: a broadcast whose "F" extra equals "C", in
 * any letter case, stops AlarmSoundService and removes the notification, while any other or
 * missing extra only shows the toast.
 */
package com.evvaro.india;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AlarmDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "ALARM!! ALARM!!", Toast.LENGTH_SHORT).show();
        String event = intent.getStringExtra("F");
        if (event != null && !event.isEmpty()) {
            if (event.equalsIgnoreCase("C")) {
                stopAlarmManager(context, intent);
            }
        }
    }

    public void stopAlarmManager(Context context, Intent intent) {
        Intent soundIntent = new Intent(context, AlarmSoundService.class);
        context.stopService(soundIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the alarm one.
        manager.cancelAll();

    }
}
