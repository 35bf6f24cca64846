/*
 * Shows one field person's latest reported position. It fetches that person's location records
 * using the id passed in the launching intent, writes the first record's time onto the page, and
 * only then asks for the map. When the map is ready, the first record's latitude and longitude
 * place a marker and move the camera, and reverse geocoding fills the address text and several
 * static address fields. The response is kept in the static personLocationList, which onMapReady
 * reads. The map is therefore requested only after a successful response has stored it. Reload
 * repeats the request when the device is online.
 */
package com.evvaro.india.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evvaro.india.Fragment.WorkaroundMapFragment;
import com.evvaro.india.Pozo.PersonTrackingModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Callback;
import retrofit2.Response;

public class TrackingPersonDetailActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    Button btn_show_map;
    Button btn_reload;
    RelativeLayout lay_net;
    private String mTotal;
    private Button btn_Back;
    Toolbar toolbar;
    private TextView textDate,txtwhen,txtAddress;
    private GifTextView gifImageView;
    private String mPersonName;
    private String mEsno, mJobCode;
    double latitude ;
    public static LocationManager locationManager;
    public static boolean isGPSEnabled = false;
    public static boolean isNetorkEnabled = false;
    /**
     * Static address parts filled by findAddress from the first geocoder result. Because they are
     * static, every instance of this activity shares them, and they keep the values from an
     * earlier lookup until a later one overwrites them.
     */
    public static String address;
    public static String subcity;
    public static String city;
    public static String state;
    public static String country;
    public static String zipcode;
    public static String meeting;
    public static String fulladdress;

    /**
     * Location records from the last successful response. getPersonLocation replaces the whole
     * list rather than appending, and onMapReady uses only element 0.
     */
    public static List<PersonTrackingModel.CargoBean> personLocationList;

    double longitude ;
    ScrollView scrollMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_person_detail);
        // Clears any records left in the static list by an earlier instance before this screen's
        // own request replaces them.
        personLocationList=new ArrayList<>();
        Init();
    }


    /**
     * Requests the map only while mMap is unset. mMap is assigned in onMapReady, so once the map
     * has arrived, a later call from a reload neither requests it again nor moves the marker.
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
                            // Stops the surrounding ScrollView from intercepting the gesture, so
                            // drags on the map pan the map instead of scrolling the page.
                            scrollMap.requestDisallowInterceptTouchEvent(true);
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The order matters. Views must be found before getData and setData write to them, and setData
     * starts the request whose callback uses txtwhen, lay_net and gifImageView.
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
        txtwhen = (TextView) findViewById(R.id.when);
        txtAddress = (TextView) findViewById(R.id.Address);
        gifImageView = (GifTextView) findViewById(R.id.GifImageView);
        textDate = (TextView) findViewById(R.id.date);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_Back = (Button) findViewById(R.id.btn_back);
    }


    private void getData() {
        CommonMethod.findDate();
        // CommonMethod.date is read right after findDate() runs, so these two calls stay in this
        // order.
        textDate.setText("Date : " + CommonMethod.date);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        mPersonName   = intent.getStringExtra("mPersonName");
        mEsno = intent.getStringExtra("mEsno");
        // setTitle goes through the action bar installed by setSupportActionBar above. A missing
        // extra still yields a title, because string concatenation turns null into "null
        // Location".
        getSupportActionBar().setTitle(mPersonName+" Location");



    }

    private void setData() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        gifImageView.setVisibility(View.GONE);
        // The fetch is asynchronous, so setData returns before any response arrives. The loading
        // GIF shown inside getPersonLocation is hidden again by the callback.
        getPersonLocation();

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
                Intent map_intent = new Intent(TrackingPersonDetailActivity.this, MapsActivity.class);
                // REORDER_TO_FRONT brings an existing MapsActivity in the task forward instead of
                // stacking a new one.
                map_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(map_intent);
            }
        });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when CommonMethod.isOnline reports a connection.
                // Otherwise an alert is shown and the current screen state is left unchanged.
                if (CommonMethod.isOnline(TrackingPersonDetailActivity.this)) {
                    getPersonLocation();
                } else {
                    CommonMethod.showAlert(getString(R.string.err_no_connection), TrackingPersonDetailActivity.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fetches the records for mEsno, building a new RestClient for each call. A non-null body
     * stores the list, shows the first record's time if there is one, hides the spinner and the
     * error layout, and requests the map. A null body or a network failure hides the spinner and
     * shows the error layout instead.
     */
    private void getPersonLocation() {
        gifImageView.setVisibility(View.VISIBLE);
        RestClient restClient = new RestClient("http://tracking-server.example");
        retrofit2.Call<PersonTrackingModel> call = restClient.getApiService().GetFieldPersonLocation(mEsno);
        call.enqueue(new Callback<PersonTrackingModel>() {
            @Override
            public void onResponse(
                    retrofit2.Call<PersonTrackingModel> call,
                    Response<PersonTrackingModel> response) {

                try {
                    if (response.body() != null) {
                        // If getCargo returns null, the isEmpty call below throws into the outer
                        // catch, which only logs it, and the map is not requested.
                        personLocationList = response.body().getCargo();
                        if (!personLocationList.isEmpty()) {
                            txtwhen.setText(personLocationList.get(0).getDateTime());
                        }
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.GONE);
                        try {
                            // The map is requested only here, after the list has been stored, so
                            // onMapReady reads records that are already in place.
                            initilizeMap();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    } else {
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<PersonTrackingModel> call,
                                  Throwable t) {
                try {
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map here is what stops initilizeMap from requesting it again.
        mMap = googleMap;

       // Uses the first record when there is one. Its latitude and longitude strings go through
       // Double.parseDouble, which throws on text that is not a number. The parsed position is
       // reverse geocoded before the marker is added.
       if (!personLocationList.equals(null) && personLocationList.size()>0){
           latitude= Double.parseDouble(personLocationList.get(0).getLatitude());
           longitude= Double.parseDouble(personLocationList.get(0).getLonginitude());
           findAddress(TrackingPersonDetailActivity.this);
        }
       else
       {
           // Fallback position when no location was received
           latitude= 28.5355;
          longitude= 77.3910;
        }

        // The marker is titled with the person name from the intent. Its icon is composited from
        // the circle background and the person-pin drawable.
        MarkerOptions markerOptions=new MarkerOptions()
                .position(new LatLng(latitude,longitude))
                .title(mPersonName);

        markerOptions.icon(bitmapDescriptorFromVector(TrackingPersonDetailActivity.this, R.drawable.ic_person_pin_circle_black_24dp));


        mMap.addMarker(markerOptions);

        // The camera centres on the marker position at zoom 12, and animateCamera moves there
        // smoothly instead of jumping.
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




    /**
     * Builds a marker bitmap the size of the circle_blue drawable. The background fills the
     * bitmap, and the vectorResId icon is drawn on top at its own intrinsic size from the top-left
     * corner. For example, a 48×48 circle with a 24×24 icon leaves the icon in the top-left
     * quarter, and an icon larger than the circle is cut at the bitmap's edges.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable background = ContextCompat.getDrawable(context, R.drawable.circle_blue);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth() + 0, vectorDrawable.getIntrinsicHeight()+0);
        // ARGB_8888 keeps an alpha channel, so pixels the drawables leave unpainted stay
        // transparent on the map.
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
    /**
     * Reverse geocodes latitude and longitude, asking for at most one result, then fills
     * txtAddress and the static address fields from it. An IOException from the geocoder is logged
     * and leaves addresses null, so nothing is set.
     */
    private void findAddress(Context mContext) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

        try {

            addresses = geocoder.getFromLocation(latitude,longitude,    1);
            Log.d("@@@@@@address", String.valueOf(addresses));

        } catch (IOException e1) {
            Log.d("@@@@@@address", String.valueOf(e1));
            e1.printStackTrace();

        }
        try {
            if (addresses != null && addresses.size() > 0) {

                // Hyphens are stripped from the first address line. Further down, subcity loses
                // both hyphens and spaces and state loses spaces, so an admin area of "North
                // Region" is stored as "NorthRegion".
                address=addresses.get(0).getAddressLine(0).replace("-","");
                txtAddress.setText(address);
                // The geocoder's Address getters can return null, and calling replace or trim on
                // null throws into the empty catch below. That stops the remaining fields from
                // being filled, but txtAddress has already been set above.
                subcity=addresses.get(0).getSubLocality().replace("-","").replace(" ","");
                city=addresses.get(0).getLocality();
                state=addresses.get(0).getAdminArea().replace(" ","");
                country=addresses.get(0).getCountryName();
                zipcode=addresses.get(0).getPostalCode();
                String knownName=addresses.get(0).getFeatureName();

                // Joins the parts with single spaces after trimming each one. For example,
                // "SubArea", "Town", "NorthRegion", "Country" and "123" give "SubArea Town
                // NorthRegion Country 123".
                fulladdress=subcity.trim()+" "+city.trim()+" "+state.trim()+" "+country.trim()+" "+zipcode.trim();

            }
        }
        catch (Exception e2)
        {

        }

    }


}
