/*
 * Static helpers for an Android app. Most methods are one-line accessors that read or write a
 * named value in the context's default SharedPreferences. The rest format dates and times with the
 * device locale, show one alert dialog at a time, check network state, store two model lists as
 * Gson JSON, and read a raw resource as text. Location runs getLocation → findAddress: a new
 * GPSTracker is built, its provider flags are copied into static fields, and the stored address
 * texts are cleared. Latitude, longitude and a geocoded or fallback address are then written back
 * through the same preference setters. The single-value accessors reassign the shared static
 * sharedPreferences field before each use.
 */
package com.evvaro.india.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvaro.india.Fragment.LocationModel;
import com.evvaro.india.Pozo.NotificationModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * All state lives in static fields, so a value set by one caller is seen by every other caller in
 * the process until it is overwritten. This covers the last geocoded address, the provider flags
 * and the preferences handle.
 */
public class CommonMethod {
    /**
     * Reassigned from the context argument by each single-value accessor before use. Reading it
     * directly gives the store of whichever context was passed last, or null before any accessor
     * has run.
     */
    public static SharedPreferences sharedPreferences;
    public static String meeting;
    /**
     * Set only by findDate(), to today's date as dd/MM/yyyy. It stays null until findDate() has
     * been called once.
     */
    public static String date;
    /**
     * The dialog that showAlert() is showing, cleared once it is dismissed. It is kept so that a
     * second alert is not stacked on top of one that is still showing.
     */
    public static AlertDialog myDialog;
    /**
     * Copied from the tracker in getLocation() and kept until the next call. Together with
     * isGPSEnabled it decides whether the "not available" alert is shown.
     */
    public static boolean isNetorkEnabled;
    public static boolean isGPSEnabled;

    /**
     * Scales by the screen's logical density bucket (densityDpi) against the 160 dpi baseline. For
     * example, 10 dp with densityDpi 320 gives round(10 * 2.0) = 20 px. The context argument is
     * not read; the metrics always come from Resources.getSystem().
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Formats the current instant in the device's default time zone and locale, day first and
     * zero-padded. Day 5 of month 3 gives "05/03/" followed by the four-digit year.
     */
    public static String GetCurrentDate() {
        String date;
        // A new SimpleDateFormat is built per call because that class is not thread-safe, so one
        // instance must not be shared across threads.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        date = df.format(new Date());

        return date;
    }

    /**
     * Same as GetCurrentDate() but month first, so the same day gives "03/05/" plus the year.
     * Strings from the two methods must not be compared with each other.
     */
    public static String findDateMMddyyyy() {
        String date;
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        date = df.format(new Date());

        return date;
    }


