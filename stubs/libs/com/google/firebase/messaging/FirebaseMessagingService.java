// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. The served firebase-messaging builds
// (20.0.1+) are AndroidX and clash with the support library (duplicate classes, a second GMS version), and the
// push host cannot be had. A push is delivered by starting the service with an Intent whose extras form the
// RemoteMessage (see RemoteMessage(Bundle)); it is handed to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
