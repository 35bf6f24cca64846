/*
 * Shows the detail of one Examination(I) job and lets the user update its examination state on the
 * server. onCreate runs Init, which finds the views, reads the job's summary and flags from the
 * launching Intent, sets the switch states and starts a Retrofit fetch of the cargo detail, then
 * attaches the listeners. The three switches write "Y"/"N" into shared string fields, and the
 * remark is read into mRemarks on Done. After a remark check and a connectivity check, the
 * sendInformationOnServer task sends these fields with the job code as query parameters of a GET
 * request. A success dialog then closes the activity.
 */
package com.evvaro.india.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Fragment.Examination_I_Fragment;
import com.evvaro.india.Pozo.AssessmentCommonModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * findId must run before getData, because getData installs the toolbar as the action bar, and
 * getData must run before setData, which reads the Intent values.
 */
public class Examination_I_DetailActivity extends AppCompatActivity {
    TextView txt_Total_no,txt_Today_filling,txt_Files_under_fc,txt_Files_under_sc;
    Toolbar toolbar;
    private String mTotal,mTodaytotal,mTotalFirst,mTotalSecond;
    private TextInputLayout inputLayoutRemarks;
    private EditText inputRemarks;
    private Button btn_Done,btn_Cancel;
    /**
     * Filled by validateRemarks from the trimmed input and read later on the background thread by
     * sendInformationOnServer.
     */
    private String mRemarks="";
    private GifTextView gifImageView;
    TextView txt_Name,txt_BE_no,txt_BE_noValue,txt_Goods,txt_GrossWeight,txt_Pkgs,txt_PresentStatus;
    private Switch switch_FirstCheckDone,switch_FullOutOfCharge,switch_PartOutOfCharge;
    /**
     * Replaced with the cargo list of each successful detail response; only its first entry is
     * displayed.
     */
    public static List<AssessmentCommonModel.CargoBean> exam_E_detail;
    /**
     * The three mSwitch fields hold "Y" or "N" and go straight into the update request; the other
     * fields come from the launching Intent.
     */
    private String mSwitchFullOutOfCharge,mSwitchPartOutOfCharge,mSwitchFirstCheckDone,mTransportMode
            ,mCompanyName,mBillNo,mJobCode,mFirstCheck,mFccComplete,mUnderRMS,mSerialKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination__i__detail);
        Init();
    }

    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {

        gifImageView=findViewById(R.id.GifImageView);
        gifImageView.setVisibility(View.GONE);
        //total no,today's filing,under fc/sc from 1st screen
        txt_Total_no = findViewById(R.id.total_no);
        txt_Today_filling = findViewById(R.id.today_filling);
        txt_Files_under_fc = findViewById(R.id.files_under_fc);
        txt_Files_under_sc = findViewById(R.id.files_under_sc);

        txt_Name = findViewById(R.id.txt_name);
        txt_BE_no = findViewById(R.id.txt_be_no);
        txt_BE_noValue = findViewById(R.id.txt_be_noValue);
        txt_Goods = findViewById(R.id.txt_goods);
        txt_GrossWeight = findViewById(R.id.txt_gross_weight);
        txt_Pkgs = findViewById(R.id.txt_package);
        txt_PresentStatus = findViewById(R.id.txt_present_status);

        //Switch first check complete,full out of charge, part out of charge
        switch_FirstCheckDone = findViewById(R.id.switch_FirstCheckDone);
        switch_FullOutOfCharge = findViewById(R.id.switch_FullOutOFCharge);
        switch_PartOutOfCharge = findViewById(R.id.switch_PartOutOFCharge);

        //remarks
        inputLayoutRemarks = findViewById(R.id.input_layout_remark);
        inputRemarks = findViewById(R.id.input_remark);

        //toolbar
        toolbar = findViewById(R.id.toolbar);

        //done and cancel button
        btn_Done = findViewById(R.id.btn_done);
        btn_Cancel = findViewById(R.id.btn_cancel);
    }

    /**
     * Every value is read with getStringExtra, so a missing extra leaves its field null; the
     * toolbar must already have been found by findId.
     */
    private void getData() {
        Intent intent=getIntent();
        //total no,today's filing,under fc/sc from 1st screen
        mTotal=intent.getStringExtra("mTotal");
        mTodaytotal=intent.getStringExtra("mTodaytotal");
        mTotalFirst=intent.getStringExtra("mTotalFirst");
        mTotalSecond=intent.getStringExtra("mTotalSecond");

        mCompanyName =intent.getStringExtra("mCompanyName");
        mBillNo=intent.getStringExtra("mBillNo");
        mJobCode=intent.getStringExtra("mJobCode");
        mFirstCheck=intent.getStringExtra("mFirstCheck");
        mFccComplete=intent.getStringExtra("mFccComplete");
        mUnderRMS=intent.getStringExtra("mUnderRMS");
        mTransportMode=intent.getStringExtra("mTransportMode");

        //toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Examination(I) Detail");
    }

    private void setData() {
        //toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        //total no,today's filing,under fc/sc from 1st screen
        txt_Today_filling.setText("Today's Filling  : "+mTodaytotal);
        txt_Files_under_fc.setText("Files Under FC : "+mTotalFirst);
        txt_Files_under_sc.setText("Files Under SC : "+mTotalSecond);
        // Plain string concatenation, so a missing extra shows as the text "null", for example
        // "Total null".
        txt_Total_no.setText("Total "+mTotal);

        //Examination(I) CASE
        //Enable the switches based on first check and FCC completion state
        if (mFirstCheck.equals("YES") && mFccComplete.equals("N")){
            switch_FirstCheckDone.setEnabled(true);
            switch_FirstCheckDone.setAlpha(1);

            switch_FullOutOfCharge.setEnabled(false);
            switch_FullOutOfCharge.setAlpha(0.5f);

            switch_PartOutOfCharge.setEnabled(false);
            switch_PartOutOfCharge.setAlpha(0.5f);
        }
        else if (mFccComplete.equals("Y") && mFirstCheck.equals("YES")){
            mSwitchFirstCheckDone="Y";
            // Set before setListner registers the listener, so no change callback fires here;
            // setListner derives the same "Y" again from isChecked.
            switch_FirstCheckDone.setChecked(true);
            switch_FirstCheckDone.setEnabled(false);
            switch_FirstCheckDone.setAlpha(0.5f);

            switch_FullOutOfCharge.setEnabled(true);
            switch_FullOutOfCharge.setAlpha(1);

            switch_PartOutOfCharge.setEnabled(true);
            switch_PartOutOfCharge.setAlpha(1);
        }
        else {
            switch_FirstCheckDone.setEnabled(false);
            switch_FirstCheckDone.setAlpha(0.5f);

            switch_FullOutOfCharge.setEnabled(true);
            switch_FullOutOfCharge.setAlpha(1);

            switch_PartOutOfCharge.setEnabled(true);
            switch_PartOutOfCharge.setAlpha(1);
        }

        //All Detail
        getExam_I_Detail();

    }

    /**
     * Only the Done button calls this; nothing is sent when the remark is empty or the device is
     * offline.
     */
    private void submitForm() {
        if (!validateRemarks()) {
            return;
        }
        // The flag is set before the upload is started, not after it finishes, so the list is
        // marked for reload even if the send fails.
        Examination_I_Fragment.check_reload_examination_i=true;
        if (CommonMethod.isOnline(this)) {
            new sendInformationOnServer().execute();

        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), this);
        }
    }

    private boolean validateRemarks() {
        // Trimming makes a remark of only spaces count as empty.
        mRemarks = inputRemarks.getText().toString().trim();
        if (mRemarks.isEmpty()) {
            inputLayoutRemarks.setError("Enter Remark");
            requestFocus(inputRemarks);
            return false;
        } else {
            inputLayoutRemarks.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            Examination_I_DetailActivity.this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void setListner() {
        //Toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Cancel Button Click
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Done Button Click
        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // Both charge flags start at "N" because neither charge switch is checked when the screen
        // opens.
        mSwitchPartOutOfCharge="N";
        mSwitchFullOutOfCharge="N";
        // Read after setData has run, so a first check locked on there is sent as "Y" even though
        // its switch is disabled.
        mSwitchFirstCheckDone=switch_FirstCheckDone.isChecked()?"Y":"N";
        //Switch First Check Done
        switch_FirstCheckDone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                if (buttonView.isChecked()) {
                    mSwitchFirstCheckDone="Y";
                } else {
                mSwitchFirstCheckDone="N";
                }
            }
        });

        //Switch full out of charge
        switch_FullOutOfCharge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                // Full and part out of charge exclude each other: checking one disables and dims
                // the other, and unchecking it enables the other again.
                if (buttonView.isChecked()) {
                    mSwitchFullOutOfCharge="Y";
                    switch_PartOutOfCharge.setEnabled(false);
                    switch_PartOutOfCharge.setAlpha(0.5f);
                } else {
                    mSwitchFullOutOfCharge="N";
                    switch_PartOutOfCharge.setEnabled(true);
                    switch_PartOutOfCharge.setAlpha(1);
                }
            }
        });

        //Switch Part out of charge
        switch_PartOutOfCharge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mSwitchPartOutOfCharge="Y";
                    switch_FullOutOfCharge.setEnabled(false);
                    switch_FullOutOfCharge.setAlpha(0.5f);
                }
                else {
                    mSwitchPartOutOfCharge="N";
                    switch_FullOutOfCharge.setEnabled(true);
                    switch_FullOutOfCharge.setAlpha(1);
                }
            }
        });
    }

    //Api call
    private void getExam_I_Detail(){
        gifImageView.setVisibility(View.VISIBLE);
        RestClient restClient = new RestClient("http://api-server.example");
        // The job code from the Intent is the only request argument.
        Call<AssessmentCommonModel> call = restClient.getApiService().GetEXAM_I_Detail(mJobCode);
        call.enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(@NonNull Call<AssessmentCommonModel> call, @NonNull Response<AssessmentCommonModel> response) {
                try {
                    if (response.body()!=null){
                        Log.e("@@@Examination(I)Detail", ""+response.raw().request().url());
                        Log.e("@@@Examination(I)Detail", ""+new Gson().toJson(response.body()));

                        gifImageView.setVisibility(View.GONE);
                        // Only the first cargo entry is shown. An empty list makes get(0) throw,
                        // and the catch below hides the spinner and shows an error message.
                        exam_E_detail=response.body().getCargo();
                        txt_Name.setText(mCompanyName);
                        txt_BE_noValue.setText(exam_E_detail.get(0).getBillofentryno());
                        // Only the part before the first space of the bill date is formatted,
                        // which drops any time portion after it.
                        String date=CommonMethod.parseDateToddMMyyyy(exam_E_detail.get(0).getBillofdate().split(" ")[0]);
                        // The formatted date goes into txt_BE_no, while the bill-of-entry number
                        // goes into txt_BE_noValue.
                        txt_BE_no.setText(date);
                        txt_Goods.setText(exam_E_detail.get(0).getgenericdescname());
                        txt_GrossWeight.setText(exam_E_detail.get(0).getWt());
                        txt_Pkgs.setText(exam_E_detail.get(0).getPkg());
                        txt_PresentStatus.setText("");
                    }else {
                        // A response without a body, such as an HTTP error status, shows the same
                        // message as a network failure.
                        Toast.makeText(Examination_I_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        Log.e("@@@Examination(I)Detail", ""+" Response is null)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Examination_I_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AssessmentCommonModel> call, @NonNull Throwable t) {
                try {
                    Toast.makeText(Examination_I_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //Async
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            // Shown before the request starts and hidden in onPostExecute whatever the result.
            gifImageView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null when the request throws, so onPostExecute shows an error instead of
            // the success dialog.
            String result = null;
            try {
                if (mRemarks.equals("")){
                    mRemarks="No remark";
                }
                // Integer.parseInt throws NumberFormatException when mJobCode is null or not
                // numeric. The general catch below handles it, and null is
                // returned. The switch values are always "Y" or "N", so they are appended without
                // encoding. Free-text values go through encodeParam.
                result = CustomHttpClient.executeHttpGet("http://api-server.example/Service.asmx/usp_ShedUpdateDatabaseOnSeaAirIMP?" +
                        "JobCode="+Integer.parseInt(mJobCode)+
                        "&firstcheckdone="+mSwitchFirstCheckDone+
                        "&FulloutCharge="+mSwitchFullOutOfCharge+
                        "&PartoutCharge="+mSwitchPartOutOfCharge+
                        "&transportmode="+encodeParam(mTransportMode)+
                        "&UserName="+encodeParam(CommonMethod.getUsername(Examination_I_DetailActivity.this))+
                        "&partyrefno="+encodeParam(CommonMethod.getRef_No(Examination_I_DetailActivity.this))+
                        "&userEmailID="+encodeParam(CommonMethod.getEmailID(Examination_I_DetailActivity.this))+
                        "&ContainerNos="+"No"+
                        "&Job_NoSMS= "+
                        "&Remakrs="+encodeParam(mRemarks)+
                        "&Compcode=" + 1);
                } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * String.valueOf turns a null argument into the text "null", so a missing transport mode
         * or stored user value is sent as "null" rather than throwing.
         */
        private String encodeParam(String value) throws UnsupportedEncodingException {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            gifImageView.setVisibility(View.GONE);
            // s is null when the server call failed, and an error is shown instead of the
            // success dialog.
            if (s==null){
                Toast.makeText(Examination_I_DetailActivity.this, "Server Error! Please try after Sometime", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(Examination_I_DetailActivity.this);
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // press OK, which also closes the activity.
                builder.setCancelable(false);
                builder.setMessage("Your record hasbeen " +
                    "successfully updated)")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });

                // show can throw if the activity is finishing when the task completes; the error
                // is logged and the success log line still runs.
                try {
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("@@@Examination(I)Send",s);



            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after super.onBackPressed, which normally finishes the activity
        // already, so Cancel and the toolbar arrow both just close this screen.
        finish();
    }
}