    /**
     * Stores today's dd/MM/yyyy text in the static date field instead of returning it, so callers
     * must run this before reading date.
     */
    public static void findDate() {

        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = df.format(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current time in 24-hour HH:mm:ss form in the default time zone; half past two in
     * the afternoon gives "14:30:00".
     */
    public static String findTime() {
        String time = "";
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        try {
            time = df.format(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Converts month-first text to day-first. Dashes become slashes first, so "MM-dd-yyyy" and
     * "MM/dd/yyyy" are both accepted: input with month 07 and day 04 comes back as "04/07/" plus
     * the year. Unparseable text returns null because the parse exception is only printed. A null
     * argument throws NullPointerException from replace().
     */
    public static String parseDateToddMMyyyy(String time) {
        String outputPattern = "dd/MM/yyyy";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = null;
        String str = null;

        try {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing. parse() also stops after the year and ignores any trailing text.
                date = inputFormat.parse(time.replace("-", "/"));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            // date is still null only when parsing failed, so this guard turns a parse failure
            // into a null return.
            if (date != null) {
                str = outputFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Reads the float under "Versionnumber", or 0 if nothing was saved; the value is written by
     * saveVersionNumber().
     */
    public static float getVersionNumber(Context context) {
        // getDefaultSharedPreferences returns the app-wide store named after the package, so any
        // context from the same app reads the same values.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        float version = sharedPreferences.getFloat("Versionnumber", 0);
        return version;
    }

    /**
     * commit() writes to disk synchronously and its boolean result is ignored here. Every setter
     * in this class follows this pattern except saveSerialNumber() and saveEasno(), which use
     * apply().
     */
    public static void saveVersionNumber(Context context, float value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("Versionnumber", value);
        editor.commit();
    }

    /**
     * Uses its own key, "VersionnumberOld", so saving it never changes the value behind
     * getVersionNumber(). Both read 0 until saved.
     */
    public static float getVersionNumberOld(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        float version = sharedPreferences.getFloat("VersionnumberOld", 0);
        return version;
    }

    public static void saveVersionNumberOld(Context context, float value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("VersionnumberOld", value);
        editor.commit();
    }

    /**
     * Integer counters under "Notinumber" and, further down, "BGNotinumber", "ODnumber" and
     * "Leavenumber". Each getter returns 0 for a key never written. Each setter overwrites rather
     * than adds, so incrementing means reading, adding one and saving.
     */
    public static int getNumber(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int noti = sharedPreferences.getInt("Notinumber", 0);
        return noti;
    }

    /**
     * Replaces the stored count outright; saving 3 after 5 leaves 3, not 8.
     */
    public static void saveNumber(Context context, int value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Notinumber", value);
        editor.commit();
    }

    public static int getBGNumber(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int noti = sharedPreferences.getInt("BGNotinumber", 0);
        return noti;
    }

    public static void saveBGNumber(Context context, int value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("BGNotinumber", value);
        editor.commit();
    }

    private HashSet<String> scoreset;
    private Gson gson;

    public static LocationManager locationManager;
    /**
     * Coordinates last read from the tracker in findAddress(). They are also saved as text under
     * the keys "latitude" and "Longitude".
     */
    public static double currentLatitude;
    public static double currentLongitude;
    /**
     * Replaced by a new tracker on every getLocation() call, so its flags and coordinates come
     * from the latest instance.
     */
    public static GPSTracker mGPS;

    /**
     * Parts of the last geocoding result, assigned one at a time. If a getter returns null
     * part-way, the fields set before it already hold new values while the preferences receive the
     * fallback text.
     */
    public static String address;
    public static String subcity;
    public static String city;
    public static String state;
    public static String country;
    public static String fulladdress;
    public static String zipcode;


    /**
     * Entry point for refreshing the stored location. The address texts stay empty if both
     * providers are off or if the tracker reports it cannot get a location.
     */
    public static void getLocation(Activity activity) {
        mGPS = new GPSTracker(activity);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = mGPS.isGPSEnabled;
        isNetorkEnabled = mGPS.isNetworkEnabled;

        // Cleared before the provider check, so the alert path and the no-location path both leave
        // empty text instead of the previous address.
        saveAddress(activity,"");
        saveSortAddress(activity,"");

        // The alert is shown only when both flags are false; one working provider is enough to go
        // on.
        if (!isGPSEnabled && !isNetorkEnabled) {
            showAlert("Network or GPS is not available. Please try again ", activity);
        } else if (mGPS.canGetLocation()) {
            findAddress(activity);
        }
    }

    /**
     * Saves latitude, longitude, the first address line (key "address") and a shorter composed
     * text (key "Sortaddress"). The coordinates are saved before geocoding because the fallback
     * messages read them back through getLatitude() and getLongitude(). Geocoder.getFromLocation()
     * blocks the calling thread until it returns.
     */
    private static void findAddress(Activity activity) {
        // All four values are blanked first, so a failure later on never pairs the previous
        // location with new coordinates.
        saveLatitide(activity, "");
        saveLongitude(activity, "");
        saveAddress(activity, "");
        saveSortAddress(activity, "");

        mGPS.getLocation();
        mGPS.getLocation();
        Geocoder geocoder;
        geocoder = new Geocoder(activity, Locale.getDefault());
        // Read after the tracker's getLocation() calls so the values reflect that refresh.
        currentLatitude = mGPS.getLatitude();
        currentLongitude = mGPS.getLongitude();
        // Stored as the decimal text of the double; a latitude of 18.5 is saved as "18.5".
        saveLatitide(activity, String.valueOf(currentLatitude));
        saveLongitude(activity, String.valueOf(currentLongitude));
        Toast.makeText(activity, "Fetching Address, Please wait", Toast.LENGTH_SHORT).show();
        List<Address> addressList = null;
        try {
            // Requests at most one result; the returned list can still be empty.
            addressList = geocoder.getFromLocation(currentLatitude, currentLongitude, 1);
            Log.d("@@@@@@address", String.valueOf(addressList));
        } catch (IOException e) {
            Log.d("@@@@@@address", String.valueOf(e));
            e.printStackTrace();
            // The long form embeds the coordinates just saved, so lat 18.5 and long 73.8 end in
            // "(lat: 18.5 and long: 73.8)". The short form saved to "Sortaddress" leaves them out.
            saveAddress(activity, "Address: Network slow, Dont worry distance will be " +
                    "calculated (lat: " +
                    "" + getLatitude(activity) + " and long: " + getLongitude(activity) + ")");
            saveSortAddress(activity, "Address: Network slow, Dont worry distance will be " +
                    "calculated");
        }
        // Null only after the IOException. An empty list skips saving, so both address keys keep
        // the empty text set at the start.
        if (addressList != null) {
            try {
                if (addressList.size() > 0) {

                    // Any of these Address getters can return null. A missing sub-locality is taken
                    // as empty; for the others the resulting NullPointerException is caught below
                    // and leads to the same fallback text as a geocoder IOException.
                    address = addressList.get(0).getAddressLine(0).replace("-", "");
                    subcity = addressList.get(0).getSubLocality() == null ? "" : addressList.get(0).getSubLocality().replace("-", "")
                            .replace(" ", "");
                    city = addressList.get(0).getLocality();
                    // The state name has all its spaces removed, unlike city and country, which
                    // are only trimmed when joined below.
                    state = addressList.get(0).getAdminArea().replace(" ", "");
                    country = addressList.get(0).getCountryName();
                    zipcode = addressList.get(0).getPostalCode();
                    addressList.get(0).getFeatureName();
                    // Joins five parts with single spaces. A sub-locality "A-B C" became "ABC"
                    // above, so the result starts "ABC " followed by the city. An empty
                    // sub-locality leaves a leading space.
                    fulladdress = subcity.trim() + " " + city.trim() + " " + state.trim() + " "
                            + country.trim() + " " + zipcode.trim();
                    // address holds the first address line with dashes removed; fulladdress is the
                    // composed text saved under "Sortaddress".
                    saveAddress(activity, address);
                    saveSortAddress(activity, fulladdress);

                }
            } catch (Exception e) {
                // Unlike the IOException path, this path also shows a toast before storing the
                // fallback texts.
                Toast.makeText(activity, "Network Slow", Toast.LENGTH_SHORT).show();
                saveAddress(activity, "Address: Network slow, Dont worry distance will be " +
                        "calculated (lat: " +
                        "" + getLatitude(activity) + " and long: " + getLongitude(activity) + ")");
                saveSortAddress(activity, "Address: Network slow, Dont worry distance will be " +
                        "calculated");
                e.printStackTrace();
            }
        }
    }

    /**
     * Same overwrite-only counter pattern as getNumber(), under the key "ODnumber".
     */
    public static int getODNumber(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int noti = sharedPreferences.getInt("ODnumber", 0);
        return noti;
    }

    public static void saveODNumber(Context context, int value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ODnumber", value);
        editor.commit();
    }

    /**
     * Counter under "Leavenumber", separate from the "LeaveAlert" and "LeaveNotificationSound"
     * toggles further down.
     */
    public static int getLeaveNumber(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int noti = sharedPreferences.getInt("Leavenumber", 0);
        return noti;
    }

    public static void saveLeaveNumber(Context context, int value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Leavenumber", value);
        editor.commit();
    }

    /**
     * String getters return the empty string for a key never saved, so a caller cannot tell an
     * unsaved key from one saved as empty.
     */
    public static String getPortRight(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String noti = sharedPreferences.getString("PortRight", "");
        return noti;
    }

    public static void savePortRight(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PortRight", value);
        editor.commit();
    }

    public static String getODA(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String noti = sharedPreferences.getString("ODA", "");
        return noti;
    }

    public static void saveODA(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ODA", value);
        editor.commit();
    }

    /**
     * Keys are case-sensitive and vary in style across accessors ("mobile_no", "EmailID", "otp").
     * Any other code reading these values directly must use the exact strings.
     */
    public static String getMobNumber(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String data = sharedPreferences.getString("mobile_no", "");
        return data;
    }

    public static void saveMobNumber(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobile_no", value);
        editor.commit();
    }

    public static String getEmailID(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("EmailID", "");
        return value;
    }

    public static void saveEmailID(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("EmailID", value);
        editor.commit();
    }

    public static String getCompanyName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("CompanyName", "");
        return value;
    }

    public static void saveCompanyName(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CompanyName", value);
        editor.commit();
    }

    /**
     * Stored exactly as given, with no format check. Callers must save text in the form they later
     * parse.
     */
    public static String getCallLogStartLocation(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("CallLogStartLocation", "");
        return value;
    }

    public static void saveCallLogStartLocation(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CallLogStartLocation", value);
        editor.commit();
    }

    public static String getAssignLogStartLocation(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("AssignLogStartLocation", "");
        return value;
    }

    public static void saveAssignLogStartLocation(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AssignLogStartLocation", value);
        editor.commit();
    }

    /**
     * ALStartDate and ALStartTime are plain strings. Keeping them in the forms produced by
     * GetCurrentDate() and findTime() keeps them consistent with the other date text here.
     */
    public static String getALStartDate(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("ALStartDate", "");
        return value;
    }

    public static void saveALStartDate(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALStartDate", value);
        editor.commit();
    }

    public static String getALStartTime(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("ALStartTime", "");
        return value;
    }

    public static void saveALStartTime(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALStartTime", value);
        editor.commit();
    }

    /**
     * The keys ending in "New" are independent of the unsuffixed ones, so saving one set never
     * updates the other.
     */
    public static String getAssignLogStartLocationNew(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("AssignLogStartLocationNew", "");
        return value;
    }

    public static void saveAssignLogStartLocationNew(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AssignLogStartLocationNew", value);
        editor.commit();
    }

    public static String getALStartDateNew(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("ALStartDateNew", "");
        return value;
    }

    public static void saveALStartDateNew(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALStartDateNew", value);
        editor.commit();
    }

    public static String getALStartTimeNew(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("ALStartTimeNew", "");
        return value;
    }

    public static void saveALStartTimeNew(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALStartTimeNew", value);
        editor.commit();
    }

    public static String getPartyCode(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("PartyCode", "");
        return value;
    }

    public static void savePartyCode(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PartyCode", value);
        editor.commit();
    }

    public static String getOTP(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("otp", "");
        return value;
    }

    public static void saveOTP(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("otp", value);
        editor.commit();
    }

    /**
     * isLogin is stored as a String, not a boolean, so callers must compare against the exact text
     * they saved.
     */
    public static String getIsLogin(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = sharedPreferences.getString("isLogin", "");
        return value;
    }

    public static void saveIsLogin(Context context, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("isLogin", value);
        editor.commit();
    }

    /**
     * Uses apply() instead of commit(). The new value is visible to getSerialNumber() at once,
     * while the disk write happens in the background, so a process killed right afterwards can
     * lose it.
     */
    public static void saveSerialNumber(Context context, String no) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SerialKey", no);
        Log.d("@@@@@DeviceIdSet", no);
        editor.apply();
    }

    public static String getSerialNumber(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String number = sharedPreferences.getString("SerialKey", "");
        Log.d("@@@@@DeviceIdGet", number);
        return number;
    }

    /**
     * Same apply()-based pattern as saveSerialNumber(), under the key "easno".
     */
    public static void saveEasno(Context context, String no) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("easno", no);
        Log.d("@@@Esno@@Save", no);
        editor.apply();
    }

    public static String getEasno(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String number = sharedPreferences.getString("easno", "");
        Log.d("@@@Esno@@Get", number);
        return number;
    }

    public static void saveUsername(Context context, String uname) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", uname);
        editor.commit();
    }

    public static String getUsername(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String user = sharedPreferences.getString("username", "");
        return user;
    }

    /**
     * Written by getLocation() and findAddress() as well as by other callers. Its value is empty
     * text, a geocoded line or the long fallback message.
     */
    public static void saveAddress(Context context, String add) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("address", add);
        editor.commit();
    }

    public static String getAddress(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String add = sharedPreferences.getString("address", "");
        return add;
    }

    /**
     * Holds the composed text from findAddress() or the short fallback message without
     * coordinates.
     */
    public static void saveSortAddress(Context context, String add) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Sortaddress", add);
        editor.commit();
    }

    public static String getSortAddress(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String add = sharedPreferences.getString("Sortaddress", "");
        return add;
    }

    public static void saveRef_No(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Ref_No", ref);
        editor.commit();
    }

    public static String getRef_No(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String ref = sharedPreferences.getString("Ref_No", "");
        return ref;
    }

    /**
     * Stored under lowercase "latitude", while saveLongitude() uses capitalized "Longitude".
     */
    public static void saveLatitide(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("latitude", ref);
        editor.commit();
    }

    public static String getLatitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lati = sharedPreferences.getString("latitude", "");
        return lati;
    }

    /**
     * The CL and AL sets each use four keys of their own for start and end coordinates. The setter
     * names spell "Latitide" while the keys spell "Latitude".
     */
    public static void saveCLStartLatitide(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CLStartLatitude", ref);
        editor.commit();
    }

    public static String getCLStartLatitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lati = sharedPreferences.getString("CLStartLatitude", "");
        return lati;
    }

