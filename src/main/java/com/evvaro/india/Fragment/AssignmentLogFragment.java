/*
 * Shows the day's assignment log and runs a distance-tracking trip. Starting a trip requests
 * batched fused-location updates delivered to LocationUpdatesBroadcastReceiver; stopping it sums
 * the road distance between consecutive points from CommonMethod.getDistanceTasksFromSharedPrefs
 * and uploads start and end details to the server. The receiver runs without the fragment's view,
 * so the fragment and both static receivers share state through static fields: the application
 * context, several view references, the latest coordinates and the running distance totals. Each
 * leg's distance comes back through a CalculateDistanceTime listener, and only the final leg's
 * callback shows or uploads the total. A dialog lists past assignments for a month and year picked
 * in two spinners, and a battery receiver stops tracking when the level reads 10 or lower.
 */
package com.evvaro.india.Fragment;

import android.Manifest;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.evvaro.india.Activity.Assignment_Log_DetailActivity;
import com.evvaro.india.Adapter.AssignmentLogHistoryAdapter;
import com.evvaro.india.Adapter.Assignment_Log_Adapter;
import com.evvaro.india.Adapter.LocationAdapter;
import com.evvaro.india.Pozo.AssignmentLogModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CalculateDistanceTime;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.DistanceUtility;
import com.evvaro.india.Utility.GridAutofitLayoutManager;
import com.evvaro.india.Utility.GridRecyclerView;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentLogFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Log tag for the fragment. The battery receiver's log call also resolves to this field,
     * because that receiver declares no tag of its own.
     */
    private static final String TAG = "@@@@";

    /**
     * Root view inflated in onCreateView. findId looks up every main-screen widget through it, so
     * it must be assigned before Init runs.
     */
    View view;

    private RecyclerView mRecyclerView;

    /**
     * Static holder for the last history response. Every successful history call replaces it, and
     * it becomes null when the response has no cargo.
     */
    public static List<AssignmentLogModel.CargoBean> list_assignment = new ArrayList<>();


    private AssignmentLogHistoryAdapter AHAdapter;

    private Button mBackButton;
    private Button mRequestUpdatesButton;
    private static Button mRemoveUpdatesButton;
    private TextView mLocationUpdatesResultView;
    Button CalculateDistanceBtn;
    private Button btn_relocation;

    TextView mDate, error, dialogerror;

    /**
     * Rows shown in the main list. The item click listener reads the tapped row from this list by
     * adapter position, so it must match the adapter built from it.
     */
    public static List<AssignmentLogModel.CargoBean> comment_list;
    private FusedLocationProviderClient mFusedLocationClient;
    private Assignment_Log_Adapter assignment_log_adapter;
    /**
     * Kept so the previous touch listener can be removed before a new one is added or the list is
     * emptied. Without this, each reload would add another listener, and one tap would open the
     * detail screen once per listener.
     */
    private RecyclerItemClickListener mItemClickListener;
    Toolbar dialogtoolbar;
    GifTextView gifImageView, dialoggifImageView;
    /**
     * Static so that the static upload task and the distance callbacks can show and hide this
     * progress gif.
     */
    static GifTextView GifImageViewDistance;
    /**
     * Static label for the total from the Calculate button preview, written only by the final-leg
     * callback in distance.
     */
    public static TextView distanceCalculated;

    String code;
    String mUserName;
    String dialogserialKey;
    RelativeLayout lay_net, dialoglay_net, getDistanceHistory_button;
    Button btn_reload, dialogbtn_reload, dialogmBackButton, dialogbtn_Show;
    TextView EndLocation;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    ArrayList<String> arr_Month;
    MaterialSpinner spinner_Month;
    ArrayAdapter<String> adapter_Month;
    /**
     * Last picked month position. It indexes arr_Month, which getSpinnerMonth rebuilds whenever
     * the year changes.
     */
    int spinner_select_position_Month;

    ArrayList<String> arr_Year;
    MaterialSpinner spinner_Year;
    ArrayAdapter<String> adapter_Year;
    int spinner_select_position_Year;
    GridRecyclerView dialogmRecyclerView;
    TextView dialogmtotal_no;


    String address = null;
    /**
     * An empty string means nothing is picked yet. getSpinnerMonth sets the year to "-1" when it
     * builds months with no year chosen, and getMonth rewrites the month name into its number, so
     * "March" is stored as "3".
     */
    String mMonthName = "", mYearName = "";

    /**
     * Current_month is 1-based, being Calendar.MONTH plus one, so May is 5. It caps the month list
     * for the current year and serves as the default month for history requests.
     */
    int Current_year, Current_month;
    Calendar calendar;

    AlertDialog dialogMeeting;
    /**
     * Application context held statically so that static methods, AsyncTasks and receivers can use
     * it after the fragment is gone. The location receiver fills it in when it runs before any
     * fragment has.
     */
    static Context context;
    public static TextView totalNo;

    /**
     * Static list views and data refreshed by ShowData from the stored points.
     */
    public static RecyclerView mRecyclerViewDistance;
    public static LocationAdapter locationAdapter;
    public static List<LocationModel> distanceList;

    String mEndLocation;
    String mEndDate;
    String mEndTime;

    /**
     * Latest coordinates, written by the location receiver from the first location of each
     * delivered batch and read by sendLocationLatLngOnServer.
     */
    static Double latitude, longitude;
    /**
     * Number parsed from CommonMethod.getEasno. setData sets it, and the receiver sets it when it
     * is still null and the stored text is not empty.
     */
    static Double mASNO;
    /**
     * Sum of leg distances built while a trip is stopping, in the unit returned by
     * CalculateDistanceTime; labels divide it by 1000 to show km. It is reset on start, on stop
     * and after a successful end upload.
     */
    static double mTotalDistanceCover;
    /**
     * Distance of the latest leg, already divided by 1000 before it is uploaded with the current
     * coordinates.
     */
    static double mDistanceCoverSingle;
    /**
     * Snapshot of the total in km, taken in sendEndDistanceInformationOnServer.onPreExecute so
     * that the request and the closing toast use the same number.
     */
    static double mTotalDistanceCoverKm;
    /**
     * Per-leg result of the stop-time calculation. Each callback overwrites it.
     */
    static Double cal_distance = 0.0;
    /**
     * Separate total for the Calculate button, so a preview leaves mTotalDistanceCover, which
     * feeds the end upload, untouched.
     */
    static double mTotalDistanceCalculated;


    /**
     * Reloads the stored points and rebinds mRecyclerViewDistance with a fresh LocationAdapter. It
     * needs the static views bound by findId; if they are not, the exception is caught and only
     * printed.
     */
    public static void ShowData(Context context) {
        try {
            distanceList = CommonMethod.getDistanceTasksFromSharedPrefs(context);
            totalNo.setText("total location: " + distanceList.size());
            locationAdapter = new LocationAdapter(context, distanceList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mRecyclerViewDistance.setLayoutManager(mLayoutManager);
            mRecyclerViewDistance.setHasFixedSize(true);
            mRecyclerViewDistance.swapAdapter(locationAdapter, false);
            mRecyclerViewDistance.setAdapter(locationAdapter);
            locationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Five minutes in milliseconds: 60 * 5 * 1000 = 300000.
     */
    private static final long UPDATE_INTERVAL = 60 * 5 * 1000;

    /**
     * Equal to the normal interval, so this request never accepts updates more often than every
     * five minutes, even when other requests on the device produce them sooner.
     */
    private static final long FASTEST_UPDATE_INTERVAL = 60 * 5 * 1000;

    /**
     * 25 minutes, or 1500000 ms. With five-minute updates, one delivery may batch up to five
     * locations, which is why the receiver handles a list.
     */
    private static final long MAX_WAIT_TIME = 60 * 25 * 1000;

    /**
     * Built once by createLocationRequest during findId, then reused by requestLocationUpdates.
     */
    private LocationRequest mLocationRequest;


    /**
     * Static so that the location receiver, which creates and registers it, and
     * removeLocationUpdates, which unregisters it, reach the same instance.
     */
    static BatteryBroadcastReceiver mReceiver;

    /**
     * Requests the distance of every leg between consecutive points, passing the leg index and the
     * point count to distance. For 3 points it sends legs (0,1) and (1,2) with j = 3, and no
     * request starts from the last point. mRemove picks between the preview total and the
     * stop-and-upload flow.
     */
    public void calculateDistance(List<LocationModel> list, Boolean mRemove) {

        for (int i = 0; i < list.size(); i++) {
            LatLng origin = null;
            LatLng dest = null;
            LatLng patientOrigin = null;
            // patientOrigin is the leg's start; origin holds the next point and becomes dest. It
            // stays null for the last index, and that skips the request.
            patientOrigin = new LatLng(Double.valueOf(list.get(i).getLat()), Double.valueOf(list.get(i).getLng()));
            if (i + 1 < list.size()) {
                origin = new LatLng(Double.valueOf(list.get(i + 1).getLat()), Double.valueOf(list.get(i + 1).getLng()));
            }
            if (origin != null) {
                dest = origin;
                Log.i("Distance Cal latlng ", patientOrigin + " " + origin);
                distance(patientOrigin, dest, i, list.size(), mRemove);
            }
        }
    }

    /**
     * Starts one asynchronous distance lookup for a leg. With mRemove true, results add into
     * mTotalDistanceCalculated for display only. With false, they add into mTotalDistanceCover,
     * and the final leg starts the end-of-trip upload. i is the leg index and j the number of
     * points.
     */
    public Double distance(LatLng source, LatLng destination, final int i, final int j, final Boolean mRemove) {
        if (mRemove == true) {
            CalculateDistanceTime webTask = new CalculateDistanceTime(context);
            webTask.getDirectionsUrl(source, destination);
            webTask.setLoadListener(new CalculateDistanceTime.taskCompleteListener() {
                @Override
                public void taskCompleted(String[] results) {
                    double distance;
                    // An empty distance string counts as 0 and enables totalNo; a parsed distance
                    // disables it. The enabled state therefore shows the outcome of the most
                    // recent callback.
                    if (results[1].length() == 0) {
                        distance = 0.0;
                        totalNo.setEnabled(true);
                    } else {
                        totalNo.setEnabled(false);
                        distance = Double.valueOf(results[1]);
                        mTotalDistanceCalculated = mTotalDistanceCalculated + distance;
                        Log.i("@@@Distance Cal 1 ", i + " " + distance);
                        Log.i("@@@Distance Cal total ", String.valueOf(mTotalDistanceCover));
                        // For j points the last leg has i = j - 2, so i + 1 == j - 1 marks it;
                        // with 4 points that is i = 2. Only that callback shows the km total and
                        // hides the progress gif.
                        if (i + 1 == j - 1) {
                            distanceCalculated.setText("Distance cover" + mTotalDistanceCalculated / 1000 + " km");
                            GifImageViewDistance.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // The preview branch returns null; its result exists only in mTotalDistanceCalculated
            // and the label.
            return null;
        } else {
            // The label reads "Calculating" until sendEndDistanceInformationOnServer.onPreExecute
            // writes the final total.
            totalNo.setText("Total location: " + j + " Total Distance: " + "Calculating");
            cal_distance = 0.0;
            CalculateDistanceTime webTask = new CalculateDistanceTime(context);
            webTask.getDirectionsUrl(source, destination);
            webTask.setLoadListener(new CalculateDistanceTime.taskCompleteListener() {
                @Override
                public void taskCompleted(String[] results) {
                    if (results[1].length() == 0) {
                        cal_distance = 0.0;
                        totalNo.setEnabled(true);
                    } else {
                        totalNo.setEnabled(false);
                        cal_distance = Double.valueOf(results[1]);
                        Log.i("@@@Distance Cal 1 ", i + " " + cal_distance);
                        mTotalDistanceCover = mTotalDistanceCover + cal_distance;
                        Log.i("@@@Distance Cal total ", String.valueOf(mTotalDistanceCover));
                        // The final leg starts the end upload, which snapshots mTotalDistanceCover
                        // in its onPreExecute.
                        if (i + 1 == j - 1) {
                            new sendEndDistanceInformationOnServer().execute();
                        }
                    }
                }
            });

        }

        // Returns whatever cal_distance holds when the method exits. Totals are built inside the
        // listeners, not from this return value.
        return cal_distance;
    }

    /**
     * Static, so the location receiver can measure the newest leg without a fragment instance. The
     * km value is computed and uploaded inside the listener, and the return value is only the
     * field's state at exit.
     */
    public static Double distanceSingle(LatLng source, LatLng destination, final int j) {
        mDistanceCoverSingle = 0.0;
        CalculateDistanceTime webTask = new CalculateDistanceTime(context);
        webTask.getDirectionsUrl(source, destination);
        webTask.setLoadListener(new CalculateDistanceTime.taskCompleteListener() {
            @Override
            public void taskCompleted(String[] results) {
                if (results[1].length() == 0) {
                    mDistanceCoverSingle = 0.0;
                    // totalNo is checked for null because this path runs from the receiver,
                    // possibly when no fragment view was ever bound.
                    if (totalNo != null) {
                        totalNo.setEnabled(true);
                    }
                } else {
                    if (totalNo != null) {
                        totalNo.setEnabled(false);
                    }
                    mDistanceCoverSingle = Double.valueOf(results[1]);
                    Log.i("@@@Distance Cal Single ", "1 " + mDistanceCoverSingle);
                    // Converts to km before upload; for example, "2350" becomes 2.35.
                    mDistanceCoverSingle = mDistanceCoverSingle / 1000;
                    Log.i("@@@Distance Cal Single ", "0 " + mDistanceCoverSingle);
                    // Coordinates are uploaded only when a distance came back; an empty result
                    // sends nothing.
                    new sendLocationLatLngOnServer().execute();
                }
            }
        });
        return mDistanceCoverSingle;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_assignment_log, container, false);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Stores the application context rather than the activity, because static fields and
        // receivers keep it beyond this fragment's life.
        context = getActivity().getApplicationContext();
        Init();
        return view;
    }

    /**
     * Order matters: findId binds the views; getData loads the reference code that setData's
     * getAssignmentLogList sends; setListner attaches click handlers to the bound views.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        getDistanceHistory_button = (RelativeLayout) view.findViewById(R.id.getDistanceHistory_button);
        btn_relocation = (Button) view.findViewById(R.id.btn_relocation);
        EndLocation = (TextView) view.findViewById(R.id.EndLocation);
        CalculateDistanceBtn = (Button) view.findViewById(R.id.CalculateDistanceBtn);
        distanceCalculated = (TextView) view.findViewById(R.id.distanceCalculated);
        lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
        // The network and error panel starts hidden and is shown only by a failed or empty list
        // response.
        lay_net.setVisibility(View.GONE);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);
        gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);
        GifImageViewDistance = (GifTextView) view.findViewById(R.id.GifImageViewDistance);
        // The distance progress gif stays hidden until a calculation or an end upload starts.
        GifImageViewDistance.setVisibility(View.GONE);

        mDate = (TextView) view.findViewById(R.id.date);
        error = (TextView) view.findViewById(R.id.error);
        mRequestUpdatesButton =
                (Button) view.findViewById(R.id.request_updates_button);
        mRemoveUpdatesButton =
                (Button) view.findViewById(R.id.remove_updates_button);

        mRecyclerViewDistance =
                (RecyclerView) view.findViewById(R.id.recycleviewDistance);
        totalNo = (TextView) view.findViewById(R.id.totalNo);


        // Check that the user hasn't revoked permissions by going to Settings.
        if (!checkPermissions()) {
            // Asks for any missing location permission each time the view is created. When
            // everything is granted, onRequestPermissionsResult starts updates.
            requestPermissions();
        }

        // requestLocationUpdates and removeLocationUpdates both go through this client, so they
        // work only after findId has run.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        createLocationRequest();
    }

    @Override
    public void onStart() {
        // Records "Foreground" before super.onStart; onStop records "Background" and onDestroy
        // records "Destroy".
        CommonMethod.saveStatusNumber(getActivity(), "Foreground");
        super.onStart();

        // Registered here and unregistered in onStop, so the buttons follow the stored updates
        // flag only while the fragment is visible.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonMethod.saveStatusNumber(getActivity(), "Destroy");
        // Syncs the buttons with the stored flag using the view references the fragment still
        // holds.
        updateButtonsState(DistanceUtility.getRequestingLocationUpdates(getActivity()));
        Intent i = new Intent(getActivity(), LocationUpdatesBroadcastReceiver.class);
        getActivity().startService(i);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored address into the end-location label every time the screen returns.
        setLocationValue();
        // Assignment_Log_DetailActivity raises this flag; the list reloads once, and the flag is
        // cleared so later resumes skip the request.
        if (Assignment_Log_DetailActivity.check_accept_RELOAD) {
            getAssignmentLogList();
            Assignment_Log_DetailActivity.check_accept_RELOAD = false;
        }
        try {
            // A nonzero total is shown in km, so 12500 reads "12.5 km". Any exception while
            // reading the stored points leaves the label unchanged.
            if (mTotalDistanceCover != 0) {
                totalNo.setText("Total location: " + CommonMethod.getDistanceTasksFromSharedPrefs(context).size() + " Total Distance : " + (mTotalDistanceCover / 1000) + " km");
            } else {
                totalNo.setText("Total location: " + CommonMethod.getDistanceTasksFromSharedPrefs(context).size());
            }
        } catch (Exception e) {
        }
        // Tracking can be switched off while the fragment is away, for example by the battery
        // receiver, so the buttons are re-synced with the stored flag.
        updateButtonsState(DistanceUtility.getRequestingLocationUpdates(getActivity()));
    }

    @Override
    public void onStop() {
        // The preference listener is removed before super.onStop, pairing with registration in
        // onStart.
        CommonMethod.saveStatusNumber(getActivity(), "Background");
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
        try {
            // Rewrites the label with the km total only when one exists. Exceptions are ignored.
            if (mTotalDistanceCover != 0) {
                totalNo.setText("Total location: " + CommonMethod.getDistanceTasksFromSharedPrefs(context).size() + " Total Distance : " + (mTotalDistanceCover / 1000) + " km");
            }
        } catch (Exception e) {
        }

    }

    private void getData() {
        // Reference number sent by getAssignmentLogList. The Calculate and stop handlers call this
        // again to refresh it.
        code = CommonMethod.getRef_No(getActivity());
    }

    private void setData() {
        // findDate fills CommonMethod.date, which the next line reads.
        CommonMethod.findDate();
        mDate.setText("Date : " + CommonMethod.date);
        gifImageView.setVisibility(View.GONE);
        // mASNO is parsed here before the list request, so upload tasks started from the fragment
        // have a value.
        mASNO = Double.valueOf(CommonMethod.getEasno(getActivity()));
        getAssignmentLogList();
    }

    /**
     * Hides the error panel before retrying, so the reload shows only the new outcome.
     */
    private void refreshItems() {
        lay_net.setVisibility(View.GONE);
        getAssignmentLogList();
    }

    private void setListner() {
        btn_relocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the label and disables and dims the button while a fresh location and
                // address are requested.
                EndLocation.setText("");
                btn_relocation.setText("Calculating");
                btn_relocation.setEnabled(false);
                btn_relocation.setAlpha(0.5f);
                CommonMethod.getLocation(getActivity());
                address = CommonMethod.getAddress(getActivity());
                Handler handler = new Handler();
                // After 100 ms, shows the address read at click time, restores the button, and
                // re-reads the stored address through setLocationValue.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        EndLocation.setText(address);
                        btn_relocation.setText("Get/Refresh Location");
                        btn_relocation.setEnabled(true);
                        btn_relocation.setAlpha(1.0f);
                        setLocationValue();
                    }
                }, 100);
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshItems();
            }
        });
        mRequestUpdatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting needs a connection; offline, only a toast is shown and tracking stays
                // off.
                if (CommonMethod.isOnline(getActivity())) {
                    CalculateDistanceBtn.setEnabled(true);
                    CalculateDistanceBtn.setAlpha(1.0f);
                    // Resets the total so a new trip starts from zero; the stop flow rebuilds it
                    // leg by leg.
                    mTotalDistanceCover = 0;
                    requestLocationUpdates(v);
                    GifImageViewDistance.setVisibility(View.GONE);
                    // Start date, 24-hour time such as 14:05:09, and start address are saved here.
                    // The end upload sends them as SDate, STime and Slocation.
                    CommonMethod.saveALStartDateNew(getActivity(), CommonMethod.findDateMMddyyyy());
                    Date currentTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    String currentTime24 = formatter.format(currentTime);
                    Log.i("@@Time(24 hours) ", currentTime24);
                    CommonMethod.saveALStartTimeNew(getActivity(), currentTime24);
                    String address = CommonMethod.getAddress(getActivity());
                    CommonMethod.saveAssignLogStartLocationNew(getActivity(), address);
                    CommonMethod.showAlert("Assignment log started", getActivity());
                } else Toast.makeText(getActivity(), "Internet connection is not stable", Toast.LENGTH_SHORT).show();
            }
        });
        mRemoveUpdatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops updates and runs the final calculation and upload. The Calculate button is
                // disabled because there is no active trip left to preview.
                removeLocationUpdates(v);
                CalculateDistanceBtn.setEnabled(false);
                CalculateDistanceBtn.setAlpha(0.5f);

            }
        });
        CalculateDistanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least two stored points are needed for one leg. With fewer, the click does
                // nothing.
                if (CommonMethod.getDistanceTasksFromSharedPrefs(getActivity()).size() >= 2) {
                    GifImageViewDistance.setVisibility(View.VISIBLE);
                    // Resets the preview total and passes true, so the legs are summed for display
                    // only and nothing is uploaded.
                    mTotalDistanceCalculated = 0;
                    calculateDistance(CommonMethod.getDistanceTasksFromSharedPrefs(getActivity()), true);
                    getData();
                }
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
     * Copies the stored address into the end-location label.
     */
    private void setLocationValue() {
        address = CommonMethod.getAddress(getActivity());
        EndLocation.setText(address);

    }

    /**
     * Inflates the history layout into a new LinearLayout, binds and loads it, then shows it. The
     * close listener is attached after InitDialogView has bound dialogmBackButton.
     */
    public void dialogShowDetail() {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.dialog_assignment_history, linearLayout);
        InitDialogView(linearLayout);
        dialogMeeting = new AlertDialog.Builder(getActivity())
                .setView(linearLayout)
                .create();
        dialogMeeting.show();
        dialogmBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMeeting.dismiss();
            }
        });
    }

    /**
     * Views are found first, then setDataDialogView builds the spinners and requests history, and
     * only then are the dialog's buttons wired.
     */
    private void InitDialogView(LinearLayout linearLayout) {
        findIdDialogView(linearLayout);
        setDataDialogView(linearLayout);
        setListnerDialogView(linearLayout);
    }

    private void findIdDialogView(LinearLayout linearLayout) {
        dialogerror = (TextView) linearLayout.findViewById(R.id.error);
        dialoglay_net = (RelativeLayout) linearLayout.findViewById(R.id.lay_parent);
        dialoglay_net.setVisibility(View.GONE);
        dialoggifImageView = (GifTextView) linearLayout.findViewById(R.id.GifImageView);
        dialogbtn_reload = (Button) linearLayout.findViewById(R.id.btn_reload);
        dialogmRecyclerView = (GridRecyclerView) linearLayout.findViewById(R.id.assignmentRecycler);
        dialogmtotal_no = (TextView) linearLayout.findViewById(R.id.total_no);
        dialogmBackButton = (Button) linearLayout.findViewById(R.id.closedial);
        dialogtoolbar = (Toolbar) linearLayout.findViewById(R.id.toolbar);
        spinner_Month = (MaterialSpinner) linearLayout.findViewById(R.id.input_drop_down_month);
        spinner_Month.setPaddingSafe(-5, 0, 0, 0);
        spinner_Month.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        spinner_Year = (MaterialSpinner) linearLayout.findViewById(R.id.input_drop_down_year);
        spinner_Year.setPaddingSafe(-5, 0, 0, 0);
        spinner_Year.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        dialogbtn_Show = (Button) linearLayout.findViewById(R.id.btn_show);
        // Calendar snapshot of the current date, read by setDataDialogView for the year and month
        // defaults.
        calendar = Calendar.getInstance();
    }

    /**
     * On the first open mYearName is empty, so getSpinnerMonth builds an empty month list and
     * marks the year "-1". The history request then uses the current month and year.
     */
    private void setDataDialogView(LinearLayout linearLayout) {
        dialoggifImageView.setVisibility(View.GONE);
        Current_year = calendar.get(Calendar.YEAR);
        Current_month = calendar.get(Calendar.MONTH) + 1;
        getSpinnerYear();
        getSpinnerMonth();
        getAssignmentHistoryList(String.valueOf(Current_month), String.valueOf(Current_year));
    }

    /**
     * Lists years from 2017 through the current year; in 2019 that is three entries.
     */
    private void getSpinnerYear() {
        arr_Year = new ArrayList<>();
        for (int a = 2017; a <= Current_year; a++) {
            arr_Year.add(String.valueOf(a));
        }
        adapter_Year = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arr_Year);
        adapter_Year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Year.setAdapter(adapter_Year);
        spinner_Year.setSelection(arr_Year.size());
        // Picking a year stores it and rebuilds the month list, because the current year offers
        // only the months elapsed so far.
        spinner_Year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_select_position_Year = position;
                try {
                    mYearName = arr_Year.get(spinner_select_position_Year);
                    // Strips whitespace from the year text before getSpinnerMonth parses it with
                    // Integer.parseInt.
                    mYearName = mYearName.replaceAll("\\s+", "");

                    mYearName = mYearName.replaceAll("\\s+", "");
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
     * Builds the month names allowed for mYearName and wires the month spinner.
     */
    private void getSpinnerMonth() {
        arr_Month = new ArrayList<>();
        int loopCount = 12;
        // No year yet: the year becomes "-1", and a count of -1 makes the loop skip, leaving the
        // month list empty.
        if (mYearName.equals("")) {
            mYearName = "-1";
            loopCount = -1;
        } else if (Integer.parseInt(mYearName) == Current_year) {

            // For the current year only months up to now are offered; in May, January through May.
            // Any other year gets all 12.
            loopCount = Current_month;
        }

        // Index a adds the (a+1)th month name, so the list always starts at January.
        for (int a = 0; a < loopCount; a++) {
            if (a == 0) {
                arr_Month.add("January");
            }
            if (a == 1) {
                arr_Month.add("February");
            }
            if (a == 2) {
                arr_Month.add("March");
            }
            if (a == 3) {
                arr_Month.add("April");
            }
            if (a == 4) {
                arr_Month.add("May");
            }
            if (a == 5) {
                arr_Month.add("June");
            }
            if (a == 6) {
                arr_Month.add("July");
            }
            if (a == 7) {
                arr_Month.add("August");
            }
            if (a == 8) {
                arr_Month.add("September");
            }
            if (a == 9) {
                arr_Month.add("October");
            }
            if (a == 10) {
                arr_Month.add("November");
            }
            if (a == 11) {
                arr_Month.add("December");
            }
        }

        adapter_Month = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, arr_Month);
        adapter_Month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Month.setAdapter(adapter_Month);
        spinner_Month.setSelection(arr_Month.size());
        // Picking a month stores its name and converts it to a number through getMonth, ready for
        // the request.
        spinner_Month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_select_position_Month = position;
                try {
                    mMonthName = arr_Month.get(spinner_select_position_Month);
                    mMonthName = mMonthName.replaceAll("\\s+", "");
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
     * Converts mMonthName in place, for example "October" to "10". A value that is not a month
     * name, including an already converted number, is left unchanged.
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
     * Reload and Show both refuse to request until a month and a year are set, then request
     * history for them.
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
     * Fetches the selected month's assignment history into the dialog grid. The month falls back
     * to Current_month when none is picked.
     */
    private void getAssignmentHistoryList(String month, String year) {
        if (mMonthName.equals("")) {
            month = String.valueOf(Current_month);
        }
        // "-1", written by getSpinnerMonth when no year was chosen, also counts as unset and falls
        // back to Current_year.
        if (mYearName.equals("") || mYearName.equals("-1")) {
            year = String.valueOf(Current_year);
        }
        dialoggifImageView.setVisibility(View.VISIBLE);

        // Final copies let the callback pass the requested month and year to the adapter.
        final String final_month = month;
        final String final_year = year;
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch views.
        new RestClient("http://assignment-api.example").getApiService()
                .GetAssignmentLogModelList1(Double.valueOf(CommonMethod.getEasno(getActivity())), Double.valueOf(month), Double.valueOf(year))
                .enqueue(new Callback<AssignmentLogModel>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentLogModel> call, @NonNull Response<AssignmentLogModel> response) {
                        try {
                            if (response.body() != null) {
                                Log.e("@@@AssHisList", String.valueOf(response.raw().request().url()));
                                Log.e("@@@AssHisList", new Gson().toJson(response.body()));
                                list_assignment = response.body().getCargo();
                                // A non-empty list fills the grid, with columns sized by
                                // GridAutofitLayoutManager from the column_width dimension, and
                                // hides the progress and error panels.
                                if (list_assignment != null && list_assignment.size() > 0) {
                                    AHAdapter = new AssignmentLogHistoryAdapter(getActivity(), list_assignment, final_month, final_year, "AOld", CommonMethod.getEasno(getActivity()));
                                    dialogmRecyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), getResources()
                                            .getDimensionPixelSize(R.dimen.column_width)));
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
                                    // An empty or missing list shows "No data found" with the
                                    // reload button hidden.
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
                    public void onFailure(@NonNull Call<AssignmentLogModel> call, @NonNull Throwable t) {
                        try {
                            // A network failure shows the error panel with the reload button
                            // visible, so the same month and year can be requested again.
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
     * Loads today's assignment rows for the reference code into the main list. Each row opens
     * Assignment_Log_DetailActivity.
     */
    private void getAssignmentLogList() {

        gifImageView.setVisibility(View.VISIBLE);

        new RestClient("http://assignment-api.example").getApiService()
                .GetASSi_Log(code)
                .enqueue(new Callback<AssignmentLogModel>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentLogModel> call, @NonNull Response<AssignmentLogModel> response) {
                        try {
                            if (response.body() != null) {
                                comment_list = response.body().getCargo();
                                // With no rows, the click listener and the adapter are removed so
                                // the list shows nothing, and the "no assignment" message appears
                                // without a reload button.
                                if (comment_list == null || comment_list.size() == 0) {
                                    if (mItemClickListener != null) {
                                        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
                                        mItemClickListener = null;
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


                                    // The previous listener is removed first, so exactly one click
                                    // listener is left after each load.
                                    if (mItemClickListener != null) {
                                        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
                                    }
                                    mRecyclerView.addOnItemTouchListener(mItemClickListener =
                                            new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    // The tapped row's reference number and serial
                                                    // number go to the detail screen as the extras
                                                    // "mRefNo" and "mS_No".
                                                    String departCode = comment_list.get(position).getRefNo();
                                                    String S_No = comment_list.get(position).getSNo();
                                                    Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(getActivity(), Assignment_Log_DetailActivity.class);
                                                    intent.putExtra("mRefNo", departCode);
                                                    intent.putExtra("mS_No", S_No);
                                                    // NEW_TASK together with REORDER_TO_FRONT brings an
                                                    // existing detail activity forward instead of
                                                    // stacking a new one.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    startActivity(intent);
                                                }
                                            })
                                    );
                                }
                            } else {
                                // A response without a body counts as an error and offers a
                                // reload.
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
                    public void onFailure(@NonNull Call<AssignmentLogModel> call, @NonNull Throwable t) {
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
     * Sends the trip start for the stored number with a GET request. result starts as a non-null
     * message, so the start toast appears whenever the fragment is still attached, even when the
     * request threw.
     */
    private class sendStartDistanceInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Server Error! Please try after Sometime";
            try {
                result =
                        CustomHttpClient.executeHttpGet("http://assignment-api.example/Service.asmx/EnterStartTime?ASno=" + Double.valueOf(CommonMethod.getEasno(getActivity())));
                Log.i("@@@Done", String.valueOf(result));
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            gifImageView.setVisibility(View.GONE);
            if (result != null && getActivity() != null) {
                Toast.makeText(getActivity(), "Your journey started.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the finished trip, sending the saved start fields, the end captured here and the
     * total in km. On success it clears the stored points and the total.
     */
    private class sendEndDistanceInformationOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            // The total is converted once, so 8400 becomes 8.4 km, and both the request and the
            // toast use this snapshot.
            mTotalDistanceCoverKm = mTotalDistanceCover / 1000;
            totalNo.setText("Total location: " + CommonMethod.getDistanceTasksFromSharedPrefs(context).size() + " Total Distance: " + mTotalDistanceCover / 1000 + " Km");
            Log.i("@@@Done", String.valueOf(mTotalDistanceCoverKm));
            GifImageViewDistance.setVisibility(View.VISIBLE);
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            String currentTime24 = formatter.format(currentTime);
            Log.i("@@Time(24 hours) ", currentTime24);
            // End address, date and time are captured on the main thread in onPreExecute, before
            // doInBackground builds the query from them.
            mEndLocation = CommonMethod.getAddress(getActivity());
            mEndDate = CommonMethod.findDateMMddyyyy();
            mEndTime = currentTime24;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // result starts null, so a failed request leaves the stored points and the total in
            // place for a later attempt.
            String result = null;
            try {

                // Sends start date, time and location from the values saved when the trip began,
                // the end values captured in onPreExecute, and TotKM.
                result =
                        CustomHttpClient.executeHttpGet("http://assignment-api.example/Service.asmx/EnterStartTimeNew?&ASno=" + CommonMethod.getEasno(getActivity()) + "&SDate=" + CommonMethod.getALStartDateNew(getActivity()) + "&STime=" + CommonMethod.getALStartTimeNew(getActivity()) + "&EDate=" + mEndDate + "&ETime=" + mEndTime + "&Slocation=" + CommonMethod.getAssignLogStartLocationNew(getActivity()) + "&Elocation=" + mEndLocation + "&TotKM=" + mTotalDistanceCoverKm);
                Log.i("@@@Done", String.valueOf(result));
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            GifImageViewDistance.setVisibility(View.GONE);
            // Only a non-null response clears the stored point list and resets the total, so the
            // label then shows 0 locations and 0 km.
            if (result != null) {
                GifImageViewDistance.setVisibility(View.GONE);
                mTotalDistanceCover = 0;
                CommonMethod.saveDistanceTasksToSharedPrefs(context, Collections.<LocationModel>emptyList());
                totalNo.setText("Total location: " + CommonMethod.getDistanceTasksFromSharedPrefs(context).size() + " Total Distance: " + mTotalDistanceCover / 1000 + " Km");
                Toast.makeText(context, "Your journey with " + mTotalDistanceCoverKm + " KM is ended. Data send to server successfully.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static, so the location receiver can start it. It uploads the static latitude, longitude,
     * mASNO and single-leg km.
     */
    public static class sendLocationLatLngOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the static application context, because this task may run with no fragment or
            // activity present.
            Toast.makeText(context, "single distance KM " + mDistanceCoverSingle, Toast.LENGTH_SHORT).show();
            if (totalNo != null) {
                totalNo.setText("Total location: " + CommonMethod.getDistanceTasksFromSharedPrefs(context).size() + " Single Distance: " + mDistanceCoverSingle + " Km");
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The default message stands as the result when the request throws; onPostExecute does
            // nothing with it.
            String result = "Server Error! Please try after Sometime";
            try {
                result =
                        CustomHttpClient.executeHttpGet("http://assignment-api.example/Service.asmx/FCurrentLocation?Latitude=" + latitude + "&Longinitude=" + longitude + "&ASno=" + mASNO + "&km=" + mDistanceCoverSingle);
                Log.i("@@@Done", String.valueOf(result));
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sets up the location request with high accuracy, a five minute update interval and
     * a maximum batching wait of twenty-five minutes.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact.
        mLocationRequest.setInterval(UPDATE_INTERVAL);

        // Sets the fastest rate for active location updates.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);
    }

    /**
     * Returns the {@link PendingIntent} used when requesting location updates from the
     * {@link FusedLocationProviderClient}.
     */
    private PendingIntent getPendingIntent() {
        // The same action and request code 0 are used for requesting and removing, so
        // removeLocationUpdates matches the PendingIntent that was registered. FLAG_UPDATE_CURRENT
        // reuses that PendingIntent rather than making a second one.
        Intent intent = new Intent(getActivity(), LocationUpdatesBroadcastReceiver.class);
        intent.setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES);
        return PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Background location permission exists only from Android 10 (Q), so on older versions it
        // counts as granted.
        int permissionState2 = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? PackageManager.PERMISSION_GRANTED :
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED &&
                permissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        // True when fine location is already granted, whatever the name suggests.
        boolean shouldProvideRationale1 =
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
        // True when background location is granted, or when the device is older than Android 10.
        boolean shouldProvideRationale2 = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;

        // Permissions are only requested while at least one of them is still missing.
        if (shouldProvideRationale1 && shouldProvideRationale2) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
        } else {
            Log.i(TAG, "Requesting permission");

            // Asks for one permission per request: background when fine is already held, otherwise
            // fine. After fine is granted, onRequestPermissionsResult calls this again to ask for
            // background.
            requestPermissions(
                    new String[]{shouldProvideRationale1 ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                if (checkPermissions()) {
                    requestLocationUpdates(null);
                } else {
                    requestPermissions();
                }
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Update the buttons state depending on whether location updates are being requested.
        if (!key.equals("location-update-result") && key.equals("location-updates-requested")) {
            updateButtonsState(DistanceUtility.getRequestingLocationUpdates(getActivity()));
        }
    }

    /**
     * Handles the Request Updates button and requests start of location updates.
     */
    public void requestLocationUpdates(View view) {
        try {
            Log.i(TAG, "Starting location updates");
            // The flag is stored before the request so the preference listener can update the
            // buttons. A SecurityException, thrown when permission is missing, sets the flag back
            // to false.
            DistanceUtility.setRequestingLocationUpdates(getActivity(), true);
            // Deliveries go to the broadcast PendingIntent, so the receiver gets locations while
            // this fragment is stopped.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, getPendingIntent());

        } catch (SecurityException e) {
            DistanceUtility.setRequestingLocationUpdates(getActivity(), false);
            e.printStackTrace();
        }
    }

    /**
     * Handles the Remove Updates button, and requests removal of location updates.
     */
    public void removeLocationUpdates(View view) {
        // Resets the total before the stop-time legs add into it; with fewer than two points, this
        // leaves TotKM at 0.0.
        mTotalDistanceCover = 0;
        try {
            // Unregisters the battery receiver. The exception thrown when it was never registered
            // is ignored.
            context.getApplicationContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        Log.i(TAG, "Removing location updates");
        DistanceUtility.setRequestingLocationUpdates(getActivity(), false);
        // Uses the same PendingIntent as the request, so the registered updates are removed.
        mFusedLocationClient.removeLocationUpdates(getPendingIntent());
        try {

            // With two or more stored points the legs are measured with mRemove false, and the
            // final leg's callback starts the end upload.
            if (CommonMethod.getDistanceTasksFromSharedPrefs(getActivity()).size() >= 2) {
                GifImageViewDistance.setVisibility(View.VISIBLE);
                calculateDistance(CommonMethod.getDistanceTasksFromSharedPrefs(getActivity()), false);

                getData();
            } else {
                // With zero or one point there is no leg to measure, so the end upload starts at
                // once with 0 km.
                new sendEndDistanceInformationOnServer().execute();
                getData();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Ensures that only one button is enabled at any time. The Request Updates button is enabled
     * if the user is not requesting location updates. The Remove Updates button is enabled if the
     * user is requesting location updates.
     */
    private void updateButtonsState(boolean requestingLocationUpdates) {
        if (requestingLocationUpdates) {
            mRequestUpdatesButton.setEnabled(false);
            mRemoveUpdatesButton.setEnabled(true);
        } else {
            mRequestUpdatesButton.setEnabled(true);
            mRemoveUpdatesButton.setEnabled(false);
        }
        // The Calculate button follows the Remove button, so a preview is only possible while
        // tracking is active.
        if (mRemoveUpdatesButton.isEnabled()) {
            CalculateDistanceBtn.setEnabled(true);
            CalculateDistanceBtn.setAlpha(1.0f);
        } else {
            CalculateDistanceBtn.setEnabled(false);
            CalculateDistanceBtn.setAlpha(0.5f);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Each connection callback re-enables the request button at full opacity, so the user can
        // try to start tracking again.
        mRequestUpdatesButton.setEnabled(true);
        mRequestUpdatesButton.setAlpha(1.0f);
    }

    @Override
    public void onConnectionSuspended(int i) {
        toast("Suspended");
        mRequestUpdatesButton.setEnabled(true);
        mRequestUpdatesButton.setAlpha(1.0f);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        toast("Failed");
        mRequestUpdatesButton.setEnabled(true);
        mRequestUpdatesButton.setAlpha(1.0f);
    }

    /**
     * Catches any exception thrown while making or showing the toast, so a connection callback
     * cannot crash.
     */
    private void toast(String txt) {
        try {
            Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * Handles batched location deliveries from the fused provider. Because it can run without the
     * fragment, it restores the shared statics it needs, keeps one battery receiver registered,
     * and measures and uploads the newest leg.
     */
    public static class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

        private static final String TAG = "@@@@";

        /**
         * Must equal the action set in getPendingIntent; deliveries with any other action skip the
         * location handling.
         */
        static final String ACTION_PROCESS_UPDATES =
                "com.evvaro.india.LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                // Restores the shared application context when the process started without the
                // fragment.
                if (AssignmentLogFragment.context == null) {
                    AssignmentLogFragment.context = context.getApplicationContext();
                }
                // Restores mASNO from storage, but only when the stored text is non-empty, so the
                // parse has input.
                if (mASNO == null && !CommonMethod.getEasno(context).isEmpty()) {
                    mASNO = Double.valueOf(CommonMethod.getEasno(context));
                }
                // The previous battery receiver is unregistered before a new one is registered, so
                // each delivery leaves one instance listening.
                if (mReceiver != null) {
                    try {
                        context.getApplicationContext().unregisterReceiver(mReceiver);
                    } catch (Exception e) {
                    }
                }
                mReceiver = new BatteryBroadcastReceiver();
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                // current level at once and the low-battery check runs on every location delivery.
                context.getApplicationContext().registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                if (ACTION_PROCESS_UPDATES.equals(action)) {
                    // extractResult returns null when the intent carries no location result, and
                    // that skips all processing below.
                    LocationResult result = LocationResult.extractResult(intent);
                    if (result != null) {
                        List<Location> locations = result.getLocations();
                        DistanceUtility.setLocationUpdatesResult(context, locations);
                        DistanceUtility.sendNotification(context,
                                DistanceUtility
                                        .getLocationResultTitle(context,
                                                locations),
                                locations.get(0).getLatitude(), locations.get(0).getLongitude(), DateFormat.getDateTimeInstance()
                                        .format(new Date()));
                        // Only the first location of the batch is kept; it is the one uploaded
                        // with the leg distance.
                        latitude = locations.get(0).getLatitude();
                        longitude = locations.get(0).getLongitude();
                        mDistanceCoverSingle = 0.0;
                        try {
                            int mLocationSizes;
                            List<LocationModel> mLocations = CommonMethod.getDistanceTasksFromSharedPrefs(context);
                            mLocationSizes = mLocations.size();
                            // Measures only the newest leg between the last two stored points;
                            // with 5 points that is indices 3 and 4. The upload happens inside
                            // distanceSingle's listener.
                            if (mLocations.size() >= 2) {

                                LatLng origin = new LatLng(Double.valueOf(mLocations.get(mLocationSizes - 2).getLat()), Double.valueOf(mLocations.get(mLocationSizes - 2).getLng()));
                                LatLng dest = new LatLng(Double.valueOf(mLocations.get(mLocationSizes - 1).getLat()), Double.valueOf(mLocations.get(mLocationSizes - 1).getLng()));
                                distanceSingle(origin, dest, mLocationSizes);
                            } else {
                                // A single stored point has no leg yet, so the coordinates are
                                // uploaded with 0.0 km.
                                if (mLocations.size() == 1) {
                                    new sendLocationLatLngOnServer().execute();
                                }
                            }

                        } catch (Exception e) {
                        }

                        // Logs the stored location result text when it is not empty.
                        if (!DistanceUtility.getLocationUpdatesResult(context).equals("")) {
                            Log.i(TAG, DistanceUtility.getLocationUpdatesResult(context));
                        }
                    }
                }
            }
        }

        /**
         * Inner IntentService for the same action. It stores the batch and posts a notification
         * whose title is prefixed with "Service ", without measuring distance or uploading.
         */
        public class LocationUpdatesIntentService extends IntentService {
            private static final String TAG = "@@@@";

            public static final String ACTION_PROCESS_UPDATES =
                    "com.evvaro.india.LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES";

            public LocationUpdatesIntentService() {
                // Use the TAG to name the worker thread.
                super(TAG);
            }

            @Override
            protected void onHandleIntent(Intent intent) {
                if (intent != null) {
                    final String action = intent.getAction();
                    if (ACTION_PROCESS_UPDATES.equals(action)) {
                        LocationResult result = LocationResult.extractResult(intent);
                        if (result != null) {
                            List<Location> locations = result.getLocations();
                            DistanceUtility.setLocationUpdatesResult(this, locations);
                            DistanceUtility.sendNotification(this,
                                    "Service " + DistanceUtility
                                            .getLocationResultTitle(this,
                                                    locations), locations.get(0).getLatitude(),
                                    locations.get(0).getLongitude(), DateFormat.getDateTimeInstance()
                                            .format(new Date()));
                            Intent i = new Intent(this, LocationUpdatesBroadcastReceiver.class);
                        }
                    }
                }
            }
        }
    }

    /**
     * Watches battery level changes. At 10 or below it posts a notification and stops tracking by
     * clicking the Remove Updates button.
     */
    public static class BatteryBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing "level" extra reads as 0, which counts as low battery.
            int level = intent.getIntExtra("level", 0);
            if (level <= 10) {
                Log.i(TAG, String.valueOf(level));
                DistanceUtility.sendBatteryNotification(context,
                        String.valueOf(level),
                        DateFormat.getDateTimeInstance().format(new Date()));
                // The click runs only while the button is attached to a window. It then goes
                // through the same handler as a user tap: removing updates, measuring legs and
                // uploading the end of the trip.
                if (mRemoveUpdatesButton != null && ViewCompat.isAttachedToWindow(mRemoveUpdatesButton)) {
                    mRemoveUpdatesButton.performClick();
                }
            }

        }
    }


}
