/*
 * Shows a contact form prefilled with stored company, contact, mobile and email values, and sends
 * it as one HTTP GET together with the device's stored address, coordinates and serial number.
 * Init finds the views, reads the stored values, fills the fields and attaches listeners, in that
 * order. Submitting first checks that the location is non-empty and reads the edited fields back
 * into the String fields. It then runs an AsyncTask that builds the URL in the background and
 * reports success only when the JSON reply's Remarks equals "Complete", ignoring case, after which
 * the screen closes.
 */
package com.evvaro.india.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUSFragment extends Fragment {
    View rootView;
    private TextInputLayout inputLayoutCompanyName, inputLayoutConatctPerson, inputLayoutMobileNo, inputLayoutEmailId, inputLayoutLocation, inputLayoutRemark;
    private EditText editTextCompanyName, editTextConatctPerson, editTextMobileNo, editTextEmailId, editTextLocation, editTextRemark;
    private TextView textDate;
    private Button buttonDone, btnCancel;
    private String mCompanyName, mConatctPerson, mMobileNo, mEmailId, mLocation, serialno;
    private Switch simpleSwitch;
    /**
     * meeting stays null until the switch is toggled, so an untouched switch sends the text "null"
     * for PersonalMetting.
     */
    String fulladdress = null, currentLatitude = null, currentLongitude = null, meeting;
    private String mRemark = null;
    RelativeLayout progress_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        Init();
        return rootView;
    }


    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }


    /**
     * Reads the stored values through CommonMethod; it must run before setData, which copies four
     * of them into the text fields.
     */
    private void getData() {
        fulladdress = CommonMethod.getAddress(getActivity());
        currentLatitude = CommonMethod.getLatitude(getActivity());
        currentLongitude = CommonMethod.getLongitude(getActivity());
        serialno = CommonMethod.getSerialNumber(getActivity());
        // String.valueOf turns a null coordinate into the text "null", so both coordinate fields
        // are non-null after this step.
        currentLatitude = String.valueOf(currentLatitude);
        currentLongitude = String.valueOf(currentLongitude);
        mCompanyName = CommonMethod.getCompanyName(getActivity());
        mConatctPerson = CommonMethod.getUsername(getActivity());
        mMobileNo = CommonMethod.getMobNumber(getActivity());
        mEmailId = CommonMethod.getEmailID(getActivity());
    }

    private void setData() {
        CommonMethod.findDate();
        editTextCompanyName.setText(mCompanyName);
        editTextConatctPerson.setText(mConatctPerson);
        editTextMobileNo.setText(mMobileNo);
        editTextEmailId.setText(mEmailId);
    }

    /**
     * The soft keyboard is forced visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Trims the location into mLocation, so "  " counts as empty; on failure it shows an error and
     * focuses the field, otherwise it clears the error. It runs after every edit of the field and
     * before each submit.
     */
    private boolean validateLocation() {
        mLocation = editTextLocation.getText().toString().trim();
        if (mLocation.isEmpty()) {
            inputLayoutLocation.setError(getString(R.string.err_location));
            requestFocus(editTextLocation);
            return false;
        } else {
            inputLayoutLocation.setErrorEnabled(false);
        }
        return true;
    }

    private void findId() {
        textDate = (TextView) rootView.findViewById(R.id.date);
        inputLayoutCompanyName = (TextInputLayout) rootView.findViewById(R.id.input_layout_company_name);
        inputLayoutConatctPerson = (TextInputLayout) rootView.findViewById(R.id.input_layout_contact_person);
        inputLayoutMobileNo = (TextInputLayout) rootView.findViewById(R.id.input_layout_mobile_no);
        inputLayoutEmailId = (TextInputLayout) rootView.findViewById(R.id.input_layout_email);
        inputLayoutLocation = (TextInputLayout) rootView.findViewById(R.id.input_layout_location);
        inputLayoutRemark = (TextInputLayout) rootView.findViewById(R.id.input_layout_remark);
        editTextCompanyName = (EditText) rootView.findViewById(R.id.company_name);
        editTextConatctPerson = (EditText) rootView.findViewById(R.id.contact_person);
        editTextMobileNo = (EditText) rootView.findViewById(R.id.mobile_no);
        editTextEmailId = (EditText) rootView.findViewById(R.id.email_id);
        editTextLocation = (EditText) rootView.findViewById(R.id.location);
        editTextRemark = (EditText) rootView.findViewById(R.id.remark);
        simpleSwitch = (Switch) rootView.findViewById(R.id.togglepersonalmeeting);
        buttonDone = (Button) rootView.findViewById(R.id.submitt_done);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        progress_parent = (RelativeLayout) rootView.findViewById(R.id.progress_parent);
    }

    /**
     * A null value becomes the text "null" before encoding; the encoding is form-style UTF-8, so
     * "a b&c" becomes "a+b%26c", and characters such as & and = in a value are encoded rather than
     * splitting the query.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }


    private void setListner() {
        editTextLocation.addTextChangedListener(new MyTextWatcher(editTextLocation));
        simpleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state becomes "Y" or "N" for the PersonalMetting parameter.
                meeting = isChecked ? "Y" : "N";
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validateLocation()) {
                    return;
                }
                // The edited fields replace the prefilled values here on the UI thread, before the
                // task starts, and doInBackground reads them from these fields.
                mCompanyName = editTextCompanyName.getText().toString().trim();
                mConatctPerson = editTextConatctPerson.getText().toString().trim();
                mMobileNo = editTextMobileNo.getText().toString().trim();
                mEmailId = editTextEmailId.getText().toString().trim();
                mRemark = editTextRemark.getText().toString().trim();
                new sendInformationOnServer().execute();
            }
        });
    }

    /**
     * Dispatches on the watched view's id; only the location id does anything, and it revalidates
     * after each change.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable ediitable) {
            switch (view.getId()) {
                case R.id.location:
                    validateLocation();
                    break;
            }
        }
    }

    /**
     * Runs the submission: it shows the progress overlay, sends the GET off the UI thread, then
     * hides the overlay and reports the result.
     */
    private class sendInformationOnServer extends AsyncTask < Void, Void, String > {
        @Override
        protected void onPreExecute() {
            progress_parent.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void...params) {
            // This message is returned if the request throws; it is not JSON, so onPostExecute
            // reports failure.
            String result = "Server Error! Please try after Sometime";
            try {
                result = CustomHttpClient.executeHttpGet("http://api-server.example/"
                        + "Service.asmx/TblCallLog?Companyname=" + encodeParam(mCompanyName) + "&ContactPerson=" + encodeParam(mConatctPerson) + "&Mobileno=" + encodeParam(mMobileNo) + "&emailid=" + encodeParam(mEmailId) + "&PersonalMetting=" + encodeParam(meeting) + "&Location=" + encodeParam(mLocation)
                        + "&Remarks=" + encodeParam(mRemark) + "&TLocation=" + encodeParam(fulladdress) + "&Latitude=" + encodeParam(currentLatitude) + "&Longinitude=" + encodeParam(currentLongitude) + "&Serialno=" + encodeParam(serialno));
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
            progress_parent.setVisibility(View.GONE);
            // The overlay is hidden first; the toast and the back navigation need an attached
            // activity, so a detached fragment stops here.
            if (getActivity() == null) {
                return;
            }
            String value = null;
            try {
                JSONObject jsonObj = new JSONObject(s);
                // A reply that is not JSON or has no Remarks key leaves value null, which counts
                // as failure.
                value = jsonObj.getString("Remarks");
            } catch (Exception e) {
            }
            // Success also leaves the screen through onBackPressed; any other Remarks value keeps
            // the form open for another try.
            if (value != null && value.equalsIgnoreCase("Complete")) {
                Toast.makeText(getContext(), "Thank you", Toast.LENGTH_SHORT).show();
                getActivity().onBackPressed();
            } else {
                Toast.makeText(getContext(), "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
