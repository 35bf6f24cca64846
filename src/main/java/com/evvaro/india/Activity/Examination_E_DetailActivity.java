/*
 * Shows one job's cargo details and sends that job's status back to the server. The job code and a
 * total come from the launching Intent. On creation, a Retrofit call fetches the cargo detail and
 * fills the text views from its first entry. The user sets four switches, which are kept as
 * "Y"/"N" strings, and types a remark. Done checks the remark, raises a static reload flag on
 * Examination_E_Fragment and sends everything in one GET from an AsyncTask, closing the screen on
 * a reply. A failed fetch shows lay_net, and btn_reload runs the fetch again.
 */
package com.evvaro.india.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Fragment.Examination_E_Fragment;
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
import retrofit2.Response;

public class Examination_E_DetailActivity extends AppCompatActivity {

    /**
     * Passed in the Intent as "mTotal" and only displayed, never sent to the server.
     */
    private String mTotal;

    private TextView txt_Total_no;
    private GifTextView gifImageView;
    private EditText inputRemarks;
    Toolbar toolbar;
    private TextInputLayout inputLayoutRemarks;


    private Switch switch_ExaminationDone;
    private Switch switch_StuffingDone;
    private Switch switch_LEOAllowed;
    private Switch switch_HandoverGiven;


    private TextView txt_Name;
    private TextView txt_SB_no;
    private TextView txt_SB_noValue;
    private TextView txt_Goods;
    private TextView txt_GrossWeight;
    private TextView txt_Pkgs;

    private TextView txt_InsentiveScheme;

    private Button btn_Cancel;
    private Button btn_Done;

    private String mRemarks;
    private String mJobCode;
    Button btn_reload;

    /**
     * Each of these holds "Y" or "N" and is appended as is to the update URL; setListner sets all
     * four to "N" before any listener can change them.
     */
    private String mSwitchExaminationDone;
    private String mSwitchStuffingDone;
    private String mSwitchLEOAllowed;
    private String mSwitchHandoverGiven;
    private String mSerialKey;
    RelativeLayout lay_net;

