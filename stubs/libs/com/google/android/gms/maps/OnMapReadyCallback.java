// Stand-in for Google Maps' OnMapReadyCallback: see SupportMapFragment for why the real library is not used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
