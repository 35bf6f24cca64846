/*
 * Handles the Accept and Decline actions of the meeting notification posted by
 * MyFirebaseMessagingService. onHandleIntent runs on the IntentService worker thread, reads the
 * RefNo and Asno extras, and posts the rest of the work to the main thread, where toasts and
 * dialogs can be shown. Accept calls the accept endpoint straight away. Decline sends the inline
 * reply text on Android 7.0 and later; on older versions it first asks for a reason in a
 * system-alert dialog. The fields mRefNo, mAsno and mEditReply carry state between the posted
 * work, the dialog and the Retrofit callbacks, which report results as toasts.
 */
package com.evvaro.india;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Pozo.ItTicketModel;
import com.evvaro.india.Utility.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationIntentService extends IntentService {
    private String mRefNo, mAsno;
    private int mNotifyId, mMessageId;
    private TextInputEditText mEditReply;

    public NotificationIntentService() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        String refNo = null, asno = null;
        try {
            refNo = intent.getStringExtra("mRefNo");
            asno = intent.getStringExtra("Asno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final copies let the posted runnables read the extras after onHandleIntent has returned.
        final String finalRefNo = refNo, finalAsno = asno;

        // The action must not be null, since a switch over a null String throws
        // NullPointerException; any action other than Accept or Decline does nothing.
        switch (intent.getAction()) {
            case "Accept":
                // Posted to the main looper because the worker thread has no Looper for Toast or
                // the dialog.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mRefNo = finalRefNo;
                        mAsno = finalAsno;
                        getAcceptMeeting(mRefNo, mAsno);
                        Toast.makeText(getBaseContext(), "\nMessage: Accept" + "\nRefNo: " + mRefNo + "\nAsno: " + mAsno, Toast.LENGTH_SHORT).show();
                        NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE);
                        // cancelAll removes every notification this app has posted, including an
                        // ongoing reminder, not only the meeting prompt.
                        notificationManager.cancelAll();
                    }
                });
                break;
            case "Decline":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mRefNo = finalRefNo;
                        mAsno = finalAsno;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // When there is no reply, reply is null, and String.valueOf turns it
                            // into the text "null", which is then sent as the reason.
                            CharSequence reply = MyFirebaseMessagingService.getReplyMessage(intent);
                            Toast.makeText(getBaseContext(), "Decline: Nog: " + "\nMessage: " + reply + "\nRefNo: " + mRefNo + "\nAsno: " + mAsno, Toast.LENGTH_SHORT).show();
                            getDeclineMeeting(mRefNo, mAsno, String.valueOf(reply));
                        } else {
                            dialogDeviceReson();
                        }
                        NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                    }
                });
                break;
        }
    }

    /**
     * Shows the decline-reason dialog from a service, which has no activity window; that is why it
     * uses the TYPE_SYSTEM_ALERT window type, which needs the draw-over-other-apps permission.
     */
    private void dialogDeviceReson() {
        final AlertDialog d;
        // Takes a snapshot of the meeting ids now, because another Accept or Decline intent can
        // overwrite the shared fields while the dialog is open.
        final String dialogRefNo = mRefNo, dialogAsno = mAsno;
        LayoutInflater factory = LayoutInflater.from(getBaseContext());
        LinearLayout layout = new LinearLayout(getBaseContext());
        factory.inflate(R.layout.add_reason, layout);
        mEditReply = layout.findViewById(R.id.edit_reply);
        d = new AlertDialog.Builder(getBaseContext())
                .setTitle("Add Reason for Decline")
                .setPositiveButton("Save", null) //Set to null. We override the onclick
                .setView(layout)
                .create();

        d.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        d.setCanceledOnTouchOutside(false);
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        d.show();

        // getButton returns the button only after show. Replacing its listener keeps the dialog
        // open when the reason is empty, instead of letting it close on every tap.
        Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mEditReply.getText().toString().trim().length() == 0)
                    mEditReply.setError("Please write your reason");
                else {
                    // Restores the snapshot so the decline goes to the meeting this dialog was
                    // opened for.
                    mRefNo = dialogRefNo;
                    mAsno = dialogAsno;
                    sendMessage(mNotifyId, mMessageId);
                    d.dismiss();
                    // Failures while hiding the keyboard are ignored, since the decline request
                    // has already been sent.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEditReply.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    /**
     * Sends the typed reason to decline the meeting.
     *
     * @param notifyId  the id of the notification
     * @param messageId the id of the message
     */
    private void sendMessage(int notifyId, int messageId) {
        // Reads the trimmed reason from the dialog field; the validation before this call ensures
        // it is never empty.
        String msgText = mEditReply.getText().toString().trim();
        getDeclineMeeting(mRefNo, mAsno, String.valueOf(msgText));
    }

    /**
     * Retrofit runs the call off the main thread and, on Android, delivers onResponse or onFailure
     * on the main thread, where the toasts appear. A null body, which Retrofit gives for non-2xx
     * replies, is only logged.
     */
    private void getAcceptMeeting(String refNo, String asno) {
        RestClient restClient = new RestClient("https://web.acme.example");
        restClient.getApiService().GetAcceptMeeting(refNo,asno).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        Toast.makeText(getBaseContext(), "Thanks, Your meeting is accepted", Toast.LENGTH_SHORT).show();
                        Log.d("@@@Noti", String.valueOf(response.raw().request().url()));
                        Log.d("@@@Noti", new Gson().toJson(response.body()));

                    } else {
                        Log.e("@@@Noti(t"," Response is null)");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getBaseContext(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like getAcceptMeeting, but sends the reason text as a third argument and shows an
     * error toast when the body is null.
     */
    private void getDeclineMeeting(String refNo, String asno, String getMsgText) {
        RestClient restClient = new RestClient("https://web.acme.example");
        restClient.getApiService().GetDeclineMeeting(refNo,asno,getMsgText).enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        Toast.makeText(getBaseContext(), "Thanks, Your meeting is declined", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getBaseContext(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getBaseContext(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

    }
}
