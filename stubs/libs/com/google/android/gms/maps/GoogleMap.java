// Stand-in for Google Maps' GoogleMap: the real one is AndroidX only (see SupportMapFragment) and renders
// through Google's map service. This one keeps the markers, camera and settings it is given; each marker's
// title is shown as a line of text in the map's view, so a screen can be seen to have placed it.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final LinearLayout markerList;
    private CameraPosition cameraPosition;
    private boolean myLocationEnabled;

    GoogleMap(FrameLayout view) {
        markerList = new LinearLayout(view.getContext());
        markerList.setOrientation(LinearLayout.VERTICAL);
        view.addView(markerList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        if (options.getTitle() != null) {
            TextView label = new TextView(markerList.getContext());
            label.setText(options.getTitle());
            markerList.addView(label);
        }
        return marker;
    }

    /** Stand-in only: the markers added so far. */
    public List<Marker> getMarkers() {
        return markers;
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
