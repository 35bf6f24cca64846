/*
 * Takes a 10-digit mobile number, asks the login service for that account, and sends the user to
 * one of three screens. If the server's serial matches the one stored on the device, HomeActivity
 * opens; if not, a new code is fetched, texted and saved, and OtpActivity opens with it; an empty
 * reply leads to NewUserActivity. onCreate also stores the device's serial once, asking for
 * READ_PHONE_STATE when needed. LogIn shows a dialog and runs getlogin in the background, and
 * getlogin or the methods it calls start the next screen and finish this one.
 */
package com.evvaro.india.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvaro.india.Pozo.Login;
import com.evvaro.india.Pozo.OtpModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PhoneNumberActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editTextMobile;
    private Button button;
    /**
     * Set by getlogin and saved later by sendOtpOnMobile, carrying the profile name across that
     * call chain.
     */
    private String ProfileName;
    private String mobileNumber;
    private ProgressDialog mProgressDialog;
    /**
     * Any int works here; onRequestPermissionsResult only needs to see the same value.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        if (Build.VERSION.SDK_INT > 9) {
            // permitAll lifts StrictMode's thread checks, so disk or network work on the main
            // thread is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        findid();
        clickListener();
        // the login compares the server's serial with this device's, saved once
        if (CommonMethod.getSerialNumber(PhoneNumberActivity.this).equals("")) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                saveSerialNumber();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // Runs whether or not permission was granted; if it was denied, saveSerialNumber falls
            // back to the Android id.
            saveSerialNumber();
        }
    }

    /** The SIM's serial number or, where the system refuses it, the device's Android id. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void saveSerialNumber() {
        String serialno = null;
        try {
            serialno = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimSerialNumber();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // This covers both the exception path, where serialno stays null, and an empty answer.
        if (serialno == null || serialno.isEmpty()) {
            serialno = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        CommonMethod.saveSerialNumber(PhoneNumberActivity.this, serialno);
    }

    private void findid() {
        button = findViewById(R.id.sendOtp);
        editTextMobile = findViewById(R.id.edit_mobile);
        editTextMobile.requestFocus();
    }

    private void clickListener() {
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendOtp:
                LoginWithValidCredential();
                break;
        }
    }

    private void LoginWithValidCredential() {
        // The input is trimmed first; an empty field gets focus and a prompt.
        if (editTextMobile.getText().toString().trim().isEmpty()) {
            editTextMobile.requestFocus();
            Toast.makeText(PhoneNumberActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (editTextMobile.getText().toString().trim().length() != 10) {
            Toast.makeText(PhoneNumberActivity.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else {
            mobileNumber = editTextMobile.getText().toString().trim();
            // Stores the mode flag before LogIn starts; its doInBackground only calls getlogin
            // when the stored value is "LogIn".
            CommonMethod.saveIsLogin(PhoneNumberActivity.this, "LogIn");
            if (CommonMethod.isOnline(PhoneNumberActivity.this)) {
                // Without a connection only an alert is shown and the user stays on this screen.
                new LogIn().execute();
            } else {
                CommonMethod.showAlert(getString(R.string.err_no_connection), PhoneNumberActivity.this);
            }

        }

    }


    private class LogIn extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(PhoneNumberActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... strings) {
            String result = null;

            switch (CommonMethod.getIsLogin(PhoneNumberActivity.this)) {
                case "LogIn":
                    result = getlogin(mobileNumber);
                    break;

            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The result string is ignored; the dialog is closed whatever happened.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Runs on LogIn's background thread. It returns null after a non-empty reply is parsed,
     * "Mobile Number Does not exits" for an empty reply, and "Some Error Occurred" if any
     * exception is thrown, including a NullPointerException from a null reply at the equals check.
     */
    private String getlogin(String mobileNo) {
        String serialno;
        String result = "Some Error Occurred";
        String URL = "http://api.service.example/Service.asmx/HelloJSON?eid=" + mobileNo;
        try {
            String apiResult = CustomHttpClient.executeHttpGet(URL);
            if (!apiResult.equals("")) {
                mProgressDialog.dismiss();
                GsonBuilder builder = new GsonBuilder();
                builder.setLenient();
                builder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = builder.create();
                // Parsed leniently into Login; ProfileName is kept in the field for
                // sendOtpOnMobile to save.
                Login email = gson.fromJson(apiResult, Login.class);
                ProfileName = email.getIndividualname();
                serialno = email.getSerialno();
                String ICCID = CommonMethod.getSerialNumber(PhoneNumberActivity.this);

                if (!email.equals("")) {
                    // A serial equal to the stored one skips the code step: the name is saved and
                    // HomeActivity gets the serial as "Iccid_no"; a null server serial throws here
                    // and ends with the error result.
                    if (serialno.equals(ICCID)) {
                        CommonMethod.saveUsername(PhoneNumberActivity.this, ProfileName);
                        Intent intent = new Intent(PhoneNumberActivity.this, HomeActivity.class);
                        intent.putExtra("Iccid_no", ICCID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    } else {
                        // On a mismatch getOtp takes over, and its chain ends by opening
                        // OtpActivity.
                        getOtp(mobileNo);
                    }
                }
                result = null;
            } else {
                // An empty reply is treated as an unknown number, so the number is passed on to
                // the sign-up screen.
                Intent intent = new Intent(PhoneNumberActivity.this, NewUserActivity.class);
                intent.putExtra("mobileNumber", mobileNo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                result = "Mobile Number Does not exits";
            }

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
     * Fetches a fresh code for the number and hands it to sendOtpOnMobile; unlike OtpActivity's
     * version, the code is kept local and travels on in the intent.
     */
    private void getOtp(String mobileNo) throws Exception {
        String URL = "http://api.service.example/Service.asmx/Random?eid=" + mobileNo;
        String result = CustomHttpClient.executeHttpGet(URL);
        if (result == "" && result == null) {
            Toast.makeText(this, "Server Error! Please try after Sometime", Toast.LENGTH_SHORT).show();
        } else {
            mProgressDialog.dismiss();
            GsonBuilder builder = new GsonBuilder();
            builder.setLenient();
            builder.setDateFormat("M/d/yy hh:mm a");
            Gson gson = builder.create();
            OtpModel otpDetail = gson.fromJson(result, OtpModel.class);
            String fetchOtp = otpDetail.getVal();
            sendOtpOnMobile(mobileNo, fetchOtp);
        }
    }

    /**
     * Texts the code, then saves the profile name, number and code before opening OtpActivity; its
     * getData reads the number back from storage and takes the expected code from the "OTP" extra
     * set here.
     */
    private void sendOtpOnMobile(String mobileNo, String Otp) throws Exception {
        String URLSendOtp = "http://nimbusit.biz/api/SmsApi/SendSingleApi?UserID=YOUR_USER_ID&Password=YOUR_PASSWORD&SenderID=YOUR_SENDER_ID&Phno=" + mobileNo + "&Msg=Use code " + Otp + " to verify your account with Example Services (P).Thank You&EntityID=YOUR_ENTITY_ID&TemplateID=YOUR_TEMPLATE_ID";
        CustomHttpClient.executeHttpGet(URLSendOtp);
        CommonMethod.saveUsername(PhoneNumberActivity.this, ProfileName);
        CommonMethod.saveMobNumber(PhoneNumberActivity.this, mobileNo);
        CommonMethod.saveOTP(PhoneNumberActivity.this, Otp);
        CommonMethod.getOTP(PhoneNumberActivity.this);
        Intent intent = new Intent(PhoneNumberActivity.this, OtpActivity.class);
        intent.putExtra("OTP", Otp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }
}
