/*
 * Runs a two-phase trip log backed by values that CommonMethod keeps between sessions. When no
 * start location is saved, the start panel shows the current address, and its button saves the
 * start date, time, address and coordinates. Once a start is saved, the call-log panel loads the
 * visit and purpose options and fills the end location from the current address. It then asks
 * CalculateDistanceTime for the distance between the saved start and end coordinates, and submits
 * everything to the server in one GET request. A reply of "Complete" clears the saved start, so
 * the next opening returns to the start panel. The screen also lists assignments fetched by
 * reference code, and opens a month/year history dialog.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.evvaro.india.Activity.Assignment_Log_DetailActivity;
import com.evvaro.india.Adapter.AssignmentLogHistoryAdapter;
import com.evvaro.india.Adapter.Assignment_Log_Adapter;
import com.evvaro.india.Adapter.AutoCompleteAdapter;
import com.evvaro.india.Pozo.AssignmentLogModel;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentLogNewFragment extends Fragment {
    View rootView;
    static Context context;
    String fulladdress = null;
    String currentLatitude=null, currentLongitude=null,address=null,code;
    /**
     * Distinct request codes passed with each autocomplete intent; onActivityResult compares
     * against them to decide whether the chosen place fills the start field or the end field.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE_start = 123,AUTOCOMPLETE_REQUEST_CODE_end = 456;
    /**
     * Filled either by setValue, from the coordinates saved in CommonMethod, or by an autocomplete
     * pick in onActivityResult; both are passed to distance().
     */
    LatLng mStartLatLong, mEndLatLong;
    /**
     * Place attributes requested from autocomplete; onActivityResult reads the name, address and
     * LatLng, so dropping one of those fields would leave the matching getter empty.
     */
    List<Place.Field> fields;
    Button dialogbtn_reload;
    GridRecyclerView dialogmRecyclerView;
    TextView dialogmtotal_no;
    Button dialogmBackButton, dialogbtn_Show;
    Toolbar dialogtoolbar;
    String dialogserialKey;
    MaterialSpinner spinner_Month, spinner_Year;
    ArrayList<String> arr_Month, arr_Year;
    ArrayAdapter<String> adapter_Month, adapter_Year;
    /**
     * Static, so these lists are shared by every instance of the fragment: list_assignment backs
     * the history dialog, comment_list backs the main log list and is read again on item click,
     * and the other two back the spinners.
     */
    public static List<AssignmentLogModel.CargoBean> list_assignment = new ArrayList<>(), list_purpose_List,comment_list, list_visit_List;
    private AssignmentLogHistoryAdapter AHAdapter;
    AlertDialog dialogMeeting;
    /**
     * The Current_* values are filled when the history dialog opens, with the month already
     * 1-based; the spinner_select_position_* values hold the last position reported by each
     * spinner listener.
     */
    int Current_year, Current_month, spinner_select_position_Month, spinner_select_position_Year;
    Calendar calendar;
    RelativeLayout dialoglay_net;
    GifTextView dialoggifImageView;
    /**
     * Static, so it is nulled in onDestroyView; otherwise it would outlive the view it points
     * into.
     */
    static GifTextView GifImageViewDistance;
    TextView dialogerror;
    private RecyclerView mRecyclerView;
    private Assignment_Log_Adapter assignment_log_adapter;
    /**
     * Kept in a field so that each list reload can remove the previous touch listener before it
     * adds a new one.
     */
    private RecyclerItemClickListener assignmentClickListener;
    GifTextView gifImageView;
    RelativeLayout lay_net;
    private Button mBackButton, btn_relocationStart;
    Button btn_reload;

    /**
     * An empty string means nothing has been chosen yet. getSpinnerMonth replaces an empty year
     * with "-1" as a marker, and mMonthName briefly holds a month name before getMonth turns it
     * into a number string.
     */
    String mMonthName ="", mYearName="";
    String mPurpose;
    private EditText editTextDistance;
    private Button btn_relocation,btn_redistance;
    RelativeLayout getDistanceHistory_button;
    String mVisit;
    String mUserName;
    String meeting;
    /**
     * Parsed in setData from the stored easno string, and only when that string is non-empty.
     */
    static Double mASNO;
    /**
     * Set by the validators and by validateLocation; the submit task reads them from its
     * background thread when it builds the request.
     */
    private String mStartLocation, mEndLocation,mLocation, mRemark, mDistance;
    private TextInputLayout input_layout_EndLocation,input_layout_StartLocation, inputLayoutDistance, inputLayoutLocation, inputLayoutRemark;
    private EditText StartLocation, EndLocation, editTextLocation, editTextRemark;
    private Button buttonDone, btnGetStartLocation;
    private LinearLayout parentTakeStartLocation, parentCallLog;
    MaterialSpinner spinnerVisitList, spinnerPurposeList;
    private TextView  tvstartAssignLogLoc, textDate;
    TextView mDate,error;
    private String mEmailId;
    private String serialno;

    ArrayList<String> PurposeList, VisitList;
    /**
     * Written by the spinner listeners; validateVisit and validatePurpose treat -1 as no
     * selection.
     */
    int spinner_select_position_Visit, spinner_select_position_Purpose;
    private ArrayAdapter adapter_visit, adapter_purpose;
    AutoCompleteAdapter adapter;
    AutoCompleteTextView autoCompleteTextView;

    PlacesClient placesClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assignment_log_new, container, false);
        // The Places SDK must be initialised with the API key from resources before createClient
        // is called on the line below.
        Places.initialize(getActivity(), getResources().getString(R.string.api_key));
        String apiKey = getString(R.string.api_key);
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), apiKey);
        }
        placesClient = Places.createClient(getActivity());
        // Exactly the fields onActivityResult uses: ID, plus the name and address joined into the
        // text field, plus LAT_LNG for the distance lookup.
        fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // Init runs only after inflation, because findId looks every view up in rootView.
        Init();
        return rootView;
    }

    private void Init() {
        // The order matters. The views must be bound before setData touches them, and getData must
        // run before setData, because setData's list request sends the code that getData reads.
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        textDate = rootView.findViewById(R.id.date);
        inputLayoutLocation = rootView.findViewById(R.id.input_layout_location);
        inputLayoutRemark = rootView.findViewById(R.id.input_layout_remark);
        input_layout_StartLocation = rootView.findViewById(R.id.input_layout_StartLocation);
        input_layout_EndLocation = rootView.findViewById(R.id.input_layout_EndLocation);
        inputLayoutDistance = rootView.findViewById(R.id.input_layout_distance);
        editTextLocation = rootView.findViewById(R.id.location);
        editTextRemark = rootView.findViewById(R.id.remark);
        StartLocation=rootView.findViewById(R.id.StartLocation);
        EndLocation=rootView.findViewById(R.id.EndLocation);
        editTextDistance = rootView.findViewById(R.id.distance);
        btn_relocation = rootView.findViewById(R.id.btn_relocation);
        btn_redistance = rootView.findViewById(R.id.btn_redistance);
        btn_relocationStart = rootView.findViewById(R.id.btn_relocationStart);
        buttonDone = rootView.findViewById(R.id.submitt_done);
        parentTakeStartLocation = rootView.findViewById(R.id.parentTakeStartLocation);
        parentCallLog = rootView.findViewById(R.id.parentCallLog);
        tvstartAssignLogLoc = rootView.findViewById(R.id.startLocationNewAssignLog);
        btnGetStartLocation = rootView.findViewById(R.id.btnGetStartLocation);
        spinnerVisitList = rootView.findViewById(R.id.input_drop_down_tovisit);
        spinnerVisitList.setPaddingSafe(-5, 0, 0, 0);
        spinnerVisitList.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinnerPurposeList = rootView.findViewById(R.id.input_drop_down_purpose);
        spinnerPurposeList.setPaddingSafe(-5, 0, 0, 0);
        spinnerPurposeList.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        lay_net = (RelativeLayout) rootView.findViewById(R.id.lay_parent);
        lay_net.setVisibility(View.GONE);
        getDistanceHistory_button = rootView.findViewById(R.id.getDistanceHistory_button);
        btn_reload = (Button) rootView.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) rootView.findViewById(R.id.back_button);
        gifImageView = (GifTextView) rootView.findViewById(R.id.GifImageView);
        GifImageViewDistance = (GifTextView) rootView.findViewById(R.id.GifImageViewDistance);
        GifImageViewDistance.setVisibility(View.GONE);
        mDate = (TextView) rootView.findViewById(R.id.date);
        error = (TextView)rootView.findViewById(R.id.error);
    }

    private void getData() {
        // Clears the stored address before asking for a location, so an address from an earlier
        // session is not taken as current; callers that later find it empty ask for the location
        // again.
        CommonMethod.saveAddress(getActivity(),"");
        CommonMethod.getLocation(getActivity());
        address=CommonMethod.getAddress(getActivity());
        currentLatitude = CommonMethod.getLatitude(getActivity());
        currentLongitude = CommonMethod.getLongitude(getActivity());
        serialno = CommonMethod.getSerialNumber(getActivity());
        // String.valueOf on a String reference turns a null value into the text "null" rather than
        // leaving the field null.
        currentLatitude = String.valueOf(currentLatitude);
        currentLongitude = String.valueOf(currentLongitude);
        // Reference number that getAssignmentLogList sends to GetASSi_Log to pick which
        // assignments to list.
        code = CommonMethod.getRef_No(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the static flag on Assignment_Log_DetailActivity is true, then clears
        // it so the following resumes do not fetch again.
        if (Assignment_Log_DetailActivity.check_accept_RELOAD) {
            getAssignmentLogList();
            Assignment_Log_DetailActivity.check_accept_RELOAD = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static reference to the destroyed view so the view, and the context it holds,
        // can be released.
        GifImageViewDistance = null;
    }

    /**
     * Fetches the visit options on a background call and receives the reply on the main thread. It
     * copies each cargo item's getFTo text in order, so spinner position i matches list_visit_List
     * index i. The selection listener is what sets mVisit, and validateVisit needs mVisit
     * non-null.
     */
    private void getSpinnerVisitListItem() {
        new RestClient("http://api.assignlog.example").getApiService().GetVisit_List_SpinnerItemForAL().enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                try {
                    if (response.body() != null) {
                        list_visit_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        VisitList = new ArrayList<String>();
                        // A null cargo list makes size() throw; the outer catch only prints it,
                        // leaving the spinner without an adapter and showing no toast.
                        for (int i = 0; i < list_visit_List.size(); i++) {
                            VisitList.add(list_visit_List.get(i).getFTo());
                        }
                        adapter_visit = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, VisitList);
                        adapter_visit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerVisitList.setAdapter(adapter_visit);
                        spinnerVisitList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinner_select_position_Visit = position;
                                try {
                                    // A position outside VisitList throws here and is swallowed,
                                    // so mVisit keeps whatever value it held before.
                                    mVisit = VisitList.get(spinner_select_position_Visit);
                                    Toast.makeText(getActivity(), "Visit: " + mVisit, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        // A reply without a body, and a failed call below, only show a toast; the
                        // spinner stays empty and submitForm will stop at validation.
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as getSpinnerVisitListItem, but it fills PurposeList from each item's getFFor and
     * sets mPurpose on selection.
     */
    private void getSpinnerPurposeListItem() {
        new RestClient("http://api.assignlog.example").getApiService().GetPurpose_List_SpinnerItemForAL().enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                try {
                    if (response.body() != null) {
                        list_purpose_List = response.body().getCargo();
                        Log.i("@@@SpinnerDepartment", String.valueOf(response));
                        PurposeList = new ArrayList<String>();
                        for (int i = 0; i < list_purpose_List.size(); i++) {
                            PurposeList.add(list_purpose_List.get(i).getFFor());
                        }
                        adapter_purpose = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, PurposeList);
                        adapter_purpose.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerPurposeList.setAdapter(adapter_purpose);
                        spinnerPurposeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinner_select_position_Purpose = position;
                                try {
                                    mPurpose = PurposeList.get(spinner_select_position_Purpose);
                                    Toast.makeText(getActivity(), "Purpose: " + mPurpose, Toast.LENGTH_SHORT).show();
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

            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Hides the error layout first so the reload starts from a clean screen; getAssignmentLogList
     * shows it again if the fetch fails or returns nothing.
     */
    private void refreshItems() {
        lay_net.setVisibility(View.GONE);
        getAssignmentLogList();
    }
    /**
     * The saved start location chooses the phase. If it is empty, only the start panel is
     * prepared. Otherwise the spinners are loaded, the end location is filled, and the distance is
     * requested. The assignment list is fetched in both phases.
     */
    private void setData() {
        CommonMethod.findDate();
        gifImageView.setVisibility(View.GONE);
        String easno = CommonMethod.getEasno(getActivity());
        Log.d("@@@Esno@@", easno);
        // Double.valueOf would throw on empty text, so mASNO is only set when easno holds
        // something.
        if (easno != null && !easno.equals("")) {
            mASNO = Double.valueOf(easno);
        }
        getAssignmentLogList();
        lay_net.setVisibility(View.GONE);

        if (CommonMethod.getAssignLogStartLocation(getActivity()).equals("")) {
            parentTakeStartLocation.setVisibility(View.VISIBLE);
            setValueStart();
            parentCallLog.setVisibility(View.GONE);
        } else {
            // The spinner options are fetched only in the call-log phase, because only that panel
            // shows the spinners.
            getSpinnerPurposeListItem();
            getSpinnerVisitListItem();
            parentCallLog.setVisibility(View.VISIBLE);
            StartLocation.setText(CommonMethod.getAssignLogStartLocation(getActivity()));
            parentTakeStartLocation.setVisibility(View.GONE);
            // If no address is stored yet, the location is requested again and the address is read
            // once more. It can still come back empty, and validateEndLocation below catches that.
            if (CommonMethod.getAddress(getActivity()).equals("")) {
                CommonMethod.getLocation(getActivity());
                address = CommonMethod.getAddress(getActivity());
                EndLocation.setText(address);
            } else {
                address = CommonMethod.getAddress(getActivity());
                EndLocation.setText(address);
            }
            // Without an end location, setValue is skipped, so no distance request is made with a
            // missing destination.
            if (!validateEndLocation()) {
                return;
            }
            setValue();
        }
    }

    /**
     * Runs validateLocation first; when the saved start is empty it fills tvstartAssignLogLoc
     * itself or flags the missing GPS. This method then rewrites the text view from the current
     * address, requesting a location first if none is stored.
     */
    private void setValueStart() {

        if (!validateLocation()) {
            return;
        }

        if (CommonMethod.getAddress(getActivity()).equals("")) {
            CommonMethod.getLocation(getActivity());
            address = CommonMethod.getAddress(getActivity());
            tvstartAssignLogLoc.setText(address);
        } else {
            address = CommonMethod.getAddress(getActivity());
            tvstartAssignLogLoc.setText(address);
        }
    }

    /**
     * Saves the current position as the end point, rebuilds both LatLngs from the stored strings,
     * and starts the distance lookup. It requires the saved start coordinates to be numeric text,
     * because Double.valueOf throws on empty or non-numeric input.
     */
    private void setValue() {

        CommonMethod.getLocation(getActivity());
        // The end coordinates are saved before the reads below so that mEndLatLong uses the
        // position just fetched, not one from an earlier run.
        CommonMethod.saveALEndLatitide(getActivity(), CommonMethod.getLatitude(getActivity()));
        CommonMethod.saveALEndLongitude(getActivity(), CommonMethod.getLongitude(getActivity()));

        mStartLatLong = new LatLng(Double.valueOf(CommonMethod.getALStartLatitude(getActivity())), Double.valueOf(CommonMethod.getALStartLongitude(getActivity())));
        mEndLatLong = new LatLng(Double.valueOf(CommonMethod.getALEndLatitude(getActivity())), Double.valueOf(CommonMethod.getALEndLongitude(getActivity())));

        address = CommonMethod.getAddress(getActivity());
        EndLocation.setText(address);
        distance(mStartLatLong, mEndLatLong);
    }

    /**
     * Clears the distance field, then starts the directions request; the field is filled later,
     * when the listener's taskCompleted arrives with the result array.
     */
    public String distance(LatLng latLngSource, LatLng latLngDestination) {

        editTextDistance.setText("");
        CalculateDistanceTime calculateDistanceTime = new CalculateDistanceTime(getActivity());
        calculateDistanceTime.getDirectionsUrl(latLngSource, latLngDestination);
        calculateDistanceTime.setLoadListener(new CalculateDistanceTime.taskCompleteListener() {
            @Override
            public void taskCompleted(String[] time_distance) {
                // An empty distance unlocks the field so the user can type a value. A non-empty
                // one such as "12.4 km" is shown but locked, so the submitted figure is the
                // computed one.
                if (time_distance[0].length() == 0) {
                    editTextDistance.setEnabled(true);
                } else {
                    editTextDistance.setEnabled(false);
                }
                editTextDistance.setText("" + time_distance[0]);
            }
        });
        String distanceStr = editTextDistance.getText().toString();
        return distanceStr;
    }

    /**
     * The request code decides which field the pick belongs to. A start pick only stores the point
     * and the text, while an end pick also recalculates the distance, using whatever mStartLatLong
     * currently holds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE_start) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("@@@", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress() + ", " + place.getLatLng());
                mStartLatLong = place.getLatLng();
                // Shown as "name,address"; validateStartLocation later only checks that this text
                // is non-empty.
                StartLocation.setText(place.getName() + "," + place.getAddress());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On an autocomplete error only the status message is logged; a cancelled pick
                // matches neither branch and changes nothing.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("@@@", status.getStatusMessage());
            }
        } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE_end) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("@@@", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress() + ", " + place.getLatLng());
                mEndLatLong = place.getLatLng();
                EndLocation.setText(place.getName() + "," + place.getAddress());
                distance(mStartLatLong, mEndLatLong);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("@@@", status.getStatusMessage());
            }
        }
    }

    /**
     * Wires every control: starting the log, picking places, reloading, recalculating the distance
     * and location, submitting, and opening the history dialog.
     */
    private void setListner() {
        btnGetStartLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops when validateLocation finds neither a saved start nor a current address;
                // in that case it has already flagged the GPS error.
                if (!validateLocation()) {
                    return;
                }
                // The start date and a 24-hour time such as 14:05:09 are saved now and sent later
                // as DatedS and TimeS. The end date and time are taken at submit, so the two pairs
                // bracket the trip.
                CommonMethod.saveALStartDate(getActivity(), CommonMethod.findDateMMddyyyy());
                Date d = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String strTime = sdf.format(d);
                Log.i("@@Time(24 hours) ", strTime);
                CommonMethod.saveALStartTime(getActivity(), strTime);

                // Saving a non-empty start location is what makes setData open the call-log phase
                // next time.
                CommonMethod.saveAssignLogStartLocation(getActivity(), tvstartAssignLogLoc.getText().toString());
                // The start coordinates are stored as strings; setValue parses them back into the
                // start LatLng.
                CommonMethod.saveALStartLatitide(getActivity(), CommonMethod.getLatitude(getActivity()));
                CommonMethod.saveALStartLongitude(getActivity(), CommonMethod.getLongitude(getActivity()));

                CommonMethod.showAlert("Assignment log started", getActivity());
                getActivity().onBackPressed();
            }


        });

        StartLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overlay autocomplete limited to country code "IN", returning the four fields
                // listed in onCreateView.
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields).setCountry("IN")
                        .build(getActivity());
                getActivity().startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE_start);
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshItems();
            }
        });

        EndLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The end point can only be picked once the start text is longer than two
                // characters, because an end pick triggers a distance lookup from the start point.
                if (StartLocation.getText().length() > 2) {
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.OVERLAY, fields).setCountry("IN")
                            .build(getActivity());
                    getActivity().startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE_end);
                } else {
                    CommonMethod.showAlert("Select source destination first", getActivity());
                }
            }
        });

        btn_redistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder is cleared almost at once by distance(), which empties the field
                // before the lookup is sent.
                editTextDistance.setText("Calculating");
                setValue();
            }
        });

        btn_relocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the end field and disables the button, then reads the address right away.
                // The posted runnable, run on this thread's looper after 100 ms, shows the address
                // read before the delay, re-enables the button, and recalculates only when the end
                // field is non-empty.
                EndLocation.setText("");
                btn_relocation.setText("Calculating");
                btn_relocation.setEnabled(false);
                btn_relocation.setAlpha(1.0f);
                CommonMethod.getLocation(getActivity());
                address = CommonMethod.getAddress(getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EndLocation.setText(address);
                        btn_relocation.setText("Get/Refresh Location");
                        btn_relocation.setEnabled(true);
                        btn_relocation.setAlpha(1.0f);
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
            public void onClick(View v) {
                // Same pattern for the start panel. When validateLocation fails it resets
                // btn_relocationStart itself, so the early return below does not leave the button
                // disabled.
                tvstartAssignLogLoc.setText("");
                btn_relocationStart.setText("Calculating");
                btn_relocationStart.setEnabled(false);
                btn_relocationStart.setAlpha(1.0f);
                CommonMethod.getLocation(getActivity());
                address = CommonMethod.getAddress(getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvstartAssignLogLoc.setText(address);
                        if (!validateLocation()) {
                            return;
                        }

                        btn_relocationStart.setText("Get/Refresh Location");
                        btn_relocationStart.setEnabled(true);
                        btn_relocationStart.setAlpha(1.0f);
                        setValueStart();
                    }
                }, 100);
            }
        });

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }


        });

        // Opens the history dialog, which builds its own views and state each time it is shown.
        getDistanceHistory_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShowDetail();
            }
        });
    }

    /**
     * Inflates the history layout into a fresh LinearLayout for each opening. The back button
     * listener is attached after InitDialogView, because that call is what binds
     * dialogmBackButton.
     */
    public void dialogShowDetail() {
        LinearLayout dialogView = new LinearLayout(getActivity());
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_assignment_history, dialogView);
        InitDialogView(dialogView);
        dialogMeeting = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        dialogMeeting.show();

        dialogmBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMeeting.dismiss();
            }
        });
    }

    /**
     * The order matters: findIdDialogView creates the calendar that setDataDialogView reads, and
     * the listeners need the views that were bound first.
     */
    private void InitDialogView(LinearLayout dialogView) {

        findIdDialogView(dialogView);
        setDataDialogView(dialogView);
        setListnerDialogView(dialogView);
    }

    private void findIdDialogView(LinearLayout dialogView) {
        dialogerror =  dialogView.findViewById(R.id.error);
        dialoglay_net =  dialogView.findViewById(R.id.lay_parent);
        dialoglay_net.setVisibility(View.GONE);
        dialoggifImageView =  dialogView.findViewById(R.id.GifImageView);
        dialogbtn_reload = (Button) dialogView.findViewById(R.id.btn_reload);
        dialogmRecyclerView = (GridRecyclerView) dialogView.findViewById(R.id.assignmentRecycler);
        dialogmtotal_no = (TextView) dialogView.findViewById(R.id.total_no);

        dialogmBackButton = (Button) dialogView.findViewById(R.id.closedial);
        dialogtoolbar = (Toolbar) dialogView.findViewById(R.id.toolbar);
        spinner_Month = (MaterialSpinner) dialogView.findViewById(R.id.input_drop_down_month);
        spinner_Month.setPaddingSafe(-5,0,0,0);
        spinner_Month.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinner_Year = (MaterialSpinner) dialogView.findViewById(R.id.input_drop_down_year);
        spinner_Year.setPaddingSafe(-5,0,0,0);
        spinner_Year.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        dialogbtn_Show = (Button) dialogView.findViewById(R.id.btn_show);

        // Captured when the dialog opens; the current year and month used by the spinners and the
        // first query come from this instant.
        calendar = Calendar.getInstance();
    }

    private void setDataDialogView(LinearLayout dialogView) {


        dialoggifImageView.setVisibility(View.GONE);

        Current_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2, and adding 1 turns it into "3" for the
        // server.
        Current_month = calendar.get(Calendar.MONTH) + 1;

        getSpinnerYear();
        getSpinnerMonth();
        // The first fetch uses the current month and year before anything is chosen;
        // getAssignmentHistoryList substitutes those values whenever the fields are still unset.
        getAssignmentHistoryList( String.valueOf(Current_month),String.valueOf(Current_year));
    }

    /**
     * The years run from 2017 up to Current_year inclusive. For example, a Current_year three
     * years past 2017 gives four entries, with the latest last.
     */
    private void getSpinnerYear() {
        arr_Year = new ArrayList<>();
        for (int i = 2017; i <= Current_year; i++) {
            arr_Year.add(String.valueOf(i));
        }
        adapter_Year = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, arr_Year);
        adapter_Year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Year.setAdapter(adapter_Year);
        spinner_Year.setSelection(arr_Year.size());
        spinner_Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a year rebuilds the month list, so the months offered match that year.
                spinner_select_position_Year = position;
                try {
                    mYearName = arr_Year.get(spinner_select_position_Year);
                    mYearName = mYearName.replaceAll("\\s+","");
                    mYearName = mYearName.replaceAll("\\s+","");
                    getSpinnerMonth();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The number of months depends on mYearName. Empty gives setTill -1 and an empty list, and
     * stores "-1". The current year lists months up to Current_month, so 5 gives January to May.
     * Any other year lists all twelve. mYearName lasts between dialog openings, so once it holds
     * "-1", parseInt gives -1 and the else branch lists twelve months.
     */
    private void getSpinnerMonth() {
        arr_Month = new ArrayList<>();
        int setTill = 0;
        if (mYearName.equals("")) {
            setTill = -1;
            mYearName = "-1";
        } else if (Integer.parseInt(mYearName) == Current_year) {
            setTill = Current_month;
        } else {
            setTill = 12;
        }

        // Index i adds month name i+1, so the list position matches the month number minus one.
        for (int i = 0; i < setTill; i++) {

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
        adapter_Month = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, arr_Month);
        adapter_Month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Month.setAdapter(adapter_Month);
        spinner_Month.setSelection(arr_Month.size());
        spinner_Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen month name without spaces, then getMonth turns it into its
                // number string in place.
                spinner_select_position_Month = position;
                try {
                    mMonthName = arr_Month.get(spinner_select_position_Month);
                    mMonthName = mMonthName.replaceAll("\\s+","");
                    getMonth();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Maps an English month name to its 1-based number, for example "March" becomes "3". A value
     * that matches no name, such as one that is already a number, is left unchanged.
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
     * Both buttons need non-empty month and year fields. A year of "-1" passes this check, and
     * getAssignmentHistoryList then replaces it with Current_year.
     */
    private void setListnerDialogView(LinearLayout dialogView) {

        dialogbtn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialoglay_net.setVisibility(View.GONE);
                if (!mMonthName.equals("") && !mYearName.equals("")) {
                    getAssignmentHistoryList(mMonthName, mYearName);
                } else {
                    Toast.makeText(getActivity(), "Please Select Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialogbtn_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mMonthName.equals("") && !mYearName.equals("")) {

                    getAssignmentHistoryList(mMonthName, mYearName);
                } else {
                    Toast.makeText(getActivity(), "Please Select Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Checks the fields, not the parameters, to decide on substitution. An empty mMonthName makes
     * Month the current month, and an mYearName of "" or "-1" makes Year the current year;
     * otherwise the values passed in are used.
     */
    private void getAssignmentHistoryList( String Month,String Year) {

        if (mMonthName.equals("")) {
            Month = String.valueOf(Current_month);
        }

        if (mYearName.equals("") || mYearName.equals("-1")) {
            Year = String.valueOf(Current_year);
        }

        dialoggifImageView.setVisibility(View.VISIBLE);

        final String final_month = Month;
        final String final_year = Year;
        // Without a stored easno, the request is not sent, because Double.valueOf on empty text
        // would throw.
        String easno = CommonMethod.getEasno(getActivity());
        if (easno == null || easno.equals("")) {
            dialoggifImageView.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
            return;
        }
        // The month and year travel as doubles, so "3" is sent as 3.0 and the current year as that
        // year with .0.
        new RestClient("http://api.assignlog.example").getApiService().GetAssignmentLogModelList(Double.valueOf(CommonMethod.getEasno(getActivity())),Double.valueOf(Month),Double.valueOf(Year) ).enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                try {
                    if (response.body() != null) {

                        Log.e("@@@AssHisList", String.valueOf(response.raw().request().url()));
                        Log.e("@@@AssHisList", new Gson().toJson(response.body()));

                        list_assignment = response.body().getCargo();

                        if (list_assignment != null && list_assignment.size() > 0) {
                            // The adapter also receives the month and year used for this query,
                            // the tag "ANew" and the easno.
                            AHAdapter = new AssignmentLogHistoryAdapter(getActivity(), list_assignment,final_month,final_year,"ANew", CommonMethod.getEasno(getActivity()));
                            dialogmRecyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), getResources().getDimensionPixelSize(R.dimen.column_width)));
                            dialogmRecyclerView.setHasFixedSize(true);
                            dialogmRecyclerView.swapAdapter(AHAdapter, false);
                            dialogmRecyclerView.setAdapter(AHAdapter);
                            dialoggifImageView.setVisibility(View.GONE);
                            dialoglay_net.setVisibility(View.GONE);
                            dialogmRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            }));
                        } else {
                            // An empty list and a missing body both show "No data found" with
                            // reload hidden; only onFailure offers the reload button.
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
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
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
     * Fetches the assignments for code and either shows them with a tap handler or shows the empty
     * or error state. It runs from setData, from onResume when flagged, and from the reload
     * button.
     */
    private void getAssignmentLogList() {

        gifImageView.setVisibility(View.VISIBLE);

        new RestClient("http://api.assignlog.example").getApiService().GetASSi_Log(code).enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                try {
                    if (response.body() != null) {

                        comment_list = response.body().getCargo();
                        // With nothing to show, the adapter and tap handler are removed so taps
                        // cannot open details for rows from an earlier load.
                        if (comment_list == null || comment_list.size() == 0) {
                            if (assignmentClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(assignmentClickListener);
                                assignmentClickListener = null;
                            }
                            mRecyclerView.setAdapter(null);
                            lay_net.setVisibility(View.VISIBLE);
                            error.setText("No Assignment is assigned yet.");
                            btn_reload.setVisibility(View.GONE);

                        } else {
                            lay_net.setVisibility(View.GONE);
                            assignment_log_adapter = new Assignment_Log_Adapter(getActivity(), comment_list);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(assignment_log_adapter, false);
                            mRecyclerView.setAdapter(assignment_log_adapter);
                            assignment_log_adapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);
                            // The old listener is removed before the new one is added; otherwise
                            // each reload would stack another listener, and one tap would open the
                            // detail activity several times.
                            if (assignmentClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(assignmentClickListener);
                            }
                            assignmentClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Reads comment_list at tap time. Because the listener is
                                    // replaced on each load, position refers to the same list the
                                    // current adapter was built from.
                                    final String RefNo = comment_list.get(position).getRefNo();
                                    final String SNo = comment_list.get(position).getSNo();

                                    Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(getActivity(), Assignment_Log_DetailActivity.class);
                                    intent.putExtra("mRefNo", RefNo);
                                    intent.putExtra("mS_No", SNo);
                                    // REORDER_TO_FRONT brings an existing detail activity forward
                                    // instead of stacking a new one; NEW_TASK is combined with it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                }
                            });
                            mRecyclerView.addOnItemTouchListener(assignmentClickListener);
                        }
                    } else {
                        // A missing body shows the error text with the reload button visible, so
                        // the user can retry through refreshItems.
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);

                        lay_net.setVisibility(View.VISIBLE);
                        error.setText("Some Error Occurred. Please click reload button ");
                        btn_reload.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    error.setText("Some Error Occurred. Please click reload button ");
                    btn_reload.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The validators run in on-screen order and stop at the first failure; each one sets its error
     * and focuses its view. The remark is trimmed only to test for emptiness and is sent
     * untrimmed.
     */
    private void submitForm() {
        if (!validateVisit()) {
            return;
        }
        if (!validatePurpose()) {
            return;
        }
        if (!validateStartLocation()) {
            return;
        }

        if (!validateEndLocation()) {
            return;
        }

        if (!validateDistance()) {
            return;
        }

        if (!editTextRemark.getText().toString().trim().isEmpty()) {
            mRemark = editTextRemark.getText().toString();
        } else {
            mRemark = "";
        }


        // Starts the background submit only when CommonMethod reports a connection; otherwise it
        // alerts and keeps the form as filled.
        if (CommonMethod.isOnline(getActivity())) {
            new sendInformationOnServer().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.err_no_connection), getActivity());
        }
    }

    /**
     * Forces the soft keyboard visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Stores the field text in mDistance, which the submit task converts to kilometres; only empty
     * text is rejected here.
     */
    private boolean validateDistance() {
        mDistance = editTextDistance.getText().toString();
        if (mDistance.isEmpty()) {
            inputLayoutDistance.setError("Distance Invalid, reselect source and destination location");
            requestFocus(editTextDistance);
            return false;
        } else {
            inputLayoutDistance.setErrorEnabled(false);
        }
        return true;
    }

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

    private boolean validateVisit() {
        // mVisit is set only by the visit spinner listener, so this fails until the user has made
        // a visit selection.
        if (spinner_select_position_Visit == -1 || mVisit == null) {
            spinnerVisitList.setError("Please select the visit");
            requestFocus(spinnerVisitList);
            return false;
        } else {
            spinnerVisitList.setEnableErrorLabel(false);
        }
        return true;
    }

    private boolean validatePurpose() {
        if (spinner_select_position_Purpose == -1) {
            spinnerPurposeList.setError("Please select the purpose");
            requestFocus(spinnerPurposeList);
            return false;
        } else {
            spinnerPurposeList.setEnableErrorLabel(false);
        }
        return true;
    }


    /**
     * With a saved start, it only clears the error. With none, it needs a current address: if it
     * gets one, it writes it into tvstartAssignLogLoc; if not, it shows "Enable your gps", resets
     * btn_relocationStart and returns false.
     */
    private boolean validateLocation() {

        mLocation = CommonMethod.getAssignLogStartLocation(getActivity());

        if (mLocation.isEmpty()) {
            CommonMethod.getLocation(getActivity());
            if (CommonMethod.getAddress(getActivity()).equals("")) {
                tvstartAssignLogLoc.setError("Enable your gps");
                CommonMethod.getLocation(getActivity());

                requestFocus(tvstartAssignLogLoc);

                btn_relocationStart.setText("Get/Refresh Location");
                btn_relocationStart.setEnabled(true);
                btn_relocationStart.setAlpha(1.0f);
                return false;

            } else {
                tvstartAssignLogLoc.setError("");
                tvstartAssignLogLoc.setError(null);
                tvstartAssignLogLoc.clearFocus();
                tvstartAssignLogLoc.setText(CommonMethod.getAddress(getActivity()));

            }
        } else {
            tvstartAssignLogLoc.setError("");
            tvstartAssignLogLoc.setError(null);
            tvstartAssignLogLoc.clearFocus();
        }
        return true;
    }


    /**
     * String.valueOf turns null into "null" before encoding. UTF-8 form encoding turns spaces into
     * "+" and commas into %2C, so "Main Rd, A" becomes "Main+Rd%2C+A".
     */
    private static String encodeParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * onPreExecute shows the overlay on the UI thread, doInBackground builds and runs the blocking
     * GET off the UI thread, and onPostExecute hides the overlay and reads the reply.
     */
    private class sendInformationOnServer extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            lay_net.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Returned unchanged if the request throws. It is not JSON, so onPostExecute cannot
            // parse it, message stays null, and the failure toast is shown.
            String result = "Server Error! Please try after Sometime";

            try {
                // Normalise the distance to kilometres
                if (mDistance.contains(" m")) {
                    // For example, "850 m" becomes "850", then 850 / 1000 gives "0.85"; "12.4 km"
                    // only loses its suffix and becomes "12.4". A parse error is printed and
                    // leaves the text as far as it got.
                    mDistance = mDistance.replace(" m", "");
                    mDistance = String.valueOf(Double.valueOf(mDistance) / 1000);
                }
                mDistance = mDistance.replace(" km", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            mLocation = mEndLocation;

            // The end time is taken at submit, in the same 24-hour format used when the start time
            // was saved.
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String strTime = sdf.format(d);
            Log.i("@@Time(24 hours) ", strTime);

            try {
                // The start date and time come from the values saved when the log began, the end
                // date and time are computed now, and every value is URL-encoded before it is
                // appended as a query parameter.
                String url = "http://api.assignlog.example/Service.asmx/fdis?ASno=" + encodeParam(CommonMethod.getEasno(getActivity())) + "&DatedS=" + encodeParam(CommonMethod.getALStartDate(getActivity())) + "&TimeS=" + encodeParam(CommonMethod.getALStartTime(getActivity())) + "&SLocation=" + encodeParam(mStartLocation) + "&ELocatrion=" + encodeParam(mEndLocation) + "&Fto=" + encodeParam(mVisit) + "&FFor=" + encodeParam(mPurpose) + "&DateE=" + encodeParam(CommonMethod.findDateMMddyyyy()) + "&TimeE=" + encodeParam(strTime) + "&TotKM=" + encodeParam(mDistance) + "&Remarks=" + encodeParam(mRemark);

                result = CustomHttpClient.executeHttpGet(url);
                Log.e("@@@AssignmentLog@@@", result);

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
            // The overlay is hidden before parsing, so it also goes away when the reply cannot be
            // read.
            lay_net.setVisibility(View.GONE);

            Log.e("@@@CallLogSend", result);
            String message = null;
            try {
                // Success is judged only from the "Remarks" string of a JSON object reply; a reply
                // that is not JSON, or that lacks that key, leaves message null.
                JSONObject jsonObject = new JSONObject(result);
                message = jsonObject.getString("Remarks");
            } catch (Exception e) {
            }

            try {
                // Success is matched case-insensitively. Clearing the saved start location and all
                // four coordinates sends the next opening back to the start panel; the saved start
                // date and time are overwritten when the next log begins.
                if (message != null && message.equalsIgnoreCase("Complete")) {
                    CommonMethod.showAlert("Thank you. Your Assignment log is saved.", getActivity());
                    Toast.makeText(getContext(), "Thank you", Toast.LENGTH_SHORT).show();

                    CommonMethod.saveAssignLogStartLocation(getActivity(),"");
                    CommonMethod.saveALEndLatitide(getActivity(),"");
                    CommonMethod.saveALEndLongitude(getActivity(),"");

                    CommonMethod.saveALStartLatitide(getActivity(),"");
                    CommonMethod.saveALStartLongitude(getActivity(),"");

                    // Leaves the screen only on success; on any other reply the form stays filled
                    // so it can be sent again.
                    getActivity().onBackPressed();

                } else {
                    Toast.makeText(getContext(), "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {

            }
        }
    }


}
