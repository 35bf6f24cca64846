/*
 * Lets the user pick a start place and an end place through the Places autocomplete overlay,
 * limited to India, and shows the distance that CalculateDistanceTime reports between them.
 * onCreate initializes the Places SDK, then Init looks up the views, reads the stored device
 * location and attaches the click listeners, in that order. Tapping the start field opens
 * autocomplete with request code 123. The end field opens it with 456, but only once the start
 * field holds more than two characters. onActivityResult stores each picked LatLng, and after the
 * end pick it calls distance, whose listener writes the first result into the distance field.
 */
package com.evvaro.india.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.evvaro.india.Adapter.AutoCompleteAdapter;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CalculateDistanceTime;
import com.evvaro.india.Utility.CommonMethod;

import java.util.Arrays;
import java.util.List;

public class Testing extends AppCompatActivity {
    /**
     * Request codes that let onActivityResult tell a start pick (123) from an end pick (456); the
     * two must stay distinct.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE_start = 123;
    private static final int AUTOCOMPLETE_REQUEST_CODE_end = 456;
    /**
     * Fields requested by both picker intents; LAT_LNG is needed because onActivityResult reads
     * getLatLng into mStartLatLong and mEndLatLong.
     */
    List<Place.Field> fields;

    View rootView;
    String meeting;
    String fulladdress = null;
    String currentLatitude = null;
    String currentLongitude = null;
    String address = null;
    RelativeLayout progress_parent;
    private TextInputLayout inputLayoutCompanyName, inputLayoutConatctPerson, inputLayoutDistance, inputLayoutLocation, input_layout_StartLocation, input_layout_EndLocation, inputLayoutMobileNo, inputLayoutEmailId, inputLayoutRemark;
    private TextView textDate;
    private Switch simpleSwitch;
    private Button btnCancel, buttonDone;
    private EditText editTextDistance, StartLocation, EndLocation;
    private String mStartLocation, mEndLocation, mDistance;

    float lat_a, lat_b, lng_a, lng_b;
    /**
     * Set in onActivityResult from the picked places; mStartLatLong stays null until a start pick
     * returns RESULT_OK.
     */
    LatLng mStartLatLong, mEndLatLong;


    AutocompleteSupportFragment autocompleteFragment;
    TextView responseView;
    PlacesClient placesClient;
    AutoCompleteTextView autoCompleteTextView;
    AutoCompleteAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);

        // Initialize the SDK
        String apiKey = getString(R.string.api_key);

        // Places.initialize runs only when the SDK is not yet set up, so recreating the activity
        // does not initialize it a second time.
        if (!Places.isInitialized()) {
            Places.initialize(this, apiKey);
        }
        // Create a new Places client instance
        placesClient = Places.createClient(this);
        // Specify the types of place data to return.
        fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.f_auto_complete);
        // The embedded fragment asks only for ID and NAME, while the start and end fields use
        // their own intents with the wider fields list.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME));

        Init();
    }

    /**
     * findId must run before setListner, because setListner attaches listeners to the views that
     * findId looks up.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        StartLocation = findViewById(R.id.StartLocation);
        EndLocation = findViewById(R.id.EndLocation);
        editTextDistance = findViewById(R.id.distance);
    }

    private void getData() {
        // Clears the saved address before requesting a location, then reads the address, latitude
        // and longitude back from CommonMethod.
        CommonMethod.saveAddress(Testing.this, "");
        CommonMethod.getLocation(Testing.this);
        address = CommonMethod.getAddress(Testing.this);
        currentLatitude = CommonMethod.getLatitude(Testing.this);
        currentLongitude = CommonMethod.getLongitude(Testing.this);
        // String.valueOf on a String returns the same text, or the four characters null when
        // getLatitude or getLongitude returned null.
        currentLatitude = String.valueOf(currentLatitude);
        currentLongitude = String.valueOf(currentLongitude);
    }

    private void setData() {
        CommonMethod.findDate();
    }


    /**
     * Starts CalculateDistanceTime for the two points and registers a listener that writes
     * results[0] into editTextDistance. The returned string is the field's text at the moment this
     * method returns. onActivityResult ignores it and relies on the listener to show the distance.
     */
    public String distance(LatLng start, LatLng end) {
        CalculateDistanceTime ca= new CalculateDistanceTime(this);
        ca.getDirectionsUrl(start,end);
        ca.setLoadListener(new CalculateDistanceTime.taskCompleteListener() {
            @Override
            public void taskCompleted(String[] results) {
                editTextDistance.setText(""  + results[0]);
            }

        });
        return editTextDistance.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, which is neither RESULT_OK nor RESULT_ERROR, leaves both fields and
        // both points unchanged.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE_start) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("@@@", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress() + ", " + place.getLatLng());

                mStartLatLong = place.getLatLng();
                // Joins name and address with a comma; for example, name Station and address Pune,
                // India give Station,Pune, India.
                StartLocation.setText(place.getName() + "," + place.getAddress());

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("@@@", status.getStatusMessage());
            }
        }
        else if (requestCode == AUTOCOMPLETE_REQUEST_CODE_end) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("@@@", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress() + ", " + place.getLatLng());
                mEndLatLong = place.getLatLng();
                // Uses whatever start point is stored at this moment; the distance is computed
                // only after an end pick, never after a start pick.
                distance(mStartLatLong,mEndLatLong);
                EndLocation.setText(place.getName() + "," + place.getAddress());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("@@@", status.getStatusMessage());
            }
        }
    }

    private void setListner() {

        StartLocation.setOnClickListener((v) ->
        {
            // OVERLAY mode with setCountry("IN") limits suggestions to India, and the same fields
            // list serves both pickers.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountry("IN").build(this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE_start);
        });
        EndLocation.setOnClickListener((v) ->
        {
            // An empty, one-character or two-character start field shows an alert instead of
            // opening the end picker.
            if (StartLocation.getText().length() > 2) {
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountry("IN").build(this);
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE_end);
            }else{
                CommonMethod.showAlert("Select source destination first",Testing.this);
            }

        });


    }
}
