/*
 * Keeps the on/off state of background location tracking and the text of the last reported batch
 * in the default shared preferences, and posts this feature's notifications.
 * setLocationUpdatesResult turns each reported location into a numbered LocationModel carrying its
 * date, time and geocoded address. It appends that point to the journey list that CommonMethod
 * loads and saves, then stores a readable summary of the batch. Both notification kinds share one
 * channel but use fixed ids 1 and 2, so each new notification replaces the previous one of the
 * same kind.
 */
package com.evvaro.india.Utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.evvaro.india.Fragment.LocationModel;
import com.evvaro.india.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State of the background location tracking of the assignment log, kept in the default preferences under the keys
 * AssignmentLogFragment listens to, and the notifications it posts. Each reported location is added to the points
 * of the journey (CommonMethod's distance tasks).
 */
public class DistanceUtility {
    /**
     * Preference key for the tracking flag; getRequestingLocationUpdates reads it as false until
     * it has first been set.
     */
    static final String KEY_REQUESTING_LOCATION_UPDATES = "location-updates-requested";
    /**
     * Preference key for the text of the most recent batch; getLocationUpdatesResult returns an
     * empty string before any batch has been stored.
     */
    static final String KEY_LOCATION_UPDATES_RESULT = "location-update-result";
    /**
     * One channel id serves both location and battery notifications.
     */
    private static final String CHANNEL_ID = "location_updates";

    public static boolean getRequestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates).apply();
    }

    /**
     * The timestamp is the moment this method runs, not the time of any fix; for example, three
     * locations give "3 location(s) reported: " followed by the current date and time.
     */
    public static String getLocationResultTitle(Context context, List<Location> locations) {
        return locations.size() + " location(s) reported: " + DateFormat.getDateTimeInstance().format(new Date());
    }

    /** Keeps the text of this batch and adds its locations to the stored points of the journey. */
    public static void setLocationUpdatesResult(Context context, List<Location> locations) {
        // The summary starts with the title line, and the loop below adds one "(lat, lng)" line
        // per location.
        StringBuilder text = new StringBuilder(getLocationResultTitle(context, locations));
        List<LocationModel> points = CommonMethod.getDistanceTasksFromSharedPrefs(context);
        // A missing stored list counts as empty, so numbering for the first batch starts at "1".
        if (points == null) {
            points = new ArrayList<>();
        }
        for (Location location : locations) {
            text.append("\n(").append(location.getLatitude()).append(", ").append(location.getLongitude()).append(")");
            Date when = new Date(location.getTime());
            LocationModel point = new LocationModel();
            // Serial numbers continue from the stored count and grow as points are added; with 4
            // points stored, a batch of two gets "5" and "6".
            point.setSno(String.valueOf(points.size() + 1));
            point.setLat(String.valueOf(location.getLatitude()));
            point.setLng(String.valueOf(location.getLongitude()));
            // Date and time come from the fix's own timestamp, in a fixed English format, so the
            // stored strings do not depend on the device language.
            point.setDate(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(when));
            point.setTime(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(when));
            // Runs one geocoder lookup per location on the calling thread; the address is empty
            // when the lookup finds nothing or fails.
            point.setAddress(address(context, location));
            points.add(point);
        }
        // The extended list is saved before the summary text is written; both writes use apply, so
        // they are asynchronous.
        CommonMethod.saveDistanceTasksToSharedPrefs(context, points);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_LOCATION_UPDATES_RESULT, text.toString()).apply();
    }

    public static String getLocationUpdatesResult(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LOCATION_UPDATES_RESULT, "");
    }

    public static void sendNotification(Context context, String title, double latitude, double longitude, String dateTime) {
        // Fixed id 1: each call replaces the location notification already showing.
        notify(context, 1, title, "Lat " + latitude + ", Lng " + longitude + " at " + dateTime);
    }

    public static void sendBatteryNotification(Context context, String level, String dateTime) {
        // Fixed id 2 keeps the battery notification separate from the location one.
        notify(context, 2, "Battery low (" + level + "%)", "Assignment log tracking stopped at " + dateTime);
    }

    private static String address(Context context, Location location) {
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Uses the first address line of the single best match, and an empty string when there
            // is no match.
            return found != null && found.size() > 0 ? found.get(0).getAddressLine(0) : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static void notify(Context context, int id, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later require a channel before posting, and creating it again with the
        // same id keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Assignment log",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // BigTextStyle lets the full text show when the notification is expanded.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_small)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .build());
    }
}
