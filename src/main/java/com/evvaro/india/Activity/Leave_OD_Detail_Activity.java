/*
 * Shows one leave or OD request passed in through intent extras and, for HOD views, lets the user
 * accept it or decline it with a reason. onCreate calls init, which calls findId, getData, setData
 * and setListner, each step using views or fields set by the one before. Accept and decline write
 * Leave_id, nAcceptDecline and mIns, and a background task reads those fields to build the approve
 * request. The screen switches to the new status straight away, and showNotSent puts it back if
 * the send throws. When an employee code is present, the employee's leave count for the current
 * year is fetched on its own and shown as up to fifteen icons.
 */
package com.evvaro.india.Activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Pozo.LeaveModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared fields carry state between the click handlers, the decline dialog and the background
 * tasks, so a request always sends the values the last handler stored.
 */
public class Leave_OD_Detail_Activity extends AppCompatActivity  {

    private TextView tv_Name, tvAddress, tvSDate, tvCDate, tvPlace, tvDescription, tvStatus, tvDeclineReason;
    Toolbar toolbar;
    Button btn_decline,btn_Complete;
    /**
     * The m-prefixed request fields come from intent extras. nAcceptDecline, Leave_id and mIns are
     * written by the click handlers and read later on the worker thread by sendInformationOD and
     * sendInformationLeave.
     */
    String mName,mReferenceNumber,mStartDate,mEndDate,mAddress,mPlace,mDescription,mStatus,mType,mDeclineReason,nAcceptDecline,
           mIns,Leave_id,mEmpCode;

