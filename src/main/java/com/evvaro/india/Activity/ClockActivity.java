/*
 * Shows the current time and date for a chosen time zone, along with a grid of six fixed zone
 * names. onCreate fills the grid through ClockAdapter and fills a spinner with every ID from
 * TimeZone.getAvailableIDs. It then preselects the device's default zone and calls setSelectedText
 * for it; each later spinner selection calls setSelectedText again. setSelectedText updates the
 * analog clock, TextClock, day, zone and location labels, and stores the zone ID in default
 * SharedPreferences under DEFAULT_TIME_ZONE_KEY.
 */
package com.evvaro.india.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextClock;
import android.widget.TextView;

import com.imankur.analogclockview.AnalogClock;
import com.evvaro.india.Adapter.ClockAdapter;
import com.evvaro.india.R;
import com.evvaro.india.Utility.GridAutofitLayoutManager;
import com.evvaro.india.Utility.GridRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ClockActivity extends AppCompatActivity {
    private static final boolean AUTO_HIDE = true;
    private Spinner spinnerAvailableID;
    private ArrayAdapter<String> idAdapter;
    /**
     * Scratch value: setSelectedText adds the zone's raw offset and then resets it to 0, so each
     * call starts from 0 and resultdate is the epoch shifted by that offset.
     */
    private long miliSeconds;
    private static final String DEFAULT_TIME_ZONE_KEY = "defaultTimeZone";
    private AnalogClock analogClock;
    private SimpleDateFormat sdf;
    private Date resultdate;
    TextClock tvTime;
    TextView tvDay;
    TextView tvLocation;
    TextView tvZone;
    GridRecyclerView recyclerView;
    ArrayList<String> list_Name = new ArrayList<>();


    @Override
    protected void onCreate(Bundle SavedInstansState) {
        super.onCreate(SavedInstansState);
        setContentView(R.layout.activity_clock);

        analogClock = (AnalogClock) findViewById(R.id.analogClock);
        spinnerAvailableID = (Spinner) findViewById(R.id.spinner);
        tvTime = (TextClock) findViewById(R.id.tvTime);
        tvDay = (TextView) findViewById(R.id.day);
        tvLocation = (TextView) findViewById(R.id.location);
        tvZone = (TextView) findViewById(R.id.zone);
        // These six IDs feed only the grid; they are independent of the spinner's selection.
        list_Name.add("Asia/Tokyo");
        list_Name.add("Asia/Kolkata");
        list_Name.add("Asia/Dubai");
        list_Name.add("Europe/London");
        list_Name.add("America/New_York");
        list_Name.add("America/Los_Angeles");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  onBackPressed();
              }
          });


        recyclerView = (GridRecyclerView) findViewById(R.id.recyclerView);
        // The layout manager receives the column width in pixels from a dimension resource to size
        // the grid columns.
        recyclerView.setLayoutManager(new GridAutofitLayoutManager(getApplicationContext(), getResources().getDimensionPixelSize(R.dimen.column_width)));
        //setting adapter to recyclerview with the list of time zone names
        ClockAdapter clockAdapter = new ClockAdapter(getApplicationContext(), list_Name);

        recyclerView.setAdapter(clockAdapter);

        String[] availableIDs = TimeZone.getAvailableIDs();
        // The pattern comes from a string resource; this formatter is used only to print
        // resultdate.
        sdf = new SimpleDateFormat(getString(R.string.Time_Format));
        idAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, availableIDs);

        idAdapter.setDropDownViewResource(R.layout.dropdown_hint_item);
        spinnerAvailableID.setAdapter(idAdapter);

        // getSavedValue returns the device's current default zone ID rather than reading
        // preferences, so the spinner always starts at the device zone.
        String savedTimeZone = getSavedValue(DEFAULT_TIME_ZONE_KEY);
        // indexOf yields -1 when the default zone ID is not among the available IDs.
        int idIndex = Arrays.asList(availableIDs).indexOf(savedTimeZone);
        spinnerAvailableID.setSelection(idIndex, true);
        // The initial zone is applied by a direct call because the selection listener is
        // registered only after this point.
        setSelectedText(TimeZone.getTimeZone(savedTimeZone));
        spinnerAvailableID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item at each position is a zone ID string from availableIDs.
                TimeZone selectedTimeZone= TimeZone.getTimeZone((String)parent.getItemAtPosition(position));
                setSelectedText(selectedTimeZone);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
               }


    private void setSelectedText(TimeZone selectedTimeZone) {
        Log.d("UTC__timezone: ", String.valueOf(selectedTimeZone));
        String Display_name = selectedTimeZone.getDisplayName();
        // Example: Asia/Kolkata has a raw offset of 19800000 ms, which is 330 minutes, giving hour
        // 5 and minutes 30 and the label "GMT 5.30".
        int UTC_Local_Time = selectedTimeZone.getRawOffset() / (60 * 1000);
        int hour = UTC_Local_Time / 60;
        // For negative offsets only the hour carries the sign, e.g. -210 minutes gives hour -3 and
        // minutes 30.
        int minutes = Math.abs(UTC_Local_Time % 60);
        miliSeconds = miliSeconds + selectedTimeZone.getRawOffset();
        resultdate = new Date(miliSeconds);
        System.out.println(sdf.format(resultdate));
        // The label uses the raw offset only, ignoring daylight saving, and minutes are not
        // zero-padded, so Asia/Tokyo shows "GMT 9.0".
        tvZone.setText(Display_name + " : " + "GMT " + hour + "." + minutes);
        tvLocation.setText(selectedTimeZone.getID());
        analogClock.setTimeZone(selectedTimeZone.getID());
         Display_name = selectedTimeZone.getDisplayName();
        // Every selection, including the initial one, is stored; apply writes to disk
        // asynchronously.
        saveTimeZonePrefs(DEFAULT_TIME_ZONE_KEY, selectedTimeZone.getID());
        miliSeconds = 0;

        // The date is formatted in the selected zone, so near midnight it can differ from the
        // device's date; for example, "EE MMM dd yyyy" gives a short weekday, month, day and year.
        Calendar calendar = Calendar.getInstance(selectedTimeZone);
        SimpleDateFormat sdf = new SimpleDateFormat("EE MMM dd yyyy");
        sdf.setTimeZone(selectedTimeZone);
        String formattedDate = sdf.format(calendar.getTime());
        tvDay.setText(formattedDate);
        tvTime.setTimeZone(selectedTimeZone.getID());
        tvTime.getFormat12Hour();
        Log.d("UTC__Display NAme: ", String.valueOf(Display_name));
        Log.d("UTC__Time zone: ", selectedTimeZone.getID());
        Log.d("UTC__default time zone", String.valueOf(TimeZone.getDefault().getID()));
        Log.d("UTC__UTC:     ", sdf.format(calendar.getTime()));
        Log.d("UTC__Default: ", String.valueOf(calendar.getTime()));



    }

    private String getTimeZone()
    {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        return calendar.getTimeZone().getID();
    }

    private String getSavedValue(String timeZonePrefsKey){
        String selectedTimeZone=getTimeZone();
        return selectedTimeZone;
    }

    private void saveTimeZonePrefs(String timeZonePrefsKey, String selectedTimezone){
        SharedPreferences defaultPreferences= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        defaultPreferences.edit().putString(timeZonePrefsKey,selectedTimezone).apply();
    }
}
