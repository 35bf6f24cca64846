/*
 * Shows one ticket's details, passed in as intent extras, and lets the user mark it Complete or
 * Decline with a remark. init runs findId, getData, setData and setListner in that order, because
 * getData and setData change views that findId looks up. Either action button, when the device is
 * online, opens a remarks dialog. Saving a non-empty remark starts sendInformation, which sends
 * the reference number, status, remark, date and time as a GET request. The screen is recoloured
 * and the buttons are hidden at once, without waiting for the reply. After a save, back starts a
 * fresh HomeActivity task instead of just finishing.
 */
package com.evvaro.india.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

import pl.droidsonroids.gif.GifTextView;

public class TicketDetailActivity extends AppCompatActivity {

    ImageView imageView, imageViewFull;
    String msDate, mcDate;
    /**
     * Ticket values copied from the intent in getData. mCompletePending holds the status to send
     * (Complete or Decline), and mComment holds the trimmed remark from the dialog.
     */
    String mCategory, mDepartment, mStatus, mDescription, mRefno, mAdditional, mImageUrl, mPersonName, mComment, nAcceptDecline, mCompletePending;
    /**
     * access records which button opened the dialog (btn_Complete or btn_AddComment), so
     * onPostExecute can pick the matching toast.
     */
    String Leave_id, access;
    RelativeLayout imageParent;
    GifTextView gifImageView;
    Toolbar toolbar;
    private LinearLayout front_color_change;
    /**
     * flag_declined chooses between the red Decline layout and the green Complete layout when a
     * remark is saved.
     */
    boolean flag_declined, flag_cancelClick;
    /**
     * Becomes true once a remark is saved; onBackPressed then restarts HomeActivity instead of
     * only finishing.
     */
    boolean click = false;
    ImageView imgUp, imgDown;
    private TextView tv_Category, tv_PersonName, tv_Department, tvSDate, tvCDate, tv_Remarks, tvIndex, tvAdditionalInfo, tvStatus, tv_Additional;
    private LinearLayout btn_parent;
    Button btn_AddComment, btn_Complete;
    /**
     * Static, so the value outlives this activity. In this class it is set only in onBackPressed,
     * to true, and nothing here resets it.
     */
    public static boolean flag_check_ticketDetail = false;
    TextInputLayout inputLayoutIns;
    EditText editTextIns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        init();
    }

    private void init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void getData() {
        Intent intent = getIntent();
        mImageUrl = intent.getStringExtra("mImageUrl");
        mCategory = intent.getStringExtra("mCategory");
        mDepartment = intent.getStringExtra("mDepartment");
        mStatus = intent.getStringExtra("mStatus");
        mcDate = intent.getStringExtra("mcDate");
        msDate = intent.getStringExtra("msDate");
        mDescription = intent.getStringExtra("mDescription");
        mAdditional = intent.getStringExtra("mAdditional");
        mRefno = intent.getStringExtra("mRefNumber");
        mPersonName = intent.getStringExtra("mPersonName");
        // The mAdditional and mImageUrl extras must be present, since equals is called on them
        // directly. An empty additional text is replaced by the literal null, and its label and
        // value views are hidden.
        if (mAdditional.equals("")) {
            mAdditional = "null";
            tv_Additional.setVisibility(View.GONE);
            tvAdditionalInfo.setVisibility(View.GONE);
        } else {
            tv_Additional.setVisibility(View.VISIBLE);
            tvAdditionalInfo.setVisibility(View.VISIBLE);
        }
        if (mImageUrl.equals("")) {
            imageParent.setVisibility(View.GONE);
        } else {
            imageParent.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

    }

    private void setListner() {
        imageViewFull.setOnClickListener(v -> {
            Intent intent = new Intent(TicketDetailActivity.this, ImagePreviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("mImageUrl", mImageUrl);
            // setFlags replaces the NEW_TASK flag added above, and the next line adds it back, so
            // the final flags are CLEAR_TOP plus NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        });

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Complete and Decline share one path: each sets the status to send, the access tag and
        // flag_declined, then opens the remarks dialog only when CommonMethod.isOnline reports a
        // connection.
        btn_Complete.setOnClickListener((v) -> {
            mCompletePending = "Complete";
            access = "btn_Complete";
            flag_declined = false;
            boolean x = CommonMethod.isOnline(TicketDetailActivity.this);
            if (x) {
                dialogDeviceName(v);
                Looper mainlooper = Looper.getMainLooper();
                Handler mainHandler = new Handler(mainlooper);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }


                });

            } else {
                CommonMethod.showAlert("Check your internet connection", TicketDetailActivity.this);
            }

        });

        btn_AddComment.setOnClickListener(v -> {
            mCompletePending = "Decline";
            access = "btn_AddComment";
            flag_declined = true;
            boolean x = CommonMethod.isOnline(TicketDetailActivity.this);
            if (x) {
                dialogDeviceName(v);
                Looper mainlooper = Looper.getMainLooper();
                Handler mainHandler = new Handler(mainlooper);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }


                });

            } else {
                CommonMethod.showAlert("Check your internet connection", TicketDetailActivity.this);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // click is true only after a remark has been saved in the dialog. In that case
        // flag_check_ticketDetail is set, every activity of the affinity is finished, and
        // HomeActivity starts in a cleared new task.
        if (click) {
            Intent intent = new Intent(TicketDetailActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );

            flag_check_ticketDetail = true;
            finishAffinity();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Builds the remarks dialog from R.layout.add_instruction. Because of setCancelable(false),
     * only the two buttons close it.
     */
    private void dialogDeviceName(View view) {
        LinearLayout layout = new LinearLayout(TicketDetailActivity.this);
        LayoutInflater inflater = LayoutInflater.from(TicketDetailActivity.this);
        inflater.inflate(R.layout.add_instruction, layout);
        inputLayoutIns = layout.findViewById(R.id.inputLayoutIns);
        editTextIns = layout.findViewById(R.id.customFeedback);
        inputLayoutIns.setHint("Reason/Remarks");

        final AlertDialog dialog = new AlertDialog.Builder(TicketDetailActivity.this).setTitle("Add your Reason/ Remarks").setPositiveButton("Save", null).setNegativeButton("Cancel", null).setCancelable(false).setView(layout).create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        // The buttons are fetched after show(), because AlertDialog creates them then. Replacing
        // their listeners lets Save keep the dialog open when the remark is empty, which the null
        // listeners given to the builder would not do.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the keyboard is best effort; any exception is ignored so that the dialog
                // still closes.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);

                } catch (Exception e) {

                }
                flag_cancelClick = true;
                inputLayoutIns.clearFocus();
                dialog.dismiss();
            }
        });

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputLayoutIns = layout.findViewById(R.id.inputLayoutIns);
                editTextIns = layout.findViewById(R.id.customFeedback);
                // The remark is trimmed, so text made only of spaces counts as empty, sets the
                // error and leaves the dialog open.
                mComment = editTextIns.getText().toString().trim();
                if (mComment.length() == 0) {
                    inputLayoutIns.setError("Please mention your reason/remark");
                } else {
                    flag_cancelClick = false;

                    // The request starts before the screen changes, and the screen is updated
                    // right away whatever the server later answers; onPostExecute only shows a
                    // toast.
                    new sendInformation().execute();
                    // Decline gives a red background, a thumb image turned 180 degrees and the new
                    // remark in the additional-info row. Complete gives a green background and
                    // hides that row.
                    if (flag_declined) {
                        click = true;

                        front_color_change.setBackgroundResource(R.color.colorRedBg);
                        tvStatus.setText("Status – " + mCompletePending + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                        gifImageView.setBackgroundResource(R.drawable.thumb_up);
                        gifImageView.setRotation(180);
                        btn_parent.setVisibility(View.GONE);
                        imgDown.setBackgroundResource(R.color.colorRedBg);
                        imgUp.setBackgroundResource(R.color.colorRedBg);
                        tv_Additional.setVisibility(View.VISIBLE);
                        tvAdditionalInfo.setVisibility(View.VISIBLE);
                        tvAdditionalInfo.setText(mComment);
                    } else {
                        btn_parent.setVisibility(View.GONE);
                        front_color_change.setBackgroundResource(R.color.colorGreenBg);
                        imgDown.setBackgroundResource(R.color.colorGreenBg);
                        imgUp.setBackgroundResource(R.color.colorGreenBg);
                        tv_Additional.setVisibility(View.GONE);
                        tvAdditionalInfo.setVisibility(View.GONE);
                        tvStatus.setText("Status – " + mCompletePending + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                        click = true;
                        gifImageView.setBackgroundResource(R.drawable.thumb_up);

                    }
                try
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);

                } catch (Exception e) {

                }
                    dialog.dismiss();
                }
            }
        });
    }

    private void setData() {
        // The status decides the look, ignoring case. Complete is green, and Decline is red with
        // the thumb turned. Anything else, a missing status included, gets the Divider colour, the
        // pending image and visible action buttons. A null status prints as Status – null.
        if (mStatus != null && mStatus.equalsIgnoreCase("Complete")) {
            front_color_change.setBackgroundResource(R.color.colorGreenBg);
            tvStatus.setText("Status – " + mStatus + System.getProperty("line.separator") + "Ticket no – " + mRefno);
            gifImageView.setBackgroundResource(R.drawable.thumb_up);
            btn_parent.setVisibility(View.GONE);
            imgDown.setBackgroundResource(R.color.colorGreenBg);
            imgUp.setBackgroundResource(R.color.colorGreenBg);
        } else if (mStatus != null && mStatus.equalsIgnoreCase("Decline")) {
            front_color_change.setBackgroundResource(R.color.colorRedBg);

            tvStatus.setText("Status – " + mStatus + System.getProperty("line.separator") + "Ticket no – " + mRefno);
            gifImageView.setBackgroundResource(R.drawable.thumb_up);
            gifImageView.setRotation(180);
            btn_parent.setVisibility(View.GONE);
            imgDown.setBackgroundResource(R.color.colorRedBg);
            imgUp.setBackgroundResource(R.color.colorRedBg);
        } else {
            front_color_change.setBackgroundResource(R.color.Divider);
            imgDown.setBackgroundResource(R.color.Divider);
            imgUp.setBackgroundResource(R.color.Divider);
            tvStatus.setText("Status – " + mStatus + System.getProperty("line.separator") + "Ticket no – " + mRefno);
            gifImageView.setBackgroundResource(R.drawable.pending);
            btn_parent.setVisibility(View.VISIBLE);
        }

        // Unlike getData, which hides the whole image section, this shows or hides only the
        // thumbnail view.
        if (!mImageUrl.equals("")) {
            imageView.setVisibility(View.VISIBLE);
            // Picasso shows place_holder while the image loads and also when the load fails.
            Picasso.with(this).load(mImageUrl).fit().centerCrop().placeholder(R.drawable.place_holder).error(R.drawable.place_holder).into(imageView);

        } else {
            imageView.setVisibility(View.GONE);
        }

        tv_Category.setText(mCategory);
        tv_Department.setText(mDepartment);
        tvSDate.setText(msDate);
        // The date 01/01/0001 is shown as --/--/---- in the completion-date field.
        if (mcDate.equals("01/01/0001")) {
            mcDate = "--/--/----";
        }
        tvCDate.setText(mcDate);
        tv_Remarks.setText(mDescription);
        tvAdditionalInfo.setText(mAdditional);
        tv_PersonName.setText(mPersonName);
    }

    private void findId() {
        gifImageView = findViewById(R.id.gif);
        front_color_change = findViewById(R.id.status_parent);
        tv_Category = findViewById(R.id.tv_Category);
        tv_Department = findViewById(R.id.tv_Department);
        tvSDate = findViewById(R.id.tvDateStart);
        tvCDate = findViewById(R.id.tvDateComplete);
        tv_Remarks = findViewById(R.id.tv_Remarks);
        tvAdditionalInfo = findViewById(R.id.tvAdditionalInfo);
        tv_Additional = findViewById(R.id.Additional);
        tv_PersonName = findViewById(R.id.tv_PersonName);
        tvStatus = findViewById(R.id.tvStatus);
        btn_AddComment = findViewById(R.id.btn_comment);
        btn_Complete = findViewById(R.id.btn_complete);
        btn_parent = findViewById(R.id.btn_parent);

        imgUp = findViewById(R.id.imgUP);
        imgDown = findViewById(R.id.imgDOWN);
        imageView = findViewById(R.id.imageView);
        imageViewFull = findViewById(R.id.imageViewFull);
        toolbar = findViewById(R.id.toolbar);
        imageParent = findViewById(R.id.imageParent);
        // setSupportActionBar runs first so that the title set on the next line goes to this
        // toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ticket Detail");
    }

    /** The update call of department tickets; TicketEmployeeDetailActivity sends individual tickets elsewhere. */
    String updateUrl() {
        // The returned base ends with ?, so sendInformation appends Refno=... directly after it.
        return "http://api.example/Service.asmx/UpdateTicketEmp?";
    }

    /**
     * String.valueOf turns a null value into the text null before encoding. UTF-8 form encoding
     * turns a space into + and & into %26, so a remark containing & stays inside the CStatus
     * value.
     */
    private static String encodeParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Sends the update off the UI thread. onPreExecute replaces mcDate with the current date,
     * doInBackground issues the GET, and onPostExecute reports the outcome with a toast.
     */
    private class sendInformation extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String response = null;
            try {

                // Parameter order is Refno, Status, CStatus (the remark), CDate (the value set in
                // onPreExecute, not the date from the intent) and ETime from
                // CommonMethod.findTime.
                response = CustomHttpClient.executeHttpGet(updateUrl() + "Refno=" + encodeParam(mRefno) + "&Status=" + encodeParam(mCompletePending) + "&CStatus=" + encodeParam(mComment) + "&CDate=" + encodeParam(mcDate) + "&ETime=" + encodeParam(CommonMethod.findTime()));
                Log.d("Ticket_statusDetail", mRefno + " " + mComment + " " + mCompletePending + " " + mcDate + " " + response);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Every exception is only printed, so null here means the request threw; onPostExecute
            // turns null into an error toast.
            return response;

        }

        @Override
        protected void onPreExecute() {
            CommonMethod.findDate();
            // onPreExecute runs on the UI thread before doInBackground starts, so the request
            // sends this new value.
            mcDate = CommonMethod.findDateMMddyyyy();
        }


        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            // Only a null reply counts as failure. Any non-null body, whatever it contains, gets
            // the success toast for the button recorded in access.
            if (status == null) {
                Toast.makeText(TicketDetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                return;
            }
            if (access.equals("btn_AddComment")){
                flag_declined = true;
                Toast.makeText(TicketDetailActivity.this, "Ticket is declined", Toast.LENGTH_SHORT).show();}
            else if (access.equals("btn_Complete")){
                Toast.makeText(TicketDetailActivity.this, "Ticket is completed", Toast.LENGTH_SHORT).show();

            }
        }

    }

}
