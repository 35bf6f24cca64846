/*
 * Shows a feedback form in which the four type checkboxes behave like radio buttons, and sends the
 * feedback in a chain of network steps. Tapping Done calls submitForm, which checks the feedback
 * text and connectivity and then calls getFeedBackRefNo. That method asks a Retrofit service for
 * the last issued reference and adds one to it. sendInformationOnServer then sends the whole form
 * as a GET query string, and after a successful send LogIn texts the reference to the stored
 * mobile number and closes the screen. The listeners and validators write mFeedbackType, mFeedback
 * and mFeedbackRef, and the background tasks read them later.
 */
package com.evvaro.india.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Pozo.OtpModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class General_FeedbackFragment extends Fragment {
    View rootView;
    RelativeLayout progress_parent;
    private TextView textDate;
    private TextInputLayout inputLayoutFeedback, inputLayoutOther;
    private EditText editTextFeedback, editTextOther;
    private Button buttonDone, btnCancel;


    String fulladdress = null;
    String mFeedbackRating = "null";
    String currentLatitude = null, currentLongitude = null;
    private String serialno, mCompanyName, mEmailId, mConatctPerson, mMobileNo;
    CheckBox check_application, check_suggestion, check_complaint, check_others;
    private String mOthers;

    /**
     * Static, so it is shared by every instance; it holds the cargo list from the most recent
     * reference lookup.
     */
    public static List<OtpModel.CargoBean> list_feedback_ref;

    private String mFeedbackRef;
    /**
     * Starts as the text "null". The checkbox listeners overwrite it with a label, or with "" on
     * uncheck, and the Others path overwrites it with the typed topic.
     */
    String mFeedbackType = "null";
    private String mFeedback = null;
    private String docket;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_general__feedback_fragment, container, false);

        // Must run after inflation, because findId looks up every view through rootView.
        Init();
        return rootView;
    }

    /**
     * The order matters: findId fills the view fields that getData, setData and setListner all
     * use.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        textDate = (TextView) rootView.findViewById(R.id.date);
        inputLayoutFeedback = (TextInputLayout) rootView.findViewById(R.id.input_layout_remark);
        inputLayoutOther = (TextInputLayout) rootView.findViewById(R.id.input_layout_others);
        editTextFeedback = (EditText) rootView.findViewById(R.id.remark);
        editTextOther = (EditText) rootView.findViewById(R.id.others);
        inputLayoutFeedback.setVisibility(View.GONE);
        inputLayoutOther.setVisibility(View.GONE);

        check_application = (CheckBox) rootView.findViewById(R.id.chek_appriciation);
        check_suggestion = (CheckBox) rootView.findViewById(R.id.chek_suggestion);
        check_complaint = (CheckBox) rootView.findViewById(R.id.chek_complaint);
        check_others = (CheckBox) rootView.findViewById(R.id.chek_others);

        buttonDone = (Button) rootView.findViewById(R.id.submitt_done);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);

        progress_parent = (RelativeLayout) rootView.findViewById(R.id.progress_parent);
    }

    private void getData() {
        // Done stays dimmed and disabled until the text watcher sees feedback text.
        buttonDone.setAlpha(0.1f);
        buttonDone.setEnabled(false);

        fulladdress = CommonMethod.getAddress(getActivity());
        currentLatitude = CommonMethod.getLatitude(getActivity());
        currentLongitude = CommonMethod.getLongitude(getActivity());
        serialno = CommonMethod.getSerialNumber(getActivity());

        // String.valueOf turns a null coordinate into the text "null", so these fields are never
        // null after this point.
        currentLatitude = String.valueOf(currentLatitude);
        currentLongitude = String.valueOf(currentLongitude);

        mCompanyName = CommonMethod.getCompanyName(getActivity());
        mConatctPerson = CommonMethod.getUsername(getActivity());
        mMobileNo = CommonMethod.getMobNumber(getActivity());
        mEmailId = CommonMethod.getEmailID(getActivity());
    }

    private void setData() {
        // Called before CommonMethod.date is read on the next line.
        CommonMethod.findDate();
        progress_parent.setVisibility(View.GONE);
        textDate.setText("Date : " + CommonMethod.date);

        // Both fields share one watcher class; the watched view decides which validator runs in
        // afterTextChanged.
        editTextFeedback.addTextChangedListener(new MyTextWatcher(editTextFeedback));
        editTextOther.addTextChangedListener(new MyTextWatcher(editTextOther));
    }

    private void setListner() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Unchecking the other boxes first fires their listeners with false, which blank
        // mFeedbackType and hide the feedback field. Assigning the type and showing the field
        // afterwards makes this box's values the ones that remain.
        check_application.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    check_complaint.setChecked(false);
                    check_others.setChecked(false);
                    check_suggestion.setChecked(false);
                    mFeedbackType = "Appriciation";
                    inputLayoutFeedback.setVisibility(View.VISIBLE);
                } else {
                    // A direct uncheck leaves no type selected and hides the feedback field.
                    mFeedbackType = "";
                    inputLayoutFeedback.setVisibility(View.GONE);
                }
            }
        });

        check_complaint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    check_application.setChecked(false);
                    check_suggestion.setChecked(false);
                    check_others.setChecked(false);
                    mFeedbackType = "Complaint";
                    inputLayoutFeedback.setVisibility(View.VISIBLE);

                } else {
                    mFeedbackType = "";
                    inputLayoutFeedback.setVisibility(View.GONE);
                }
            }
        });

        check_suggestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    check_application.setChecked(false);
                    check_complaint.setChecked(false);
                    check_others.setChecked(false);
                    mFeedbackType = "Suggestion";
                    inputLayoutFeedback.setVisibility(View.VISIBLE);
                } else {
                    mFeedbackType = "";
                    inputLayoutFeedback.setVisibility(View.GONE);
                }
            }
        });

        check_others.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    check_application.setChecked(false);
                    check_complaint.setChecked(false);
                    check_suggestion.setChecked(false);
                    // For Others the typed topic becomes the type. The feedback field appears only
                    // if a topic is already present; otherwise validateOthers reveals it once the
                    // topic is typed.
                    mFeedbackType = editTextOther.getText().toString().trim();
                    if (!mFeedbackType.isEmpty()) {
                        inputLayoutFeedback.setVisibility(View.VISIBLE);
                    }
                    inputLayoutOther.setVisibility(View.VISIBLE);
                } else {
                    mFeedbackType = "";
                    inputLayoutOther.setVisibility(View.GONE);
                    inputLayoutFeedback.setVisibility(View.GONE);
                }
            }
        });

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    /**
     * Only the feedback text is checked here; mFeedbackType is sent as whatever the listeners and
     * validateOthers last left in it.
     */
    private void submitForm() {
        if (!validateFeedbackMessage()) {
            return;
        }

        if (CommonMethod.isOnline(getActivity())){
            getFeedBackRefNo();
        }
        else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
        }
    }

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Toggles the Done button and runs the matching validator for whichever field it was attached
     * to.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }


        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /**
         * Done is enabled only when the feedback field is non-empty and the changed text s is
         * non-empty. For example, clearing the Others field while feedback text exists disables
         * Done, because s is then empty.
         */
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            Log.d("CountNumber", String.valueOf(s.length() + " " + s + " " + start + " " + before + " " + count));

            if (editTextFeedback.getText().toString().equals(null) || editTextFeedback.getText().toString().equals("")) {
                buttonDone.setAlpha(0.1f);
                buttonDone.setEnabled(false);
            } else if (s.length() > 0) {
                buttonDone.setAlpha(1f);
                buttonDone.setEnabled(true);
            } else {
                buttonDone.setAlpha(0.1f);
                buttonDone.setEnabled(false);
            }
        }

        /**
         * Chooses the validator by the id of the view this watcher was built with.
         */
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.remark:
                    validateFeedbackMessage();
                    break;
                case R.id.others:
                    validateOthers();
                    break;
            }
        }
    }

    /**
     * Stores the trimmed text in mFeedback, which the send task later reads. Whitespace-only input
     * counts as empty and shows an error with focus on the field.
     */
    private boolean validateFeedbackMessage() {
        mFeedback = editTextFeedback.getText().toString().trim();
        if (mFeedback.isEmpty()) {
            inputLayoutFeedback.setError("Please write your feedback");
            requestFocus(editTextFeedback);
            return false;
        } else {
            inputLayoutFeedback.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Runs on every edit of the Others field, so the last typed topic becomes mFeedbackType. An
     * empty topic hides the feedback field again.
     */
    private boolean validateOthers() {
        mOthers = editTextOther.getText().toString().trim();
        mFeedbackType = mOthers;
        if (mFeedbackType.isEmpty()) {
            inputLayoutFeedback.setVisibility(View.GONE);
            inputLayoutOther.setError("Please mention your topic");
            requestFocus(editTextOther);
            return false;
        } else {
            inputLayoutOther.setErrorEnabled(false);
            inputLayoutFeedback.setVisibility(View.VISIBLE);
        }
        return true;
    }


    /**
     * Sends the form in the background. sent becomes true only when executeHttpGet returns without
     * throwing, and it gates the SMS step.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {

        private boolean sent = false;

        @Override
        protected void onPreExecute() {
            progress_parent.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            // If the request throws, this default message is what the toast shows.
            String response = "Server Error! Please try after Sometime";

            try {
                // Each value is URL-encoded. The docket is a fixed prefix joined to the reference,
                // so reference "42" gives ID=42 and a DocketNo of that prefix followed by 42.
                // Feedback is sent as the literal text null.
                response = CustomHttpClient.executeHttpGet("http://web.example"
                        + "/Service.asmx/FeedBackGen?ID="
                        + encodeParam(mFeedbackRef) + "&DocketNo="
                        + encodeParam("InSye" + mFeedbackRef) + "&CompanyName="
                        + encodeParam(mCompanyName) + "&PName="
                        + encodeParam(mConatctPerson) + "&ContactNo="
                        + encodeParam(mMobileNo) + "&emailID="
                        + encodeParam(mEmailId) + "&Feedback="
                        + null + "&FeedbackType="
                        + encodeParam(mFeedbackType) + "&FeedbackDesc="
                        + encodeParam(mFeedback));
                sent = true;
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
            progress_parent.setVisibility(View.GONE);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Server response" + result, Toast.LENGTH_SHORT).show();
            }
            // The SMS step runs only after a send that did not throw.
            if (!sent) {
                return;
            }

            try {
                new General_FeedbackFragment.LogIn().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the SMS off the main thread, then thanks the user and leaves the screen.
     */
    private class LogIn extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // Exceptions are swallowed, so the thank-you toast and the back navigation still
                // happen if the SMS fails.
                sendMessageOnMobile(mMobileNo, mFeedbackRef);
            }catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The fragment may be detached by the time the task finishes.
            if (getActivity() == null) {
                return;
            }
            Toast.makeText(getActivity(),"Thank you", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * Retrofit delivers the callback on the main thread. The first cargo item's id is taken as the
     * last issued reference.
     */
    private void getFeedBackRefNo() {

        RestClient restClient = new RestClient("http://web.example");
        Call<OtpModel> call = restClient.getApiService().GetFeedbackRefNo();

        call.enqueue(new Callback<OtpModel>() {
            @Override
            public void onResponse(Call<OtpModel> call, Response<OtpModel> response) {

                try {
                    if (response.body() != null) {
                        list_feedback_ref = response.body().getCargo();
                        Log.i("@@@SpinnerTransportList", String.valueOf(response));

                        // An empty cargo list makes get(0) throw; the catch below then shows an
                        // error toast and nothing is sent.
                        mFeedbackRef = list_feedback_ref.get(0).getId().toString();
                        Toast.makeText(getActivity(), "Reference " + mFeedbackRef, Toast.LENGTH_SHORT).show();
                        // An empty id is treated as 0, so the new reference becomes "1".
                        if (mFeedbackRef.equals("")){
                            mFeedbackRef = "0";
                        }
                        // the new reference number follows the last one issued
                        int mFeedbackRefno = Integer.parseInt(mFeedbackRef) + 1;

                        // Worked example: id "41" parses to 41, giving reference "42". A
                        // non-numeric id throws NumberFormatException, which the catch below
                        // handles.
                        mFeedbackRef = String.valueOf(mFeedbackRefno);
                        Toast.makeText(getActivity(), "Reference plus 1 " + mFeedbackRef, Toast.LENGTH_SHORT).show();
                        // The send starts only here, because it reads mFeedbackRef, which is ready
                        // only at this point.
                        new sendInformationOnServer().execute();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpModel> call, Throwable t) {

                try {
                    // Wrapped in try because the fragment may be detached when the call fails.
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a GET URL that carries the phone number and the message with the reference, between
     * fixed account parameters. The call blocks, so it runs only inside LogIn's background step.
     */
    private void sendMessageOnMobile(String mobilenumber, String mFeedbackRef) throws Exception {

        StringBuilder strformurl = new StringBuilder("http://nimbusit.biz/api/SmsApi/SendSingleApi?UserID=YOUR_SMS_USER&Password=YOUR_SMS_PASSWORD&SenderID=YOUR_SENDER_ID&Phno=");
        strformurl.append(encodeParam(mobilenumber));
        strformurl.append("&Msg=");
        strformurl.append("Your feedback is successfully sent to us."
                + "Your feedback reference number is InSye " + mFeedbackRef
                + ". Our team will contact you soon."
                + "Thank You");
        strformurl.append("&EntityID=YOUR_ENTITY_ID&TemplateID=YOUR_TEMPLATE_ID");

        CustomHttpClient.executeHttpGet(strformurl.toString());
    }

    /**
     * String.valueOf turns a null field into the text "null" before encoding, so null fields are
     * sent rather than throwing.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }


}
