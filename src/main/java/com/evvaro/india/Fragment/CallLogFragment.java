/*
 * Runs a two-phase call-log screen whose progress is kept in CommonMethod's saved values rather
 * than in the fragment. When no start location is saved, only the start panel shows, and its
 * button stores the current address and coordinates, then leaves the screen. On the next visit the
 * form shows that saved start, fills the end from the current location and asks
 * CalculateDistanceTime for the distance. Submitting validates the fields and sends them in a
 * background GET. If the meeting switch is on and the first reply reports "Complete", a second GET
 * is sent for the chosen employee; after the last success the saved start and end data are
 * cleared, so the next visit starts over at phase one. A dialog also lists past call-log distances
 * for a chosen month and year through Retrofit.
 */
package com.evvaro.india.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.evvaro.india.Adapter.AutoCompleteAdapter;
import com.evvaro.india.Adapter.CallLogHistoryAdapter;
import com.evvaro.india.Pozo.CallLogModel;
import com.evvaro.india.Pozo.ItTicketModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CalculateDistanceTime;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.GridAutofitLayoutManager;
import com.evvaro.india.Utility.GridRecyclerView;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State is shared across callbacks: the validators fill the m-prefixed fields, and both AsyncTask
 * subclasses read those fields later on a background thread, so a field must be set by validation
 * before a task runs.
 */
public class CallLogFragment extends Fragment {
    /**
     * currentLatitude and currentLongitude are read once in getData and sent unchanged in both
     * request URLs; address is overwritten by every location refresh and by setData, setValue and
     * setValueStart.
     */
    String fulladdress = null, currentLatitude = null, currentLongitude = null, address = null;
    /**
     * Apart from the distance value, these strings are filled by the validate methods during
     * submitForm, and mRemark is set there to the remark text or "". The background tasks put them
     * into their query strings as they stand at that moment.
     */
    private String serialno, mConatctPerson, mMobileNo, mEmailId, mLocation, mRemark = null, mCompanyName, mSource, mDestination, mDistance, mStartLocation, mEndLocation;
    /**
     * "Y" or "N", toggled by the switch; "Y" adds the employee spinner check to submitForm and
     * makes a successful first upload start the second, employee-specific one.
     */
    String meeting = "N";
    String mUserName;
    private EditText editTextCompanyName;
    private EditText editTextConatctPerson;
    private EditText editTextMobileNo;
    private EditText editTextEmailId;
    private EditText editTextLocation;
    private EditText editTextRemark;
    private EditText editTextDistance;
    private EditText StartLocation, EndLocation;
    private Switch simpleSwitch;
    private TextView textDate,tvstartCallLogLoc;
    private Button buttonDone, btnCancel,btnGetStartLocation,btn_relocation,btn_relocationStart,btn_redistance;
    RelativeLayout parentLayout, progress_parent;
    private TextInputLayout inputLayoutCompanyName, inputLayoutConatctPerson, inputLayoutMobileNo, inputLayoutEmailId, inputLayoutLocation, inputLayoutRemark, inputLayoutDistance, input_layout_StartLocation, input_layout_EndLocation;
    private LinearLayout parentTakeStartLocation,parentCallLog;
    MaterialSpinner spinnerDepartentList;
    private ArrayAdapter adapter_employeeList;
    /**
     * Holds the last position reported by the employee spinner's listener; validateSpinnerEmployee
     * treats -1 as no employee chosen. As an int field it starts at 0 until the listener fires.
     */
    int spinner_select_position_EmployeeName;
    ArrayList<String> EmployeeCodeList, EmployeeNameList;
    String mEmployeeCode,mEmployeeName;
    /**
     * Static, so it outlives the fragment; each successful employee response replaces it, and the
     * code and name lists are rebuilt from it by index.
     */
    public static List<ItTicketModel.CargoBean> list_employee_List;
    /**
     * Static list replaced by each history response and handed to CallLogHistoryAdapter; it starts
     * as an empty list rather than null.
     */
    public static List<CallLogModel.CargoBean> list_callLogDistance = new ArrayList<CallLogModel.CargoBean>();
    private CallLogHistoryAdapter CHAdapter;

    int Current_year, Current_month, spinner_select_position_Year, spinner_select_position_Month;
    View rootView;
    ArrayList<String> arr_Year, arr_Month;
    Calendar calendar;
    ArrayAdapter<String> adapter_Year, adapter_Month;

    AlertDialog dialogMeeting;
    /**
     * Both start empty, and the empty string means "not chosen" to the dialog buttons.
     * getSpinnerMonth can set mYearName to "-1", which getAssignmentHistoryList also treats as
     * unset. Once a month is picked, getMonth turns mMonthName from a name into its number as
     * text.
     */
    String mYearName = "", mMonthName = "";

