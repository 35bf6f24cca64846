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
 * TransportList_DetailActivity. It shows the places those screens have already loaded into their public static
 * lists: the dispatched vehicle of the transport job and the person's last reported location (both, when both
 * screens were opened, since nothing tells which of them started this one).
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
        // The transport screens know no position of the vehicle: their own small map puts it here, and so does the
        // person screen when no location came back.
        LatLng place = new LatLng(28.5355, 77.3910);

        List<PersonTrackingModel.CargoBean> person = TrackingPersonDetailActivity.personLocationList;
        List<TruckingModel.CargoBean> dispatch = TransportList_DetailActivity.list_live_shipment_detail_Second;
        if (dispatch != null && dispatch.size() > 0) {
            googleMap.addMarker(new MarkerOptions().position(place).title(dispatch.get(0).getVehicleno()));
        }
        if (person != null && person.size() > 0) {
            place = new LatLng(Double.parseDouble(person.get(0).getLatitude()),
                    Double.parseDouble(person.get(0).getLonginitude()));
            googleMap.addMarker(new MarkerOptions().position(place).title(person.get(0).getIndividualname()));
        }
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(place).zoom(12).build()));
        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }
}