    public static void saveCLStartLongitude(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CLStartLongitude", ref);
        editor.commit();
    }

    public static String getCLStartLongitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String longi = sharedPreferences.getString("CLStartLongitude", "");
        return longi;
    }

    public static String getCLEndLongitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String longi = sharedPreferences.getString("CLEndLongitude", "");
        return longi;
    }

    public static void saveCLEndLongitude(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CLEndLongitude", ref);
        editor.commit();
    }

    public static void saveCLEndLatitide(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CLEndLatitude", ref);
        editor.commit();
    }

    public static String getCLEndLatitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lati = sharedPreferences.getString("CLEndLatitude", "");
        return lati;
    }

    public static void saveLongitude(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Longitude", ref);
        editor.commit();
    }

    public static String getLongitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String longi = sharedPreferences.getString("Longitude", "");
        return longi;
    }

    /**
     * Mirrors the CL pair: separate start and end keys, each holding empty text until saved.
     */
    public static void saveALStartLatitide(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALStartLatitude", ref);
        editor.commit();
    }

    public static String getALStartLatitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lati = sharedPreferences.getString("ALStartLatitude", "");
        return lati;
    }

    public static void saveALStartLongitude(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALStartLongitude", ref);
        editor.commit();
    }

    public static String getALStartLongitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String longi = sharedPreferences.getString("ALStartLongitude", "");
        return longi;
    }

    public static String getALEndLongitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String longi = sharedPreferences.getString("ALEndLongitude", "");
        return longi;
    }

    public static void saveALEndLongitude(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALEndLongitude", ref);
        editor.commit();
    }

    public static void saveALEndLatitide(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ALEndLatitude", ref);
        editor.commit();
    }

    public static String getALEndLatitude(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lati = sharedPreferences.getString("ALEndLatitude", "");
        return lati;
    }

    /**
     * Shows a non-cancelable message dialog with one OK button. If the dialog in myDialog is still
     * showing, nothing happens, so the new message is dropped rather than queued.
     */
    public static void showAlert(String message, Context context) {
        // Only one alert at a time
        if (myDialog != null && myDialog.isShowing()) {
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // setCancelable(false) stops the back button and outside taps from closing the dialog,
            // so OK is the only way out.
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }

                    });
            try {
                // Creation and showing sit inside try because showing with a context whose window
                // has gone throws. The catch resets myDialog so later alerts are not blocked.
                myDialog = builder.create();
                myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Compares by identity, so a late dismiss of an older dialog cannot clear
                        // the reference to a newer one.
                        if (myDialog == dialog) {
                            myDialog = null;
                        }
                    }
                });
                myDialog.show();
            } catch (Exception ed) {
                myDialog = null;
                ed.printStackTrace();
            }
        }
    }

    /**
     * Returns true while a network is connected or still connecting, so true does not mean traffic
     * can flow yet. Any exception, such as a missing network-state permission, and a null manager
     * both give false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each boolean toggle getter defaults to true, so every alert and sound setting counts as
     * enabled until false is saved. putBoolean unboxes the Boolean parameter, so passing null
     * throws NullPointerException.
     */
    public static void saveCustomNotification(Context context, Boolean setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("CustomNotification", setting);
        editor.commit();
    }

    public static Boolean getCustomNotification(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("CustomNotification", true);
        return isEnable;
    }

    public static void savePersonalAlert(Context context, Boolean setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PersonalAlert", setting);
        editor.commit();
    }

    public static Boolean getPersonalAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("PersonalAlert", true);
        return isEnable;
    }

    public static void saveCustomAlert(Context context, Boolean setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("CustomAlert", setting);
        editor.commit();
    }

    public static Boolean getCustomAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("CustomAlert", true);
        return isEnable;
    }

    public static void saveTradeAlert(Context context, Boolean setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("TradeAlert", setting);
        editor.commit();
    }

    public static Boolean getTradeAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("TradeAlert", true);
        return isEnable;
    }

    public static void saveFunFactsAlert(Context context, Boolean setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("FunFactsAlert", setting);
        editor.commit();
    }

    public static Boolean getFunFactsAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("FunFactsAlert", true);
        return isEnable;
    }

    public static void saveODAlert(Context context, Boolean odAlert) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ODAlert", odAlert);
        editor.commit();
    }

    public static Boolean getODAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("ODAlert", true);
        return isEnable;
    }

    public static void saveLeaveAlert(Context context, Boolean leavAlert) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("LeaveAlert", leavAlert);
        editor.commit();
    }

    public static Boolean getLeaveAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("LeaveAlert", true);
        return isEnable;
    }

    public static void saveRemainderAlert(Context context, Boolean setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("RemainderAlert", setting);
        editor.commit();
    }

    public static Boolean getRemainderAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("RemainderAlert", true);
        return isEnable;
    }

    /**
     * The setter is named saveMeetingAlert, but its key is "MeetingsAlert", the same key
     * getMeetingsAlert() reads.
     */
    public static void saveMeetingAlert(Context context, Boolean setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("MeetingsAlert", setting);
        editor.commit();
    }

    public static Boolean getMeetingsAlert(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isEnable = sharedPreferences.getBoolean("MeetingsAlert", true);
        return isEnable;
    }

    /**
     * Sound toggles have their own keys, separate from the alert toggles above, so an alert can
     * stay enabled with its sound off.
     */
    public static void saveMeetingNotificationSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("MeetingNotificationSound", value);
        editor.commit();
    }

    public static Boolean getMeetingNotificationSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("MeetingNotificationSound", true);
        return issEnable;
    }

    public static void saveODNotificationSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ODNotificationSound", value);
        editor.commit();
    }

    public static Boolean getODNotificationSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("ODNotificationSound", true);
        return issEnable;
    }

    public static void saveLeaveNotificationSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("LeaveNotificationSound", value);
        editor.commit();
    }

    public static Boolean getLeaveNotificationSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("LeaveNotificationSound", true);
        return issEnable;
    }

    public static void saveRemainderAlertSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("RemainderAlertSound", value);
        editor.commit();
    }

    public static Boolean getRemainderAlertSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("RemainderAlertSound", true);
        return issEnable;
    }

    public static void saveCustomNotificationSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("CustomNotificationSound", value);
        editor.commit();
    }

    public static Boolean getCustomNotificationSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("CustomNotificationSound", true);
        return issEnable;
    }

    public static void savePersonalAlertSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PersonalAlertSound", value);
        editor.commit();
    }

    public static Boolean getPersonalAlertSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("PersonalAlertSound", true);
        return issEnable;
    }

    public static void saveCustomAlertSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("CustomAlertSound", value);
        editor.commit();
    }

    public static Boolean getCustomAlertSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("CustomAlertSound", true);
        return issEnable;
    }

    public static void saveTradeAlertSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("TradeAlertSound", value);
        editor.commit();
    }

    public static Boolean getTradeAlertSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("TradeAlertSound", true);
        return issEnable;
    }

    public static void saveFunFactsAlertSound(Context context, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("FunFactsAlertSound", value);
        editor.commit();
    }

    public static Boolean getFunFactsAlertSound(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean issEnable = sharedPreferences.getBoolean("FunFactsAlertSound", true);
        return issEnable;
    }

    public static void saveRegIdInPref(Context context, String val) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("RegIdInPref", val);
        editor.commit();
    }

    public static String getRegIdInPref(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String ad = sharedPreferences.getString("RegIdInPref", "");
        return ad;
    }

    /**
     * The matching getter is spelled getsDocket() and reads the same "Docket" key.
     */
    public static void saveDocket(Context context, String ad) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Docket", ad);
        editor.commit();
    }

    public static String getsDocket(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String ad = sharedPreferences.getString("Docket", "");
        return ad;
    }

    public static void saveRef_ins(Context context, String ref) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Ref_ins", ref);
        editor.commit();
    }

    public static String getRef_ins(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String ref = sharedPreferences.getString("Ref_ins", "");
        return ref;
    }

    /**
     * Serializes the whole list into one JSON string under "currentTasks", replacing any earlier
     * list. Adding one item means reading the list, changing it and saving it back. The
     * application context reaches the same default preferences file as any other context of the
     * app.
     */
    public static void saveTasksToSharedPrefs(Context context,
                                              List<NotificationModel>
                                                      dataItems) {

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        final String currentJSONTasks;
        final Gson gson = new Gson();
        // Gson writes each model's fields by reflection. Renaming a NotificationModel field
        // changes the JSON, and data saved before the rename will no longer fill that field.
        currentJSONTasks = gson.toJson(dataItems);
        editor.putString("currentTasks", currentJSONTasks);
        editor.commit();
    }

    /**
     * Parses the JSON written by saveTasksToSharedPrefs() back into NotificationModel objects. The
     * anonymous TypeToken subclass keeps the generic element type that erasure would otherwise
     * lose, so Gson builds NotificationModel items instead of maps.
     */
    public static List<NotificationModel> getTasksFromSharedPrefs(Context context) {

        List<NotificationModel> dataItems = new ArrayList<>();
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String currentJSONTasks;
        final Gson gson = new Gson();
        currentJSONTasks = pref.getString("currentTasks", "");
        Type listType = new TypeToken<ArrayList<NotificationModel>>() {
        }.getType();
        dataItems = gson.fromJson(currentJSONTasks, listType);
        return dataItems;
    }

    /**
     * Text under the plain key "number"; it is unrelated to the integer counters above despite the
     * similar name.
     */
    public static String getStatusNumber(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String val = sharedPreferences.getString("number", "");
        return val;
    }

    public static void saveStatusNumber(Context context, String val) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("number", val);
        editor.commit();
    }

    public static String getNotiClick(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String val = sharedPreferences.getString("NotiClick", "");
        return val;
    }

    public static void saveNotiClick(Context context, String val) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("NotiClick", val);
        editor.commit();
    }

    /**
     * Same whole-list JSON pattern as saveTasksToSharedPrefs(), but for LocationModel items under
     * "currentDistanceTasks", so the two lists never share a key.
     */
    public static void saveDistanceTasksToSharedPrefs(Context context,
                                                      List<LocationModel>
                                                              dataItems) {

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        final String currentJSONTasks;
        final Gson gson = new Gson();
        currentJSONTasks = gson.toJson(dataItems);
        editor.putString("currentDistanceTasks", currentJSONTasks);
        editor.commit();
    }

    /**
     * Reads back what saveDistanceTasksToSharedPrefs() wrote, using the same TypeToken approach to
     * keep LocationModel as the element type.
     */
    public static List<LocationModel> getDistanceTasksFromSharedPrefs(Context context) {

        List<LocationModel> dataItems = new ArrayList<>();
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String currentJSONTasks;
        final Gson gson = new Gson();
        currentJSONTasks = pref.getString("currentDistanceTasks", "");
        Type listType = new TypeToken<ArrayList<LocationModel>>() {
        }.getType();
        dataItems = gson.fromJson(currentJSONTasks, listType);
        return dataItems;
    }

    /**
     * Reads a raw resource as text, each line followed by "\n". The reader is closed on every path;
     * a read error is thrown to the caller.
     */
    public static String readRawResource(Context context, int resourceId) throws IOException {
        // InputStreamReader without a charset decodes with the platform default, which is UTF-8 on
        // Android.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getResources().openRawResource(resourceId)))) {
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine() strips line endings, so appending "\n" rebuilds them. "\r\n" endings come
            // back as "\n", and a last line with no terminator still gains one.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
            return builder.toString();
        }
    }
}
