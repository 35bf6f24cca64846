/*
 * Shows an enquiry form, fills its four country and port spinners from a REST service, checks the
 * typed fields and sends the enquiry as one URL-encoded GET request on a background thread. Init
 * runs findId, getData, setData and setListner in that order, because the later steps use the
 * views that findId looks up. The validators, spinner listeners and switch listeners each write
 * their result into the m-prefixed String fields, which sendInformationOnServer and
 * sendMessageOnMobile then read. When the server's JSON answers with Remarks equal to Complete,
 * the details also go out by SMS, and a dialog then swaps in a fresh copy of this fragment.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Pozo.PortModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;
import com.evvaro.india.Utility.Validation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns the whole enquiry form, from first load through submission and the SMS step
 * that follows; all of its state lives in the instance fields below.
 */
public class EnquiryFragment extends Fragment
{

    /**
     * Static, so these lists are shared across instances; each country or port response replaces
     * the matching list, and the last response received wins.
     */
    public static List<PortModel.CargoBean> list_port_ListFrom;
    public static List<PortModel.CargoBean> list_country_ListFrom;
    public static List<PortModel.CargoBean> list_port_ListTo;
    public static List<PortModel.CargoBean> list_country_ListTo;


    /**
     * Input fields whose trimmed text the validators copy into the matching m-prefixed Strings.
     */
    private EditText inputCompanyName, inputConatctPerson, inputMobileNo, inputEmailId, inputCommodity, inputGrWtKgs, inputPkgs, inputCbm, inputRemarks, inputOther;
    /**
     * Cascading pairs: choosing a country reloads its port spinner, once for From and once for To.
     */
    Spinner spinnerCountryFrom, spinnerInputPortFrom, spinnerCountryTo, spinnerInputPortTo;
    /**
     * Values of the current spinner choices; names keep the three leading spaces added when the
     * spinner lists are built.
     */
    private String mCountryNameFrom, mInputPortFrom, mPortCodeFrom, mCountryNameTo, mInputPortTo, mCountryCodeFrom, mCountryCodeTo, mPortCodeTo;
    /**
     * mOther is the only field with an initializer; it stays null until validateOthers runs, and
     * both senders turn null into an empty string.
     */
    private String mSerialno, mLongitude, mLatitude, mLocation, mCompanyName, mConatctPerson, mMobileNo, mEmailId, mCommodity, mWeight, mPkgs, mRemark, mSeaAir,mOther=null;
    /**
     * Switch-driven flags, set to their defaults in setListner; mDimension is declared here.
     */
    private String mCbm, mImpExp, mCustomCle, mWarehousing, mTransportation, mFreight, mDimension;
    private Button btnCancel, btnDone;
    /**
     * Wrappers that show the error text for each EditText; setErrorEnabled(false) clears it again.
     */
    private TextInputLayout inputLayoutCompanyName, inputLayoutContactPerson, inputLayoutMobileNo, inputLayoutEmailId, inputLayoutCommodity, inputLayoutGrWtKgs, inputLayoutPkgs, inputLayoutCbm, inputLayoutRemarks,inputLayoutOther;
    /**
     * Progress overlay, hidden in setData and shown only while the enquiry request runs.
     */
    RelativeLayout progress_parent;
    Context context;
    Uri URI = null;
    private TextView textDate;
    View rootView;
    LinearLayout parent;
    /**
     * Each switch maps its checked state to a fixed word or Y/N flag kept in a String field.
     */
    private Switch input_sea_air, input_imp_exp, input_custom_cle, input_warehousing, input_transportation, input_freight;

