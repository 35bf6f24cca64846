/*
 * Copies the "mTitle" and "mBody" extras of each broadcast into instance fields and reads "F" into
 * a local, taking no further action.
 */
package com.evvaro.india;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BadgeReceiver  extends BroadcastReceiver {
    String CHANNEL_ID = "channel-01";
    String channelName = "EvvaRo";
    String Title,mBody;

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("F");
        Title = intent.getStringExtra("mTitle");
        mBody = intent.getStringExtra("mBody");
    }
}
