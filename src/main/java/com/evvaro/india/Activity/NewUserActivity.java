/*
 * Collects a contact form (name, firm, cell number, email, location, optional remark and four
 * service checkboxes), checks the fields as the user types and again on submit, then sends them as
 * one HTTP GET query from a background task. Checkbox listeners keep four "Y"/"N" flag strings in
 * step with the boxes. Each validator stores its trimmed field text in a field that the background
 * task later reads, so a passing submitForm must come before the task starts. On a non-null reply
 * the values are saved through CommonMethod and HomeActivity replaces the whole task stack; on a
 * null reply an alert is shown instead.
 */
package com.evvaro.india.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.Validation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class NewUserActivity extends AppCompatActivity {
    private EditText inputName, inputEmail, inputFirm, inputLocation, inputCell_no, inputRemark;
    private TextInputLayout inputLayoutName, inputLayoutEmail, inputLayoutFirm, inputLayoutLocation, inputLayoutCell_no, inputLayoutRemark;
    private Button btnSignUp;
    CheckBox check_inter_freight, check_custom_Clearance, check_warehousing, check_other;
    /**
     * Filled by the validate methods with trimmed field text; the upload reads these, so they only
     * hold the current input after every validator has passed in submitForm.
     */
    String email;
    String name,phone_number;
    String mobile;
    /**
     * Service flags sent in the query as "Y" or "N"; they start at "N" to match unchecked boxes,
     * and the checkbox listeners in setListner flip them.
     */
    String mInterFreight = "N";
    String mCustomClearance = "N";
    String mWarehousing = "N";
    String mOthers = "N";
    String mRemark = " ";
    String mFirm;
    String mLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        Init();
    }

    private void Init() {

        // findId must run first, because setListner attaches listeners to the views that findId
        // looks up.
        findId();
        setListner();

    }

    private void setListner() {
        // Each checkbox listener maps its checked state straight onto its flag, so the flags
        // always match what is on screen when the upload runs.
        check_inter_freight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mInterFreight = "Y";
                }else {
                    mInterFreight = "N";
                }
            }
        });

        check_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mOthers= "Y";
                }else {
                    mOthers= "N";
                }
            }
        });

        check_custom_Clearance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCustomClearance= "Y";
                }else {
                    mCustomClearance= "N";
                }
            }
        });

        check_warehousing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mWarehousing= "Y";
                }else {
                    mWarehousing= "N";
                }
            }
        });
        // The sign-up button only starts validation; the upload begins from submitForm once every
        // field passes.
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    private void findId() {
        inputLayoutName = (TextInputLayout) findViewById(R.id.input_layout_name);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutLocation = (TextInputLayout) findViewById(R.id.input_layout_location);
        inputLayoutFirm = (TextInputLayout) findViewById(R.id.input_layout_firm);
        inputLayoutCell_no = (TextInputLayout) findViewById(R.id.input_layout_cell_no);
        inputLayoutRemark = (TextInputLayout) findViewById(R.id.input_layout_remark);
        inputName = (EditText) findViewById(R.id.input_name);
        inputEmail = (EditText) findViewById(R.id.input_email);
        inputFirm = (EditText) findViewById(R.id.input_firm);
        inputRemark = (EditText) findViewById(R.id.input_remark);
        inputLocation = (EditText) findViewById(R.id.input_location);
        inputCell_no = (EditText) findViewById(R.id.input_cell_no);
        btnSignUp = (Button) findViewById(R.id.btn_signup);
        check_inter_freight = (CheckBox) findViewById(R.id.check_inter_freight);
        check_custom_Clearance = (CheckBox) findViewById(R.id.check_custom_Clearance);
        check_warehousing = (CheckBox) findViewById(R.id.check_warehousing);
        check_other = (CheckBox) findViewById(R.id.check_other);
        // These watchers re-run a field's validator after each edit, so its error appears or
        // clears live; the remark field has no watcher because it is optional.
        inputName.addTextChangedListener(new MyTextWatcher(inputName));
        inputFirm.addTextChangedListener(new MyTextWatcher(inputFirm));
        inputCell_no.addTextChangedListener(new MyTextWatcher(inputCell_no));
        inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
        inputLocation.addTextChangedListener(new MyTextWatcher(inputLocation));
        // The cell number is prefilled from the "mobileNumber" extra after its watcher is
        // attached, so setText fires validateCellNo at once; for example, a 10-digit number clears
        // the error and an 8-digit one shows it.
        mobile = getIntent().getStringExtra("mobileNumber");
        inputCell_no.setText(mobile);
    }

    /**
     * Validating form
     */
    private void submitForm() {
        // Validators run in a fixed order and stop at the first failure, so only that field gets
        // focus and an error; each one also refreshes the stored value the upload will send.
        if (!validateName()) {
            return;
        }
        if (!validateFirm()) {
            return;
        }
        if (!validateCellNo()) {
            return;
        }
        if (!validateEmail()) {
            return;
        }
        if (!validateLocation()) {
            return;
        }
        // The background upload starts only when CommonMethod.isOnline reports a connection;
        // otherwise the user gets the no-connection alert and nothing is sent.
        if (CommonMethod.isOnline(NewUserActivity.this)) {
            new sendInformationOnServer().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), NewUserActivity.this);
        }
    }

    /**
     * Sends the form on a worker thread and handles the reply on the UI thread; doInBackground
     * yields null on any failure, and onPostExecute treats that as a server error.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String response = null;
            try {
                if(inputRemark.getText().toString().isEmpty()){
                    mRemark = " ";
                }
                // Free-text values are URL-encoded as UTF-8 (for example "A B" becomes "A+B"),
                // while the flags go in raw because they are only ever "Y" or "N". The remark is
                // read straight from its field here.
                response = CustomHttpClient
                        .executeHttpGet("http://service.example/Service.asmx/" + "Tbl_Contactme?CName=" + URLEncoder.encode(name, "UTF-8")
                                + "&Firm=" + URLEncoder.encode(mFirm, "UTF-8")
                                + "&CellNo=" + URLEncoder.encode(phone_number, "UTF-8")
                                + "&EmailID=" + URLEncoder.encode(email, "UTF-8")
                                + "&Location=" + URLEncoder.encode(mLocation, "UTF-8")
                                + "&InternationalFlight=" + mInterFreight
                                + "&CustomClearance=" + mCustomClearance
                                + "&Warehousing=" + mWarehousing
                                + "&Others=" + mOthers
                                + "&Remarks=" + URLEncoder.encode(inputRemark.getText().toString(), "UTF-8"));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any exception is printed and leaves response as null, which onPostExecute turns
                // into the error alert.
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Null is the only failure signal; any non-null body counts as success and is not
            // inspected.
            if (response == null) {
                CommonMethod.showAlert("Server Error! Please try after Sometime", NewUserActivity.this);
                return;
            }
            // These values are saved for later screens; the serial number stored here is a fixed
            // literal, not taken from the form.
            CommonMethod.saveUsername(NewUserActivity.this, name);
            CommonMethod.saveSerialNumber(NewUserActivity.this, "89918000217598700117");
            CommonMethod.saveMobNumber(NewUserActivity.this, phone_number);
            CommonMethod.saveEmailID(NewUserActivity.this,email);
            CommonMethod.saveCompanyName(NewUserActivity.this,mFirm);
            Intent startIntent = new Intent(NewUserActivity.this, HomeActivity.class);
            finish();
            // NEW_TASK with CLEAR_TASK makes HomeActivity the only activity left in the task, so
            // Back cannot return to this form.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
        }
    }

    /**
     * Validating Name
     */
    private boolean validateName() {
        // Fails when the trimmed name is empty or Validation.validateUserName rejects it; on
        // success setErrorEnabled(false) removes both the message and the space reserved for it.
        name = inputName.getText().toString().trim();
        if (name.isEmpty() || !Validation.validateUserName(name)) {
            inputLayoutName.setError(getString(R.string.err_msg_name));
            requestFocus(inputName);
            return false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Validating Firm
     */
    private boolean validateFirm() {
        mFirm = inputFirm.getText().toString().trim();
        if (mFirm.isEmpty()) {
            inputLayoutFirm.setError(getString(R.string.err_msg_firm));
            requestFocus(inputFirm);
            return false;
        } else {
            inputLayoutFirm.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Validating Cell No
     */
    private boolean validateCellNo() {
        phone_number = inputCell_no.getText().toString().trim();
        // Only length is checked: "12345678" (8 characters) fails and "123456789" passes, with no
        // check that the characters are digits.
        if ((phone_number.isEmpty() || phone_number.length() < 9)) {
            inputLayoutCell_no.setError(getString(R.string.err_cell_no));
            requestFocus(inputCell_no);
            return false;
        } else {
            inputLayoutCell_no.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Validating Location
     */
    private boolean validateLocation() {
        mLocation = inputLocation.getText().toString().trim();
        // Any non-blank location passes; text made only of spaces trims to empty and fails.
        if (mLocation.isEmpty()){
            inputLayoutLocation.setError(getString(R.string.err_location));
            requestFocus(inputLocation);
            return false;
        } else {
            inputLayoutLocation.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Validating email
     */
    private boolean validateEmail() {
        email = inputEmail.getText().toString().trim();

        // Fails when the trimmed email is empty or Validation.isValidEmail rejects it.
        if (email.isEmpty() || !Validation.isValidEmail(email)) {
            inputLayoutEmail.setError(getString(R.string.err_msg_email));
            requestFocus(inputEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * The keyboard is forced visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Dispatches on the watched view's id to that field's validator; any other id is ignored.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_name:
                    validateName();
                    break;
                case R.id.input_firm:
                    validateFirm();
                    break;
                case R.id.input_cell_no:
                    validateCellNo();
                    break;
                case R.id.input_email:
                    validateEmail();
                    break;
                case R.id.input_location:
                    validateLocation();
                    break;
            }
        }
    }
}
