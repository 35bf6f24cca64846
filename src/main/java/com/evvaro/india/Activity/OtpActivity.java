/*
 * Checks a one-time code the user types against the code handed in by the phone-number screen,
 * then records this device's stored serial with the server and routes by the server's reply.
 * onCreate binds views, reads the saved name, saved number and expected code, starts a 180-second
 * countdown and wires both buttons; the resend button appears only when the countdown ends. A
 * matching code runs UpdateSerialNumber, whose post-execute step calls the serial-check service
 * through Retrofit and then either returns to PhoneNumberActivity or saves the profile and opens
 * HomeActivity. Resending restarts the countdown and runs LogIn, which fetches a new code into
 * fetchOtp and texts it to the saved number.
 */
package com.evvaro.india.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvaro.india.Pozo.OtpModel;
import com.evvaro.india.Pozo.SplashModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.IncomingSms;
import com.evvaro.india.Utility.RestClient;
import com.evvaro.india.Utility.SmsListener;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the one profile from the latest serial-check reply; being static, it is shared by
     * every instance and outlives this screen.
     */
    public static List<SplashModel> splashList;
    EditText editText;
    Button buttonResendOtp, buttonSbumit;
    /**
     * Expected code: set from the launching intent in getData, and replaced on a background thread
     * by getOtp after a resend, so a submit always compares against the most recently fetched
     * code.
     */
    private String fetchOtp;
    private String otp;
    private TextView textViewOtpResend;
    private String mobileNumber;
    /**
     * Shared by the submit path and LogIn; each path creates a fresh dialog and overwrites this
     * reference.
     */
    private ProgressDialog mProgressDialog;
    private String mProfileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_small);
        // findid must run first: it binds the views and calls getData, so the countdown label
        // already has mobileNumber and both buttons exist before click attaches listeners.
        findid();
        otpResend();
        click();
    }

    /**
     * Reads the saved username and mobile number from CommonMethod storage and the expected code
     * from the "OTP" extra; if the extra is absent fetchOtp is null and no typed code can match,
     * since otp.equals(null) is false.
     */
    private void getData() {
        mProfileName = CommonMethod.getUsername(this);
        mobileNumber = CommonMethod.getMobNumber(this);
        fetchOtp = getIntent().getStringExtra("OTP");
    }

    /**
     * Starts a 180,000 ms countdown that ticks every 1,000 ms; each call creates a separate timer,
     * so a resend starts a second countdown rather than resetting one.
     */
    private void otpResend() {
        new CountDownTimer(180000, 1000) {
            public void onTick(long millisUntilFinished) {
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            while (!isInterrupted()) {
                                sleep(180000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                };
                timer.start();
                // Integer division drops the fraction: 179,400 ms left shows as 179 seconds.
                textViewOtpResend.setText("Please type the varification code sent to\n" + mobileNumber + "\n OTP will be resent after " + millisUntilFinished / 1000 + " seconds");
            }

            // When the countdown ends, the prompt is hidden and the resend button takes its place.
            public void onFinish() {
                textViewOtpResend.setVisibility(View.INVISIBLE);
                buttonResendOtp.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void click() {
        // Both buttons report to this activity's onClick, which tells them apart by view id.
        buttonSbumit.setOnClickListener(this);
        buttonResendOtp.setOnClickListener(this);
    }

    private void findid() {
        editText = findViewById(R.id.editTextOtp);
        buttonResendOtp = findViewById(R.id.resendOtp);
        // Hidden from the start, so a new code cannot be requested before the first countdown
        // ends.
        buttonResendOtp.setVisibility(View.INVISIBLE);
        buttonSbumit = findViewById(R.id.submitOtp);
        textViewOtpResend = findViewById(R.id.otpr);
        getData();
        IncomingSms.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resendOtp:
                // Restores the prompt and restarts the countdown before the request is made, so
                // the timer shows at once even if the device turns out to be offline.
                textViewOtpResend.setVisibility(View.VISIBLE);
                buttonResendOtp.setVisibility(View.INVISIBLE);
                otpResend();
                // Stores the "LogIn" mode flag, the value that PhoneNumberActivity's LogIn
                // switches on.
                CommonMethod.saveIsLogin(this, "LogIn");
                // Without a connection only an alert is shown; the countdown keeps running, and
                // the button reappears when it ends.
                if (CommonMethod.isOnline(this)) {
                    new LogIn().execute();
                } else {
                    CommonMethod.showAlert(getString(R.string.err_no_connection), this);
                }
                break;

            case R.id.submitOtp:
                otp = editText.getText().toString();
                // The empty case is checked before equality. The comparison is exact, with no
                // trimming, so "1234 " does not match "1234".
                if (editText.getText().toString().length() == 0) {
                    Toast.makeText(this, "Please Enter Otp", Toast.LENGTH_SHORT).show();
                } else if (otp.equals(fetchOtp)) {
                    // Non-cancelable, so the user cannot act while the serial update and check
                    // run.
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage("Please wait...");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    new UpdateSerialNumber().execute();

                } else {

                    // Any mismatch, including a missing expected code, ends here.
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    // UPDATE SERIAL NUMBER
    private class UpdateSerialNumber extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... strings) {
            // Sends the mobile number and the stored serial as query parameters; any exception is
            // printed and null is returned, and onPostExecute goes on to the check either way.
            String result = null;
            try {
                result = CustomHttpClient.executeHttpGet("http://api.service.example/Service.asmx/UpdateSerialNo?Mobno="+mobileNumber + "&SerialNo=" + CommonMethod.getSerialNumber(getApplicationContext()));
                Log.d("@@@@@ UPDATE Serial", CommonMethod.getSerialNumber(getApplicationContext()));
                Log.d("@@@@@ UPDATE Serial", result);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // onPostExecute runs on the main thread after doInBackground has returned, so the
            // check is only issued after the update request is done.
            CheckSerialNumber();
        }
        /**
         * Enqueues an asynchronous Retrofit call with the stored serial; on Android, Retrofit
         * delivers callbacks on the main thread, so starting activities from onResponse is
         * allowed.
         */
        public void CheckSerialNumber() {
            RestClient api = new RestClient("http://api.service.example");
            final Call<SplashModel> call = api.getApiService().CheckSerialNumber(CommonMethod.getSerialNumber(OtpActivity.this));
            call.enqueue(new retrofit2.Callback<SplashModel>() {
                @Override
                public void onResponse(Call<SplashModel> call, Response<SplashModel> response) {
                    try {
                        // A null body, as Retrofit gives for a non-success response, makes
                        // onResponse do nothing, so the user stays on this screen.
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            Log.d("@@@AttendanceListt", gson.toJson(response.body()));
                            // Wraps the body in an immutable one-element list, so index 0 is
                            // always that body.
                            splashList = Collections.singletonList(response.body());
                            String Serial_number = splashList.get(0).getSerialno();
                            Log.d("@@@SerialNumber", Serial_number);
                           // A server serial of exactly "123" sends the user back to the
                           // phone-number screen without saving anything; a null serial throws
                           // here instead and is caught below.
                           if (Serial_number.equals("123")){
                               Intent intent = new Intent(OtpActivity.this, PhoneNumberActivity.class);
                               intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                               startActivity(intent);
                               // Combined with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the
                               // transition in both directions.
                               overridePendingTransition(0, 0);
                               finish();

                           } else {

                               // Each profile field of the reply is copied into CommonMethod
                               // storage before HomeActivity starts and this screen finishes.
                               String ref_no = splashList.get(0).getRef_no();
                               String name = splashList.get(0).getIndividualname();
                               String emailId = splashList.get(0).getEmail();
                               String mnum = splashList.get(0).getMobileno();
                               String companyname = splashList.get(0).getCompanyname();
                               String easno = splashList.get(0).getEasno();
                               String oda = splashList.get(0).getODA();
                               CommonMethod.saveUsername(OtpActivity.this, name);
                               CommonMethod.saveMobNumber(OtpActivity.this, mnum);
                               CommonMethod.saveEmailID(OtpActivity.this, emailId);
                               CommonMethod.saveCompanyName(OtpActivity.this, companyname);
                               CommonMethod.saveEasno(OtpActivity.this, easno);
                               CommonMethod.saveRef_No(OtpActivity.this, ref_no);
                               CommonMethod.saveODA(OtpActivity.this, oda);
                               Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                               intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                               startActivity(intent);
                               overridePendingTransition(0, 0);
                               finish();
                           }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }


                @Override
                public void onFailure(Call<SplashModel> call, Throwable t) {

                }
            });
        }
    }

    //  Login  & GET OTP ///
    private class LogIn extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            // Shows a non-cancelable dialog that onPostExecute dismisses whatever getOtp returns.
            mProgressDialog = new ProgressDialog(OtpActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... strings) {
            String result = null;
            try {
                // getOtp runs here, off the main thread, because it makes two blocking HTTP calls;
                // its return value is not used by onPostExecute.
                result = getOtp(mobileNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Fetches a fresh code from the Random endpoint for the number, parses the reply into
     * OtpModel, stores its value in fetchOtp so the next submit checks against it, and then texts
     * it to the user.
     */
    private String getOtp(String mobileNo) throws Exception {
        String URL = "http://api.service.example/Service.asmx/Random?eid=" + mobileNo;
        String result = CustomHttpClient.executeHttpGet(URL);
        if (result == "" && result == null) {
            Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show();
        } else {
            GsonBuilder builder = new GsonBuilder();
            // Lenient parsing accepts loosely formed JSON, such as unquoted names, that strict
            // Gson would reject.
            builder.setLenient();
            // The date pattern affects only Date fields of the parsed model.
            builder.setDateFormat("M/d/yy hh:mm a");
            Gson gson = builder.create();
            OtpModel otpDetail = gson.fromJson(result, OtpModel.class);
            fetchOtp = otpDetail.getVal();
            sendOtpOnMobile(mobileNo, fetchOtp);
        }
        return otp;
    }

    private void sendOtpOnMobile(String mobileNo, String Otp) throws Exception {
        // The code goes into the message text of a GET request to the SMS gateway; the response is
        // ignored.
        String URLSendOtp = "http://nimbusit.biz/api/SmsApi/SendSingleApi?UserID=YOUR_USER_ID&Password=YOUR_PASSWORD&SenderID=YOUR_SENDER_ID&Phno=" + mobileNo + "&Msg=Use code " + Otp + " to verify your account with Example Services (P).Thank You&EntityID=YOUR_ENTITY_ID&TemplateID=YOUR_TEMPLATE_ID";
        CustomHttpClient.executeHttpGet(URLSendOtp);
    }
}
