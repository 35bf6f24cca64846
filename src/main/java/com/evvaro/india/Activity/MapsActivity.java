package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evvaro.india.Pozo.PersonTrackingModel;
import com.evvaro.india.Pozo.TruckingModel;
import com.evvaro.india.R;

import java.util.List;

/**
 * Full-screen map opened, without extras, by the "show map" button of TrackingPersonDetailActivity and of
 * TransportList_DetailActivity. It shows the place its starter has already loaded into its public static
 * lists: the person's last reported location, or the dispatched vehicle of the transport job.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Same default place as the starters' own small maps when no position is known.
        double latitude = 28.5355;
        double longitude = 77.3910;
        String title = null;

        List<PersonTrackingModel.CargoBean> person = TrackingPersonDetailActivity.personLocationList;
        List<TruckingModel.CargoBean> dispatch = TransportList_DetailActivity.list_live_shipment_detail_Second;
        if (person != null && person.size() > 0) {
            latitude = Double.parseDouble(person.get(0).getLatitude());
            longitude = Double.parseDouble(person.get(0).getLonginitude());
            title = person.get(0).getIndividualname();
        } else if (dispatch != null && dispatch.size() > 0) {
            title = dispatch.get(0).getVehicleno();
        }

        LatLng place = new LatLng(latitude, longitude);
        googleMap.addMarker(new MarkerOptions().position(place).title(title));
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(place).zoom(12).build()));
        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }
}
