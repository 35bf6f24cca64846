/*
 * Reads the device position through LocationManager for a single Activity. The constructor checks
 * once whether the GPS and network providers are enabled and registers for the Activity's
 * destruction, at which point it stops updates and unregisters itself. Each getLocation call
 * subscribes this object to the preferred provider, which is GPS when both are on. It returns the
 * newest fix delivered through onLocationChanged, or the provider's last known fix if none has
 * arrived yet. getLatitude and getLongitude return the values cached by the last getLocation call
 * that found a fix.
 */
package com.evvaro.india.Utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device's position from the GPS or network provider: each read asks the enabled provider for
 * updates and keeps the newest fix it is given, else the provider's last known one. The provider
 * flags are set when it is created, so CommonMethod can read them right after new.
 */
public class GPSTracker implements LocationListener {

    /**
     * Sixty thousand milliseconds, so updates arrive at most once a minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    /**
     * Updates also need a move of at least 10 metres.
     */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final LocationManager locationManager;
    /**
     * Both flags are read only in the constructor; the empty onProviderEnabled and
     * onProviderDisabled leave them stale if the user changes settings afterwards.
     */
    boolean isGPSEnabled;
    boolean isNetworkEnabled;
    /**
     * Holds the newest fix, set either by onLocationChanged or by a last-known lookup in
     * getLocation.
     */
    private Location location;
    /**
     * Stays 0.0, like longitude, until a getLocation call finds a fix.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(final Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Callbacks registered on the Application are the only way here to learn when the owning
        // Activity is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callbacks fire for every Activity in the app, so only the Activity that
                // created this tracker triggers cleanup.
                if (a == activity) {
                    // Removing updates and unregistering the callbacks lets the tracker and its
                    // Activity be released.
                    locationManager.removeUpdates(GPSTracker.this);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public boolean canGetLocation() {
        return isGPSEnabled || isNetworkEnabled;
    }

    /**
     * Permission is not checked beforehand; a SecurityException is caught and printed, and the
     * method still returns whatever fix it already has.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {
            if (isGPSEnabled || isNetworkEnabled) {
                // Requesting again with the same listener replaces the earlier request, so
                // repeated calls do not pile up subscriptions.
                locationManager.requestLocationUpdates(isGPSEnabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            }
            // A last-known fix is used only while no fix is held; once location is set, later
            // calls return it until onLocationChanged replaces it.
            if (location == null && isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null && isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Without a fix, latitude and longitude keep their previous values.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // Null when no update has arrived and neither provider has a last-known fix.
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