    String dialogserialKey;
    android.widget.Button dialogbtn_Show, dialogbtn_reload;
    android.widget.Button dialogmBackButton;
    TextView dialogmtotal_no, dialogerror;
    android.support.v7.widget.Toolbar dialogtoolbar;
    RelativeLayout dialoglay_net;
    GridRecyclerView dialogmRecyclerView;
    GifTextView dialoggifImageView;
    MaterialSpinner spinner_Month, spinner_Year;
    PlacesClient placesClient;
    /**
     * Request codes that let onActivityResult tell the start-place pick from the end-place pick;
     * both pickers are launched with startActivityForResult on the host activity.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE_start = 123;
    private static final int AUTOCOMPLETE_REQUEST_CODE_end = 456;
    List<Place.Field> fields;
    AutoCompleteAdapter adapter;
    AutoCompleteTextView autoCompleteTextView;
    AutocompleteSupportFragment autocompleteFragment;
    /**
     * Set either by setValue from the saved start coordinates or by a start-place pick in
     * onActivityResult; distance reads it when the end changes.
     */
    LatLng mStartLatLong;
    LatLng mEndLatLong;
    RelativeLayout getDistanceHistory_button;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_call_log, container,
                false);
        // The Places SDK must be initialized before createClient is called below; the key comes
        // from the api_key string resource, and the isInitialized check runs initialize a second
        // time only if the first call left the SDK uninitialized.
        Places.initialize(getActivity(), getResources().getString(R.string.api_key));
        String apiKey = getString(R.string.api_key);
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), apiKey);
        }
        // Create a new PlacesClient instance
        placesClient = Places.createClient(getActivity());
        // The overlay autocomplete intents request ADDRESS and LAT_LNG because onActivityResult
        // reads getAddress and getLatLng; the Places SDK returns null for fields that were not
        // requested.
        fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,Place.Field.ADDRESS,Place.Field.LAT_LNG);
        // Looks up the autocomplete widget declared in the layout through the child fragment
        // manager; it is only given ID and NAME, unlike the overlay pickers that use fields.
        autocompleteFragment = (AutocompleteSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.f_auto_complete);
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME));
        // Runs after inflation because every step in Init reads views from rootView.
        Init();
        return rootView;
    }

    /**
     * The order matters: findId must bind the views before getData starts the employee request,
     * whose callback fills the spinner, and before setData and setListner touch the views.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    /**
     * Binds every view from rootView and attaches the live-validation watchers; a layout missing
     * one of these ids gives null here and a NullPointerException on the first call made on that
     * view.
     */
    private void findId() {
        textDate = (TextView) rootView.findViewById(R.id.date);
        parentLayout = (RelativeLayout) rootView.findViewById(R.id.parent);
        inputLayoutCompanyName = (TextInputLayout) rootView.findViewById(R.id.input_layout_company_name);
        inputLayoutConatctPerson = (TextInputLayout) rootView.findViewById(R.id.input_layout_contact_person);
        inputLayoutMobileNo = (TextInputLayout) rootView.findViewById(R.id.input_layout_mobile_no);
        inputLayoutEmailId = (TextInputLayout) rootView.findViewById(R.id.input_layout_email);
        inputLayoutLocation = (TextInputLayout) rootView.findViewById(R.id.input_layout_location);
        inputLayoutRemark = (TextInputLayout) rootView.findViewById(R.id.input_layout_remark);
        input_layout_StartLocation = (TextInputLayout) rootView.findViewById(R.id.input_layout_StartLocation);
        input_layout_EndLocation = (TextInputLayout) rootView.findViewById(R.id.input_layout_EndLocation);
        inputLayoutDistance = (TextInputLayout) rootView.findViewById(R.id.input_layout_distance);
        editTextCompanyName = (EditText) rootView.findViewById(R.id.company_name);
        editTextConatctPerson = (EditText) rootView.findViewById(R.id.contact_person);
        editTextMobileNo = (EditText) rootView.findViewById(R.id.mobile_no);
        editTextEmailId = (EditText) rootView.findViewById(R.id.email_id);
        editTextLocation = (EditText) rootView.findViewById(R.id.location);
        editTextRemark = (EditText) rootView.findViewById(R.id.remark);
        simpleSwitch = (Switch) rootView.findViewById(R.id.togglepersonalmeeting);
        StartLocation = (EditText) rootView.findViewById(R.id.StartLocation);
        EndLocation = (EditText) rootView.findViewById(R.id.EndLocation);
        editTextDistance = (EditText) rootView.findViewById(R.id.distance);
        // These labels are what the meeting switch shows for its two states; the state itself is
        // read in the listener in setListner.
        simpleSwitch.setTextOn("Yes");

        simpleSwitch.setTextOff("No");

        buttonDone = (Button) rootView.findViewById(R.id.submitt_done);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        progress_parent = (RelativeLayout) rootView.findViewById(R.id.progress_parent);
        parentTakeStartLocation = (LinearLayout) rootView.findViewById(R.id.parentTakeStartLocation);
        parentCallLog = (LinearLayout) rootView.findViewById(R.id.parentCallLog);
        tvstartCallLogLoc = (TextView) rootView.findViewById(R.id.startLocation);
        btnGetStartLocation = (Button) rootView.findViewById(R.id.btnGetStartLocation);
        spinnerDepartentList = (MaterialSpinner) rootView.findViewById(R.id.input_drop_down_department);
        spinnerDepartentList.setPaddingSafe(-5,0,0,0);
        spinnerDepartentList.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
        // After each edit to one of these fields, MyTextWatcher re-runs the matching validator, so
        // an error label appears or clears as the user types; the remark field gets no watcher and
        // no check.
        editTextCompanyName.addTextChangedListener(new MyTextWatcher(editTextCompanyName));
        editTextConatctPerson.addTextChangedListener(new MyTextWatcher(editTextConatctPerson));
        editTextMobileNo.addTextChangedListener(new MyTextWatcher(editTextMobileNo));
        editTextEmailId.addTextChangedListener(new MyTextWatcher(editTextEmailId));
        editTextLocation.addTextChangedListener(new MyTextWatcher(editTextLocation));
        btn_relocationStart = (Button) rootView.findViewById(R.id.btn_relocationStart);
        btn_relocation = (Button) rootView.findViewById(R.id.btn_relocation);
        btn_redistance = (Button) rootView.findViewById(R.id.btn_redistance);
        getDistanceHistory_button = (RelativeLayout) rootView.findViewById(R.id.getDistanceHistory_button);
    }

    /**
     * Takes a location fix and reads the device values once per view creation, then starts the
     * employee request so the spinner is filled before the meeting switch can reveal it.
     */
    private void getData() {
        // Clearing the saved address before asking for a fix lets the later equals("") checks in
        // setData and setValueStart tell whether getLocation has stored an address since.
        CommonMethod.saveAddress(getActivity(), "");
        CommonMethod.getLocation(getActivity());
        address = CommonMethod.getAddress(getActivity());
        currentLatitude = CommonMethod.getLatitude(getActivity());
        currentLongitude = CommonMethod.getLongitude(getActivity());
        serialno = CommonMethod.getSerialNumber(getActivity());
        // String.valueOf on a null String gives the four characters "null", so a missing
        // coordinate is sent as that text instead of failing in encodeParam.
        currentLatitude = String.valueOf(currentLatitude);
        currentLongitude = String.valueOf(currentLongitude);
        getSpinnerEmployeeListItem();
    }

    /**
     * Fetches the employee list asynchronously with Retrofit, whose callbacks run on the main
     * thread, so the spinner can be set up directly inside onResponse.
     */
    private void getSpinnerEmployeeListItem() {
        new RestClient("http://callserver.example").getApiService().GetEmployee_List_SpinnerItemForCL().enqueue(new Callback<ItTicketModel>() {
            @Override
            public void onResponse(Call<ItTicketModel> call, Response<ItTicketModel> response) {
                try {
                    if (response.body() != null) {
                        // getCargo supplies the rows; a null list would throw in the loop below,
                        // and the outer catch only prints the stack trace.
                        list_employee_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        EmployeeCodeList = new ArrayList<>();
                        EmployeeNameList = new ArrayList<>();
                        // Builds two parallel lists, so a spinner position i points to the same
                        // employee in both the code list and the name list.
                        for (int i = 0; i < list_employee_List.size(); i++) {
                            EmployeeCodeList.add(list_employee_List.get(i).getSerialno());// adding modal values in it
                            EmployeeNameList.add(list_employee_List.get(i).getIndividualname());// adding modal values in it
                        }

                        // The spinner shows names only; the matching code is looked up by position
                        // when an item is selected.
                        adapter_employeeList = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, EmployeeNameList);
                        adapter_employeeList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerDepartentList.setAdapter(adapter_employeeList);
                        spinnerDepartentList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                spinner_select_position_EmployeeName = i;
                                try {
                                    // A position outside the lists throws here and the empty catch
                                    // keeps the previous mEmployeeCode and mEmployeeName, so a
                                    // stale choice can survive.
                                    mEmployeeCode = EmployeeCodeList.get(spinner_select_position_EmployeeName);
                                    mEmployeeName = EmployeeNameList.get(spinner_select_position_EmployeeName);
                                    Toast.makeText(getActivity(),"Employee Code and name "+mEmployeeCode+" "+mEmployeeName,Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } else {
                        // A null body means Retrofit got no usable model, for example a non-2xx
                        // reply; the user sees a generic toast and the spinner stays empty.
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ItTicketModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks which phase to show from the saved start location: empty shows the start panel,
     * anything else shows the form with the saved start and the current end.
     */
    private void setData() {
        // findDate fills the static CommonMethod.date, which is read on the next lines, so it has
        // to run first.
        CommonMethod.findDate();
        progress_parent.setVisibility(View.GONE);
        textDate.setText("Date : " + CommonMethod.date);
        if(CommonMethod.getCallLogStartLocation(getActivity()).equals("")){
            parentTakeStartLocation.setVisibility(View.VISIBLE);
            setValueStart();
            parentCallLog.setVisibility(View.GONE);
        }else{
            parentCallLog.setVisibility(View.VISIBLE);
            StartLocation.setText(CommonMethod.getCallLogStartLocation(getActivity()));
            parentTakeStartLocation.setVisibility(View.GONE);
            // Both branches end by putting the saved address into the end field; when that address
            // is empty, getLocation is asked for a fix first, but the address may still be empty
            // afterwards.
            if(CommonMethod.getAddress(getActivity()).equals("")){
                CommonMethod.getLocation(getActivity());
                address = CommonMethod.getAddress(getActivity());
                EndLocation.setText(address);
            }else{
                address = CommonMethod.getAddress(getActivity());
                EndLocation.setText(address);
            }
            // An empty end address stops here, before the distance lookup and before the meeting
            // defaults below are applied; typing in the end field or the refresh button can supply
            // it later.
            if(!validateEndLocation()){
                return;
            }
            setValue();
        }
        meeting = "N";
        spinnerDepartentList.setVisibility(View.GONE);
    }

    /**
     * Saves the current coordinates as the end point, builds both LatLng values from the saved
     * coordinate strings and starts a distance lookup. The saved start latitude and longitude must
     * parse as doubles: an empty or non-numeric value throws NumberFormatException from
     * Double.valueOf.
     */
    private void setValue(){
        CommonMethod.saveCLEndLatitide(getActivity(), CommonMethod.getLatitude(getActivity()));
        CommonMethod
                .saveCLEndLongitude(getActivity(), CommonMethod.getLongitude(getActivity()));
        mStartLatLong = new LatLng(Double.valueOf(CommonMethod.getCLStartLatitude(getActivity())), Double.valueOf(CommonMethod.getCLStartLongitude(getActivity())));
        mEndLatLong = new LatLng(Double.valueOf(CommonMethod.getCLEndLatitude(getActivity())), Double.valueOf(CommonMethod.getCLEndLongitude(getActivity())));
        address = CommonMethod.getAddress(getActivity());
        EndLocation.setText(address);
        // The returned string is ignored; the distance field is filled when the
        // CalculateDistanceTime listener fires.
        distance(mStartLatLong, mEndLatLong);
    }

    private void setValueStart(){
        if (!validateLocation()) {
            return;
        }
        if(CommonMethod.getAddress(getActivity()).equals("")){
            CommonMethod.getLocation(getActivity());
            address = CommonMethod.getAddress(getActivity());
            tvstartCallLogLoc.setText(address);
        }else{
            address = CommonMethod.getAddress(getActivity());
            tvstartCallLogLoc.setText(address);
        }
    }
    /**
     * Starts a directions lookup and registers a listener that writes the first element of the
     * result into the distance field. The value returned is whatever the field holds at the moment
     * of the call, not the newly computed distance.
     */
    public String distance(LatLng mStartLatLong, LatLng mEndLatLong) {
        CalculateDistanceTime calculateDistanceTime = new CalculateDistanceTime(getActivity());
        calculateDistanceTime.getDirectionsUrl(mStartLatLong, mEndLatLong);
        calculateDistanceTime.setLoadListener(new CalculateDistanceTime.taskCompleteListener() {
            @Override
            public void taskCompleted(String[] time) {
                // An empty result unlocks the distance field so the user can type a value; any
                // other text locks the field, so the shown distance can't be edited by hand.
                if (time[0].length() == 0) {
                    editTextDistance.setEnabled(true);
                } else {
                    editTextDistance.setEnabled(false);
                }
                editTextDistance.setText("" + time[0]);
            }
        });
        return editTextDistance.getText().toString();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE_start) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("@@@", "Place: " + place.getName() + ", " + place.getId()+", "+place.getAddress()+ ", "+place.getLatLng());
                mStartLatLong = place.getLatLng();
                // The field shows the name and the address joined by a comma with no space, and
                // validateStartLocation later reads this text as the source address.
                StartLocation.setText(place.getName()+","+place.getAddress());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Errors are only logged and the field keeps its old text; a cancelled picker
                // matches neither branch and changes nothing.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("@@@", status.getStatusMessage());
            }
        }else if (requestCode == AUTOCOMPLETE_REQUEST_CODE_end) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("@@@", "Place: " + place.getName() + ", " + place.getId()+", "+place.getAddress()+ ", "+place.getLatLng());
                mEndLatLong = place.getLatLng();
                EndLocation.setText(place.getName() + "," + place.getAddress());
                distance(mStartLatLong, mEndLatLong);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("@@@", status.getStatusMessage());
            }
        }
    }
    private void setListner() {
        // Puts "Calculating" in the distance field until the listener replaces it, and re-reads
        // the current position as the new end point through setValue.
        btn_redistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextDistance.setText("Calculating");
                setValue();
            }
        });
        btn_relocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the end field and locks the button while a new fix is requested, so a
                // second tap can't overlap this one.
                EndLocation.setText("");
                btn_relocation.setText("Calculating");
                btn_relocation.setEnabled(false);
                btn_relocation.setAlpha((float) 1);
                CommonMethod.getLocation(getActivity());
                // The address shown after the delay is the one read here at click time; the 100 ms
                // post only defers the UI update and the validation.
                address = CommonMethod.getAddress(getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EndLocation.setText(address);
                        btn_relocation.setText("Get/Refresh Location");
                        btn_relocation.setEnabled(true);
                        btn_relocation.setAlpha((float) 1);
                        // The button is re-enabled before this check, so an empty address leaves
                        // it usable and shows the end-location error instead of recomputing the
                        // distance.
                        if (!validateEndLocation()) {
                            return;
                        }
                        setValue();
                    }
                }, 100);
            }
        });
        btn_relocationStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvstartCallLogLoc.setText("");
                btn_relocationStart.setText("Calculating");
                btn_relocationStart.setEnabled(false);
                btn_relocationStart.setAlpha((float) 1);
                CommonMethod.getLocation(getActivity());
                address = CommonMethod.getAddress(getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvstartCallLogLoc.setText(address);
                        if (!validateLocation()) {
                            return;
                        }
                        btn_relocationStart.setText("Get/Refresh Location");
                        btn_relocationStart.setEnabled(true);
                        btn_relocationStart.setAlpha((float) 1);
                        // setValueStart checks the location again and rewrites the start text from
                        // the saved address.
                        setValueStart();
                    }
                }, 100);
            }
        });
        btnGetStartLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validateLocation()) {
                    return;
                }
                CommonMethod.saveCallLogStartLocation(getActivity(), tvstartCallLogLoc.getText().toString());
                CommonMethod
                        .saveCLStartLatitide(getActivity(), CommonMethod.getLatitude(getActivity()));
                CommonMethod
                        .saveCLStartLongitude(getActivity(), CommonMethod.getLongitude(getActivity()));
                CommonMethod.showAlert("Call log started", getActivity());
                getActivity().onBackPressed();
            }
        });
        // Tapping the start field opens the Places overlay limited to country "IN"; the picked
        // place arrives in onActivityResult under the start request code.
        StartLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields)
                        .setCountry("IN")
                        .build(getActivity());
                getActivity().startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE_start);
            }
        });
        EndLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker opens only when the start field holds more than two characters;
                // for example "ab" shows the alert and "abc" opens the picker.
                if (StartLocation.getText().length() > 2) {
                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.OVERLAY, fields)
                            .setCountry("IN")
                            .build(getActivity());
                    getActivity().startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE_end);

                }else{
                    CommonMethod.showAlert("Select source destination first",getActivity());
                }
            }
        });
        // Keeps the meeting flag and the spinner's visibility in step, so the spinner is shown
        // exactly when submitForm will check it and the second upload may run.
        simpleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("Switch State=", "" + isChecked);
                if (buttonView.isChecked()) {
                    meeting = "Y";
                    spinnerDepartentList.setVisibility(View.VISIBLE);
                } else {
                    meeting = "N";
                    spinnerDepartentList.setVisibility(View.GONE);
                }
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
                submitForm();
            }
        });
        getDistanceHistory_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowDetail();
            }
        });
    }
    /**
     * Builds a fresh dialog and views on every open; InitDialogView runs before show, so the first
     * history request for the current month is already started when the dialog appears.
     */
    public void dialogShowDetail() {
        LinearLayout layoutInflater = new LinearLayout(getActivity());
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call_history, layoutInflater);
        InitDialogView(layoutInflater);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(layoutInflater);
        dialogMeeting = builder.create();
        dialogMeeting.show();
        dialogmBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMeeting.dismiss();
            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of the given view, which has to be attached
     * to a window for the token to be valid.
     */
    public void hideKeyBoard(RelativeLayout view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * findIdDialogView creates the Calendar that setDataDialogView reads, so the order of these
     * calls can't change.
     */
    private void InitDialogView(LinearLayout linearLayout) {
        findIdDialogView(linearLayout);
        setDataDialogView(linearLayout);
        setListnerDialogView(linearLayout);
    }

    private void findIdDialogView(LinearLayout linearLayout) {
        dialogerror = (TextView) linearLayout.findViewById(R.id.error);
        dialoglay_net = (RelativeLayout) linearLayout.findViewById(R.id.lay_parent);
        // The error panel starts hidden; getAssignmentHistoryList shows it when there is no data
        // or the request fails.
        dialoglay_net.setVisibility(View.GONE);
        dialoggifImageView = (GifTextView) linearLayout.findViewById(R.id.GifImageView);
        dialogbtn_reload = (android.widget.Button) linearLayout.findViewById(R.id.btn_reload);
        dialogmRecyclerView = (GridRecyclerView) linearLayout.findViewById(R.id.assignmentRecycler);
        dialogmtotal_no = (TextView) linearLayout.findViewById(R.id.total_no);
        dialogmBackButton = (android.widget.Button) linearLayout.findViewById(R.id.closedial);
        dialogtoolbar = (android.support.v7.widget.Toolbar) linearLayout.findViewById(R.id.toolbar);
        spinner_Month = (MaterialSpinner) linearLayout.findViewById(R.id.input_drop_down_month);
        spinner_Month.setPaddingSafe(-5,0,0,0);
        spinner_Month.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
        spinner_Year = (MaterialSpinner) linearLayout.findViewById(R.id.input_drop_down_year);
        spinner_Year.setPaddingSafe(-5,0,0,0);
        spinner_Year.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
        dialogbtn_Show = (android.widget.Button) linearLayout.findViewById(R.id.btn_show);
        calendar = Calendar.getInstance();
    }

    private void setDataDialogView(LinearLayout linearLayout) {
        dialoggifImageView.setVisibility(View.GONE);
        // Calendar.MONTH counts from zero, so one is added to get the usual month number; for
        // example, March reads as 2 and is stored as 3.
        Current_year = calendar.get(calendar.YEAR);
        Current_month = calendar.get(calendar.MONTH) + 1;
        // The year list is built before the month list because getSpinnerMonth decides how many
        // months to offer from mYearName, which the year listener sets.
        getSpinnerYear();
        getSpinnerMonth();
        getAssignmentHistoryList(String.valueOf(Current_month), String.valueOf(Current_year));
    }

    /**
     * Offers one entry per year from 2017 through Current_year inclusive. Choosing a year stores
     * it with whitespace removed and rebuilds the month list for that year.
     */
    private void getSpinnerYear() {
        arr_Year = new ArrayList<String>();
        for (int i = 2017; i <= Current_year; i++) {
            arr_Year.add(String.valueOf(i));
        }
        adapter_Year = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arr_Year);
        adapter_Year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Year.setAdapter(adapter_Year);
        spinner_Year.setSelection(arr_Year.size());
        spinner_Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinner_select_position_Year = i;
                try {
                    mYearName = arr_Year.get(spinner_select_position_Year);
                    mYearName = mYearName.replaceAll("\\s+", "");
                    mYearName = mYearName.replaceAll("\\s+", "");
                    getSpinnerMonth();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Decides how many month names to offer from mYearName: none while no year is chosen, up to
     * Current_month for the current year, and all twelve otherwise. It rebuilds the month adapter
     * each time.
     */
    private void getSpinnerMonth() {
        arr_Month = new ArrayList<>();
        int monthSize;
        // No year yet: the loop below adds nothing, and mYearName becomes "-1". A later call
        // parses "-1", which never equals Current_year, so it offers all twelve months.
        if (mYearName.equals("")) {
            mYearName = "-1";
            monthSize = -1;
        } else if (Integer.parseInt(mYearName) == Current_year) {
            // For the current year only months up to the present are offered; for example,
            // Current_month 4 gives January through April.
            monthSize = Current_month;
        } else {
            monthSize = 12;
        }
        // Index i adds the name of month i + 1, so the list always runs in calendar order starting
        // at January.
        for (int i = 0; i < monthSize; i++) {
            if (i == 0) {
                arr_Month.add("January");
            }
            if (i == 1) {
                arr_Month.add("February");

            }
            if (i == 2) {
                arr_Month.add("March");
            }
            if (i == 3) {
                arr_Month.add("April");
            }
            if (i == 4) {
                arr_Month.add("May");
            }
            if (i == 5) {
                arr_Month.add("June");
            }
            if (i == 6) {
                arr_Month.add("July");
            }
            if (i == 7) {
                arr_Month.add("August");
            }
            if (i == 8) {
                arr_Month.add("September");
            }
            if (i == 9) {
                arr_Month.add("October");
            }
            if (i == 10) {
                arr_Month.add("November");
            }
            if (i == 11) {
                arr_Month.add("December");
            }
        }
        adapter_Month = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arr_Month);
        adapter_Month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Month.setAdapter(adapter_Month);
        spinner_Month.setSelection(arr_Month.size());
        spinner_Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinner_select_position_Month = i;
                try {
                    // The chosen name is turned into its number by getMonth straight away, so the
                    // Show and Reload buttons send a number, not a name.
                    mMonthName = arr_Month.get(spinner_select_position_Month);
                    mMonthName = mMonthName.replaceAll("\\s+", "");
                    getMonth();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Replaces the month name in mMonthName with its number as text, for example "September"
     * becomes "9"; any other string is left as it is.
     */
    private void getMonth() {
        if (mMonthName.equals("January")) {
            mMonthName = "1";
        } else if (mMonthName.equals("February")) {
            mMonthName = "2";
        } else if (mMonthName.equals("March")) {
            mMonthName = "3";
        } else if (mMonthName.equals("April")) {
            mMonthName = "4";
        } else if (mMonthName.equals("May")) {
            mMonthName = "5";
        } else if (mMonthName.equals("June")) {
            mMonthName = "6";
        } else if (mMonthName.equals("July")) {
            mMonthName = "7";
        } else if (mMonthName.equals("August")) {
            mMonthName = "8";
        } else if (mMonthName.equals("September")) {
            mMonthName = "9";
        } else if (mMonthName.equals("October")) {
            mMonthName = "10";
        } else if (mMonthName.equals("November")) {
            mMonthName = "11";
        } else if (mMonthName.equals("December")) {
            mMonthName = "12";
        }
    }

    /**
     * Both buttons refuse to search while either value is empty. A year of "-1" passes this check
     * and getAssignmentHistoryList then replaces it with the current year.
     */
    private void setListnerDialogView(LinearLayout linearLayout) {
        dialogbtn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoglay_net.setVisibility(View.GONE);
                if (mMonthName.equals("") || mYearName.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Month and Year", Toast.LENGTH_SHORT).show();
                } else {
                    getAssignmentHistoryList(mMonthName, mYearName);
                }
            }
        });
        dialogbtn_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMonthName.equals("") || mYearName.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Month and Year", Toast.LENGTH_SHORT).show();
                } else {
                    getAssignmentHistoryList(mMonthName, mYearName);
                }
            }
        });
    }

    /**
     * The checks below test the fields this.mMonthName and this.mYearName, not the parameters;
     * when a field is empty or "-1", the matching parameter is replaced by the current month or
     * year, whatever the caller passed.
     */
    private void getAssignmentHistoryList(String mMonthName, String mYearName) {
        if (this.mMonthName.equals("")) {
            mMonthName = String.valueOf(Current_month);
        }
        if (this.mYearName.equals("") || this.mYearName.equals("-1")) {
            mYearName = String.valueOf(Current_year);
        }
        dialoggifImageView.setVisibility(View.VISIBLE);
        // The parameters may be reassigned above, so they aren't effectively final; these copies
        // let the anonymous callback use them.
        String final_month = mMonthName;
        String final_year = mYearName;
        // The account number, month and year are sent as doubles, so each must parse as a number;
        // a non-numeric value throws NumberFormatException here, before any request is made.
        new RestClient("http://callserver.example").getApiService().GetCallLogModelList(Double.valueOf(CommonMethod.getEasno(getActivity())), Double.valueOf(mMonthName), Double.valueOf(mYearName)).enqueue(new Callback<CallLogModel>() {
            @Override
            public void onResponse(Call<CallLogModel> call, Response<CallLogModel> response) {
                try {
                    if (response.body() != null) {
                        Log.e("@@@AssHisList", String.valueOf(response.raw().request().url()));
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        Log.e("@@@AssHisList", json);
                        list_callLogDistance = response.body().getCargo();
                        // A null or empty list takes the same "No data found" path as a null body,
                        // with the reload button hidden because retrying would return the same
                        // result.
                        if (list_callLogDistance != null && list_callLogDistance.size() > 0) {
                            CHAdapter = new CallLogHistoryAdapter(getActivity(), list_callLogDistance, final_month, final_year, CommonMethod.getEasno(getActivity()));
                            // A new layout manager and adapter are set on every successful
                            // response, so an earlier month's rows are replaced, not appended.
                            dialogmRecyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), getResources().getDimensionPixelSize(R.dimen.column_width)));
                            dialogmRecyclerView.setHasFixedSize(true);
                            dialogmRecyclerView.swapAdapter(CHAdapter, false);
                            dialogmRecyclerView.setAdapter(CHAdapter);
                            dialoggifImageView.setVisibility(View.GONE);
                            dialoglay_net.setVisibility(View.GONE);

                            dialogmRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            }));
                        } else {
                            dialoglay_net.setVisibility(View.VISIBLE);
                            dialogbtn_reload.setVisibility(View.GONE);
                            dialogerror.setText("No data found");
                            dialoggifImageView.setVisibility(View.GONE);
                        }
                    } else {
                        dialoglay_net.setVisibility(View.VISIBLE);
                        dialogbtn_reload.setVisibility(View.GONE);
                        dialogerror.setText("No data found");
                        dialoggifImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CallLogModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    dialoggifImageView.setVisibility(View.GONE);
                    dialoglay_net.setVisibility(View.VISIBLE);
                    dialogbtn_reload.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Validating form
     */
    private void submitForm() {
        // Runs the validators in form order and stops at the first failure, so only that field
        // shows its error and takes focus; each passing validator stores its field's value for the
        // upload.
        if (!validateCompanyName()) {
            return;
        }

        if (!validateContactPerson()) {
            return;
        }

        if (!validateMobileNumber()) {
            return;
        }

        if (!validateEmailId()) {
            return;
        }
        if (!validateStartLocation()) {
            return;
        }
        if (!validateEndLocation()) {
            return;
        }
        // The employee is checked only in meeting mode, because only then does the second upload
        // send mEmployeeCode.
        if (meeting.equals("Y")) {
            if (!validateSpinnerEmployee()) {
                return;
            }
        }
        // A remark of only spaces is sent as an empty string; any other remark is sent untrimmed.
        if (!editTextRemark.getText().toString().trim().isEmpty()) {
            mRemark = editTextRemark.getText().toString();
        } else {
            mRemark = "";
        }
        // Disabling the button stops a second tap from starting another upload while one is
        // running.
        buttonDone.setText("Progress...");
        buttonDone.setEnabled(false);
        // When offline nothing is sent, and the button is restored at once so the user can try
        // again.
        if (CommonMethod.isOnline(getActivity())) {
            new sendInformationOnServer().execute();
        } else {
            buttonDone.setText("Done");
            buttonDone.setEnabled(true);
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
        }
    }

    /**
     * The keyboard is forced visible only when the view accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Stores the untrimmed company name for the upload, so a name of only spaces passes this
     * check, unlike the trimmed fields below.
     */
    private boolean validateCompanyName() {
        mCompanyName = editTextCompanyName.getText().toString();
        if (mCompanyName.isEmpty()) {
            inputLayoutCompanyName.setError(getString(R.string.err_msg_company_name));
            requestFocus(editTextCompanyName);
            return false;
        } else {
            inputLayoutCompanyName.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Stores the start text exactly as shown for the upload, where it becomes DFAdd.
     */
    private boolean validateStartLocation() {
        mStartLocation = StartLocation.getText().toString();
        if (mStartLocation.isEmpty()) {
            input_layout_StartLocation.setError("Enter Source Location");
            requestFocus(StartLocation);
            return false;
        } else {
            input_layout_StartLocation.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Stores the end text for the upload, which sends it as Location, TLocation and DTAdd. setData
     * and the refresh button also use this check to decide whether to compute a distance.
     */
    private boolean validateEndLocation() {
        mEndLocation = EndLocation.getText().toString();
        if (mEndLocation.isEmpty()) {
            input_layout_EndLocation.setError("Enter Destination Location");
            requestFocus(EndLocation);
            return false;
        } else {
            input_layout_EndLocation.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateContactPerson() {
        mConatctPerson = editTextConatctPerson.getText().toString().trim();
        if (mConatctPerson.isEmpty()) {
            inputLayoutConatctPerson.setError(getString(R.string.hint_contact_person));
            requestFocus(editTextConatctPerson);
            return false;
        } else {
            inputLayoutConatctPerson.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMobileNumber() {
        mMobileNo = editTextMobileNo.getText().toString().trim();
        // Fails when the trimmed number is shorter than nine characters; for example, "12345678"
        // fails and "123456789" passes. Which characters are allowed is not checked.
        if (mMobileNo.isEmpty() || mMobileNo.length() < 9) {
            inputLayoutMobileNo.setError(getString(R.string.hint_mobile_no));
            requestFocus(editTextMobileNo);
            return false;
        } else {
            inputLayoutMobileNo.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateEmailId() {
        mEmailId = editTextEmailId.getText().toString().trim();
        if (mEmailId.isEmpty()) {
            inputLayoutEmailId.setError(getString(R.string.err_msg_email));
            requestFocus(editTextEmailId);
            return false;
        } else {
            inputLayoutEmailId.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Passes at once when a start location is already saved. Otherwise it asks for a fix: an empty
     * address puts an error on the start text and restores the refresh button, and a found address
     * is written into that text.
     */
    private boolean validateLocation() {
        mLocation = CommonMethod.getCallLogStartLocation(getActivity());
        if (mLocation.isEmpty()) {
            CommonMethod.getLocation(getActivity());
            if (CommonMethod.getAddress(getActivity()).equals("")) {
                tvstartCallLogLoc.setError("Enable your gps");
                CommonMethod.getLocation(getActivity());
                requestFocus(tvstartCallLogLoc);
                btn_relocationStart.setText("Get/Refresh Location");
                btn_relocationStart.setEnabled(true);
                btn_relocationStart.setAlpha((float) 1);
                return false;
            } else {
                // Setting an empty error and then null clears the error indicator on the text
                // view.
                tvstartCallLogLoc.setError("");
                tvstartCallLogLoc.setError(null);
                tvstartCallLogLoc.clearFocus();
                tvstartCallLogLoc.setText(CommonMethod.getAddress(getActivity()));
            }
        } else {
            tvstartCallLogLoc.setError("");
            tvstartCallLogLoc.setError(null);
            tvstartCallLogLoc.clearFocus();
        }
        return true;
    }

    /**
     * Only a position of -1 counts as missing; any other value passes, whether or not it indexes
     * the employee lists.
     */
    private boolean validateSpinnerEmployee() {
        if (spinner_select_position_EmployeeName == -1) {
            spinnerDepartentList.setError("Please select Employee Name");
            requestFocus(spinnerDepartentList);
            return false;
        } else {
            spinnerDepartentList.setEnableErrorLabel(false);
        }
        return true;
    }



    /**
     * String.valueOf turns null into the text "null" before encoding, so a missing value is sent
     * as that word. URLEncoder turns spaces into "+" and reserved characters into percent escapes;
     * for example, "A & B" becomes "A+%26+B".
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Sends the validated form as a GET from a background thread. Success is judged only by a JSON
     * "Remarks" value of "Complete"; any other reply leaves the form and the saved start data as
     * they are.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            progress_parent.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // This default isn't JSON, so if the request throws, onPostExecute fails to parse it
            // and takes the failure branch.
            String result = "Server Error! Please try after Sometime";
            try {
                try {
                    // Turns a metre reading into kilometres and strips the unit; for example, "850
                    // m" becomes "0.85" and "12.4 km" becomes "12.4". Any parse error is caught so
                    // the upload still goes ahead.
                    if (mDistance.contains(" m")) {
                        mDistance = mDistance.replace(" m", "");
                        mDistance = String.valueOf((Double.valueOf(mDistance) / 1000));
                    }
                    mDistance = mDistance.replace(" km", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    mLocation = mEndLocation;
                // Each value goes through encodeParam; this request sends the device serial number
                // as Serialno and adds the Asno parameter, which the meeting request leaves out.
                String  url = "http://callserver.example/Service.asmx/TblCallLog2?Companyname=" + encodeParam(mCompanyName) + "&ContactPerson=" + encodeParam(mConatctPerson) + "&Mobileno=" + encodeParam(mMobileNo) + "&emailid=" + encodeParam(mEmailId) + "&PersonalMetting=" + encodeParam(meeting) + "&Location=" + encodeParam(mEndLocation) + "&Remarks=" + encodeParam(mRemark) + "&TLocation=" + encodeParam(mEndLocation) + "&Latitude=" + encodeParam(currentLatitude) + "&Longinitude=" + encodeParam(currentLongitude) + "&Serialno=" + encodeParam(serialno) + "&distance=" + 0.0 + "&DFAdd=" + encodeParam(mStartLocation) + "&DTAdd=" + encodeParam(mEndLocation) + "&Asno=" + encodeParam(CommonMethod.getEasno(getActivity()));

                result = CustomHttpClient.executeHttpGet(url);
                Log.e("@@@CallLog@@@", result);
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
            // If the fragment is detached while the request runs, it stops here, before it needs
            // the activity for toasts, saved values or navigation; the progress overlay is already
            // hidden.
            if (getActivity() == null) {
                return;
            }
            String jsonMessage;
            Log.e("@@@CallLogSend", result);
            try {
                JSONObject jsonObj = new JSONObject(result);
                jsonMessage = jsonObj.getString("Remarks");
            } catch (Exception e) {
                jsonMessage = null;
            }
            if (jsonMessage != null && jsonMessage.equalsIgnoreCase("Complete")) {
                // In meeting mode the button stays disabled and the saved start data is kept until
                // the second upload reports success.
                if (meeting.equals("Y")) {
                    if (CommonMethod.isOnline(getActivity())) {
                        new sendAlongWithInformationOnServer().execute();
                    } else {
                        buttonDone.setText("Done");
                        buttonDone.setEnabled(true);
                        CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
                    }
                } else {
                    buttonDone.setText("Done");
                    buttonDone.setEnabled(true);
                    Toast.makeText(getContext(), "Thank you", Toast.LENGTH_SHORT)
                            .show();
                    // Clearing the saved start location and the coordinates sends the next visit
                    // back to phase one in setData.
                    CommonMethod.saveCallLogStartLocation(getActivity(), "");
                    CommonMethod
                            .saveCLEndLatitide(getActivity(), "");
                    CommonMethod
                            .saveCLEndLongitude(getActivity(), "");
                    CommonMethod
                            .saveCLStartLatitide(getActivity(), "");
                    CommonMethod
                            .saveCLStartLongitude(getActivity(), "");
                    getActivity().onBackPressed();
                }
            } else {
                buttonDone.setText("Done");
                buttonDone.setEnabled(true);
                Toast.makeText(getContext(),
                        "Some thing is happening wrong try again",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Sends the same form a second time with the chosen employee's code as Serialno, so the visit
     * is recorded for that employee as well.
     */
    private class sendAlongWithInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            progress_parent.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String result = "Server Error! Please try after Sometime";
            try {
                String url = "http://callserver.example/Service.asmx/TblCallLog1?Companyname=" + encodeParam(mCompanyName) + "&ContactPerson=" + encodeParam(mConatctPerson) + "&Mobileno=" + encodeParam(mMobileNo) + "&emailid=" + encodeParam(mEmailId) + "&PersonalMetting=" + encodeParam(meeting) + "&Location=" + encodeParam(mEndLocation) + "&Remarks=" + encodeParam(mRemark) + "&TLocation=" + encodeParam(mEndLocation) + "&Latitude=" + encodeParam(currentLatitude) + "&Longinitude=" + encodeParam(currentLongitude) + "&Serialno=" + encodeParam(mEmployeeCode) + "&distance=" + 0.0 + "&DFAdd=" + encodeParam(mStartLocation) + "&DTAdd=" + encodeParam(mEndLocation);
                result = CustomHttpClient.executeHttpGet(url);
                Log.e("@@@CallLogOne@@@", result);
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
            String jsonMessage;
            Log.e("@@@CallLogSendAlongWith", result);
            try {
                JSONObject jsonObj = new JSONObject(result);
                // A missing "Remarks" key or a non-JSON reply leaves jsonMessage null, which
                // counts as failure.
                jsonMessage = jsonObj.getString("Remarks");
            } catch (Exception e) {
                jsonMessage = null;
            }
            try {
                if (jsonMessage != null && jsonMessage.equalsIgnoreCase("Complete")) {
                    // On success it resets the meeting flag and clears the saved start and end
                    // data, just like the non-meeting path, then hides the keyboard and goes back.
                    // Any exception in this block is swallowed.
                    meeting = "N";
                    CommonMethod.showAlert("Thank you. Your and "+mEmployeeName+" call log is saved.", getActivity());
                    CommonMethod.saveCallLogStartLocation(getActivity(), "");
                    CommonMethod
                            .saveCLEndLatitide(getActivity(), "");
                    CommonMethod
                            .saveCLEndLongitude(getActivity(), "");
                    CommonMethod
                            .saveCLStartLatitide(getActivity(), "");
                    CommonMethod
                            .saveCLStartLongitude(getActivity(), "");
                    hideKeyBoard(parentLayout);
                    getActivity().onBackPressed();
                } else {
                    buttonDone.setText("Done");
                    buttonDone.setEnabled(true);
                    Toast.makeText(getContext(),
                            "Some thing is happening wrong try again",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the view it was attached to and, after each edit, runs the validator picked by that
     * view's id, so one class serves every watched field.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Ids without a case are ignored, so an edit to such a field triggers no validation.
            switch (view.getId()) {
                case R.id.EndLocation:
                    validateEndLocation();
                    break;
                case R.id.StartLocation:
                    validateStartLocation();
                    break;
                case R.id.company_name:
                    validateCompanyName();
                    break;
                case R.id.contact_person:
                    validateContactPerson();
                    break;
                case R.id.mobile_no:
                    validateMobileNumber();
                    break;
                case R.id.email_id:
                    validateEmailId();
                    break;
            }
        }
    }

}
