/*
 * Collects truck dispatch details for one container job and posts them to a trucking web service.
 * The job code, job number and container number arrive as Intent extras. The screen then fetches
 * the job's cargo details and the list of transporters through Retrofit, and offers a fixed
 * vehicle-count spinner from 1 to 10. The validators, the spinner listeners and the cargo-detail
 * callback all write into shared string fields, and submitForm reads them. If every check passes,
 * a background AsyncTask sends those fields as an HTTP GET query and closes the screen when a
 * reply comes back. A submit only builds a complete request after the detail response has filled
 * the party, company and mode fields.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Fragment.TruckingFragment;
import com.evvaro.india.Pozo.TruckingModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;
import com.evvaro.india.Utility.Validation;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single screen that loads reference data from the network, keeps the form's current values in
 * fields, and sends them in one insert request.
 */
public class Trucking_DetailActivity extends AppCompatActivity {
    private Button btn_Done, btn_Cancel;
    private EditText inputVechileNo, inputVechileType, inputRemark,
            inputSealNo, inputDriverName, inputMobileNumber;
    private TextInputLayout inputLayoutRemark, inputLayoutVechileType, inputLayoutSealNo,
            inputLayoutDriverName, inputLayoutVechileNo, inputLayoutMobileNo;
    private GifTextView gifImageView;
    MaterialSpinner spinner_transport_list, spinnerVechileNumber;
    /**
     * Cargo rows from the detail request. The rows are static, so they are shared by every
     * instance of this screen, and only element 0 is ever read.
     */
    public static List<TruckingModel.CargoBean> list_trucking_detail;
    /**
     * Transporter rows from the list request, also static. Their codes and names are copied into
     * TransportCodeList and TransportNameList at the same index.
     */
    public static List<TruckingModel.CargoBean> list_spinner_transport_list;
    private ArrayAdapter<String> adapter_vechile, adapter_transportlist;
    /**
     * Each validator copies its field's trimmed text into one of these, so after a successful
     * submitForm they hold exactly what was checked.
     */
    private String mDriverName, mRemark,
            mTransportMode, mSealNo, mDriverMobileNo, mVechileNumber;
    /**
     * Filled from the Intent, the cargo-detail response and the transport spinner, and read only
     * when the insert URL is built.
     */
    private String mJobCode, mJobNumber, mRefNumber, mPartyCode,
            mContainerNumber, Contnumber, mMode, mPartyName, mCompanyCode, mSerialKey, mTransportCode,
            mTransportName, mTotal;
    /**
     * The typed vehicle registration text, captured by validateVechileNumberCode and sent as the
     * CarrierNo parameter.
     */
    private String mVechileNumberCode = null;
    /**
     * TransportCodeList and TransportNameList stay null until the transport request succeeds, and
     * the reload button checks for that null.
     */
    ArrayList<String> TransportCodeList;
    ArrayList<String> TransportNameList;
    ArrayList<String> VechileNumber;
    /**
     * A value of -1 for the transport position means no transporter is chosen, and
     * validateSpinnerTransportList rejects the form in that state.
     */
    int spinner_select_position_vechile,
            spinner_select_position_TransportName = -1;
    RelativeLayout lay_net;
    Button btn_reload;
    Toolbar toolbar;
    TextView textDate, txt_Importer,
            txt_BeNo, txt_BeDate, txt_Docket,
            txt_ContainerNumber,
            txt_ContainerNo,
            txt_Pkgs, txt_Goods;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trucking__detail);
        // Runs the setup steps in order, because each step needs the views or the values prepared
        // by the one before it.
        Init();
    }


    private void Init() {
        // Views must be bound first, since getData and setData both use them.
        findId();

        // Intent values must be read before setData, because setData displays the container number
        // and refreshItems requests details using mJobCode.
        getData();

        setData();
        setListner();
    }



    private void findId() {
        // This panel holds the reload button and appears whenever a network call fails. It starts
        // hidden.
        lay_net = (RelativeLayout) findViewById(R.id.lay_parent);
        lay_net.setVisibility(View.GONE);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        textDate = (TextView) findViewById(R.id.date);
        inputLayoutVechileNo = (TextInputLayout) findViewById(R.id.input_layout_vehicle_no);
        inputLayoutVechileType = (TextInputLayout) findViewById(R.id.input_layout_vehicle_type);
        inputLayoutRemark = (TextInputLayout) findViewById(R.id.input_layout_remark);
        inputLayoutMobileNo = (TextInputLayout) findViewById(R.id.input_layout_driver_mobile_no);
        inputLayoutDriverName = (TextInputLayout) findViewById(R.id.input_layout_driver_name);
        inputLayoutSealNo = (TextInputLayout) findViewById(R.id.input_layout_Seal_no);
        inputLayoutVechileNo = (TextInputLayout) findViewById(R.id.input_layout_vehicle_no);
        inputVechileNo = (EditText) findViewById(R.id.input_vehicle_no);
        inputVechileType = (EditText) findViewById(R.id.input_vehicle_no_type);
        inputSealNo = (EditText) findViewById(R.id.input_seal_no);
        inputDriverName = (EditText) findViewById(R.id.input_driver_name);
        inputMobileNumber = (EditText) findViewById(R.id.input_driver_mobile_no);
        inputRemark = (EditText) findViewById(R.id.input_remark);
        txt_ContainerNumber = (TextView) findViewById(R.id.container_number);
        txt_Importer = (TextView) findViewById(R.id.importer_name);
        txt_BeNo = (TextView) findViewById(R.id.be_no);
        txt_BeDate = (TextView) findViewById(R.id.be_date);
        txt_Docket = (TextView) findViewById(R.id.docket);
        txt_ContainerNo = (TextView) findViewById(R.id.container_no);
        txt_Pkgs = (TextView) findViewById(R.id.package_no);
        txt_Goods = (TextView) findViewById(R.id.goods_no);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_Done = (Button) findViewById(R.id.btn_done);
        btn_Cancel = (Button) findViewById(R.id.btn_cancel);
        gifImageView = (GifTextView) findViewById(R.id.GifImageView);

        spinnerVechileNumber = (MaterialSpinner) findViewById(R.id.input_drop_vechile_no);
        spinnerVechileNumber.setPaddingSafe(-5, 0, 0, 0);
        spinnerVechileNumber.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinner_transport_list = (MaterialSpinner) findViewById(R.id.input_drop_down);
        spinner_transport_list.setPaddingSafe(-5, 0, 0, 0);
        spinner_transport_list.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

    }


    private void getData() {
        Intent intent = getIntent();
        // The container number is read from the "mContainerName" extra, so the sending screen must
        // use that key.
        mContainerNumber = intent.getStringExtra("mContainerName");
        mJobCode = intent.getStringExtra("mJobCode");
        mJobNumber = intent.getStringExtra("mJobNumber");
        // The toolbar has to become the support action bar before getSupportActionBar can return
        // it for the title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Trucking Detail");

        // The vehicle spinner is filled locally, while the transporter list loads asynchronously,
        // so that spinner stays empty until its callback runs.
        getSpinnerVechileNumberItem();
        getSpinnerTransportListItem();
    }

    private void setData() {

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        //Set Date Formate
        CommonMethod.findDate();
        textDate.setText("Date : " + CommonMethod.date);


        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        txt_ContainerNumber.setText(mContainerNumber);

        gifImageView.setVisibility(View.GONE);
        // Starts the cargo-detail request and shows the loading animation until the callback hides
        // it.
        refreshItems();

        // Each watcher re-runs its field's validator on every edit, so error labels clear as soon
        // as the input becomes valid.
        inputVechileNo.addTextChangedListener(new MyTextWatcher(inputVechileNo));
        inputVechileType.addTextChangedListener(new MyTextWatcher(inputVechileType));
        inputSealNo.addTextChangedListener(new MyTextWatcher(inputSealNo));
        inputDriverName.addTextChangedListener(new MyTextWatcher(inputDriverName));
        inputMobileNumber.addTextChangedListener(new MyTextWatcher(inputMobileNumber));
        inputRemark.addTextChangedListener(new MyTextWatcher(inputRemark));

    }


    private void setListner() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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


        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload fetches the transporter list again only if it never loaded, and it always
                // fetches the cargo details again.
                if (TransportNameList == null) {
                    getSpinnerTransportListItem();
                }
                refreshItems();
            }
        });
    }


    /**
     * Validating form
     */

    private void submitForm() {
        // Checks run in a fixed order: the six text fields first, then the two spinners. The first
        // failure shows its error, moves focus to that field and stops, so only one error is
        // raised per tap.
        if (!validateVechileNumberCode()) {
            return;
        }

        if (!validateVechileType()) {
            return;
        }
        if (!validateSealNumber()) {
            return;
        }
        if (!validateDriverName()) {
            return;
        }
        if (!validateMobileNo()) {
            return;
        }
        if (!validateRemark()) {
            return;
        }

        if (!validateSpinnerTransportList()) {
            return;
        }
        if (!validateSpinnerVechileNumber()) {
            return;
        } else {
            // The fragment's reload flag is raised as soon as all checks pass, before the
            // connectivity check.
            TruckingFragment.check_reload_Trucking = true;

            if (!CommonMethod.isOnline(Trucking_DetailActivity.this)) {
                CommonMethod.showAlert("" + getString(R.string.err_no_connection), Trucking_DetailActivity.this);

            } else {

                // The request runs on a background thread because it is a blocking HTTP call. The
                // AsyncTask's onPostExecute decides whether the screen closes.
                new sendInformationOnServer().execute();

            }

        }
    }

    @Override
    public void onBackPressed() {
        // finish() makes sure the activity closes even when the base handling only pops something
        // off a back stack.
        super.onBackPressed();
        finish();
    }

    private boolean validateRemark() {

        mRemark = inputRemark.getText().toString().trim();
        // The remark must be non-empty and must also pass Validation.validateUserName. The seal
        // number uses the same rule.
        if (mRemark.isEmpty() || !Validation.validateUserName(mRemark)) {
            inputLayoutRemark.setError("Enter the Remark");
            requestFocus(inputRemark);
            return false;
        } else {
            inputLayoutRemark.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateDriverName() {

        mDriverName = inputDriverName.getText().toString().trim();
        if (mDriverName.isEmpty()) {
            inputLayoutDriverName.setError("Enter the Driver Name");
            requestFocus(inputDriverName);
            return false;
        } else {
            inputLayoutDriverName.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateVechileNumberCode() {

        // The typed vehicle number is stored in mVechileNumberCode, not mVechileNumber. That other
        // field holds the count chosen in the spinner.
        mVechileNumberCode = inputVechileNo.getText().toString().trim();
        if (mVechileNumberCode.isEmpty()) {
            inputLayoutVechileNo.setError("Enter the Vechile Number");
            requestFocus(inputVechileNo);
            return false;
        } else {
            inputLayoutVechileNo.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateVechileType() {

        // The text from the vehicle-type box becomes mTransportMode, which is sent as the ttmode
        // parameter.
        mTransportMode = inputVechileType.getText().toString().trim();
        if (mTransportMode.isEmpty()) {
            inputLayoutVechileType.setError("Enter the Vechile Type");
            requestFocus(inputVechileType);
            return false;
        } else {
            inputLayoutVechileType.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateSealNumber() {

        mSealNo = inputSealNo.getText().toString().trim();
        if (mSealNo.isEmpty() || !Validation.validateUserName(mSealNo)) {
            inputLayoutSealNo.setError("Enter the Seal Number");
            requestFocus(inputSealNo);
            return false;
        } else {
            inputLayoutSealNo.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMobileNo() {

        mDriverMobileNo = inputMobileNumber.getText().toString().trim();
        // Numbers shorter than nine characters are rejected. For example, "12345678" (8
        // characters) fails and "123456789" passes. No upper limit is checked.
        if (mDriverMobileNo.isEmpty() || mDriverMobileNo.length() < 9) {
            inputLayoutMobileNo.setError("Enter Driver Mobile Number");
            requestFocus(inputMobileNumber);
            return false;
        } else {
            inputLayoutMobileNo.setErrorEnabled(false);
        }
        return true;


    }

    private boolean validateSpinnerVechileNumber() {

        // Compares the position last stored by the spinner listener against -1.
        if (spinner_select_position_vechile == -1) {
            spinnerVechileNumber.setError("Please select the Vechile Number");
            requestFocus(spinnerVechileNumber);
            return false;
        } else {
            spinnerVechileNumber.setEnableErrorLabel(false);
        }
        return true;
    }

    private boolean validateSpinnerTransportList() {

        if (spinner_select_position_TransportName == -1) {
            spinner_transport_list.setError("Please select the Transport Name");
            requestFocus(spinner_transport_list);
            return false;
        } else {
            spinner_transport_list.setEnableErrorLabel(false);
        }
        return true;
    }


    private void requestFocus(View view) {
        // The keyboard is forced visible only if the view actually accepted focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Bound to one view, it routes each completed edit to that field's validator by switching on
     * the view's id. Any id not listed is ignored.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // Because the validators call requestFocus when they fail, clearing a field while
            // typing keeps focus and the keyboard on that field.
            switch (view.getId()) {

                case R.id.input_vehicle_no:
                    validateVechileNumberCode();
                    break;

                case R.id.input_vehicle_no_type:
                    validateVechileType();
                    break;

                case R.id.input_seal_no:
                    validateSealNumber();
                    break;
                case R.id.input_driver_name:
                    validateDriverName();
                    break;
                case R.id.input_driver_mobile_no:
                    validateMobileNo();
                    break;
                case R.id.input_remark:
                    validateRemark();
                    break;

            }

        }


    }
    //Get Rest API


    private void getTruckingDetail() {

        // Shows the loading animation. Every branch of the callback below hides it again.
        gifImageView.setVisibility(View.VISIBLE);
        Call<TruckingModel> call;

        RestClient restClient = new RestClient("http://trucking-service.example");

        // The request is queued asynchronously, so the detail fields stay unset until onResponse
        // runs on the main thread.
        call = restClient.getApiService().GetTruckingDetail(mJobCode);
        call.enqueue(new Callback<TruckingModel>() {
            @Override
            public void onResponse(Call<TruckingModel> call, Response<TruckingModel> response) {

                try {
                    if (response.body()!=null){

                        gifImageView.setVisibility(View.GONE);

                        list_trucking_detail = response.body().getCargo();
                        // Only the first cargo row is used. An empty list or a null getter value
                        // throws here, and the catch below shows the error toast and the reload
                        // panel.
                        txt_Importer.setText(list_trucking_detail.get(0).getPartyname().toString());
                        txt_BeNo.setText(list_trucking_detail.get(0).getBillofentryno().toString());
                        txt_BeDate.setText(list_trucking_detail.get(0).getBillofdate().toString());
                        txt_Docket.setText(list_trucking_detail.get(0).getJob_no().toString());
                        Contnumber = list_trucking_detail.get(0).getContno();
                        // Shows weight and container number joined by a slash. For example, a
                        // weight of 20 and container X display as "20/X".
                        txt_ContainerNo.setText(list_trucking_detail.get(0).getWeight().toString() + "/" + mContainerNumber);
                        txt_Pkgs.setText(list_trucking_detail.get(0).getNoofpkg().toString());
                        txt_Goods.setText(list_trucking_detail.get(0).getGenericdescname().toString());
                        mRefNumber = list_trucking_detail.get(0).getPartyRefno();
                        // An empty reference number is turned into null. encodeParam later sends a
                        // null as the literal text "null".
                        if (mRefNumber == null || mRefNumber.equals("")){
                            mRefNumber = null;
                        }

                        mPartyCode = list_trucking_detail.get(0).getPartycode();
                        mPartyName = list_trucking_detail.get(0).getPartyname();
                        mMode = list_trucking_detail.get(0).getMode().toString();
                        mCompanyCode = list_trucking_detail.get(0).getCompcode();
                    }else
                    {
                        Toast.makeText(Trucking_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Trucking_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onFailure(Call<TruckingModel> call, Throwable t) {

                try {
                    Toast.makeText(Trucking_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void getSpinnerVechileNumberItem() {
        //Array Vechile code list
        VechileNumber = new ArrayList<>();

        //Adding vehicle counts to the array list
        VechileNumber.add("1");
        // Spinner position p maps to the count p+1. For example, position 0 yields "1".
        VechileNumber.add("2");
        VechileNumber.add("3");
        VechileNumber.add("4");
        VechileNumber.add("5");
        VechileNumber.add("6");
        VechileNumber.add("7");
        VechileNumber.add("8");
        VechileNumber.add("9");
        VechileNumber.add("10");

        adapter_vechile = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, VechileNumber);

        // Drop down layout style - list view with radio button
        adapter_vechile.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerVechileNumber.setAdapter(adapter_vechile);


        spinnerVechileNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

                // The position is stored before the lookups, so validation sees the selection even
                // if the code after it throws.
                spinner_select_position_vechile = position;
                try {
                    mVechileNumber = VechileNumber.get(spinner_select_position_vechile);
                    // Removes all whitespace so the value can be parsed by Double.valueOf when the
                    // insert URL is built.
                    mVechileNumber = mVechileNumber.replaceAll("\\s+", "");
                    // The lookup uses the transport position stored at that moment. Any exception
                    // from these lines is swallowed by the empty catch, which also skips the
                    // toast.
                    mTransportName = TransportNameList.get(spinner_select_position_TransportName);
                    Toast.makeText(Trucking_DetailActivity.this, "Vechile Number " + mVechileNumber, Toast.LENGTH_SHORT).show();


                }catch (Exception e){

                }

            }


            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
                // Nothing selected


            }
        });
    }


    private void getSpinnerTransportListItem() {


        Call<TruckingModel> call;

        RestClient restClient = new RestClient("http://trucking-service.example");

        // Transporters are requested without parameters. The spinner's adapter and listener are
        // attached only inside a successful response.
        call = restClient.getApiService().GetTransport_List_SpinnerItem();
        call.enqueue(new Callback<TruckingModel>() {
            @Override
            public void onResponse(Call<TruckingModel> call, Response<TruckingModel> response) {
                try {
                    if (response.body()!=null){
                        list_spinner_transport_list=  response.body().getCargo();
                        Log.i("@@@SpinnerTransportList", String.valueOf(response));

                        // Rebuilding both lists in one loop keeps the code and the name for each
                        // transporter at the same index, and the selection listener relies on
                        // that.
                        TransportCodeList = new ArrayList<>();
                        TransportNameList = new ArrayList<>();
                        for (int i = 0; i < list_spinner_transport_list.size(); i++) {
                            TransportCodeList.add(list_spinner_transport_list.get(i).getTransportCode());
                            TransportNameList.add(list_spinner_transport_list.get(i).getTransportname());

                        }

                        adapter_transportlist = new ArrayAdapter<String>(Trucking_DetailActivity.this, R.layout.simple_spinner_item, TransportNameList);

                        // Drop down layout style - list view with radio button
                        adapter_transportlist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        spinner_transport_list.setAdapter(adapter_transportlist);


                        spinner_transport_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

                                // A single position indexes both parallel lists, so mTransportCode
                                // and mTransportName always come from the same row.
                                spinner_select_position_TransportName = position;
                                try {
                                    mTransportCode = TransportCodeList.get(spinner_select_position_TransportName);
                                    mTransportName = TransportNameList.get(spinner_select_position_TransportName);
                                    Toast.makeText(Trucking_DetailActivity.this, "Transport Code and name " + mTransportCode + " " + mTransportName, Toast.LENGTH_SHORT).show();


                                }catch (Exception e){

                                }

                            }


                            @Override
                            public void onNothingSelected(final AdapterView<?> arg0) {
                                // Nothing selected
                            }
                        });
                    }
                    else
                    {
                        // A missing body shows the reload panel. On reload, the transporter list
                        // is requested again only while TransportNameList is still null.
                        Toast.makeText(Trucking_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        lay_net.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<TruckingModel> call, Throwable t) {
                try {
                    Toast.makeText(Trucking_DetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    lay_net.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /*   Functionality for loading  items*/
    private void refreshItems() {

        // Load items
        lay_net.setVisibility(View.GONE);
        // Reload hides the panel first, so it only reappears if this new request also fails.
        getTruckingDetail();
        // Runs right after the request is queued, not after it completes, and its body is empty.
        onItemsLoadComplete();

    }

    /**
     * Currently a no-op hook that runs synchronously after each refresh starts.
     */
    private void onItemsLoadComplete() {
    }



    /*Inserting Data on Servie*/
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            // The loading animation stays visible until onPostExecute hides it.
            gifImageView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... voids) {
            // Stays null if any step below throws, and onPostExecute treats null as failure.
            String result = null;

            try {

                // Numeric ids go through Double.valueOf, so a code of "123" is sent as "123.0". A
                // null or non-numeric code throws before the request is made, the generic catch
                // absorbs the exception, and result remains null. Free-text values are URL-encoded
                // as UTF-8.
                result = CustomHttpClient.executeHttpGet("http://trucking-service.example" + "/Service.asmx/"
                        + "TransportInsert" + "?jobcode=" + Double.valueOf(mJobCode) + "&jobNo=" + encodeParam(mJobNumber) + "&PartyRefno=" + encodeParam(mRefNumber) + "&Partycode=" + Double.valueOf(mPartyCode) +
                        "&contno=" + encodeParam(mContainerNumber) + "&noofvehicle=" + Double.valueOf(mVechileNumber) + "&SealNo=" + encodeParam(mSealNo) + "" + "&Transportcode=" + Double.valueOf(mTransportCode) +
                        "&Transportname=" + encodeParam(mTransportName) + "&CarrierNo=" + encodeParam(mVechileNumberCode) + "&Drivername=" + encodeParam(mDriverName) + "&MobNo=" + encodeParam(mDriverMobileNo)
                        + "&mode=" + encodeParam(mMode) + "&CompCode=" + Double.valueOf(mCompanyCode) + "&UserName=" + encodeParam(CommonMethod.getEmailID(Trucking_DetailActivity.this)) + "&ttmode=" + encodeParam(mTransportMode));


                // Logs the parsed values next to the server reply for diagnosis. It runs only if
                // the request line above did not throw.
                Log.i("@@@Done", String.valueOf(Double.valueOf(mJobCode) + " " + mJobNumber + " " + mRefNumber + " " + Double.valueOf(mPartyCode) + " " +
                        Contnumber + " " + Double.valueOf(mVechileNumber) + " " + mSealNo + "" + Double.valueOf(mTransportCode) +
                        " " + mTransportName + " " + mVechileNumberCode + " " + mDriverName + " " + mDriverMobileNo
                        + " " + mMode + " " + Double.valueOf(mCompanyCode) + " " + mPartyName + mTransportMode));

                Log.i("@@@Done", String.valueOf(result));


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        private String encodeParam(String value) throws UnsupportedEncodingException {
            // String.valueOf turns a null argument into the text "null" before encoding, so encode
            // never receives null.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            gifImageView.setVisibility(View.GONE);
            // Any non-null reply counts as success, whatever it contains, and closes the screen. A
            // null reply keeps the form open so the user can submit again.
            if (s != null) {
                Toast.makeText(Trucking_DetailActivity.this, "Thank you", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(Trucking_DetailActivity.this, "Server Error! Please try after Sometime", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
