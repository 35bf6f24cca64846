/*
 * Shows one job's detail screen, lets the user set several yes/no flags and a duty amount, and
 * sends them to a web service. onCreate runs findId, getData, setData and setListner in that
 * order. Views are looked up first, then intent extras and a Retrofit fetch of the job's cargo
 * fill the fields, then the initial switch states are applied, and only then are the listeners
 * attached. The switch listeners keep the "Y"/"N" string fields in step with the switches and
 * enable or dim the dependent switches. Done validates the duty amount and starts an AsyncTask
 * that sends the fields as a GET query; any non-null reply shows a dialog that closes the screen.
 */
package com.evvaro.india.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.evvaro.india.Fragment.Assessment_I_Fragment;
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
 * The String fields below hold the screen's state; the request in sendInformationOnServer reads
 * them when it runs, not the switches themselves.
 */
public class Assessment_I_DetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    private GifTextView gifImageView;
    private Button btn_Done, btn_Cancel;
    TextView txt_Total_no, txt_Today_filling, txt_Files_under_fc, txt_Files_under_sc;
    TextView txt_Name, txt_BE_no, txt_BE_noValue, txt_Goods, txt_GrossWeight, txt_Pkgs, txt_PresentStatus;
    private TextInputLayout inputLayoutDutyAmount;
    private EditText inputDutyAmount;
    private Switch switch_AccessedRMS, switch_UnderFC, switch_FinalAccessed, switch_ProvAccess, switch_DutyChange;



    /**
     * mUnderRMS and mFirstCheck start as intent extras and are later overwritten with "Y" or "N"
     * by the switch listeners.
     */
    private String mUnderRMS, mTransportMode, mJobCode, mFirstCheck, mSwitchUnderFC, mFccComplete, mSerialKey;
    private String mTotal, mTodaytotal, mTotalFirst, mTotalSecond, mCompanyName, mBillNo;
    /**
     * mDutyAmount is set only by validateRemarks, so it holds the trimmed text of the duty field
     * as of the last Done press.
     */
    private String mSwitchAccessedRMS,mSwitchFinalAccessed,mSwitchProvAccess,mSwitchDutyChange,mDutyAmount;
    /**
     * Static, so it is shared by every instance and outlives this activity; each successful detail
     * response replaces it with the new cargo list.
     */
    public static List<AssessmentCommonModel.CargoBean> ass_I_detail;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_i_detail);
        // Init depends on its call order: getData starts the fetch that shows gifImageView, so
        // findId must run first.
        Init();
    }

    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId(){
        gifImageView = (GifTextView) findViewById(R.id.GifImageView);
        gifImageView.setVisibility(View.GONE);
        txt_Total_no = (TextView) findViewById(R.id.total_no);
        txt_Today_filling = (TextView) findViewById(R.id.today_filling);
        txt_Files_under_fc = (TextView) findViewById(R.id.files_under_fc);
        txt_Files_under_sc = (TextView) findViewById(R.id.files_under_sc);

        txt_Name = (TextView) findViewById(R.id.txt_name);
        txt_BE_no = (TextView) findViewById(R.id.txt_be_no);
        txt_BE_noValue = (TextView) findViewById(R.id.txt_be_noValue);
        txt_Goods = (TextView) findViewById(R.id.txt_goods);
        txt_GrossWeight = (TextView) findViewById(R.id.txt_gross_weight);
        txt_Pkgs = (TextView) findViewById(R.id.txt_package);
        txt_PresentStatus = (TextView) findViewById(R.id.txt_present_status);

        inputLayoutDutyAmount = (TextInputLayout) findViewById(R.id.input_layout_duty_amount);
        inputDutyAmount = (EditText) findViewById(R.id.input_duty_amount);

        switch_AccessedRMS = (Switch) findViewById(R.id.switch_assessed_in_rms);
        switch_UnderFC = (Switch) findViewById(R.id.switch_under_fc);
        switch_FinalAccessed = (Switch) findViewById(R.id.switch_final_accessed);
        switch_ProvAccess = (Switch) findViewById(R.id.switch_prov_access);
        switch_DutyChange = (Switch) findViewById(R.id.switch_duty_changed);


        toolbar = (Toolbar) findViewById(R.id.toolbar);

        btn_Done = (Button) findViewById(R.id.btn_done);
        btn_Cancel = (Button) findViewById(R.id.btn_cancel);
    }

    /**
     * mJobCode must be read before getAss_I_Detail runs, because that call sends it as the request
     * argument.
     */
    private void getData() {
        Intent intent = getIntent();
        mTotal = intent.getStringExtra("mTotal");
        mTodaytotal = intent.getStringExtra("mTodaytotal");
        mTotalFirst = intent.getStringExtra("mTotalFirst");
        mTotalSecond = intent.getStringExtra("mTotalSecond");
        mCompanyName = intent.getStringExtra("mCompanyName");
        mBillNo = intent.getStringExtra("mBillNo");
        mJobCode = intent.getStringExtra("mJobCode");
        mFirstCheck = intent.getStringExtra("mFirstCheck");
        mFccComplete = intent.getStringExtra("mFccComplete");
        mUnderRMS = intent.getStringExtra("mUnderRMS");
        mTransportMode = intent.getStringExtra("mTransportMode");

        // The toolbar must become the action bar before getSupportActionBar is used, or there is
        // no action bar to title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Assessment(I) Detail");

        getAss_I_Detail();
    }

    /**
     * The mUnderRMS and mFirstCheck extras are required here: equals is called on them, so a
     * missing extra throws a NullPointerException.
     */
    private void setData() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        txt_Today_filling.setText("Today's Filling  : " + mTodaytotal);
        txt_Files_under_fc.setText("Files Under FC : " + mTotalFirst);
        txt_Files_under_sc.setText("Files Under SC : " + mTotalSecond);
        txt_Total_no.setText("Total " + mTotal);

        // These setChecked calls run before setListner attaches listeners, so they do not fire the
        // handlers and the extras keep their original values (for example "YES").
        if (mUnderRMS.equals("Y")) {
            switch_AccessedRMS.setChecked(true);
            switch_FinalAccessed.setEnabled(false);
            switch_FinalAccessed.setAlpha(.5f);

            switch_UnderFC.setEnabled(false);
            switch_UnderFC.setAlpha(.5f);

            switch_ProvAccess.setEnabled(false);
            switch_ProvAccess.setAlpha(.5f);
        } else {
            switch_AccessedRMS.setChecked(false);
            switch_FinalAccessed.setEnabled(true);
            switch_FinalAccessed.setAlpha(1f);

            switch_UnderFC.setEnabled(true);
            switch_UnderFC.setAlpha(1f);

            switch_ProvAccess.setEnabled(true);
            switch_ProvAccess.setAlpha(1f);
        }

        // This block runs last, so its enable and dim choices win for switch_AccessedRMS and
        // switch_ProvAccess. For example, mUnderRMS "Y" with mFirstCheck "NO" first dims
        // ProvAccess and then re-enables it.
        if (mFirstCheck.equals("YES")) {
            switch_UnderFC.setChecked(true);
            switch_UnderFC.setEnabled(false);
            switch_UnderFC.setAlpha(.5f);

            switch_AccessedRMS.setEnabled(false);
            switch_AccessedRMS.setAlpha(.5f);

            switch_ProvAccess.setEnabled(false);
            switch_ProvAccess.setAlpha(.5f);
        } else {
            switch_UnderFC.setChecked(false);
            switch_AccessedRMS.setEnabled(true);
            switch_AccessedRMS.setAlpha(1f);

            switch_ProvAccess.setEnabled(true);
            switch_ProvAccess.setAlpha(1f);
        }

    }


    /**
     * check_reload_assessment_i is set once validation passes, whether or not a connection is
     * available for the request.
     */
    private void submitForm() {

        if (!validateRemarks()) {
            return;
        }
        Assessment_I_Fragment.check_reload_assessment_i = true;

        if (CommonMethod.isOnline(this)) {
            new sendInformationOnServer().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), this);
        }

    }
    /**
     * Only emptiness is checked: any non-blank text, numeric or not, is accepted and stored in
     * mDutyAmount for the request.
     */
    private boolean validateRemarks() {

        mDutyAmount= inputDutyAmount.getText().toString().trim();
        if (mDutyAmount.isEmpty()) {
            inputLayoutDutyAmount.setError(getString(R.string.err_msg_duty_amount));
            requestFocus(inputDutyAmount);
            return false;
        } else {
            inputLayoutDutyAmount.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding, so an unset field is
     * sent as "null" rather than left empty. URLEncoder also encodes spaces as "+".
     */
    private static String encodeParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Runs the update request off the main thread while gifImageView is shown, then hides it and
     * reports the outcome on the main thread.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            gifImageView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Stays null if any exception is thrown below, and onPostExecute treats null as a
            // server error.
            String response = null;
            try {
                String URL = "http://api.customs-portal.example/Service.asmx/";
                String WEBMETHOD = "usp_UpdateDatabaseOnSeaAir";

                // The values are read from the activity's fields at this moment, after
                // validateRemarks has set mDutyAmount. mSwitchFinalAccessed is used for both
                // firstcheckComplete and BEAssessed, and CompCode is always sent as 0.
                response = CustomHttpClient.executeHttpGet(URL + WEBMETHOD +
                        "?firstcheck=" + encodeParam(mFirstCheck) +
                        "&firstcheckComplete=" + encodeParam(mSwitchFinalAccessed) +
                        "&transportmode=" + encodeParam(mTransportMode) +
                        "&jobNo=" + encodeParam(mJobCode) +
                        "&CompCode=0" +
                        "&UserName=" + encodeParam(CommonMethod.getUsername(Assessment_I_DetailActivity.this)) +
                        "&partyrefno=" + encodeParam(CommonMethod.getRef_No(Assessment_I_DetailActivity.this)) +
                        "&underRMS=" + encodeParam(mUnderRMS) +
                        "&BEAssessed=" + encodeParam(mSwitchFinalAccessed) +
                        "&Job_NoSMS= " +
                        "&userEmailID=" + encodeParam(CommonMethod.getEmailID(Assessment_I_DetailActivity.this))+
                        "&AccessedAmt=" + encodeParam(mDutyAmount) +
                        "&provAccessed=" + encodeParam(mSwitchProvAccess));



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
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            gifImageView.setVisibility(View.GONE);
            // Any non-null body counts as success; its content is only logged, not inspected.
            if (result != null) {
                Log.e("@@@Assessment(I)Send", result);
                AlertDialog.Builder builder = new AlertDialog.Builder(Assessment_I_DetailActivity.this);
                // With a non-cancelable dialog, the only way out is OK, which closes the dialog
                // and finishes the activity.
                builder.setCancelable(false);
                builder.setMessage("Your record hasbeen successfully updated)")
                        .setCancelable(false).setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                // If the dialog cannot be shown, the exception is only logged, so the activity
                // stays open.
                try{
                    builder.show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {
                CommonMethod.showAlert("Server Error! Please try after Sometime", Assessment_I_DetailActivity.this);
            }
        }
    }



    /**
     * Toolbar back and Cancel both go through onBackPressed, so they leave the screen the same
     * way.
     */
    private void setListner() {

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        btn_Cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        btn_Done.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitForm();

                    }
                }
        );

        // These defaults must be set before any switch is touched, so the request sends "N" for
        // switches the user never changed.
        mSwitchFinalAccessed="N";
        mSwitchProvAccess="N";
        mSwitchDutyChange="N";

        // Turning this switch on dims and disables FinalAccessed, UnderFC and ProvAccess, and
        // turning it off re-enables all three. The disabled switches keep their checked state, so
        // their "Y"/"N" fields keep their last value.
        switch_AccessedRMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mUnderRMS = "Y";
                    switch_FinalAccessed.setEnabled(false);
                    switch_FinalAccessed.setAlpha(.5f);

                    switch_UnderFC.setEnabled(false);
                    switch_UnderFC.setAlpha(.5f);

                    switch_ProvAccess.setEnabled(false);
                    switch_ProvAccess.setAlpha(.5f);
                } else {
                    mUnderRMS = "N";
                    switch_FinalAccessed.setEnabled(true);
                    switch_FinalAccessed.setAlpha(1f);

                    switch_UnderFC.setEnabled(true);
                    switch_UnderFC.setAlpha(1f);

                    switch_ProvAccess.setEnabled(true);
                    switch_ProvAccess.setAlpha(1f);
                }
            }
        });

        // Changing this switch overwrites mFirstCheck with "Y" or "N", replacing the "YES"-style
        // extra that setData compared against.
        switch_UnderFC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mFirstCheck = "Y";
                    switch_AccessedRMS.setEnabled(false);
                    switch_AccessedRMS.setAlpha(.5f);

                    switch_ProvAccess.setEnabled(false);
                    switch_ProvAccess.setAlpha(.5f);
                } else {
                    mFirstCheck = "N";
                    switch_AccessedRMS.setEnabled(true);
                    switch_AccessedRMS.setAlpha(1f);

                    switch_ProvAccess.setEnabled(true);
                    switch_ProvAccess.setAlpha(1f);
                }
            }
        });

        // mSwitchFinalAccessed feeds two query parameters in the update request.
        switch_FinalAccessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mSwitchFinalAccessed = "Y";
                } else {
                    mSwitchFinalAccessed = "N";
                }
            }
        });
        switch_ProvAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mSwitchProvAccess = "Y";
                } else {
                    mSwitchProvAccess = "N";
                }
            }
        });
        // Only this switch can make the duty field editable again after the detail response
        // disables it. mSwitchDutyChange itself is not read by the request.
        switch_DutyChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mSwitchDutyChange = "Y";
                    inputDutyAmount.setEnabled(true);
                    inputDutyAmount.setAlpha(1f);
                } else {
                    mSwitchDutyChange = "N";
                    inputDutyAmount.setEnabled(false);
                    inputDutyAmount.setAlpha(.5f);
                }
            }
        });

    }


    /**
     * Retrofit delivers the callbacks on the main thread, so they update views directly; every
     * branch hides gifImageView.
     */
    private void getAss_I_Detail() {
        gifImageView.setVisibility(View.VISIBLE);
        RestClient restClient = new RestClient("http://api.customs-portal.example");
        Call<AssessmentCommonModel> call = restClient.getApiService().GetASS_I_Detail(mJobCode);
        call.enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {

                try {
                    if (response.body() != null) {

                        Log.e("@@@Assessment(E)Detail", String.valueOf(response.raw().request().url()));
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        Log.e("@@@Assessment(E)Detail", json);

                        // The spinner is hidden before the list is read, so a failure below still
                        // leaves it hidden.
                        gifImageView.setVisibility(View.GONE);

                        // Only the first cargo entry is shown. An empty or null list makes get(0)
                        // throw, which the catch below turns into the generic error toast.
                        ass_I_detail = response.body().getCargo();
                        txt_Name.setText(mCompanyName);
                        txt_BE_noValue.setText(ass_I_detail.get(0).getBillofentryno());
                        // Only the text before the first space of the bill date is passed to
                        // parseDateToddMMyyyy for display.
                        String[] datestring = ass_I_detail.get(0).getBillofdate().split(" ");
                        String strDate = CommonMethod.parseDateToddMMyyyy(datestring[0]);
                        txt_BE_no.setText(strDate);
                        txt_Goods.setText(ass_I_detail.get(0).getgenericdescname());
                        txt_GrossWeight.setText(ass_I_detail.get(0).getWeight());
                        txt_Pkgs.setText(ass_I_detail.get(0).getNoofpkg());
                        txt_PresentStatus.setText("unknown");
                        // The duty field is pre-filled from the server, so validateRemarks passes
                        // unless this value is blank. The field is then locked until
                        // switch_DutyChange is turned on.
                        inputDutyAmount.setText(ass_I_detail.get(0).getDuty());
                        inputDutyAmount.setEnabled(false);
                        inputDutyAmount.setAlpha(.5f);

                    } else {
                        // A response with no body, such as one from a non-success HTTP status,
                        // shows a toast and leaves the other fields as set in setData.
                        Toast.makeText(Assessment_I_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        Log.e("@@@Assessment(E)Detail", "(USP_Group_Export_Assessment_sp2) Response is null)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Assessment_I_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                try {
                    Toast.makeText(Assessment_I_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
