/*
 * Receives Firebase data messages, reads the title, body, reference number, attachment link and
 * extra text from the data map, and uses the title and the user's alert switches to decide whether
 * to show anything. onMessageReceived does the filtering and passes accepted messages to
 * sendNotification. sendNotification picks a sound from a second set of switches and builds one of
 * three shapes. The first is an ongoing, ringing reminder with Dismiss and Snooze that also starts
 * AlarmSoundService. The second is a meeting prompt with Accept and an inline-reply Decline, both
 * handled by NotificationIntentService. The third is a plain notification that opens HomeActivity,
 * sometimes with a downloaded picture.
 */
package com.evvaro.india;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evvaro.india.Activity.HomeActivity;
import com.evvaro.india.Pozo.NotificationModel;
import com.evvaro.india.Utility.CommonMethod;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "@@@notification";
    /**
     * Set true by both onMessageReceived and sendNotification and never cleared in this class;
     * being static, it is shared across the process.
     */
    public static boolean flag_check = false;
    public static RingtoneManager ringMan;

    /**
     * Id of the one channel that all three notification shapes post on; the same string is also
     * used as the channel's description.
     */
    public static String CHANNEL_ID = "channel-01";
    public static String REPLY_ACTION = "com.evvaro.india.REPLY_ACTION";
    /**
     * Result key shared by the RemoteInput built for Decline and by getReplyMessage; both sides
     * must use the same key, or the reply reads back as null.
     */
    private static String KEY_REPLY = "key_reply_message";
    private int mNotificationId;
    private int mMessageId;


    /**
     * Returns the text typed into the Decline inline reply, or null when the intent carries no
     * RemoteInput results; NotificationIntentService calls it on Android 7.0 and later.
     */
    public static CharSequence getReplyMessage(Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getCharSequence(KEY_REPLY);
        }
        return null;
    }

    private List<NotificationModel> notificationList, previousnotificationList;
    String menuFragment;
    /**
     * Every field is read from the data map, so data-only messages are enough; a notification
     * block, when present, is only logged and its icon passed along.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> params = remoteMessage.getData();
        // Logs every key and value pair of the data map before anything is parsed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.e("Test", "Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
        String attachmentlink = "";
        String refNo = "";
        String mTitle = "";
        String mBody = "";
        String mAdditional = "";

        // String.valueOf of a missing key gives the four-letter text null, not a null reference,
        // so the later mTitle.equals calls always have a string to work on. A missing title
        // becomes "null", which matches no type below.
        try {
            mTitle = String.valueOf(remoteMessage.getData().get("title"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mBody = String.valueOf(remoteMessage.getData().get("body"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            refNo = String.valueOf(remoteMessage.getData().get("RefNo"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            attachmentlink = String.valueOf(remoteMessage.getData().get("attachment_link"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mAdditional = String.valueOf(remoteMessage.getData().get("mAdditional"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getNotification() is null for data-only messages, so the notification block is read
        // only when the message carries one.
        String icon = remoteMessage.getNotification() != null ? String.valueOf(remoteMessage.getNotification().getIcon()) : "null";
        String from = String.valueOf(remoteMessage.getFrom());

        String sendTime = String.valueOf(remoteMessage.getSentTime());
        Log.d(TAG, "collapsekey: " + remoteMessage.getCollapseKey());
        Log.d(TAG, "from: " + remoteMessage.getFrom());
        Log.d(TAG, "message id: " + remoteMessage.getMessageId());
        Log.d(TAG, "message type:: " + remoteMessage.getMessageType());
        Log.d(TAG, "to: " + remoteMessage.getTo());
        Log.d(TAG, "send time: " + remoteMessage.getSentTime());
        Log.d(TAG, "ttl: " + remoteMessage.getTtl());
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "title: " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "body: " + remoteMessage.getNotification().getBody());
            Log.d(TAG, "click action: " + remoteMessage.getNotification().getClickAction());
            Log.d(TAG, "color: " + remoteMessage.getNotification().getColor());
            Log.d(TAG, "icon: " + remoteMessage.getNotification().getIcon());
        }

        // Joins body and extra text with a ",," marker that sendNotification turns into " | ". For
        // example, "Team sync" and "3 PM" become "Team sync,,3 PM" here and "Team sync | 3 PM" on
        // screen; a missing mAdditional shows as "null".
        mBody = mBody + ",," + mAdditional;

        // These per-type switches decide whether a notification is shown at all; Meeting has no
        // switch and is always shown.
        boolean customNotification = CommonMethod.getCustomNotification(MyFirebaseMessagingService.this);
        boolean personalAlert = CommonMethod.getPersonalAlert(MyFirebaseMessagingService.this);
        boolean customAlert = CommonMethod.getCustomAlert(MyFirebaseMessagingService.this);
        boolean tradeAlert = CommonMethod.getTradeAlert(MyFirebaseMessagingService.this);
        boolean funFactsAlert = CommonMethod.getFunFactsAlert(MyFirebaseMessagingService.this);
        boolean remainderAlert = CommonMethod.getRemainderAlert(MyFirebaseMessagingService.this);
        boolean oDAlert = CommonMethod.getODAlert(MyFirebaseMessagingService.this);
        boolean leaveAlert = CommonMethod.getLeaveAlert(MyFirebaseMessagingService.this);
        CommonMethod.getODNumber(MyFirebaseMessagingService.this);
        CommonMethod.getLeaveNumber(MyFirebaseMessagingService.this);
        flag_check = true;

        try {

            // Exact, case-sensitive title matching picks the type. A title that matches none of
            // them, or whose switch is off, posts nothing, but it still reaches the foreground
            // broadcast below.
            if (mTitle.equals("Custom Notification")) {
                if (customNotification) {
                    mTitle = "Custom Notification";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink, refNo);
                }
            } else if (mTitle.equals("Personal Alert")) {
                if (personalAlert) {
                    mTitle = "Personal Alert";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink,refNo);
                }
            } else if (mTitle.equals("Meeting")) {
                mTitle = "Meeting";
                sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink,refNo);
            } else if (mTitle.equals("OD")) {
                if (oDAlert) {
                    mTitle = "OD";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink,refNo);
                }
            } else if (mTitle.equals("Leave")) {
                if (leaveAlert) {
                    mTitle = "Leave";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink,refNo);
                }
            } else if (mTitle.equals("Reminder")) {
                if (remainderAlert) {
                    mTitle = "Reminder";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink, refNo);
                    ringMan = new RingtoneManager(getApplicationContext());
                }
            } else if (mTitle.equals("Custom Alert")) {
                if (customAlert) {
                    // Passed on as "Custom Alert", which the custom alert sound check in
                    // sendNotification matches.
                    mTitle = "Custom Alert";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink,refNo);
                }
            } else if (mTitle.equals("Trade Alert")) {
                if (tradeAlert) {
                    mTitle = "Trade Alert";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink,refNo);
                }

            } else if (mTitle.equals("FunFact Alert")) {
                if (funFactsAlert) {
                    // Passed on as "FunFact Alert", which the fun facts sound check in
                    // sendNotification matches.
                    mTitle = "FunFact Alert";
                    sendNotification(mTitle, mBody, sendTime, icon, from, attachmentlink,refNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In the foreground the message is also broadcast locally under the action
        // "pushNotification", carrying the already joined mBody and the mTitle.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("mBody", mBody);
            pushNotification.putExtra("mTitle", mTitle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
            new NotificationUtils(getApplicationContext());

        }
    }

    Uri alarmSound;

    /**
     * Builds and posts one notification. mTitle must be one of the exact type strings, because it
     * picks both the sound and the shape: Reminder, Meeting, or the plain form for every other
     * type.
     */
    private void sendNotification(String mTitle, String mBody, String sendTime, String icon, String from, String attachmentlink, String refNo) {

        // Turns the ",," marker into a visible separator; any ",," already inside the original
        // body is turned into " | " too.
        mBody = mBody.replace(",,", " | ");
        Bitmap largeIconimageRes = BitmapFactory.decodeResource(getResources(), R.drawable.go_live_trans);
        Log.d("tokenNUmber", CommonMethod.getUsername(MyFirebaseMessagingService.this));
        // This second set of switches controls only the sound, since the caller has already
        // decided to show the notification.
        boolean customNotificationOnOff = CommonMethod.getCustomNotificationSound(MyFirebaseMessagingService.this);
        boolean reminderAlert = CommonMethod.getRemainderAlertSound(MyFirebaseMessagingService.this);
        boolean meetingNotification = CommonMethod.getMeetingNotificationSound(MyFirebaseMessagingService.this);
        boolean oDNotification = CommonMethod.getODNotificationSound(MyFirebaseMessagingService.this);
        boolean leaveNotification = CommonMethod.getLeaveNotificationSound(MyFirebaseMessagingService.this);
        boolean personalAlert = CommonMethod.getPersonalAlertSound(MyFirebaseMessagingService.this);
        boolean customAlert = CommonMethod.getCustomAlertSound(MyFirebaseMessagingService.this);
        boolean tradeAlert = CommonMethod.getTradeAlertSound(MyFirebaseMessagingService.this);
        boolean funFactsAlert = CommonMethod.getFunFactsAlertSound(MyFirebaseMessagingService.this);
        Log.d(TAG, "Old Size1 " + CommonMethod.getBGNumber(MyFirebaseMessagingService.this));
        flag_check = true;
        // Stays null when the type's sound switch is off, which setSound treats as silent.
        // Reminder uses a bundled raw resource and every other type uses the device's default
        // notification sound. On Android 8.0 and later the channel, not setSound, decides the
        // sound.
        Uri mNotificationSound = null;
        if (mTitle.equals("Custom Notification")) {
            if (customNotificationOnOff) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        if (mTitle.equals("Personal Alert")) {
            if (personalAlert) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        if (mTitle.equals("Meeting")) {
            if (meetingNotification) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        if (mTitle.equals("OD")) {
            if (oDNotification) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        if (mTitle.equals("Leave")) {
            if (leaveNotification) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        if (mTitle.equals("Reminder")) {
            if (reminderAlert) {
                // Builds an android.resource URI from the package name and the raw resource id, so
                // the sound comes from inside the app.
                mNotificationSound = Uri.parse
                        (ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                + getPackageName() + "/" + R.raw.alarm_ringtone);
            }
        }

        if (mTitle.equals("Custom Alert")) {
            if (customAlert) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        if (mTitle.equals("Trade Alert")) {
            if (tradeAlert) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        if (mTitle.equals("FunFact Alert")) {
            if (funFactsAlert) {
                mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        Log.d("mTitle", mTitle);

        // Reminder shape: an ongoing notification that keeps ringing and can only be cleared
        // through its Dismiss or Snooze actions or by cancelling it in code.
        if (mTitle.equals("Reminder")) {
            Intent resultIntent10 = new Intent(this, AlarmDismissReceiver.class);
            resultIntent10.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent10.putExtra("F", "C");
            // Dismiss and Snooze both use request code 0, but they target different receiver
            // classes, so the system keeps two separate PendingIntents. FLAG_UPDATE_CURRENT lets a
            // later reminder's title and body replace the Snooze extras.
            PendingIntent dismissAction = PendingIntent.getBroadcast(this, 0, resultIntent10, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent resultIntent20 = new Intent(this, AlarmSnoozReceiver.class);
            resultIntent20.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent20.putExtra("F", "S");
            resultIntent20.putExtra("mTitle", mTitle);
            resultIntent20.putExtra("mBody", mBody);
            PendingIntent snoozAction = PendingIntent.getBroadcast(this, 0, resultIntent20, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String name = channelName;
                String description = CHANNEL_ID;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);

                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
            }

            // setChannelId(CHANNEL_ID) replaces the "channel_id" given to the constructor, so the
            // notification posts on the channel created above. The second BigTextStyle replaces
            // the first, and tapping the content fires Dismiss.
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), "channel_id")
                    .setContentTitle(mTitle)
                    .setContentText(mBody)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .addAction(R.drawable.ic_access_alarm_black_24dp, "Dismiss", dismissAction)
                    .addAction(R.drawable.ic_snooze_black_24dp, "Snooze", snoozAction)
                    .setContentIntent(dismissAction)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mTitle))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mBody).setSummaryText("Acme Services Ltd"))
                    .setLargeIcon(largeIconimageRes)
                    .setSmallIcon(R.drawable.arrow_bg)
                    .setColor(Color.WHITE)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setLights(Color.RED, 1000, 300)
                    .setChannelId(CHANNEL_ID)
                    .build();

            // FLAG_INSISTENT repeats the alert sound until the notification is cancelled or the
            // shade is opened. FLAG_ONGOING_EVENT stops the user from swiping it away.
            notification.flags |= Notification.FLAG_INSISTENT;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            // A fixed id of 1 means a new reminder replaces the previous one; the Meeting
            // notification uses its own id, so it leaves a ringing reminder in place.
            notificationManager.notify(/* notification id */1, notification);

            // From Android 8.0, a service started while the app is in the background must be
            // started with startForegroundService. The platform then expects that service to call
            // startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(MyFirebaseMessagingService.this, AlarmSoundService.class));
            } else {
                startService(new Intent(MyFirebaseMessagingService.this, AlarmSoundService.class));
            }

        } else if (mTitle.equals("Meeting")) {
            // Meeting shape: Accept and Decline send the meeting's reference number and the
            // getEasno value to NotificationIntentService, which calls the server.
            Intent resultIntent10 = new Intent(this, NotificationIntentService.class);
            resultIntent10.setAction("Accept");
            resultIntent10.putExtra("mRefNo", refNo);
            resultIntent10.putExtra("Asno", CommonMethod.getEasno(MyFirebaseMessagingService.this));
            // Accept and Decline both use request code 1 for NotificationIntentService but carry
            // different actions, so they stay two separate PendingIntents. FLAG_UPDATE_CURRENT
            // lets each new meeting overwrite the refNo and Asno extras.
            PendingIntent dismissAction = PendingIntent.getService(this, 1, resultIntent10, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String name = channelName;
                String description = CHANNEL_ID;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);

                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
            }

            // mNotificationId is the meeting notification's id, apart from the reminder's 1.
            mNotificationId = 2;
            mMessageId = 123;

            // On Android 7.0 and later, Decline opens an inline reply field whose text is stored
            // under KEY_REPLY. On older versions the action just fires, and
            // NotificationIntentService asks for the reason in a dialog.
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_REPLY)
                    .setLabel("Decline")
                    .build();

            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(android.R.drawable.presence_offline,
                    "Decline", getReplyPendingIntent(refNo))
                    .addRemoteInput(remoteInput)
                    .setAllowGeneratedReplies(true)
                    .build();

            // Auto-cancel removes the prompt when it is tapped. The last setStyle call,
            // DecoratedCustomViewStyle, replaces both big-text styles set before it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "channel_id")
                    .setContentTitle(mTitle)
                    .setContentText(mBody)
                    .setAutoCancel(true)
                    .addAction(android.R.drawable.presence_online, "Accept", dismissAction)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mTitle))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mBody).setSummaryText("Acme Services Ltd"))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.arrow_bg))
                    .setColor(Color.WHITE)
                    .setSound(mNotificationSound)
                    .setShowWhen(true)
                    .addAction(replyAction)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setLights(Color.RED, 1000, 300)
                    .setChannelId(CHANNEL_ID);

            // Both branches set the same small icon; only Lollipop and later also get the
            // "Meeting" ticker text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder.setSmallIcon(R.drawable.logo_small)
                        .setTicker("Meeting");
            else
                builder.setSmallIcon(R.drawable.logo_small);

            notificationManager.notify(mNotificationId, builder.build());
        } else {
            // Plain shape: first sends an explicit broadcast to BadgeReceiver, then builds a
            // notification whose tap opens HomeActivity with the type in mTitle.
            sendBroadcast(new Intent(MyFirebaseMessagingService.this, BadgeReceiver.class));
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("F", "F");
            intent.putExtra("mTitle", mTitle);
            // FLAG_ONE_SHOT lets the tap intent fire only once. The notification id is used as
            // the request code, so each notification keeps its own mTitle extra.
            int notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String name = channelName;
                String description = CHANNEL_ID;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);

                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
            }

            // DEFAULT_VIBRATE on its own leaves the sound to setSound, unlike the reminder's
            // DEFAULT_ALL.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel_id")
                    .setContentTitle(mTitle)
                    .setContentText(mBody)
                    .setAutoCancel(true)
                    .setSound(mNotificationSound)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mTitle))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mBody).setSummaryText("Acme Services Ltd"))
                    .setLargeIcon(largeIconimageRes)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setSmallIcon(R.drawable.arrow_bg)
                    .setColor(Color.WHITE)
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setChannelId(CHANNEL_ID);
            // A missing attachment_link arrives here as the text "null", not a null reference. new
            // URL then throws MalformedURLException, which is an IOException, so the catch leaves
            // the big-text style in place. Only a link that parses and downloads switches the
            // style to BigPictureStyle.
            if (attachmentlink != null) {
                try {
                    if (!"".equals(attachmentlink)) {
                        URL url = new URL(attachmentlink);
                        // The download runs on the thread that called onMessageReceived, so the
                        // notification is posted only after the image arrives or fails.
                        InputStream in = url.openConnection().getInputStream();
                        Bitmap image;
                        try {
                            image = BitmapFactory.decodeStream(in);
                        } finally {
                            // Closing in finally releases the connection stream even when decoding
                            // throws; decodeStream returns null for data it cannot decode.
                            in.close();
                        }
                        NotificationCompat.BigPictureStyle bigFUTURESTYLE = new NotificationCompat.BigPictureStyle().bigPicture(image);
                        bigFUTURESTYLE.setSummaryText(mBody);
                        notificationBuilder.setStyle(bigFUTURESTYLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Builds the Decline PendingIntent, which carries the meeting's refNo and the getEasno value
     * under "Asno" and uses request code 1, the same as Accept.
     */
    private PendingIntent getReplyPendingIntent(String refNo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent resultIntent20 = new Intent(this, NotificationIntentService.class);
            resultIntent20.setAction("Decline");
            resultIntent20.putExtra("mRefNo", refNo);
            resultIntent20.putExtra("Asno", CommonMethod.getEasno(MyFirebaseMessagingService.this));
            return PendingIntent.getService(this, 1, resultIntent20, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            Intent resultIntent20 = new Intent(this, NotificationIntentService.class);
            resultIntent20.setAction("Decline");
            resultIntent20.putExtra("mRefNo", refNo);
            resultIntent20.putExtra("Asno", CommonMethod.getEasno(MyFirebaseMessagingService.this));
            return PendingIntent.getService(this, 1, resultIntent20, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
    /**
     * Field initialisers run when the service object is created, so channelName is set before any
     * message arrives even though it is declared last; it is the channel's user-visible name.
     */
    String channelName = "Acme";
    int importance = NotificationManager.IMPORTANCE_HIGH;

}