    /**
     * Static, so it outlives this screen; each successful fetch overwrites it and only element 0
     * is read here.
     */
    public static List<AssessmentCommonModel.CargoBean> exam_E_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_e_deatil);
        Init();

    }

    /**
     * The order matters: views must be bound before anything uses them, and getData must set
     * mJobCode before setData starts the fetch that sends it.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {

        lay_net = (RelativeLayout) findViewById(R.id.lay_parent);
        // Hidden until a fetch fails; both failure paths of getExaminationt_E_Detail make it
        // visible.
        lay_net.setVisibility(View.GONE);

        btn_reload = (Button) findViewById(R.id.btn_reload);
        txt_Total_no = (TextView) findViewById(R.id.total_no);
        gifImageView = (GifTextView) findViewById(R.id.GifImageView);

        txt_Name = (TextView) findViewById(R.id.txt_name);
        txt_SB_no = (TextView) findViewById(R.id.txt_sb_no);
        txt_SB_noValue = (TextView) findViewById(R.id.txt_sb_noValue);
        txt_Goods = (TextView) findViewById(R.id.txt_goods);
        txt_GrossWeight = (TextView) findViewById(R.id.txt_gross_weight);
        txt_Pkgs = (TextView) findViewById(R.id.txt_package);
        txt_InsentiveScheme = (TextView) findViewById(R.id.txt_insentive_scheme);
        inputLayoutRemarks = (TextInputLayout) findViewById(R.id.input_layout_remark);
        inputRemarks = (EditText) findViewById(R.id.input_remark);

        switch_ExaminationDone = (Switch) findViewById(R.id.switch_examination_done);
        switch_StuffingDone = (Switch) findViewById(R.id.switch_stuffing_done);
        switch_LEOAllowed = (Switch) findViewById(R.id.switch_leo_allowed);
        switch_HandoverGiven = (Switch) findViewById(R.id.switch_handover_given);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_Done = (Button) findViewById(R.id.btn_done);
        btn_Cancel = (Button) findViewById(R.id.btn_cancel);
    }

    /**
     * A missing extra leaves mJobCode or mTotal null; setSupportActionBar must run before
     * getSupportActionBar, or the title call has no action bar to use.
     */
    private void getData() {
        Intent intent = getIntent();
        mTotal = intent.getStringExtra("mTotal");
        mJobCode = intent.getStringExtra("mJobCode");

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Examinatin(E) Detail");
    }

    private void setData() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The leading space is added here, so a total of "5" shows as " 5".
        txt_Total_no.setText(" " + mTotal);
        lay_net.setVisibility(View.GONE);

        getExaminationt_E_Detail();
    }

    /**
     * The fragment flag is set before the connectivity check, so it is already true when the
     * offline alert is shown and nothing is sent.
     */
    private void submitForm() {
        if (!validateRemarks()) {
            return;
        }
        Examination_E_Fragment.check_reload_examination_e = true;
        if (CommonMethod.isOnline(Examination_E_DetailActivity.this)) {
            new sendInformationOnServer().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), Examination_E_DetailActivity.this);
        }
    }

    /**
     * Trims before checking, so a remark of only spaces counts as empty; the trimmed text stored
     * in mRemarks is what the request sends.
     */
    private boolean validateRemarks() {
        mRemarks = inputRemarks.getText().toString().trim();
        if (mRemarks.isEmpty()) {
            inputLayoutRemarks.setError("Enter Remark");
            requestFocus(inputRemarks);
            return false;
        }
        inputLayoutRemarks.setErrorEnabled(false);
        return true;
    }

    /**
     * Forces the soft keyboard open only if the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The switch listeners only write the flag fields; nothing else reads the switches, so the
     * flags are the sole source for the request.
     */
    private void setListner() {
        mSwitchExaminationDone = "N";
        mSwitchStuffingDone = "N";
        mSwitchHandoverGiven = "N";
        mSwitchLEOAllowed = "N";

        switch_ExaminationDone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                // buttonView.isChecked() matches the isChecked argument here, so a checked switch
                // gives "Y" and an unchecked one "N".
                if (buttonView.isChecked()) {
                    mSwitchExaminationDone = "Y";
                } else {
                    mSwitchExaminationDone = "N";
                }

            }
        });

        switch_StuffingDone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mSwitchStuffingDone = "Y";
                } else {
                    mSwitchStuffingDone = "N";
                }

            }
        });

        switch_LEOAllowed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mSwitchLEOAllowed = "Y";
                } else {
                    mSwitchLEOAllowed = "N";
                }

            }
        });

        switch_HandoverGiven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mSwitchHandoverGiven = "Y";
                } else {
                    mSwitchHandoverGiven = "N";
                }

            }
        });

        // The back arrow and Cancel both leave through onBackPressed without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // Repeats the detail fetch with the same mJobCode, for use after lay_net has been shown.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getExaminationt_E_Detail();
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the loading
     * gif is shown before the request and hidden after it.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            gifImageView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String jsonResult = null;
            StringBuilder url;
            try {

                // JobCode and Remarks are URL-encoded as UTF-8, while the flags are appended raw.
                // For job code "A 1", remark "ok" and no switches changed, the query is
                // JobCode=A+1&Exam=N&Stuffing=N&Leo=N&Handover=N&Remarks=ok.
                url = new StringBuilder("http://shedservice.example/Service.asmx/USP_Shed_Export_insert_sp41?");
                url.append("JobCode=");
                url.append(URLEncoder.encode(mJobCode, "UTF-8"));
                url.append("&Exam=");
                url.append(mSwitchExaminationDone);
                url.append("&Stuffing=");
                url.append(mSwitchStuffingDone);
                url.append("&Leo=");
                url.append(mSwitchLEOAllowed);
                url.append("&Handover=");
                url.append(mSwitchHandoverGiven);
                url.append("&Remarks=");
                url.append(URLEncoder.encode(mRemarks, "UTF-8"));

                // Any exception, from the HTTP call or from encoding, leaves jsonResult null, and
                // onPostExecute reports that as a server error.
                jsonResult = CustomHttpClient.executeHttpGet(url.toString());
            } catch (JSONException exception) {
                exception.printStackTrace();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return jsonResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            gifImageView.setVisibility(View.GONE);

            // Any non-null reply counts as success without its content being read; finish() then
            // closes this screen.
            if (result != null) {
                Toast.makeText(Examination_E_DetailActivity.this, "Your record hasbeen successfully updated", Toast.LENGTH_SHORT).show();
                Log.e("@@@Examination(E)Send", result);
                finish();
            } else {
                Toast.makeText(Examination_E_DetailActivity.this, "Server Error! Please try after Sometime", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Retrofit enqueue runs the request off the main thread and delivers the callbacks on it, so
     * the views can be touched directly. Every path below hides the loading gif.
     */
    private void getExaminationt_E_Detail() {

        gifImageView.setVisibility(View.VISIBLE);

        retrofit2.Call<AssessmentCommonModel> call = new RestClient("http://shedservice.example").getApiService()
                .GetEXAM_E_Detail(mJobCode);
        call.enqueue(new retrofit2.Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {
                try {

                    // A response whose body failed to parse or was empty of content arrives with a
                    // null body, and it is handled like a failure by showing lay_net.
                    if (response.body() != null) {
                        Log.e("@@@Examination(E)Detail", String.valueOf(response.raw().request().url()));
                        Log.e("@@@Examination(E)Detail", new Gson().toJson(response.body()));

                        gifImageView.setVisibility(View.GONE);

                        // If the cargo list is empty, get(0) throws, and the catch below shows the
                        // error panel instead of partial data.
                        exam_E_detail = response.body().getCargo();

                        txt_Name.setText(exam_E_detail.get(0).getPartyname());
                        // Keeps only the text before the first space of the date value, dropping
                        // any time part, and CommonMethod.parseDateToddMMyyyy reformats it. Note
                        // that the date goes into txt_SB_no and the bill number into
                        // txt_SB_noValue.
                        String[] dateText = exam_E_detail.get(0).getShipBillDate().split(" ");
                        String finalDate = CommonMethod.parseDateToddMMyyyy(dateText[0]);
                        txt_SB_no.setText(finalDate);
                        txt_SB_noValue.setText(exam_E_detail.get(0).getShipbillno());
                        txt_Goods.setText(exam_E_detail.get(0).getGenericDescName());
                        txt_GrossWeight.setText(exam_E_detail.get(0).getGwt());
                        txt_Pkgs.setText(exam_E_detail.get(0).getPkgs());
                        txt_InsentiveScheme.setText(exam_E_detail.get(0).getExPortSchemeName());
                    } else {
                        Toast.makeText(Examination_E_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                        Log.e("@@@Examination(E)Detail", " Response is null)");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Examination_E_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                try {
                    Toast.makeText(Examination_E_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
