/*
 * Shows one shipment's transport details above a map. Creation requests the map and then runs
 * Init. Init reads the container and job identifiers from the launching intent and starts two
 * independent requests: a job-code lookup fills the mode, exim, port, docket, reference, item and
 * start-date fields, and a container-and-job lookup fills the dispatch, vehicle, seal, driver and
 * phone fields. Each response is kept in a static list, and only its first entry is shown. The map
 * marker sits at fixed coordinates rather than a position taken from either response, and leaving
 * the screen raises a reload flag on TransportListFragment.
 */
package com.evvaro.india.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evvaro.india.Fragment.TransportListFragment;
import com.evvaro.india.Fragment.WorkaroundMapFragment;
import com.evvaro.india.Pozo.LiveShipmentModel;
import com.evvaro.india.Pozo.TruckingModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportList_DetailActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    Button btn_show_map;
    Button btn_reload;
    RelativeLayout lay_net;
    private TextView txt_Mode,txt_Exim,txt_Pol,txt_Pod,txt_Docket,txt_ref,txt_Item,txt_ActivityStartDate,
            txt_DateofDispatch,txt_Vechile_no,txt_SealNumber,txt_DriverName,txt_Cell_no,txt_total_job;
    private Button btn_Back;
    Toolbar toolbar;
    private TextView textDate;
    private GifTextView gifImageView;
    private String mPartyCode,mRefNumber,mPartyName,mDriverName,mDriverMobileNo,mVechileNumber,mVechileNumberCode,
            mTransportName,mTransportCode,mMode,mRemark,mSealNo,mSerialKey;
    private String mContainerNumber;
    private String mJobCode;
    private String mJobNumber;
    /**
     * Records from the first request, of which only element 0 is read. Being static, the list
     * outlives this screen and is shared with any other instance.
     */
    public static List<LiveShipmentModel.CargoBean> transport_detail_first;
    /**
     * Records from the second request, replaced on each successful response. Only element 0 is
     * read.
     */
    public static List<TruckingModel.CargoBean> list_live_shipment_detail_Second;

    ScrollView scrollMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_list__detail);
        // initilizeMap also runs Init, so view lookup, listeners and both requests all start from
        // here. An exception anywhere in that chain is logged, and the screen stays as far as it
        // got.
        try {
            initilizeMap();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requests the map only while mMap is unset, but calls Init every time. Each call therefore
     * looks up the views again, re-registers the listeners and sends both requests again.
     */
    private void initilizeMap() {

        if (mMap == null) {
             ((WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(this);

            scrollMap = (ScrollView) findViewById(R.id.scrollMap);

            ((WorkaroundMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_map))
                    .setListener(new WorkaroundMapFragment.OnTouchListener() {

                        @Override
                        public void onTouch() {
                            // Stops the ScrollView from intercepting the gesture, so drags on the
                            // map pan the map instead of scrolling the page.
                            scrollMap.requestDisallowInterceptTouchEvent(true);
                        }
                    });
        }
        Init();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate on launch and runs again whenever the screen returns to the
        // foreground. Each time it goes through initilizeMap to Init, so the details are fetched
        // afresh.
        initilizeMap();
    }

    /**
     * Views must be found before getData and setData use them, and setData starts the requests
     * whose callbacks write into those views.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        lay_net = (RelativeLayout) findViewById(R.id.lay_parent);
        lay_net.setVisibility(View.GONE);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        btn_show_map = (Button) findViewById(R.id.show);
        txt_Mode = (TextView) findViewById(R.id.mode);
        txt_Exim = (TextView) findViewById(R.id.exim);
        txt_Pol = (TextView) findViewById(R.id.pol);
        txt_Pod = (TextView) findViewById(R.id.pod);
        txt_Docket = (TextView) findViewById(R.id.docket);
        txt_ref = (TextView) findViewById(R.id.ref);
        txt_Item = (TextView) findViewById(R.id.item);
        txt_ActivityStartDate = (TextView) findViewById(R.id.activity_date);
        txt_DateofDispatch = (TextView) findViewById(R.id.date_of_dispatch);
        txt_Vechile_no = (TextView) findViewById(R.id.vechile_no);
        txt_SealNumber= (TextView) findViewById(R.id.input_seal_no);
        txt_DriverName = (TextView) findViewById(R.id.input_driver_name);
        txt_Cell_no = (TextView) findViewById(R.id.input_cell_no);
        gifImageView = (GifTextView) findViewById(R.id.GifImageView);
        textDate = (TextView) findViewById(R.id.date);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_Back = (Button) findViewById(R.id.btn_back);
    }


    private void getData() {
        CommonMethod.findDate();
        // CommonMethod.date is read right after findDate() runs, so the two calls keep this order.
        textDate.setText("Date : " + CommonMethod.date);
        setSupportActionBar(toolbar);
        // setTitle goes through the action bar installed by setSupportActionBar on the line above,
        // so these two calls must keep this order.
        getSupportActionBar().setTitle("Transport Detail");
        Intent intent = getIntent();
        // The caller must send the container under the key "mContainerName". A missing extra
        // leaves the value null, and that null is passed as-is to the second request.
        mContainerNumber = intent.getStringExtra("mContainerName");
        mJobCode = intent.getStringExtra("mJobCode");
        mJobNumber = intent.getStringExtra("mJobNumber");
    }

    private void setData() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        gifImageView.setVisibility(View.GONE);
        // Both requests run concurrently and share gifImageView and lay_net. Whichever callback
        // finishes last decides whether the spinner and the error layout are showing.
        getTransportDetailFirst();
        getTransportDetailSecond();
    }
    private void setListner()
    {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_show_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TransportList_DetailActivity.this,MapsActivity.class);
                // REORDER_TO_FRONT brings an existing MapsActivity in the task forward instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both requests are re-sent only when CommonMethod.isOnline reports a connection.
                // Otherwise an alert is shown and the current state stays.
                if (CommonMethod.isOnline(TransportList_DetailActivity.this)) {
                    getTransportDetailFirst();
                    getTransportDetailSecond();
                } else {
                    CommonMethod.showAlert(getString(R.string.err_no_connection), TransportList_DetailActivity.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Sets the static reload flag on TransportListFragment. The write still happens after
        // finish(), because finish only schedules the end of the activity and does not stop this
        // method.
        TransportListFragment.check_reload_transportList = true;
    }

    /**
     * Looks up the job by mJobCode. A non-null body hides the spinner and the error layout, stores
     * the records and writes element 0's fields into the upper section. A null body or a failed
     * call shows the error layout, and an exception while filling the fields is logged and also
     * shows it.
     */
    private void getTransportDetailFirst() {
        gifImageView.setVisibility(View.VISIBLE);
        RestClient restClient = new RestClient("http://tracking-server.example");
        Call<LiveShipmentModel> call = restClient.getApiService().GetLiveShipmentFirst(mJobCode);
        call.enqueue(new Callback<LiveShipmentModel>() {
            @Override
            public void onResponse(Call<LiveShipmentModel> call, Response<LiveShipmentModel> response) {

                try {
                    if (response.body() != null) {
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.GONE);
                        // An empty cargo list makes get(0) below throw IndexOutOfBoundsException,
                        // and a null list throws NullPointerException. Either way the catch shows
                        // the error layout.
                        transport_detail_first = response.body().getCargo();
                        txt_Mode.setText(transport_detail_first.get(0).getMode());
                        txt_Exim.setText(transport_detail_first.get(0).getExim());
                        txt_Pol.setText("null");
                        txt_Pod.setText(transport_detail_first.get(0).getToport());
                        txt_Docket.setText(transport_detail_first.get(0).getSO());
                        txt_ref.setText(transport_detail_first.get(0).getPref());
                        txt_Item.setText(transport_detail_first.get(0).getItems());
                        txt_ActivityStartDate.setText(transport_detail_first.get(0).getRecTimeStamp());
                    }
                    else
                    {
                        lay_net.setVisibility(View.VISIBLE);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    lay_net.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<LiveShipmentModel> call,
                                  Throwable t) {

                try {
                    lay_net.setVisibility(View.VISIBLE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the container and job pair. A non-null body hides the spinner, stores the records
     * and writes element 0's dispatch, vehicle, seal, driver and phone fields. A null body or a
     * failed call hides the spinner and shows the error layout.
     */
    private void getTransportDetailSecond() {
        gifImageView.setVisibility(View.VISIBLE);
        RestClient restClient = new RestClient("http://tracking-server.example");
        Call<TruckingModel> call = restClient.getApiService().GetTransportDetailSecond(mContainerNumber,mJobCode);
        call.enqueue(new Callback<TruckingModel>() {
            @Override
            public void onResponse(Call<TruckingModel> call, Response<TruckingModel> response) {

                try {
                    if (response.body() != null) {
                        gifImageView.setVisibility(View.GONE);
                        // Element 0 is read directly, so an empty or null list throws into the
                        // catch, which shows the error layout.
                        list_live_shipment_detail_Second = response.body().getCargo();
                        // Gate-out date and time are joined with " / ", so date D and time T show
                        // as "D / T". A null part appears as the text "null".
                        txt_DateofDispatch.setText(list_live_shipment_detail_Second.get(0).getGateOutDate()+" / "+list_live_shipment_detail_Second.get(0).getGateOutTime());
                        txt_Vechile_no.setText(list_live_shipment_detail_Second.get(0).getVehicleno());
                        txt_SealNumber.setText(list_live_shipment_detail_Second.get(0).getSealNo());
                        txt_DriverName.setText(list_live_shipment_detail_Second.get(0).getDriverName());
                        txt_Cell_no.setText(list_live_shipment_detail_Second.get(0).getMobNo());

                    }
                    else
                    {
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    lay_net.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<TruckingModel> call,
                                  Throwable t) {

                try {
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map here makes later initilizeMap calls skip requesting it again.
        mMap = googleMap;

        // Fixed coordinates, so the marker does not follow either response and stays in the same
        // place on every load.
        double latitude=28.535500;
        double longitude=77.391000;

        MarkerOptions markerOptions=new MarkerOptions()
                .position(new LatLng(latitude,longitude))
                .title("Driver");

        // The icon is loaded straight from the tr_ image resource, with no background composited
        // behind it.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.tr_));

        mMap.addMarker(markerOptions);

        // The camera centres on the marker at zoom 12, and animateCamera moves there smoothly
        // instead of jumping.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude,longitude))
                .zoom(12)                   // Sets the zoom

                .build();                   // Creates a CameraPosition from the builder
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));



        // Check Permissions, the own location layer needs at least one of them
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // No permission request is made in this activity, so the own-location layer appears
            // only if permission was already granted. The UI settings below apply either way.
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(true);

    }
}
