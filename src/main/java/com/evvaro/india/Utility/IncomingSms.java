package com.evvaro.india.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Receives incoming SMS (declared in the manifest for SMS_RECEIVED) and hands the text of each message to the
 * listener bound last, so the OTP screen can read the code it was sent.
 */
public class IncomingSms extends BroadcastReceiver {

    private static SmsListener mListener;

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder messageText = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            messageText.append(message.getMessageBody());
        }
        if (mListener != null) {
            mListener.messageReceived(messageText.toString());
        }
    }
}
