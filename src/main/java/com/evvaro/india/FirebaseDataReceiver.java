/*
 * Each broadcast with extras has every key and value logged. When a "title" extra is present, the
 * badge count kept through CommonMethod is raised by one and shown on the launcher icon with
 * ShortcutBadger. A title of "Leave" or "OD" also raises its own counter.
 */
package com.evvaro.india;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evvaro.india.Utility.CommonMethod;

import me.leolin.shortcutbadger.ShortcutBadger;

public class FirebaseDataReceiver extends BroadcastReceiver {

    private final String TAG = FirebaseDataReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            intent.getExtras().keySet();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d("@@@notification_BB", key + " : " + ((value != null) ? value : "NULL"));
            }
            String title = extras.getString("title");
            if (title != null) {
                    CommonMethod.saveBGNumber(context, CommonMethod.getBGNumber(context)+1);
                    // The count is saved first and then read back, so the icon shows the value
                    // just stored; a stored 4 becomes 5 and the badge shows 5.
                    ShortcutBadger.applyCount(context, CommonMethod.getBGNumber(context));
                    Log.d("@@@notification_BB", String.valueOf(title));
                    // The match is exact and case-sensitive, so "leave" raises only the badge
                    // count.
                    if(title.equals("Leave")){
                        CommonMethod.saveLeaveNumber(context, CommonMethod.getLeaveNumber(context)+1);
                    } else if(title.equals("OD")){
                        CommonMethod.saveODNumber(context, CommonMethod.getODNumber(context)+1);
                    }
            }
            Log.d("@@@notification", "New Size " + CommonMethod.getBGNumber(context));
        }

    }

}