    private LinearLayout btn_parent,leave_parent,layout;
    /**
     * click_check turns true once an accept or decline has been applied to the screen; onCreate
     * and showNotSent set it back to false. flag_check_LeaveODDetal is only ever set to true in
     * this class, in onBackPressed.
     */
    public static boolean click_check,flag_check_LeaveODDetal;
    /**
     * Holds the cargo list from the most recent leave-count response; as a static field it
     * outlives this screen.
     */
    public static List<LeaveModel.CargoBean> list_leave;
    private LinearLayout front_color_change;
    String mCompletePending,mComment,mRefno,mleave_type;
    String access;
    GifTextView gifImageView;
    TextInputLayout inputLayoutIns;
    EditText editTextIns;
    private TextView tvPlaceParent;
    TextView txt_1,txt_2,txt_3,txt_4,txt_5,txt_6,txt_7,txt_8,txt_9,txt_10,txt_11,txt_12,txt_13,txt_14,txt_15,txt_error,no_of_leave,txt_UserName;
    /**
     * Left empty unless the user acted before going back; it is then "OD_detail" or "Leave_detail"
     * according to mleave_type.
     */
    public static  String OD_Check="";
        /**
         * Shown when an OD_HOD accept or decline is refused by the start-date check in setListner.
         */
        String mODAlertMessage="Only current day OD is allowed to accept/decline";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_od_detail);
        // Static fields keep their values across instances, so both flags are cleared here to stop
        // a previous screen's action from being reported again.
        OD_Check="";
        click_check = false;
        init();
    }

    /**
     * The order matters: getData reads views that findId looked up and also looks up the buttons,
     * and setData and setListner both use those buttons.
     */
    private void init() {
        findId();
        getData();
        setData();
        setListner();
    }

    /**
     * Copies the request fields out of the intent, shows or hides the optional sections, and
     * starts the leave-count fetch when it applies.
     */
    private void getData() {
        Intent intent = getIntent();
        mName = intent.getStringExtra("mName");
        mleave_type = intent.getStringExtra("mTypeCheck");
        mReferenceNumber = intent.getStringExtra("mReferenceNumber");
        mStartDate = intent.getStringExtra("mStartDate");
        mEndDate = intent.getStringExtra("mEndDate");
        mAddress = intent.getStringExtra("mAddress");
        mPlace = intent.getStringExtra("mPlace");
        mDescription = intent.getStringExtra("mDescription");
        mStatus = intent.getStringExtra("mStatus");
        mType = intent.getStringExtra("mType");
        mDeclineReason = intent.getStringExtra("mRemarks");
        mEmpCode = intent.getStringExtra("mEmpCode");

        // An empty place hides both the place value and its heading label.
        if (mPlace.equals("")){
            tvPlace.setVisibility(View.GONE);
            tvPlaceParent.setVisibility(View.GONE);
        }else {
            tvPlace.setVisibility(View.VISIBLE);
            tvPlaceParent.setVisibility(View.VISIBLE);
        }
        // An empty employee code hides the leave history panel and skips the network call;
        // otherwise the panel is shown and getLeaveLeftNumber fills it in asynchronously.
        if (mEmpCode.equals("")){
            leave_parent.setVisibility(View.GONE);
        }else {
            leave_parent.setVisibility(View.VISIBLE);
            getLeaveLeftNumber();
        }

        // The toolbar was made the support action bar in findId, so the back arrow appears as its
        // navigation icon.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The buttons are looked up here rather than in findId, which is why setData and
        // setListner must run after getData.
        btn_decline = (Button)findViewById(R.id.btn_comment);
        btn_Complete = (Button)findViewById(R.id.btn_complete);
        btn_parent  = (LinearLayout)findViewById(R.id.btn_parent);

    }

    /**
     * When an action was taken, records in static fields which kind of list was affected before
     * closing. mleave_type values outside the four checked ones leave OD_Check empty.
     */
    @Override
    public void onBackPressed() {
        if (click_check ==true){
            flag_check_LeaveODDetal=true;

            if (mleave_type.equals("OD_Employee") || mleave_type.equals("OD_HOD")){
                OD_Check ="OD_detail";
            }else if (mleave_type.equals("Leave_HOD") || mleave_type.equals("Leave_Employee")){
                OD_Check ="Leave_detail";
            }
            finish();
        }else{
            finish();
        }
    }

    private void setListner() {

        // The toolbar arrow goes through onBackPressed so it sets the same flags as the system
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // Accept collects no reason, so mIns keeps whatever it last held; if it is still null,
        // encodeParam sends an empty Remark.
        btn_Complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nAcceptDecline="Accept";
                Leave_id = mReferenceNumber;
                // The request is started first and the accepted look is applied through a posted
                // runnable; if the task fails, its onPostExecute calls showNotSent to undo this.
                if (mleave_type.equals("Leave_HOD")){
                    new sendInformationLeave().execute();

                    // The handler is already on the main thread, so the post only defers the view
                    // changes until this click handler has returned.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            btn_parent.setVisibility(View.GONE);
                            front_color_change.setBackgroundResource(R.color.colorGreenBg);
                            tvStatus.setText("Status – Accept");
                            click_check = true;
                            gifImageView.setBackgroundResource(R.drawable.thumb_up);
                        }
                    });

                }else if (mleave_type.equals("OD_HOD")){
                    // OD actions pass only when the GetCurrentDate string equals mStartDate
                    // exactly, so both must use the same format, or when getEasno returns "40" or
                    // "15"; otherwise only the alert appears and nothing is sent.
                    if (CommonMethod.GetCurrentDate().equals(mStartDate) || CommonMethod.getEasno(Leave_OD_Detail_Activity.this).equals("40")||
                            CommonMethod.getEasno(Leave_OD_Detail_Activity.this).equals("15")){
                        new sendInformationOD().execute();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                btn_parent.setVisibility(View.GONE);
                                front_color_change.setBackgroundResource(R.color.colorGreenBg);
                                tvStatus.setText("Status – Accept");
                                click_check = true;
                                gifImageView.setBackgroundResource(R.drawable.thumb_up);


                            }
                        });

                    }else {
                        CommonMethod.showAlert(mODAlertMessage,Leave_OD_Detail_Activity.this);

                    }



                }
            }
        });

        // The decline button only opens the reason dialog; the request itself is sent from the
        // dialog's Save button.
        btn_decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OD_HOD uses the same date-or-code check as accept. Every other type goes
                // straight to the dialog, where only Leave_HOD and OD_HOD then send anything.
                if (mleave_type.equals("OD_HOD")){
                    if (CommonMethod.GetCurrentDate().equals(mStartDate) || CommonMethod.getEasno(Leave_OD_Detail_Activity.this).equals("40") ||
                            CommonMethod.getEasno(Leave_OD_Detail_Activity.this).equals("15")){
                        // Status and reference are stored before the dialog opens because the Save
                        // handler and the background task read them from these fields.
                        nAcceptDecline = "Decline";
                        Leave_id = mReferenceNumber;
                        dialogDeviceName(view);
                    }else {
                        CommonMethod.showAlert(mODAlertMessage,Leave_OD_Detail_Activity.this);
                    }
                }else {
                    nAcceptDecline = "Decline";
                    Leave_id = mReferenceNumber;
                    dialogDeviceName(view);
                }


            }
        });
    }

    /**
     * Builds the decline-reason dialog, keeps Save open until a non-blank reason is entered, then
     * sends the decline and marks the screen as declined.
     */
    private void dialogDeviceName(View view) {

        // The inflated form lives in the shared layout field so that the Save handler can look its
        // views up again later.
        layout = new LinearLayout(Leave_OD_Detail_Activity.this);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.add_instruction, layout);

        inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
        editTextIns = (EditText) layout.findViewById(R.id.customFeedback);
        inputLayoutIns.setHint("Reason");

        // The buttons get null listeners here and real ones after show(). A listener attached this
        // way does not close the dialog by itself, which lets validation keep the dialog open.
        final AlertDialog d = new AlertDialog.Builder(Leave_OD_Detail_Activity.this)
                .setTitle("Reason for decline")
                .setPositiveButton("Save", null)
                .setNegativeButton("Cancel", null)
                .setView(layout)
                .create();
        // Resizes the dialog window so the soft keyboard does not cover the reason field.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        d.show();
        // The buttons are fetched after show(), once the dialog has created its views.
        Button button = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before closing; any failure is ignored so the dialog still
                // closes.
                try{
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                }catch (Exception e){

                }
                inputLayoutIns.clearFocus();
                d.dismiss();
            }
        });
        Button buttonResolved = d.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonResolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
                editTextIns = (EditText) layout.findViewById(R.id.customFeedback);

                // The reason is trimmed, so a reason made only of spaces counts as empty and is
                // rejected below.
                mIns = editTextIns.getText().toString().trim();

                // The error appears under the field and the early return keeps the dialog open for
                // another try.
                if (mIns.length() == 0){
                    inputLayoutIns.setError("Please write your reason");
                    return;
                }

                Toast.makeText(Leave_OD_Detail_Activity.this, mIns, Toast.LENGTH_SHORT).show();

                // mIns now holds the reason, and the task sends it as Remark together with the
                // "Decline" status set before the dialog opened.
                if (mleave_type.equals("Leave_HOD")){
                    new sendInformationLeave().execute();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            tvStatus.setText("Status – Decline");
                            front_color_change.setBackgroundResource(R.color.colorRedBg);
                            gifImageView.setBackgroundResource(R.drawable.thumb_up);
                            // The thumb-up image turned 180 degrees is used as the declined icon,
                            // the same as in setData.
                            gifImageView.setRotation(180);
                            btn_parent.setVisibility(View.GONE);
                            click_check=true;

                        }
                    });

                }else if (mleave_type.equals("OD_HOD")) {
                    new sendInformationOD().execute();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            tvStatus.setText("Status – Decline");
                            front_color_change.setBackgroundResource(R.color.colorRedBg);
                            gifImageView.setBackgroundResource(R.drawable.thumb_up);
                            gifImageView.setRotation(180);
                            btn_parent.setVisibility(View.GONE);
                            click_check=true;

                        }
                    });
                }

                // For types other than Leave_HOD and OD_HOD nothing is sent, but the dialog still
                // closes here.
                try{
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                }catch (Exception e){
                }
                d.dismiss();



            }
        });
    }

    /**
     * Applies the request to the views. Button visibility is first chosen by type and then
     * overridden by status, so a request that is already decided never shows the buttons.
     * showNotSent calls this again to go back to the status from the intent.
     */
    private void setData() {
        if (mleave_type.equals("OD_Employee") || mleave_type.equals("Leave_Employee")){
            btn_parent.setVisibility(View.GONE);
        }else if (mleave_type.equals("Leave_HOD") || mleave_type.equals("OD_HOD")){
            btn_parent.setVisibility(View.VISIBLE);
        }
        // The status strings are matched exactly; any other value, such as a pending one, takes
        // the neutral branch.
        if (mStatus.equals("Accept")){
            front_color_change.setBackgroundResource(R.color.colorGreenBg);
            gifImageView.setBackgroundResource(R.drawable.thumb_up);
            gifImageView.setRotation(0);
            btn_parent.setVisibility(View.GONE);
        }else if (mStatus.equals("Decline")){
            front_color_change.setBackgroundResource(R.color.colorRedBg);
            gifImageView.setBackgroundResource(R.drawable.thumb_up);
            gifImageView.setRotation(180);
            btn_parent.setVisibility(View.GONE);
        }else {
            front_color_change.setBackgroundResource(R.color.Divider);
            gifImageView.setBackgroundResource(R.drawable.pending);
            if (mleave_type.equals("Leave_HOD") || mleave_type.equals("OD_HOD")){
                btn_parent.setVisibility(View.VISIBLE);
            }
        }
        // The status line is built from the raw mStatus value, so a missing extra would show as
        // "Status - null".
        tvStatus.setText("Status - " + mStatus);
        tvDeclineReason.setText(mDeclineReason);
        tv_Name.setText(mName);
        tvAddress.setText(mAddress);
        tvSDate.setText(mStartDate);
        tvCDate.setText(mEndDate);
        tvPlace.setText(mPlace);
        tvDescription.setText(mDescription);
        // Works only because findId has already installed the toolbar as the support action bar.
        getSupportActionBar().setTitle(mType);
    }

    /**
     * Looks up every view used by this screen except the buttons and their container, which
     * getData finds.
     */
    private void findId() {
        txt_1 = (TextView)findViewById(R.id.l1);
        txt_2 = (TextView)findViewById(R.id.l2);
        txt_3 = (TextView)findViewById(R.id.l3);
        txt_4 = (TextView)findViewById(R.id.l4);
        txt_5 = (TextView)findViewById(R.id.l5);
        txt_6 = (TextView)findViewById(R.id.l6);
        txt_7 = (TextView)findViewById(R.id.l7);
        txt_8 = (TextView)findViewById(R.id.l8);
        txt_9 = (TextView)findViewById(R.id.l9);
        txt_10 = (TextView)findViewById(R.id.l10);
        txt_11 = (TextView)findViewById(R.id.l11);
        txt_12 = (TextView)findViewById(R.id.l12);
        txt_13 = (TextView)findViewById(R.id.l13);
        txt_14 = (TextView)findViewById(R.id.l14);
        txt_15 = (TextView)findViewById(R.id.l15);
        no_of_leave =(TextView)findViewById(R.id.no_of_leave);
        leave_parent = (LinearLayout)findViewById(R.id.leave_parent);

        // The status icon view holds the thumb or pending drawable as its background and is
        // rotated to show a decline.
        gifImageView = (GifTextView)findViewById(R.id.gif);
        front_color_change = (LinearLayout)findViewById(R.id.status_parent);

        tv_Name = (TextView) findViewById(R.id.tv_name);
        tvAddress=(TextView)findViewById(R.id.tvAddress);
        tvSDate=(TextView)findViewById(R.id.tvDateStart);
        tvCDate=(TextView)findViewById(R.id.tvDateComplete);
        tvPlace=(TextView)findViewById(R.id.tvPlace);
        tvDescription=(TextView)findViewById(R.id.tvDescription);
        tvStatus=(TextView)findViewById(R.id.tvStatus);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvDeclineReason=(TextView)findViewById(R.id.tvDeclineReason);

        tvPlaceParent=(TextView)findViewById(R.id.Place);
        // Has to run before setData calls getSupportActionBar.
        setSupportActionBar(toolbar);
    }



    // Loads this year's leaves of the employee and marks one icon per leave, up to 15
    private void getLeaveLeftNumber() {
        RestClient restClient = new RestClient("http://hr-portal.example");
        Calendar c = Calendar.getInstance();
        // The year comes from the device clock and is sent as a string together with the employee
        // code.
        int year = c.get(Calendar.YEAR);

        restClient.getApiService().GetLeaveLeftNumber(mEmpCode, String.valueOf(year)).enqueue(new Callback<LeaveModel>() {

            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                try {
                    // A null body only logs an error and leaves the panel unchanged.
                    if (response.body() != null) {

                        Log.d("@@@AttendanceList", String.valueOf(response.raw().request().url()));
                        Log.d("@@@AttendanceListt", new Gson().toJson(response.body()));

                        // A null cargo list makes the size call below throw, and the catch at the
                        // end of this method handles it.
                        list_leave = response.body().getCargo();

                        // The counter shows the real count against 15, and the icons fill from the
                        // first one up. For example, 7 marks txt_1 to txt_7 and reads "Leave
                        // History : 7/15", while 18 fills all fifteen icons and reads "18/15".
                        int leave_no = list_leave.size();
                        no_of_leave.setText("Leave History : "+leave_no+"/15");
                        // Zero changes no icon. Icons are only ever set here and never cleared,
                        // because the call runs once per screen.
                        if (leave_no==0){

                        }else if (leave_no == 1){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if (leave_no == 2){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);

                        }else if (leave_no == 3){

                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);

                        }
                        else if (leave_no == 4){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                        }
                        else if (leave_no == 5){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                        }
                        else if (leave_no == 6){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                        }
                        else if (leave_no == 7){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                        }
                        else if (leave_no == 8){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);

                        }else if (leave_no == 9){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if (leave_no == 10){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if (leave_no == 11){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if (leave_no == 12){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if (leave_no == 13){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_13.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if (leave_no == 14){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_13.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_14.setBackgroundResource(R.drawable.leave_icon_left);
                        }else if (leave_no >= 15){
                            txt_1.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_2.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_3.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_4.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_5.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_6.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_7.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_8.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_9.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_10.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_11.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_12.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_13.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_14.setBackgroundResource(R.drawable.leave_icon_left);
                            txt_15.setBackgroundResource(R.drawable.leave_icon_left);
                        }

                    } else {
                        Log.e("@@@Assessment(E)List", " Response is null)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LeaveModel> call, Throwable t) {
                try {

                    Toast.makeText(Leave_OD_Detail_Activity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Encodes in form style as UTF-8 and turns null into an empty string; for example, "sick
     * leave" becomes "sick+leave".
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /** A failed accept or decline: says why and puts the Pending state and its buttons back. */
    private void showNotSent(String message) {
        // On failure, message is the background task's default text, because response is only
        // replaced when the request returns.
        Toast.makeText(Leave_OD_Detail_Activity.this, message, Toast.LENGTH_SHORT).show();
        // Clearing the flag stops onBackPressed from reporting a change that was never sent.
        click_check = false;
        // Undoes the 180-degree turn left by a decline, which the pending branch of setData does
        // not do itself.
        gifImageView.setRotation(0);
        // mStatus still holds the intent's status, so setData brings back the pending look and the
        // HOD buttons.
        setData();
    }

    /**
     * Sends the OD accept or decline as a GET request whose query is built from Leave_id, mIns and
     * nAcceptDecline.
     */
    private class sendInformationOD extends AsyncTask<Void, Void, String> {
        /**
         * Starts as failed and is cleared only when executeHttpGet returns without throwing; the
         * server's reply text is not checked.
         */
        private boolean failed = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Kept as the result if any exception is thrown, so onPostExecute can show it through
            // showNotSent.
            String response = "Server Error! Please try after Sometime";

            try {
                response = CustomHttpClient.executeHttpGet(
                        "http://hr-portal.example/Service.asmx/ODApprove?Refno="+ encodeParam(Leave_id) + "&Remark=" +encodeParam(mIns)+
                        "&Status="+ encodeParam(nAcceptDecline));

                Log.d("LeaveAccept OR Decline", Leave_id + " " + mIns + " " + nAcceptDecline +" " + response);
                // Reached only after the call returned, so any string the server sends back counts
                // as success.
                failed = false;

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;

        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread, so showNotSent can change views safely from here.
            if (failed) {
                showNotSent(s);
                return;
            }
            Toast.makeText(Leave_OD_Detail_Activity.this, "Accept", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works the same way as sendInformationOD but calls the leave approval endpoint.
     */
    private class sendInformationLeave extends AsyncTask<Void, Void, String> {
        /**
         * Set to false only once executeHttpGet returns without throwing.
         */
        private boolean failed = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Shown to the user through showNotSent if the request throws before returning.
            String response = "Server Error! Please try after Sometime";

            try {
                response = CustomHttpClient.executeHttpGet(
                        "http://hr-portal.example/Service.asmx/LeaveApprove?Refno="
                        +encodeParam(Leave_id) +"&Remark="+encodeParam(mIns)+"&Status="+ encodeParam(nAcceptDecline));
                Log.d("LeaveAccept OR Decline",Leave_id + " " +mIns + " " + nAcceptDecline + " " + response);
                failed = false;

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;

        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A failure restores the pending state through showNotSent; otherwise only the toast
            // is shown.
            if (failed) {
                showNotSent(s);
                return;
            }
            Toast.makeText(Leave_OD_Detail_Activity.this, "Accept", Toast.LENGTH_SHORT).show();
        }
    }
}
