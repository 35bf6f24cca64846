// Stand-in for Google Maps' Marker (see com.google.android.gms.maps.SupportMapFragment for why): a marker the
// map keeps.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    /** Stand-in only: the icon the marker was given. */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
