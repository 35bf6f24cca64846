/*
 * Collects one feedback entry for the current docket. Contact fields are prefilled from values
 * CommonMethod returns and shown read-only. The user ticks one of three mutually exclusive
 * feedback types and taps one of five rating tiles. Submitting sends the form as URL-encoded query
 * parameters in an HTTP GET through CustomHttpClient on an AsyncTask. When the stored docket is
 * non-empty, a second GET also sends the comment text against the mRef_Ins job code. The fields
 * written by the listeners (mFeedbackType, mFeedbackRating, mFeedback) are the state both tasks
 * read when they run.
 */
package com.evvaro.india.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends AppCompatActivity {
    private EditText editTextDocket, editTextCompanyName, editTextConatctPerson, editTextMobileNo, editTextEmailId, editTextFeedback;
    private Button buttonDone, btnCancel;
    private String mDocket, mCompanyName, mConatctPerson, mMobileNo, mEmailId, mFeedback, mRef_Ins;
    Toolbar toolbar;
    private TextInputLayout inputLayoutDocket, inputLayoutCompanyName, inputLayoutConatctPerson, inputLayoutMobileNo, inputLayoutEmailId, inputLayoutFeedback;
    View rootView;
    private String serialno, docket;
    CheckBox check_application, check_suggestion,check_complaint;
    /**
     * Static, so these values are shared by every instance and outlive the activity. check_fbType
     * is cleared when the screen opens and set by the type checkboxes, and submitForm uses it to
     * decide whether feedback text is required.
     */
    public static boolean check_docket, check_fbType;
    String fulladdress = null;
    /**
     * Holds "1" to "5" once a rating tile is tapped. The literal string "null" marks that no tile
     * has been chosen yet, which validateFeedbackRating treats as missing.
     */
    String mFeedbackRating = "null";

    String currentLatitude = null;
    String currentLongitude = null;
    /**
     * Holds Appriciation, Complaint or Suggestion while a type box is ticked, "" after a box is
     * unticked, and the string "null" before any choice is made.
     */
    String mFeedbackType="null";
    private TextView textDate;
    RelativeLayout progress_parent;

    LinearLayout outstanding, excellent, satisfactory, average, disgusting;


    /**
     * Inflates the layout first, because every step of Init looks up or writes views from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        Init();

    }

    /**
     * Order matters here. findId must fill the view fields before getData disables the submit
     * button and setData writes initial values into the views. Listeners are attached last, once
     * every view holds its starting content.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    /**
     * Only looks up views and sets their fixed state. The four contact fields are disabled and the
     * docket field hides its cursor because they only display stored values. The feedback text box
     * stays hidden until a type box is ticked.
     */
    private void findId() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        textDate = (TextView) findViewById(R.id.date);

        inputLayoutCompanyName = (TextInputLayout) findViewById(R.id.input_layout_company_name);
        inputLayoutConatctPerson = (TextInputLayout) findViewById(R.id.input_layout_contact_person);
        inputLayoutMobileNo = (TextInputLayout) findViewById(R.id.input_layout_mobile_no);
        inputLayoutEmailId = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutFeedback = (TextInputLayout) findViewById(R.id.input_layout_remark);

        editTextDocket = (EditText) findViewById(R.id.location);
        editTextCompanyName = (EditText) findViewById(R.id.company_name);
        editTextConatctPerson = (EditText) findViewById(R.id.contact_person);
        editTextMobileNo = (EditText) findViewById(R.id.mobile_no);
        editTextEmailId = (EditText) findViewById(R.id.email_id);
        editTextDocket.setCursorVisible(false);
        editTextCompanyName.setEnabled(false);
        editTextConatctPerson.setEnabled(false);
        editTextMobileNo.setEnabled(false);
        editTextEmailId.setEnabled(false);
        editTextFeedback = (EditText) findViewById(R.id.remark);

        inputLayoutFeedback.setVisibility(View.GONE);

        check_application=(CheckBox)findViewById(R.id.chek_appriciation);
        check_suggestion=(CheckBox)findViewById(R.id.chek_suggestion);
        check_complaint=(CheckBox)findViewById(R.id.chek_complaint);

        outstanding = (LinearLayout) findViewById(R.id.outstanding);
        excellent = (LinearLayout) findViewById(R.id.excellent);
        satisfactory = (LinearLayout) findViewById(R.id.satisfactory);
        average = (LinearLayout) findViewById(R.id.average);
        disgusting = (LinearLayout) findViewById(R.id.disgusting);


        buttonDone = (Button) findViewById(R.id.submitt_done);
        btnCancel = (Button) findViewById(R.id.btn_cancel);

        progress_parent = (RelativeLayout) findViewById(R.id.progress_parent);


    }

    /**
     * Reads the stored session values through CommonMethod and starts with the submit button
     * disabled and dimmed to 10% opacity. The button becomes usable once a rating tile is tapped
     * or feedback text is typed.
     */
    private void getData() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Feedback");

        docket = CommonMethod.getsDocket(FeedBackActivity.this);
        mDocket = docket;
        mRef_Ins = CommonMethod.getRef_ins(FeedBackActivity.this);
        check_docket = true;
        check_fbType = false;
        buttonDone.setAlpha(0.1f);
        buttonDone.setEnabled(false);
        fulladdress = CommonMethod.getAddress(FeedBackActivity.this);
        currentLatitude = CommonMethod.getLatitude(FeedBackActivity.this);
        currentLongitude = CommonMethod.getLongitude(FeedBackActivity.this);
        serialno = CommonMethod.getSerialNumber(FeedBackActivity.this);
        // String.valueOf with a null reference returns the four-letter text "null", so a missing
        // stored coordinate becomes that string rather than staying null.
        currentLatitude = String.valueOf(currentLatitude);
        currentLongitude = String.valueOf(currentLongitude);
        mCompanyName = CommonMethod.getCompanyName(FeedBackActivity.this);
        mConatctPerson = CommonMethod.getUsername(FeedBackActivity.this);
        mMobileNo = CommonMethod.getMobNumber(FeedBackActivity.this);
        mEmailId = CommonMethod.getEmailID(FeedBackActivity.this);
    }

    /**
     * Copies the values gathered by getData into the views and attaches the text watcher to the
     * feedback box.
     */
    private void setData() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Must run before CommonMethod.date is read on the next lines, because the date label
        // shows that static field.
        CommonMethod.findDate();
        progress_parent.setVisibility(View.GONE);
        textDate.setText("Date : " + CommonMethod.date);
        editTextCompanyName.setText(mCompanyName);
        editTextConatctPerson.setText(mConatctPerson);
        editTextEmailId.setText(mEmailId);
        editTextMobileNo.setText(mMobileNo);
        editTextDocket.setText(docket);

        editTextFeedback.addTextChangedListener(new MyTextWatcher(editTextFeedback));
    }

    /**
     * Wires the back arrow and Cancel to the normal Back behaviour, the three type checkboxes, the
     * five rating tiles and the submit button.
     */
    private void setListner() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Ticking one box unticks the other two. When one of them was ticked, setChecked(false)
        // runs its listener synchronously, and that else branch empties mFeedbackType, hides the
        // text box and clears check_fbType. This is why all three are set after those calls.
        check_application.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check_complaint.setChecked(false);
                    check_suggestion.setChecked(false);
                    mFeedbackType="Appriciation";
                    inputLayoutFeedback.setVisibility(View.VISIBLE);
                    check_fbType = true;
                } else {
                    mFeedbackType="";
                    inputLayoutFeedback.setVisibility(View.GONE);
                    check_fbType = false;
                }
            }
        });

        check_complaint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check_application.setChecked(false);
                    check_suggestion.setChecked(false);
                    mFeedbackType="Complaint";
                    inputLayoutFeedback.setVisibility(View.VISIBLE);
                    check_fbType = true;
                } else {
                    mFeedbackType="";
                    inputLayoutFeedback.setVisibility(View.GONE);
                    check_fbType = false;
                }
            }
        });

        check_suggestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check_application.setChecked(false);
                    check_complaint.setChecked(false);
                    mFeedbackType="Suggestion";
                    inputLayoutFeedback.setVisibility(View.VISIBLE);
                    check_fbType = true;
                } else {
                    mFeedbackType="";
                    inputLayoutFeedback.setVisibility(View.GONE);
                    check_fbType = false;
                }
            }
        });


        // Each rating tile highlights itself in yellow, resets the other four to white, stores its
        // score and enables the submit button. Scores run from 5 for outstanding down to 1 for
        // disgusting.
        outstanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outstanding.setBackgroundResource(R.color.yellow);
                excellent.setBackgroundResource(R.color.white);
                satisfactory.setBackgroundResource(R.color.white);
                average.setBackgroundResource(R.color.white);
                disgusting.setBackgroundResource(R.color.white);

                mFeedbackRating = "5";
                buttonDone.setAlpha(1.0f);
                buttonDone.setEnabled(true);

            }
        });
        excellent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                excellent.setBackgroundResource(R.color.yellow);
                outstanding.setBackgroundResource(R.color.white);
                satisfactory.setBackgroundResource(R.color.white);
                average.setBackgroundResource(R.color.white);
                disgusting.setBackgroundResource(R.color.white);

                mFeedbackRating = "4";
                buttonDone.setEnabled(true);
                buttonDone.setAlpha(1.0f);
            }
        });
        satisfactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                satisfactory.setBackgroundResource(R.color.yellow);
                excellent.setBackgroundResource(R.color.white);
                outstanding.setBackgroundResource(R.color.white);
                average.setBackgroundResource(R.color.white);
                disgusting.setBackgroundResource(R.color.white);

                mFeedbackRating = "3";
                buttonDone.setAlpha(1.0f);
                buttonDone.setEnabled(true);

            }
        });
        average.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                average.setBackgroundResource(R.color.yellow);
                excellent.setBackgroundResource(R.color.white);
                satisfactory.setBackgroundResource(R.color.white);
                outstanding.setBackgroundResource(R.color.white);
                disgusting.setBackgroundResource(R.color.white);

                mFeedbackRating = "2";
                buttonDone.setAlpha(1.0f);
                buttonDone.setEnabled(true);
            }
        });
        disgusting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                disgusting.setBackgroundResource(R.color.yellow);
                excellent.setBackgroundResource(R.color.white);
                satisfactory.setBackgroundResource(R.color.white);
                average.setBackgroundResource(R.color.white);
                outstanding.setBackgroundResource(R.color.white);

                mFeedbackRating = "1";
                buttonDone.setAlpha(1.0f);
                buttonDone.setEnabled(true);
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
     * A rating is always required, and feedback text only while a type box is ticked. When online,
     * the main feedback task always starts, and the job-comment task starts only for a non-empty
     * docket; the activity then finishes and restarts HomeActivity without waiting for the tasks
     * to finish. When offline, an alert is shown instead and the form stays.
     */
    private void submitForm() {
        if (!validateFeedbackRating()) {
            return;
        }
        if (check_fbType) {
            if(!validateFeedbackMessage()){
                return;
            }
        }

        if (CommonMethod.isOnline(FeedBackActivity.this)) {
            new sendInformationOnServer().execute();
            if (docket.length() > 0) {
                new sendInformationOnServerIns().execute();
            }
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), FeedBackActivity.this);
            return;
        }

        Intent login = new Intent(FeedBackActivity.this, HomeActivity.class);
        finish();
        // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so
        // pressing Back from HomeActivity cannot return to this screen.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
    }

    /**
     * Forces the soft keyboard visible only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Reads the trimmed docket text into mDocket, which the feedback request sends as DocketNo.
     * Empty input shows the location error and moves focus to the field.
     */
    private boolean validateLocation() {
        mDocket = editTextDocket.getText().toString().trim();
        if (mDocket.isEmpty()) {
            inputLayoutDocket.setError(getString(R.string.err_location));
            requestFocus(editTextDocket);
            return false;
        }

        inputLayoutDocket.setErrorEnabled(false);

        return true;
    }


    /**
     * Trims the text into mFeedback, which both requests send. Input made only of whitespace
     * counts as empty and shows an error on the layout; otherwise any earlier error is cleared.
     */
    private boolean validateFeedbackMessage() {
        mFeedback = editTextFeedback.getText().toString().trim();
        if (mFeedback.isEmpty()) {
            inputLayoutFeedback.setError("Please write your feedback");
            requestFocus(editTextFeedback);
            return false;
        }
        inputLayoutFeedback.setErrorEnabled(false);
        return true;
    }

    /**
     * A rating of "" or the initial "null" string counts as missing. In that case a toast asks for
     * a choice and focus moves to the outstanding tile.
     */
    private boolean validateFeedbackRating() {
        if (mFeedbackRating.equals("") || mFeedbackRating.equals(null) || mFeedbackRating.equals("null")) {
            Toast.makeText(this, "Please select your feedback rating", Toast.LENGTH_SHORT).show();
            requestFocus(outstanding);
            return false;
        }

        return true;
    }

    /**
     * String.valueOf makes a null value encode as the text null instead of throwing. UTF-8 form
     * encoding turns spaces into + and escapes & and =, so user text cannot split the query
     * string. For example, "A&B Ltd" becomes A%26B+Ltd.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Same check as the rating: "" or the initial "null" string means no type was chosen, and
     * focus moves to the outstanding tile.
     */
    private boolean validateFeedbackType() {
        if (mFeedbackType.equals("") || mFeedbackType.equals(null) || mFeedbackType.equals("null")) {
            Toast.makeText(this, "Please select your feedback type", Toast.LENGTH_SHORT).show();
            requestFocus(outstanding);
            return false;
        }

        return true;
    }



    /**
     * Shows the progress overlay and sends every form field as an encoded GET query on a worker
     * thread. It then hides the overlay, shows a thank-you toast and returns to HomeActivity; if
     * the request failed or the reply is not JSON with Remarks, it shows an error toast and stays.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            progress_parent.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Stays null when the request throws, so onPostExecute shows an error instead of the
            // thank-you.
            String result = null;
            try {
                result = CustomHttpClient.executeHttpGet("http://feedback-server.example/Service.asmx/FeedBack?DocketNo=" + encodeParam(mDocket) + "&CompanyName="
                        + encodeParam(mCompanyName) + "&PName=" + encodeParam(mConatctPerson) + "&ContactNo="
                        + encodeParam(mMobileNo) + "&emailID=" + encodeParam(mEmailId) + "&Feedback=" + encodeParam(mFeedbackRating) + "&FeedbackType=" + encodeParam(mFeedbackType) + "&FeedbackDesc=" + encodeParam(mFeedback));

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
            progress_parent.setVisibility(View.GONE);
            if (result == null) {
                Toast.makeText(FeedBackActivity.this, "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();
                return;
            }
            try {

                // Error text or a reply without Remarks counts as a failed send.
                JSONObject object = new JSONObject(result);
                object.getString("Remarks");
            } catch (Exception e) {
                Toast.makeText(FeedBackActivity.this, "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(FeedBackActivity.this, "Thank you", Toast.LENGTH_SHORT).show();
            Intent login = new Intent(FeedBackActivity.this, HomeActivity.class);
            finish();
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
        }
    }


    /**
     * Watches the feedback box. Any non-empty text enables the submit button, and each edit
     * re-runs validateFeedbackMessage so the error appears or clears while typing.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Log.d("CountNumber", String.valueOf(s.length() + " " + s + " " + start + " " + before + " " + count));

            // This branch only ever enables the button; deleting all the text does not disable it
            // again.
            if (s.length() > 0) {

                buttonDone.setAlpha(1.0f);
                buttonDone.setEnabled(true);

            }

        }

        public void afterTextChanged(Editable editable) {
            // The switch lets one watcher class serve several fields by id; only the remark field
            // has a rule.
            switch (view.getId()) {
                case R.id.remark:
                    validateFeedbackMessage();
                    break;
            }
        }
    }


    /**
     * Sends the trimmed feedback text and the current user name against the job code in mRef_Ins,
     * then reports the outcome in a toast, which is still seen after submitForm has finished this
     * screen: a thank-you when the reply's Remarks equals Complete, an error otherwise.
     */
    private class sendInformationOnServerIns extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String result = "Server Error! Please try after Sometime";
            try {

                // Double.valueOf parses mRef_Ins, so a null or non-numeric value throws before any
                // request is sent, leaving the error string as the result. The number is written
                // unencoded in its Double form, so "42" is sent as 42.0.
                result = CustomHttpClient.executeHttpGet("http://feedback-server.example/Service.asmx/"
                        + "FeedBackJob?jobcode=" + Double.valueOf(mRef_Ins) +
                        "&comments=" + encodeParam(mFeedback) + "&UserName=" + encodeParam(CommonMethod.getUsername(FeedBackActivity.this)));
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
            String Iresult = null;
            try {
                JSONObject object = new JSONObject(result);
                Iresult = object.getString("Remarks");
            } catch (Exception e) {

            }

            // A reply that is not JSON, lacks Remarks or carries any other value ends in the
            // failure toast.
            if (Iresult != null && Iresult.equals("Complete")) {
                Toast.makeText(FeedBackActivity.this, "Your feedback/suggestion/instruction is successfully updated.\nthanks for the same", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FeedBackActivity.this, "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
