/*
 * Shows a scrolling list of utility entries, each built from an icon, a title and a description.
 * onCreate sets the layout, makes the toolbar the action bar, attaches a UtilityAdapter with a
 * LinearLayoutManager to the RecyclerView and wires the back arrow. Only after that does
 * prepareMovieData fill the list and notify the adapter.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evvaro.india.Adapter.UtilityAdapter;
import com.evvaro.india.Pozo.UtilityPozo;
import com.evvaro.india.R;

import java.util.ArrayList;
import java.util.List;

public class UtilityHomeActivity extends AppCompatActivity {
    UtilityAdapter mAdapter;
    Toolbar toolbar;

    /**
     * Passed to the UtilityAdapter in onCreate while still empty, then filled by prepareMovieData.
     */
    private List<UtilityPozo> utilityList = new ArrayList<>();
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utility_home);
        Toolbar tool = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar here; the second lookup below finds the same
        // toolbar id to set its navigation icon and click handler.
        setSupportActionBar(tool);
        recyclerView = findViewById(R.id.deposit_request_list);

        mAdapter = new UtilityAdapter(UtilityHomeActivity.this, utilityList);
        // LinearLayoutManager lays the rows out in a single vertical column by default.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);       //binding toolbar

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        // Runs after the adapter is attached, so the notifyDataSetChanged at its end makes the
        // RecyclerView show the entries added to the list.
        prepareMovieData();
    }

    /**
     * Runs the default back handling and then finish, so both the back key and the toolbar arrow
     * close this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }







    /**
     * Appends nine entries in a fixed order, each built from a drawable resource, a title and a
     * description, reusing one local variable for every entry.
     */
    private void prepareMovieData() {
        UtilityPozo movie = new UtilityPozo( R.drawable.u_world_clock,"World Clock", "The World Clock shows current local time, date & world time in cities and countries across the world. Find the time around the globe");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_ship_ports,"Ship ports", "There are total 13 major sea ports of India,out of 12 are government and one, Ennore port of Chennai is the corporate one. ");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_enquiry,"Enquiry", "Get this enquiry form template and sent it through whatsapp or gmail. You can customize it with just a few clicks, no extra effort needed. It's that simple! Use it now!");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_airport_code,"Airport Code", "World Airport Codes provides info for almost every airport in the world, including airport codes, abbreviations, runway lengths and other airport details.");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_airline,"Airline", "This is a list of all airline codes. The table lists the IATA airline designators, the ICAO airline designators and the airline call signs ");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_container,"Container dimension", "The following is a list along with photographs and specifications of various types of containers that are used in the containerized cargo movement business.");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_weight_volume,"Weight volume calculator", "Convert weight to volume for different substances and materials based on their density. Weight and calculated volume are in different units of measurement.");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_tracking,"AWB tracking", "All you need is the AWB-number. You can sort by airline-prefix if you prefer. If you know an air cargo tracking");
        utilityList.add(movie);

        movie = new UtilityPozo( R.drawable.u_unit_converter,"Unit Converter", "Unit Converter offers you measurement converter for Length, weight, height, area, temperature, time, pressure, speed, force and more.");
        utilityList.add(movie);

        // Tells the adapter its data changed, so the RecyclerView rebinds all of its rows.
        mAdapter.notifyDataSetChanged();
    }



}
