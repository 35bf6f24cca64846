/*
 * Loads one export assessment record for the job code passed in the launching intent, shows it,
 * and posts the user's assessment flags back to the server. onCreate runs findId, getData, setData
 * and setListner in that order: views must be bound before anything else, and mJobCode must be
 * read before setData starts the Retrofit load that fills the views from the first cargo entry.
 * The switch listeners write "Y"/"N" string fields on the main thread. The sendInformationOnServer
 * task reads those fields in the background to build a GET request, and a non-null reply closes
 * the screen. Done also sets a static reload flag on Assessment_E_Fragment, and each successful
 * load replaces the static cargo list.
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
import com.evvaro.india.Fragment.Assessment_E_Fragment;
import com.evvaro.india.Pozo.AssessmentCommonModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Assessment_E_DetailActivity extends AppCompatActivity {

    /**
     * Runs the same update request as Done, with the same online check, but does not set the
     * fragment's reload flag.
     */
    Button btn_reload;
    private TextView txt_Total_no, txt_Name,txt_SB_no,txt_SB_noValue, txt_Goods,txt_GrossWeight,txt_Pkgs,txt_InsentiveScheme;
    private TextInputLayout inputLayoutFOBAmount;
    private EditText inputFOBAmount;
    private Switch switch_AccessedRMS,switch_SBAccessed,switch_SBFinalized,switch_ProvAccess,switch_FOBChange;
    private Button btn_Done,btn_Cancel;
    private GifTextView gifImageView;

    /**
     * The four assessment flags hold "Y" or "N" and go into the update URL; mSwitchFOBChange holds
     * "1" or "0", and mFOBAmount is captured just before each send.
     */
    private String mJobCode,mFOBAmount,mTotal,mSwitchAccessedRMS,mSwitchSBAccessed,mSwitchSBFinalized,mSwitchProvAccess,mSwitchFOBChange;

    /**
     * Public and static, so it outlives this activity and is reassigned by every successful detail
     * response.
     */
    public static List<AssessmentCommonModel.CargoBean> assessment_E_detail;
    Toolbar toolbar;
    RelativeLayout lay_net;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment__e__detail);

        Init();
    }

    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        lay_net = (RelativeLayout)findViewById(R.id.lay_parent);
        // Hidden on start and again before each detail load.
        lay_net.setVisibility(View.GONE);
        btn_reload = findViewById(R.id.btn_reload);
        gifImageView=(GifTextView)findViewById(R.id.GifImageView);
        txt_Total_no =findViewById(R.id.total_no);
        txt_Name =findViewById(R.id.txt_name);
        txt_SB_no =findViewById(R.id.txt_sb_no);
        txt_SB_noValue =findViewById(R.id.txt_sb_noValue);
        txt_Goods =findViewById(R.id.txt_goods);
        txt_GrossWeight =findViewById(R.id.txt_gross_weight);
        txt_Pkgs =findViewById(R.id.txt_package);
        txt_InsentiveScheme =findViewById(R.id.txt_insentive_scheme);


        inputLayoutFOBAmount = (TextInputLayout) findViewById(R.id.input_layout_fob_amount);
        inputFOBAmount = (EditText) findViewById(R.id.input_fob_amount);

        switch_AccessedRMS=findViewById(R.id.switch_assessed_in_rms);
        switch_SBAccessed=findViewById(R.id.switch_sb_assessed);
        switch_SBFinalized=findViewById(R.id.switch_sb_finalizes);
        switch_ProvAccess=findViewById(R.id.switch_prov_access);
        switch_FOBChange=findViewById(R.id.switch_fob_change);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_Done = findViewById(R.id.btn_done);
        btn_Cancel = findViewById(R.id.btn_cancel);
    }

    private void getData() {
        Intent intent=getIntent();
        mTotal=intent.getStringExtra("mTotal");
        mJobCode=intent.getStringExtra("mJobCode");

        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar so the title lands on this toolbar rather than on the
        // theme's default action bar.
        getSupportActionBar().setTitle("Assessment(E) Detail");
    }

    private void setData() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        // Concatenation pads the count with a space, so "5" shows as " 5", and a missing extra
        // shows as " null".
        txt_Total_no.setText(" "+mTotal);

        // Only starts an asynchronous call, so the views are filled later, after setListner has
        // already attached the listeners.
        getAssessment_E_Detail();
    }

    private void submitForm() {

        // When offline only an alert is shown, and no task is created.
        if (CommonMethod.isOnline(this))
            new sendInformationOnServer().execute();
        else
            CommonMethod.showAlert(getString(R.string.err_no_connection), Assessment_E_DetailActivity.this);
    }

    private void setListner() {
        // Defaults are set here because the listeners fire only on a change, so a switch the user
        // never touches is sent as "N".
        mSwitchAccessedRMS="N";
        mSwitchSBAccessed="N";
        mSwitchSBFinalized="N";
        mSwitchProvAccess="N";
        mSwitchFOBChange="0";
        switch_AccessedRMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                // Reads the same state as the isChecked argument.
                if (compoundButton.isChecked()) {
                    mSwitchAccessedRMS="Y";

                    // Turning RMS on greys out the other three assessment switches but keeps their
                    // checked state, so a switch that was already on still sends "Y". Because SB
                    // Assessed does the same in return, the two cannot both be switched on from an
                    // enabled state.
                    DisableView(switch_SBAccessed);
                    DisableView(switch_SBFinalized);
                    DisableView(switch_ProvAccess);
                } else {
                    mSwitchAccessedRMS="N";

                    EnableView(switch_SBAccessed);
                    EnableView(switch_SBFinalized);
                    EnableView(switch_ProvAccess);
                }
            }
        });
        switch_SBAccessed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                if (compoundButton.isChecked()) {
                    mSwitchSBAccessed="Y";
                    // Mirrors the RMS switch: while SB Assessed is on, RMS, Finalized and
                    // Provisional are disabled, and turning it off enables all three again.
                    DisableView(switch_AccessedRMS);
                    DisableView(switch_SBFinalized);
                    DisableView(switch_ProvAccess);
                } else {
                    mSwitchSBAccessed="N";
                    EnableView(switch_AccessedRMS);
                    EnableView(switch_SBFinalized);
                    EnableView(switch_ProvAccess);
                }
            }
        });
        switch_SBFinalized.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                // Finalized and Provisional only record their own flag and change no other view.
                if (compoundButton.isChecked()) {
                    mSwitchSBFinalized="Y";
                } else {
                    mSwitchSBFinalized="N";
                }
            }
        });
        switch_ProvAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                if (compoundButton.isChecked()) {
                    mSwitchProvAccess="Y";
                } else {
                    mSwitchProvAccess="N";
                }
            }

        });

        switch_FOBChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.v("Switch State=", ""+isChecked);
                if (compoundButton.isChecked()) {
                    mSwitchFOBChange="Y";
                    // The flag ends as "1"; the "Y" assigned just before is overwritten.
                    mSwitchFOBChange="1";

                    // Unlocks the FOB field that the detail load disabled and moves focus to it,
                    // so the amount can be edited before sending.
                    EnableView(inputFOBAmount);
                    requestFocus(inputFOBAmount);
                } else {
                    mSwitchFOBChange="N";
                    // Ends as "0"; the "N" is overwritten the same way.
                    mSwitchFOBChange="0";
                    // Text typed while the field was enabled stays in it and is still read by
                    // onPreExecute.
                    DisableView(inputFOBAmount);
                }
            }

        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitForm returns at once, so the fragment flag below is set whether or not the
                // request later succeeds, and also when offline.
                submitForm();
                Assessment_E_Fragment.check_reload_assessment_e=true;
            }
        });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(Assessment_E_DetailActivity.this))
                    new sendInformationOnServer().execute();
                else
                    CommonMethod.showAlert(getString(R.string.err_no_connection), Assessment_E_DetailActivity.this);
            }
        });
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the field actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Loads the cargo detail for mJobCode and fills the view from the first cargo entry only; an
     * empty list throws and the catch hides the loading gif and shows an error.
     */
    private void getAssessment_E_Detail(){
        // The gif is hidden again in every branch of both callbacks, including the catch blocks.
        gifImageView.setVisibility(View.VISIBLE);
        lay_net.setVisibility(View.GONE);

        final RestClient restClient = new RestClient("http://services.example");
        Call<AssessmentCommonModel> loginCall = restClient.getApiService().GetASS_E_Detail(mJobCode);
        // Retrofit delivers these callbacks on the Android main thread, which is what lets them
        // update views directly.
        loginCall.enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {
                try {
                    // Retrofit leaves body() null for non-2xx replies, which lands in the else
                    // branch.
                    if (response.body() != null) {
                        Log.e("@@@Assessment(E)Detail",String.valueOf(response.raw().request().url()));
                        Log.e("@@@Assessment(E)Detail",new Gson().toJson(response.body()));
                        gifImageView.setVisibility(View.GONE);
                        assessment_E_detail =response.body().getCargo();
                        txt_Name.setText(assessment_E_detail.get(0).getPartyname());
                        // Keeps the text before the first space, dropping a time part; a value
                        // with no space passes through whole. A null date throws into the catch.
                        String cDate=assessment_E_detail.get(0).getShipBillDate().split(" ")[0];
                        cDate=CommonMethod.parseDateToddMMyyyy(cDate);
                        // The formatted date goes into txt_SB_no, while the bill number itself
                        // goes into txt_SB_noValue.
                        txt_SB_no.setText(cDate);
                        txt_SB_noValue.setText(assessment_E_detail.get(0).getShipbillno());
                        txt_Goods.setText(assessment_E_detail.get(0).getGenericDescName());
                        txt_GrossWeight.setText(assessment_E_detail.get(0).getGwt());
                        txt_Pkgs.setText(assessment_E_detail.get(0).getPkgs());
                        String insentive_scheme=assessment_E_detail.get(0).getExPortSchemeName();
                        // An empty scheme name shows as "Unknown"; a null one throws on isEmpty,
                        // which the catch handles.
                        insentive_scheme=insentive_scheme.isEmpty()?"Unknown":insentive_scheme;
                        txt_InsentiveScheme.setText(insentive_scheme);

                        inputFOBAmount.setText(assessment_E_detail.get(0).getFob());
                        // Locks the loaded FOB with the same half alpha that DisableView uses. If
                        // the reply arrives after the FOB switch was turned on, the field is
                        // locked again while mSwitchFOBChange stays "1".
                        inputFOBAmount.setEnabled(false);
                        inputFOBAmount.setAlpha(.5f);

                    } else {
                        Toast.makeText(Assessment_E_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        Log.e("@@@Assessment(E)Detail", " Response is null)");
                    }
                } catch (Exception e) {
                    // Views set before the failing line keep their new text; only the gif and a
                    // toast change here.
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    Toast.makeText(Assessment_E_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                try {
                    // Reached on network errors or when the body cannot be converted to
                    // AssessmentCommonModel.
                    Toast.makeText(Assessment_E_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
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

    public void EnableView(View view) {
        // Alpha 1.0 undoes the 0.5 dimming that DisableView applies.
        view.setEnabled(true);
        view.setAlpha(1.0f);
    }

    public void DisableView(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
    }

    /**
     * As an inner class, it reads and writes the activity's fields directly and keeps a reference
     * to the activity while it runs.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            gifImageView.setVisibility(View.VISIBLE);
            // The amount is read here on the main thread, because doInBackground must not touch
            // views; the switch flags are plain strings and are read later in the background.
            mFOBAmount = inputFOBAmount.getText().toString().trim();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null when any exception is caught, so onPostExecute shows an error and keeps
            // the screen open.
            String response = null;
            try {
                // The URL carries the amount in inputFOBAmount (the loaded FOB unless the FOB change
                // switch let it be edited); Double.valueOf turns "1" into "1.0" and throws
                // NumberFormatException if mJobCode or the amount is empty or not numeric, which
                // the catch below absorbs so null is returned.
                String URL_UpdateData="http://services.example/Service.asmx/USP_Group_Export_Assessment_insert_sp21?jobcode="+ Double.valueOf(mJobCode)
                        +"&FOB="+Double.valueOf(mFOBAmount)
                        +"&assessRMS="+mSwitchAccessedRMS
                        +"&assess="+mSwitchSBAccessed
                        +"&FAssess="+mSwitchSBFinalized
                        +"&PAssess="+mSwitchProvAccess;

                // The server's reply text is passed through unchanged as the task result.
                response = CustomHttpClient.executeHttpGet(URL_UpdateData);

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
            // Log.e with a null message throws, so the result is passed through String.valueOf.
            Log.e("@@@Assessment(E)Send", String.valueOf(result));
            // Only a null result skips the success path; an error string from the server is
            // treated as success.
            if (result != null) {
                Toast.makeText(Assessment_E_DetailActivity.this, "Thank you", Toast.LENGTH_SHORT).show();
                // Closing returns to the previous screen, where the reload flag set by Done is
                // already true.
                finish();
            } else {
                Toast.makeText(Assessment_E_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