    /**
     * Adapters are rebuilt on every response and never updated in place.
     */
    private ArrayAdapter<String> adapter_CountryFrom, adapter_InputPortFrom,adapter_CountryTo, adapter_InputPortTo, adapter_Incoterms;
    /**
     * Selected rows per spinner; 0 is both the default int value and the placeholder row, so the
     * validators read 0 as no choice made.
     */
    int spinner_select_position_CountryFrom,spinner_select_position_InputPortFrom,spinner_select_position_CountryTo, spinner_select_position_InputPortTo,spinner_select_position_Incoterms;
    /**
     * Display names, parallel to the code lists on the next line: index i in a name list matches
     * index i in its code list, and index 0 holds the placeholder.
     */
    ArrayList<String> arrayInputPortNameFrom,arrayCountryNameFrom,arrayCountryNameTo, arrayInputPortNameTo,arrayIncoterms;
    /**
     * Codes parallel to the names; the placeholder row carries "-1".
     */
    ArrayList<String> arrayInputPortCodeFrom,arrayCountryCodeFrom,arrayCountryCodeTo, arrayInputPortCodeTo;
    /**
     * Destination number for the SMS loop, reassigned on each pass.
     */
    String  mMobileForSms;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public EnquiryFragment()
    {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_enquiry, container, false);
        // Keeps the soft keyboard closed when the form first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        // Runs after the inflate, since every lookup in Init goes through rootView.
        Init();
        return rootView;

    }

    /**
     * Order matters: setData and setListner reach views that findId assigns, and getData has to
     * fill its fields before any of them are sent.
     */
    private void Init()
    {
        // Also starts the four spinner requests, so their data can arrive while the rest of Init
        // runs.
        findId();
        getData();
        setData();
        setListner();
    }
    /**
     * Binds every view field to its layout id and then starts the spinner loads.
     */
    private void findId()
    {
        inputLayoutCompanyName = (TextInputLayout) rootView.findViewById(R.id.input_layout_company_name);
        inputLayoutContactPerson = (TextInputLayout) rootView.findViewById(R.id.input_layout_contact_person);
        inputLayoutMobileNo = (TextInputLayout) rootView.findViewById(R.id.input_layout_mobile_no);
        inputLayoutEmailId = (TextInputLayout) rootView.findViewById(R.id.input_layout_email);
        inputLayoutCommodity = (TextInputLayout) rootView.findViewById(R.id.input_layout_commodity);
        inputLayoutGrWtKgs = (TextInputLayout) rootView.findViewById(R.id.input_layout_gra);
        inputLayoutPkgs = (TextInputLayout) rootView.findViewById(R.id.input_layout_package);
        inputLayoutCbm = (TextInputLayout) rootView.findViewById(R.id.input_layout_cbm);
        inputLayoutRemarks = (TextInputLayout) rootView.findViewById(R.id.input_layout_remark);
        inputLayoutOther = (TextInputLayout) rootView.findViewById(R.id.input_layout_other);


        inputCompanyName = (EditText) rootView.findViewById(R.id.input_company_name);
        inputConatctPerson = (EditText) rootView.findViewById(R.id.input_contact_person);
        inputMobileNo = (EditText) rootView.findViewById(R.id.input_mobile_no);
        inputEmailId = (EditText) rootView.findViewById(R.id.input_email);
        inputCommodity = (EditText) rootView.findViewById(R.id.input_commodity);
        inputGrWtKgs = (EditText) rootView.findViewById(R.id.input_gra);
        inputPkgs = (EditText) rootView.findViewById(R.id.input_package);
        inputCbm = (EditText) rootView.findViewById(R.id.input_cbm);
        inputRemarks = (EditText) rootView.findViewById(R.id.input_remark);
        inputOther = (EditText) rootView.findViewById(R.id.input_other);


        btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        btnDone = (Button) rootView.findViewById(R.id.btn_done);

        progress_parent = (RelativeLayout) rootView.findViewById(R.id.progress_parent);

        input_sea_air = (Switch) rootView.findViewById(R.id.input_sea_air);
        input_imp_exp = (Switch) rootView.findViewById(R.id.input_imp_exp);
        input_custom_cle = (Switch) rootView.findViewById(R.id.input_custom_cle);
        input_warehousing = (Switch) rootView.findViewById(R.id.input_warehousing);
        input_transportation = (Switch) rootView.findViewById(R.id.input_transportation);
        input_freight = (Switch) rootView.findViewById(R.id.input_freight);

        textDate = (TextView) rootView.findViewById(R.id.date);


        spinnerCountryTo = (Spinner) rootView.findViewById(R.id.input_drop_down_countryTo);
        // Negative left padding pulls the selected text left, in line with the TextInputLayout
        // fields around it.
        spinnerCountryTo.setPadding(-5, 0, 0, 0);
        spinnerCountryTo.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        spinnerInputPortTo = (Spinner) rootView.findViewById(R.id.input_drop_down_PortTo);
        spinnerInputPortTo.setPadding(-5, 0, 0, 0);
        spinnerInputPortTo.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        spinnerCountryFrom = (Spinner) rootView.findViewById(R.id.input_drop_down_countryFrom);
        spinnerCountryFrom.setPadding(-5, 0, 0, 0);
        spinnerCountryFrom.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        spinnerInputPortFrom = (Spinner) rootView.findViewById(R.id.input_drop_down_PortFrom);
        spinnerInputPortFrom.setPadding(-5, 0, 0, 0);
        spinnerInputPortFrom.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        // Each request is asynchronous; the four responses can arrive in any order, and each one
        // fills only its own spinner.
        getSpinnerCountryItemTo();
        // An empty country code is passed so the port spinner has its placeholder row before any
        // country is chosen; the port list is requested again with the real code after a country
        // is selected.
        getSpinnerPortItemTo("");
        getSpinnerCountryItemFrom();
        getSpinnerPortItemFrom("");


        // Root layout whose window token hideKeyBoard uses.
        parent = (LinearLayout) rootView.findViewById(R.id.parent);

    }
    /**
     * Loads the destination country list and sets up the selection handler that chains to the
     * destination port request.
     */
    private void getSpinnerCountryItemTo()
    {
        // Retrofit call built from a new RestClient each time; enqueue runs it off the main thread
        // and delivers the callbacks back on it.
        Call<PortModel> call = new RestClient("http://enquiry.example").getApiService().GetCountry_List_SpinnerItem();

        call.enqueue(new Callback<PortModel>() {
            @Override
            public void onResponse(Call<PortModel> call, Response<PortModel> response) {
                try {
                    // A null body, as on an error status, leaves the old adapter in place and only
                    // shows a toast.
                    if (response.body() != null) {
                        // Kept in the static field so it outlives this callback.
                        list_country_ListTo = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));

                        arrayCountryNameTo = new ArrayList<>();
                        arrayCountryCodeTo = new ArrayList<>();
                        // Placeholder row at index 0, so a spinner position equals the matching
                        // index in the name and code lists; for example, position 3 is cargo item
                        // 2.
                        arrayCountryNameTo.add("   Select Country To");
                        arrayCountryCodeTo.add("-1");
                        for (int i = 0; i < list_country_ListTo.size(); i++) {
                            // Three spaces are prefixed to every display name; that padding is
                            // carried into mCountryNameTo.
                            arrayCountryNameTo.add("   " + list_country_ListTo.get(i).getCountryname());
                            arrayCountryCodeTo.add(list_country_ListTo.get(i).getVcountrycode());


                        }
                        // getActivity() supplies the context, and any exception from this block is
                        // caught and printed by the outer catch.
                        adapter_CountryTo = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arrayCountryNameTo);
                        adapter_CountryTo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCountryTo.setAdapter(adapter_CountryTo);

                        // The listener is set again after each new adapter, replacing the earlier
                        // one.
                        spinnerCountryTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                                hideKeyBoard(EnquiryFragment.this.parent);
                                // Stored before the lookups so validateSpinnerCountryTo sees the
                                // choice even if the lookup below throws.
                                spinner_select_position_CountryTo = position;
                                try {
                                    // Position and list index match because of the placeholder; an
                                    // exception here is swallowed and the previous values stay.
                                    mCountryNameTo = arrayCountryNameTo.get(spinner_select_position_CountryTo);
                                    mCountryCodeTo = arrayCountryCodeTo.get(spinner_select_position_CountryTo);
                                    // Chains to the port request for the chosen code; choosing the
                                    // placeholder sends "-1".
                                    getSpinnerPortItemTo(mCountryCodeTo);
                                    // Shows the chosen code and name as a toast.
                                    Toast.makeText(getActivity(), "Country name and country " + mCountryCodeTo + " " + mCountryNameTo, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        // Same message as onFailure, so a null body and a network failure look the
                        // same to the user.
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Network or conversion failure; the spinner keeps whatever adapter it already had.
            @Override
            public void onFailure(Call<PortModel> call, Throwable t) {
                try {

                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Loads the destination ports for one country code and records the chosen port's name and
     * code.
     */
    private void getSpinnerPortItemTo(String countryCode)
    {
        // Each call creates its own RestClient; if the country changes quickly, several requests
        // can be in flight and the last to respond fills the spinner.
        Call<PortModel> call = new RestClient("http://enquiry.example").getApiService().GetPort_List_SpinnerItem(countryCode);

        call.enqueue(new Callback<PortModel>() {
            @Override
            public void onResponse(Call<PortModel> call, Response<PortModel> response) {
                try {
                    if (response.body() != null) {
                        // Replaced on each response, so it always holds the ports for the latest
                        // answered request.
                        list_port_ListTo = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        arrayInputPortNameTo = new ArrayList<>();
                        arrayInputPortCodeTo = new ArrayList<>();
                        // Placeholder keeps position 0 meaning no port chosen, which
                        // validateSpinnerPortTo checks.
                        arrayInputPortNameTo.add("   Select Port To");
                        arrayInputPortCodeTo.add("-1");
                        for (int i = 0; i < list_port_ListTo.size(); i++) {
                            arrayInputPortNameTo.add("   " + list_port_ListTo.get(i).getPortname());
                            arrayInputPortCodeTo.add(list_port_ListTo.get(i).getPortcode());

                        }
                        // A new adapter puts the spinner back on its placeholder row, so changing
                        // the country clears the port choice as well.
                        adapter_InputPortTo = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arrayInputPortNameTo);
                        adapter_InputPortTo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerInputPortTo.setAdapter(adapter_InputPortTo);

                        spinnerInputPortTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Recorded first; validateSpinnerPortTo reads only this position.
                                spinner_select_position_InputPortTo = position;
                                try {
                                    hideKeyBoard(EnquiryFragment.this.parent);
                                    // Name keeps its leading spaces; the enquiry request trims it,
                                    // while the SMS text does not.
                                    mInputPortTo = arrayInputPortNameTo.get(spinner_select_position_InputPortTo);
                                    // Port code is stored here.
                                    mPortCodeTo = arrayInputPortCodeTo.get(spinner_select_position_InputPortTo);
                                    Toast.makeText(getActivity(), "Port Name " + mInputPortTo, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failure only shows a toast; port fields keep their previous values.
            @Override
            public void onFailure(Call<PortModel> call, Throwable t)
            {
                try
                {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Mirror of getSpinnerCountryItemTo for the origin side, writing the From lists, adapter and
     * fields.
     */
    private void getSpinnerCountryItemFrom()
    {
        // The same country endpoint is called a second time, so the From and To spinners each get
        // their own copy of the list.
        Call<PortModel> call = new RestClient("http://enquiry.example").getApiService().GetCountry_List_SpinnerItem();

        call.enqueue(new Callback<PortModel>()
        {
            @Override
            public void onResponse(Call<PortModel> call, Response<PortModel> response)
            {
                try
                {
                    if (response.body() != null)
                    {
                        list_country_ListFrom = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        arrayCountryNameFrom = new ArrayList<>();
                        arrayCountryCodeFrom = new ArrayList<>();
                        // Placeholder text differs from the To side; its code "-1" matches.
                        arrayCountryNameFrom.add("   Select Country From");
                        arrayCountryCodeFrom.add("-1");
                        for (int i = 0; i < list_country_ListFrom.size(); i++)
                        {
                            arrayCountryNameFrom.add("   " + list_country_ListFrom.get(i).getCountryname());
                            arrayCountryCodeFrom.add(list_country_ListFrom.get(i).getVcountrycode());

                        }
                        // Built from the From name list; positions line up with
                        // arrayCountryCodeFrom.
                        adapter_CountryFrom = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arrayCountryNameFrom);
                        adapter_CountryFrom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCountryFrom.setAdapter(adapter_CountryFrom);

                        // The handler stores the position, records name and code, and reloads the
                        // From ports.
                        spinnerCountryFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {

                                // Read by validateSpinnerCountryFrom; 0 blocks submission.
                                spinner_select_position_CountryFrom = position;
                                try
                                {
                                    hideKeyBoard(EnquiryFragment.this.parent);
                                    // An index error here is swallowed by the empty catch, leaving
                                    // the earlier name and code.
                                    mCountryNameFrom = arrayCountryNameFrom.get(spinner_select_position_CountryFrom);
                                    mCountryCodeFrom = arrayCountryCodeFrom.get(spinner_select_position_CountryFrom);
                                     // Selecting a country requests its ports, which replaces the
                                     // From port adapter.
                                     getSpinnerPortItemFrom(mCountryCodeFrom);
                                    Toast.makeText(getActivity(), "Country name and country " + mCountryCodeFrom + " " + mCountryNameFrom, Toast.LENGTH_SHORT).show();
                                }
                                catch (Exception e)
                                {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent)
                            {

                            }
                        });

                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<PortModel> call, Throwable t)
            {
                try
                {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Origin-side mirror of getSpinnerPortItemTo, filling the From port spinner for a given
     * country code.
     */
    private void getSpinnerPortItemFrom(String countryCode)
    {
        // An empty string at startup, or the selected country's code afterwards.
        Call<PortModel> call = new RestClient("http://enquiry.example").getApiService().GetPort_List_SpinnerItem(countryCode);

        call.enqueue(new Callback<PortModel>()
        {
            @Override
            public void onResponse(Call<PortModel> call, Response<PortModel> response)
            {
                try
                {
                    if (response.body() != null)
                    {
                        // Shared static list, replaced whole on each response.
                        list_port_ListFrom = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        arrayInputPortNameFrom = new ArrayList<>();
                        arrayInputPortCodeFrom = new ArrayList<>();
                        // Index 0 placeholder with code "-1", keeping positions and list indexes
                        // aligned.
                        arrayInputPortNameFrom.add("   Select Port From");
                        arrayInputPortCodeFrom.add("-1");
                        for (int i = 0; i < list_port_ListFrom.size(); i++)
                        {
                            arrayInputPortNameFrom.add("   " + list_port_ListFrom.get(i).getPortname());
                            arrayInputPortCodeFrom.add(list_port_ListFrom.get(i).getPortcode());

                        }
                        adapter_InputPortFrom = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arrayInputPortNameFrom);
                        adapter_InputPortFrom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Setting a new adapter resets the selection to the placeholder.
                        spinnerInputPortFrom.setAdapter(adapter_InputPortFrom);

                        spinnerInputPortFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {

                                // validateSpinnerPortFrom reads this value.
                                spinner_select_position_InputPortFrom = position;
                                try
                                {

                                    hideKeyBoard(EnquiryFragment.this.parent);
                                    // Padded name used by the request (trimmed) and the SMS text
                                    // (untrimmed).
                                    mInputPortFrom = arrayInputPortNameFrom.get(spinner_select_position_InputPortFrom);
                                    // Port code is stored here.
                                    mPortCodeFrom = arrayInputPortCodeFrom.get(spinner_select_position_InputPortFrom);
                                    Toast.makeText(getActivity(), "Port Name " + mInputPortFrom, Toast.LENGTH_SHORT).show();
                                }
                                catch (Exception e)
                                {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent)
                            {

                            }
                        });

                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<PortModel> call, Throwable t)
            {
                try
                {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Reads stored device and user values through CommonMethod; serial number, latitude, longitude
     * and location are set only here and sent unchanged.
     */
    private void getData()
    {
        mSerialno = CommonMethod.getSerialNumber(getActivity());
        mLatitude = CommonMethod.getLatitude(getActivity());
        mLongitude = CommonMethod.getLongitude(getActivity());
        mLocation = CommonMethod.getAddress(getActivity());

        // Company, contact, mobile and email are overwritten by the validators from the form
        // before anything is sent.
        mCompanyName = CommonMethod.getCompanyName(getActivity());
        mConatctPerson = CommonMethod.getUsername(getActivity());
        mMobileNo = CommonMethod.getMobNumber(getActivity());
        mEmailId = CommonMethod.getEmailID(getActivity());


    }



    /**
     * Prepares the visible state: date label, hidden progress overlay and live validation on the
     * required text fields.
     */
    private void setData()
    {

        // Must run before the next lines read CommonMethod.date, which this call fills.
        CommonMethod.findDate();
        // Hidden until sendInformationOnServer.onPreExecute shows it.
        progress_parent.setVisibility(View.GONE);

        textDate.setText("Date : " + CommonMethod.date);


        // Each watcher revalidates its own field after every edit, so an error shows or clears
        // while typing; remarks and other have no watcher.
        inputCompanyName.addTextChangedListener(new MyTextWatcher(inputCompanyName));
        inputConatctPerson.addTextChangedListener(new MyTextWatcher(inputConatctPerson));
        inputMobileNo.addTextChangedListener(new MyTextWatcher(inputMobileNo));
        inputEmailId.addTextChangedListener(new MyTextWatcher(inputEmailId));
        inputCommodity.addTextChangedListener(new MyTextWatcher(inputCommodity));
        inputGrWtKgs.addTextChangedListener(new MyTextWatcher(inputGrWtKgs));
        inputPkgs.addTextChangedListener(new MyTextWatcher(inputPkgs));
        inputCbm.addTextChangedListener(new MyTextWatcher(inputCbm));

    }

    /**
     * Wires the two buttons and the six switches, setting each switch's default value before its
     * listener exists.
     */
    private void setListner()
    {

        btnDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Keyboard closes before validation, so a toast or error is not hidden behind it.
                hideKeyBoard(parent);
                // Validation and sending start here.
                submitForm();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel acts like the back button and leaves the form without sending.
                getActivity().onBackPressed();
            }
        });

        // Defaults used if a switch is never toggled; each listener then writes the value for the
        // checked state.
        mSeaAir ="Air";
        mImpExp ="Import";
        mCustomCle = "N";
        mWarehousing = "N";
        mTransportation = "N";
        mFreight="N";
        // Checked maps to Air and unchecked to Sea; the value is sent unencoded as SEAAIR.
        input_sea_air.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.v("Switch State=", "" + isChecked);
                // buttonView.isChecked() and isChecked report the same state here.
                if (buttonView.isChecked())
                {
                    mSeaAir = "Air";
                }
                else
                {
                    mSeaAir = "Sea";
                }
            }
        });


        // Checked maps to Import and unchecked to Export, sent as EXIMP.
        input_imp_exp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked())
                {
                    mImpExp = "Import";
                }
                else
                {
                    mImpExp = "Export";
                }

            }
        });

        // The next four switches map checked to "Y" and unchecked to "N".
        input_custom_cle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked())
                {
                    mCustomCle = "Y";
                }
                else
                {
                    mCustomCle = "N";
                }
            }
        });

        // Sent as WHNO.
        input_warehousing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked())
                {
                    mWarehousing = "Y";
                }
                else
                {
                    mWarehousing = "N";
                }
            }
        });

        // Sent as TPTNO.
        input_transportation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked())
                {
                    mTransportation = "Y";
                }
                else
                {
                    mTransportation = "N";
                }
            }
        });
        // Freight also controls the Other field: checked hides it and drops it from validation,
        // unchecked shows it and submitForm requires it.
        input_freight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    mFreight="Y";
                    // Hidden while freight is Y, and validateOthers is skipped.
                    inputLayoutOther.setVisibility(View.GONE);

                } else {
                    mFreight="N";
                    // Shown again while freight is N, and submitForm calls validateOthers.
                    inputLayoutOther.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Closes the soft keyboard for the window that holds the given layout.
     */
    public void hideKeyBoard(LinearLayout layout)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard to be hidden with no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(layout.getWindowToken(), 0);
    }

    /**
     * Runs the validators in form order and stops at the first that fails, so only one field gets
     * focus per attempt. Each validator also stores its trimmed value, so all of them must pass
     * before the m-prefixed fields are complete for sending.
     */
    private void submitForm()
    {
        // Company name is checked first, matching its position at the top of the form.
        if (!validateCompanyName())
        {
            return;
        }

        if (!validateContactPerson())
        {
            return;
        }

        if (!validateMobileNo())
        {
            return;
        }

        if (!validateEmail())
        {
            return;
        }

        // The spinner checks only read stored positions; they do not check codes against the
        // lists.
        if (!validateSpinnerCountryFrom())
        {
            return;
        }

        if (!validateSpinnerPortFrom())
        {
            return;
        }

        if (!validateSpinnerCountryTo())
        {
            return;
        }

        if (!validateSpinnerPortTo())
        {
            return;
        }

        if (!validateCommodity())
        {
            return;
        }

        if (!validateWeight())
        {
            return;
        }

        if (!validatePackage())
        {
            return;
        }

        if (!validateCBM())
        {
            return;
        }


        // Remarks are optional; only-whitespace text becomes "", while other text is kept
        // untrimmed, for example "  ok " stays with its spaces.
        if(!inputRemarks.getText().toString().trim().isEmpty())
        {
            mRemark = inputRemarks.getText().toString();
        }
        else
        {
            mRemark="";
        }
        // "Other" is only required when freight is not selected
        if (mFreight.equals("N"))
        {
            if(!validateOthers())
            {
                return;
            }
        }




        // Connectivity is checked before the button is disabled, so with no connection the user
        // can tap Done again.
        if (CommonMethod.isOnline(getActivity()))
        {
            // Button shows progress and is disabled to block a second submission; onPostExecute
            // turns it back on.
            btnDone.setText("Progress...");
            btnDone.setEnabled(false);

            // A new AsyncTask instance is created each time, since one instance can run only once.
            new sendInformationOnServer().execute();
        }
        else
        {
            // Offline: an alert is shown and nothing is sent.
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());

        }
    }

    /**
     * Passes once any row other than the placeholder is chosen in the destination country spinner.
     */
    private boolean validateSpinnerCountryTo()
    {

        // Position 0 is the placeholder row.
        if (spinner_select_position_CountryTo == 0)
        {

            Toast.makeText(getActivity(), "Please select the country to", Toast.LENGTH_SHORT).show();
            requestFocus(spinnerCountryTo);

            return false;
        }

        return true;
    }

    /**
     * Blocks only on the placeholder port row.
     */
    private boolean validateSpinnerPortTo()
    {

        if (spinner_select_position_InputPortTo == 0)
        {

            Toast.makeText(getActivity(), "Please select the Port to", Toast.LENGTH_SHORT).show();
            requestFocus(spinnerInputPortTo);

            return false;
        }
        else
        {

            // A port can be chosen only after a country, so this branch only shows a toast; the
            // method returns true either way.
            if (mCountryCodeTo.equals("")||mCountryCodeTo.isEmpty())
            {
                Toast.makeText(getActivity(), "Select to country first", Toast.LENGTH_SHORT).show();
            }


        }
        return true;
    }

    /**
     * Origin counterpart of validateSpinnerCountryTo.
     */
    private boolean validateSpinnerCountryFrom()
    {

        if (spinner_select_position_CountryFrom == 0)
        {

            Toast.makeText(getActivity(), "Please select the Country from", Toast.LENGTH_SHORT).show();
            requestFocus(spinnerCountryFrom);

            return false;
        }

        return true;
    }

    /**
     * Origin port check; with a country code present, it also clears any error on the selected
     * row's TextView.
     */
    private boolean validateSpinnerPortFrom()
    {

        if (spinner_select_position_InputPortFrom == 0)
        {

            Toast.makeText(getActivity(), "Please select the Port from", Toast.LENGTH_SHORT).show();
            requestFocus(spinnerInputPortFrom);

            return false;
        }
        else
        {

            // An empty code only shows a toast, and the method still returns true.
            if (mCountryCodeFrom.equals("")||mCountryCodeFrom.isEmpty())
            {
                Toast.makeText(getActivity(), "Select country first", Toast.LENGTH_SHORT).show();
            }
            else
            {
                ((TextView)spinnerInputPortFrom.getSelectedView()).setError(null);
            }


        }
        return true;
    }
    /**
     * Stores the trimmed commodity; empty text sets the layout error and moves focus here.
     */
    private boolean validateCommodity()
    {
        mCommodity = inputCommodity.getText().toString().trim();
        if (mCommodity.isEmpty())
        {
            inputLayoutCommodity.setError(getString(R.string.err_msg_commodity));
            requestFocus(inputCommodity);
            return false;
        }
        else
        {
            inputLayoutCommodity.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Gross weight must be non-empty after trimming; the content itself is not checked here.
     */
    private boolean validateWeight()
    {
        mWeight = inputGrWtKgs.getText().toString().trim();
        if (mWeight.isEmpty())
        {
            inputLayoutGrWtKgs.setError(getString(R.string.err_msg_weight));
            requestFocus(inputGrWtKgs);
            return false;
        }
        else
        {
            inputLayoutGrWtKgs.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Package count must be non-empty after trimming.
     */
    private boolean validatePackage()
    {
        mPkgs = inputPkgs.getText().toString().trim();
        if (mPkgs.isEmpty())
        {
            inputLayoutPkgs.setError(getString(R.string.err_msg_packages));
            requestFocus(inputPkgs);
            return false;
        }
        else
        {
            inputLayoutPkgs.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validateCompanyName()
    {
        // Not trimmed, unlike the other text fields, so a name of only spaces passes and is sent
        // as typed.
        mCompanyName = inputCompanyName.getText().toString();
        if (mCompanyName.isEmpty())
        {
            inputLayoutCompanyName.setError(getString(R.string.err_msg_company_name));
            requestFocus(inputCompanyName);
            return false;
        }
        else
        {
            inputLayoutCompanyName.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Trimmed contact person must be non-empty; this value replaces the one from getData.
     */
    private boolean validateContactPerson()
    {
        mConatctPerson = inputConatctPerson.getText().toString().trim();
        if (mConatctPerson.isEmpty())
        {
            inputLayoutContactPerson.setError(getString(R.string.err_msg_contact_person));
            requestFocus(inputConatctPerson);
            return false;
        }
        else
        {
            inputLayoutContactPerson.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Called from submitForm only while freight is N; fills mOther, which otherwise stays null.
     */
    private boolean validateOthers()
    {
        mOther = inputOther.getText().toString().trim();
        if (mOther.isEmpty())
        {
            inputLayoutOther.setError("Enter your other type");
            requestFocus(inputOther);
            return false;
        }
        else
        {
            inputLayoutOther.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Trimmed mobile number must have at least 9 characters: "12345678" fails and "123456789"
     * passes; the characters themselves are not checked here.
     */
    private boolean validateMobileNo()
    {
        mMobileNo = inputMobileNo.getText().toString().trim();
        // isEmpty is already covered by the length test; either failure shows the same message.
        if (mMobileNo.isEmpty() || mMobileNo.length() < 9)
        {
            inputLayoutMobileNo.setError("Enter Mobile Number");
            requestFocus(inputMobileNo);
            return false;
        }
        else
        {
            inputLayoutMobileNo.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Trimmed email must be non-empty and pass Validation.isValidEmail.
     */
    private boolean validateEmail()
    {
        mEmailId = inputEmailId.getText().toString().trim();
        // A non-empty value is still rejected if the Validation check fails.
        if (!mEmailId.isEmpty() && Validation.isValidEmail(mEmailId))
        {
            inputLayoutEmailId.setErrorEnabled(false);
        }
        else
        {
            inputLayoutEmailId.setError(getString(R.string.err_msg_email));
            requestFocus(inputEmailId);
            return false;
        }
        return true;
    }


    /**
     * CBM must be non-empty after trimming.
     */
    private boolean validateCBM()
    {
        mCbm = inputCbm.getText().toString().trim();
        if (mCbm.isEmpty())
        {
            inputLayoutCbm.setError(getString(R.string.err_msg_cbm));
            requestFocus(inputCbm);
            return false;
        }
        else
        {
            inputLayoutCbm.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * URL-encodes one query value as UTF-8.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException
    {
        // String.valueOf turns a null into the text "null"; URLEncoder writes a space as "+", so
        // "A & B" becomes "A+%26+B".
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Moves focus to the given view and, only if it accepts focus, sets the window to keep the
     * soft keyboard showing.
     */
    private void requestFocus(View view)
    {
        if (view.requestFocus())
        {
            // This changes the window's soft input mode and stays in effect for later focus
            // changes.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
    }



    /**
     * Text watcher that runs the validator matching the id of the view it watches.
     */
    public class MyTextWatcher implements TextWatcher
    {

        /**
         * Watched view; only its id is used.
         */
        private View view;

        private MyTextWatcher(View view)
        {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {
        }

        /**
         * Runs after every change, including deletes, so clearing a field shows its error straight
         * away.
         */
        public void afterTextChanged(Editable editable)
        {

            // An id with no case does nothing; only the eight fields registered in setData reach
            // this switch.
            switch (view.getId())
            {
                case R.id.input_company_name:
                    validateCompanyName();
                    break;
                case R.id.input_contact_person:
                    validateContactPerson();
                    break;

                case R.id.input_mobile_no:
                    validateMobileNo();
                    break;
                case R.id.input_email:
                    validateEmail();
                    break;
                case R.id.input_commodity:
                    validateCommodity();
                    break;
                case R.id.input_gra:
                    validateWeight();
                    break;
                case R.id.input_package:
                    validatePackage();
                    break;

                case R.id.input_cbm:
                    validateCBM();
                    break;
            }
        }
    }


    /**
     * Returns whether a package with the given name is installed; getPackageInfo throws
     * NameNotFoundException when it is absent.
     */
    private boolean appInstalledOrNot(String stringurl)
    {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed = false;
        try
        {
            // The returned info is ignored; only the exception matters.
            packageManager.getPackageInfo(stringurl, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Sends the enquiry off the main thread, reads the Remarks field of the JSON reply and starts
     * SendMessage on success.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            // Runs on the main thread before doInBackground, showing the overlay while the request
            // runs.
            progress_parent.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        /**
         * Builds the enquiry URL from the m-prefixed fields and returns the raw response text.
         */
        @Override
        protected String doInBackground(Void... voids)
        {
            // Default result; it is not JSON, so a failed request ends with an empty Remarks value
            // in onPostExecute.
            String jsonObject = "Server Error! Please try after Sometime";
            try {
                // Free-text values go through encodeParam; the switch words and Y/N flags are
                // added as they are. PhoneNo repeats the mobile number. Any exception while
                // building or sending leaves the default message.
                jsonObject = CustomHttpClient.executeHttpGet("http://enquiry.example/Service.asmx/TBL_Enquiry?" +
                        "Companyname=" + encodeParam(mCompanyName) +
                        "&ContactPerson=" + encodeParam(mConatctPerson) +
                        "&Mobileno=" + encodeParam(mMobileNo) +
                        "&emailid=" + encodeParam(mEmailId) +
                        "&FromPort=" + encodeParam(mInputPortFrom.trim()) +
                        "&ToPort=" + encodeParam(mInputPortTo.trim()) +
                        "&Commodity=" + encodeParam(mCommodity) +
                        "&GrWtKg=" + encodeParam(mWeight) +
                        "&Pkgs=" + encodeParam(mPkgs) +
                        "&SEAAIR=" + mSeaAir +
                        "&CBM=" + encodeParam(mCbm) +
                        "&EXIMP=" + mImpExp +
                        "&YESCC=" + mCustomCle +
                        "&WHNO=" + mWarehousing +
                        "&TPTNO=" + mTransportation +
                        "&Remarks=" + encodeParam(mRemark) +
                        "&PhoneNo=" + encodeParam(mMobileNo) +
                        "&Location=" + encodeParam(mLocation) +
                        "&Latitude=" + encodeParam(mLatitude) +
                        "&Longinitude=" + encodeParam(mLongitude) +
                        "&Serialno=" + encodeParam(mSerialno)+
                        "&fr="+mFreight+
                        "&oth="+encodeParam(mOther == null ? "" : mOther));


            } catch (JSONException e) {
                // Each catch only prints the trace, so all failures return the default string.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logs the response or the default message.
            Log.e("@@@EnquirySend", jsonObject);
            return jsonObject;
        }

        /**
         * Runs on the main thread; it decides between the SMS step and an error toast, then
         * restores the button.
         */
        @Override
        protected void onPostExecute(String jsonObject) {
            super.onPostExecute(jsonObject);

            // Starts empty, so a reply that can't be parsed or has no Remarks key counts as a
            // failure.
            String responce="";
            try
            {
                // Throws on the non-JSON default message; the empty catch keeps responce as "".
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                 // getString throws if the key is missing, which also leaves "".
                 responce = jsonObject1.getString("Remarks");
            } catch (Exception e){
            }

            Log.e("@@@EnquirySend", jsonObject);

            // Only a Remarks value of Complete, in any letter case, counts as success and leads to
            // the SMS step.
            if(responce != null && responce.equalsIgnoreCase("Complete"))
            {
                // SMS sending runs as a second background task; the form's success dialog waits
                // for it to finish.
                new SendMessage().execute();

            }
            else if (getActivity() != null)
            {
                // The activity check keeps the toast from running after the fragment is detached.
                Toast.makeText(getContext(),"Some thing is happening wrong try again",Toast.LENGTH_SHORT).show();
            }

            // Runs on both paths, so on success the overlay hides and the button comes back before
            // the SMS task ends.
            progress_parent.setVisibility(View.GONE);
            btnDone.setText("Done");
            btnDone.setEnabled(true);

        }

        /**
         * Second background task that sends the SMS messages and then shows the success dialog.
         */
        private class SendMessage extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            /**
             * Failures are printed and swallowed, so onPostExecute runs and the success dialog
             * shows even if no SMS went out.
             */
            @Override
            protected String doInBackground(Void... voids) {
                try
                {
                    // An exception on the first message stops the loop, so the second is not sent.
                    sendMessageOnMobile();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The result is unused; onPostExecute gets null.
                return null;
            }

            /**
             * Restores the button again and shows the dialog only while attached to an activity.
             */
            @Override
            protected void onPostExecute(String msg) {
                super.onPostExecute(msg);

                btnDone.setText("Done");
                btnDone.setEnabled(true);
                if (getActivity() != null)
                {
                    // The dialog's OK button replaces the form with a new blank copy.
                    showAlertBox("Successfully saved youe enquiry ", getActivity());
                }
            }
        }

        // Sends the enquiry details by SMS to both notification numbers
        private void sendMessageOnMobile() throws Exception
        {
            // Loop counter; its value picks the destination number.
            int iCountNumber;

            // Two passes, one per number: pass 0 uses the first, pass 1 the second.
            for(iCountNumber=0;iCountNumber<2;iCountNumber++)
            {
                // The number is chosen by index and stored in the shared field.
                if(iCountNumber==0)
                {
                    mMobileForSms ="0000000001";
                }
                else
                {
                    mMobileForSms ="0000000002";
                }

                // Sends one gateway GET per number; the message lines are joined with "%0a", an
                // encoded newline, and each value is encoded separately. The sender name comes
                // from CommonMethod.getUsername, not the form, and the port and country names keep
                // their spaces.
                CustomHttpClient.executeHttpGet("http://nimbusit.biz/api/SmsApi/SendSingleApi?" +
                        "UserID=YOUR_USER_ID&" +
                        "Password=YOUR_PASSWORD&" +
                        "SenderID=YOUR_SENDER_ID" +
                        "&Phno="+ mMobileForSms +
                        "&Msg=You have received a new enquiry from "+encodeParam(CommonMethod.getUsername(getActivity())) +"%0a"+
                        "Company Name: "+encodeParam(mCompanyName)+"%0a"+
                        "Contact Person: "+encodeParam(mConatctPerson)+"%0a"+
                        "Mobile No: "+encodeParam(mMobileNo)+"%0a"+
                        "EmailId: "+encodeParam(mEmailId)+"\n"+
                        "Port From: "+encodeParam(mInputPortFrom)+", "+encodeParam(mCountryNameFrom)+"%0a"+
                        "Port To: "+encodeParam(mInputPortTo)+", "+encodeParam(mCountryNameTo)+"%0a"+
                        "Commodity: "+encodeParam(mCommodity)+"%0a"+
                        "Gr Wt. Kgs: "+encodeParam(mWeight)+"%0a"+
                        "Pkgs: "+encodeParam(mPkgs)+"%0a"+
                        "CBM: "+encodeParam(mCbm)+"%0a"+
                        "Mode: "+mSeaAir+"%0a"+
                        "EXIMP: "+mImpExp+"%0a"+
                        "Custom Cle: "+mCustomCle+"%0a"+
                        "Warehouse: "+mWarehousing+"%0a"+
                        "Transportation: "+mTransportation+"%0a" +
                        "Freight: "+mFreight+"%0a" +
                        "Other: "+encodeParam(mOther == null ? "" : mOther)+"%0a" +
                        "Remarks: "+encodeParam(mRemark)+"."+
                        "&EntityID=YOUR_ENTITY_ID" +
                        "&TemplateID=YOUR_TEMPLATE_ID");
            }

        }
    }


    /**
     * Shows a non-cancelable message dialog whose OK button reloads this form as a new fragment.
     */
    public void showAlertBox(String msg, FragmentActivity activity)
    {
        // Builder uses the passed activity; the OK handler calls getActivity() again when clicked.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) makes OK the only way to close the dialog.
        builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                try
                {
                    // Puts a new EnquiryFragment into the flContent container and adds it to the
                    // back stack, so back returns to the filled form; any exception is ignored.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.flContent, new EnquiryFragment()).commit();
                }
                catch (Exception e)
                {
                }
            }
        });
        try
        {
            // Any exception from show is printed, and no dialog appears.
            builder.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
