/*
 * Records an employee's temperature check. A QR scan identifies the employee, the user types a
 * temperature and sets a switch, and Save sends the three values to a web service in a background
 * task. The scan result arrives in onActivityResult, which stores the serial part in UserEsno.
 * Save refuses to go on until UserEsno is filled, the temperature is non-blank and the device is
 * online. Once the request finishes, confirming the dialog replaces this fragment with a fresh
 * instance, which clears the scan and the input for the next employee.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evvaro.india.Activity.CaptureActivityPortrait;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class QRCodeFragment extends Fragment {
    View view;
    Context context;
    TextView date, resultText;
    Button btnScan, btnSave;
    /**
     * Empty until a scan succeeds; the Save handler checks its length to tell whether an employee
     * has been scanned.
     */
    String UserEsno = "";
    Switch switch_arogya;
    /**
     * Sent as the aSetu parameter, "Y" or "N". findId sets it to "Y" and only the switch listener
     * changes it, so it stays "Y" until the switch is toggled.
     */
    String mSetu;
    private EditText inputTemp;
    private TextInputLayout input_layout_temp;
    /**
     * Set by validateTemp from the trimmed input and read by the background request, so
     * validateTemp must run before the task is executed.
     */
    String mTemp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_q_r_code, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        OpenScanner();
        Init();
        return view;
    }

    private void OpenScanner() {


    }

    private void Init() {
        findId();
        setListner();
    }

    private void findId() {
        date = (TextView) view.findViewById(R.id.date);
        btnScan = (Button) view.findViewById(R.id.btnScan);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        switch_arogya = (Switch) view.findViewById(R.id.switch_arogya);
        mSetu="Y";
        resultText = (TextView) view.findViewById(R.id.resultText);
        inputTemp = (EditText) view.findViewById(R.id.inputTemp);
        input_layout_temp = (TextInputLayout) view.findViewById(R.id.input_layout_temp);
        date.setText("Date : " + CommonMethod.date);
    }

    private void setListner() {
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Configures the scan for QR formats only, camera 0, the portrait capture activity
                // and a beep; the result comes back through onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.setOrientationLocked(true);
                integrator.setCameraId(0);
                integrator.setOrientationLocked(true);
                integrator.setBeepEnabled(true);
                integrator.setCaptureActivity(CaptureActivityPortrait.class);

                integrator.setPrompt("Scan QR code");
                integrator.setBeepEnabled(true);
                integrator.initiateScan();
            }
        });

        switch_arogya.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()){
                    mSetu="Y";
                }else {
                    mSetu="N";
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: employee scanned, then temperature present, then
                // connectivity. Only when all three pass is a request sent.
                if (UserEsno.length()<1){
                    Toast.makeText(getContext(), "Scan Employee QR Code",Toast.LENGTH_LONG).show();
                }else {
                    if (!validateTemp()) {
                        return;
                    }
                    if (CommonMethod.isOnline(getActivity())) {
                        // Creates a new task on each click because an AsyncTask instance can be
                        // executed only once.
                        new sendInformationOnServer().execute();

                    } else {
                        CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult returns null for request codes the integrator did not start, so
        // unrelated results are ignored. Null contents mean the user cancelled the scan.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {

                Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();

            } else {
                // Scanned content is "employeeName:serialNumber"
                String[] parts = scanningResult.getContents().split(":");
                if (parts.length < 2) {
                    Toast.makeText(getContext(), "Invalid QR code", Toast.LENGTH_LONG).show();
                    return;
                }
                // Text before the first colon is shown as the name and text after it becomes
                // UserEsno. For a code "Name:1042", the screen shows "Name" and 1042 is sent
                // later; any further colon-separated parts are dropped.
                resultText.setText("Your data is scannerd.\nEmployee Name: " + parts[0]);
                UserEsno = parts[1];
                Toast.makeText(getContext(), "Scanned : " + scanningResult.getContents(), Toast.LENGTH_LONG).show();

            }
        }
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            // Forces the keyboard visible only when the field actually took focus.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Checks only that a value is present. After trimming, "  " fails and puts an error on the
     * layout, while " 98.6 " passes as "98.6"; no numeric or range check is made.
     */
    private boolean validateTemp() {
        mTemp = inputTemp.getText().toString().trim();

        if (mTemp.isEmpty()) {
            input_layout_temp.setError("Enter Temperature");
            requestFocus(inputTemp);

            return false;

        } else {
            input_layout_temp.setErrorEnabled(false);
        }


        return true;
    }

    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        private boolean sent;

        @Override
        protected void onPreExecute() {
            // Disabling the button while the request runs blocks a second submission of the same
            // record.
            btnSave.setText("Progress");
            btnSave.setEnabled(false);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // This default is what the method returns when the call throws, since every exception
            // is caught and only printed.
            String result = "Server Error! Please try after Sometime";
            try {
                // Each value is URL-encoded, so characters such as spaces or "&" in the scanned
                // serial cannot break the query string.
                result = CustomHttpClient.executeHttpGet("http://service.example/Service.asmx/Temp?ASno=" + URLEncoder.encode(UserEsno, "UTF-8")
                        + "&Temp=" + URLEncoder.encode(mTemp, "UTF-8")
                        + "&aSetu=" + URLEncoder.encode(mSetu, "UTF-8"));
                sent = true;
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
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The result string is logged; the confirmation message is shown only when the request
            // completed without an exception.
            Log.e("@@@ResultSend", result);

            btnSave.setText("Save");
            btnSave.setEnabled(true);
            Log.e("@@@ResultSend", result);
            if (sent) {
                if (getActivity() != null)
                    showAlertBox("Successfully record is saved ", getActivity());
            } else {
                if (getActivity() != null)
                    CommonMethod.showAlert(result, getActivity());
            }
        }

        public void showAlertBox(String message, final FragmentActivity activity) {

            AlertDialog.Builder localBuilder = new android.support.v7.app.AlertDialog.Builder(activity);
            localBuilder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Reload a fresh scanner screen
                            try {
                                // A new QRCodeFragment resets UserEsno, mTemp and the views for
                                // the next scan. The transaction goes on the back stack, so Back
                                // returns to the earlier instance. Any exception here, such as
                                // getActivity returning null once the fragment is detached, is
                                // ignored.
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null).replace(R.id.flContent, new QRCodeFragment()).commit();

                            } catch (Exception e) {
                            }

                        }
                    });
            try {
                localBuilder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
