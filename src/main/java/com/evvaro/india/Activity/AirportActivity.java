/*
 * Shows the airports from a raw JSON resource in a searchable RecyclerView list. onCreate calls
 * findView() first, then rebuilds the static airport list and attaches an AirportAdapter over it.
 * The radio group stores the chosen field name in the static mShortBy, refreshes the adapter and
 * clears the search text. The search view is created later, in onCreateOptionsMenu, and passes
 * every query change to the adapter's filter. The radio listener therefore relies on both the
 * adapter and the search view having been set before the user changes the choice.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;
import com.evvaro.india.Adapter.AirportAdapter;
import com.evvaro.india.Pozo.AirportModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class AirportActivity extends AppCompatActivity {
    public static List<AirportModel> list_airport_List = new ArrayList<>();
    RecyclerView mRecyclerView;
    SearchView searchView;
    AirportAdapter airportAdapter;
    AirportModel airportModel;
    private static final boolean GRID_LAYOUT = false;
    /**
     * Temporaries for the parsing loop only; each holds the last parsed entry's value afterwards.
     */
    private String carriers, name, tz, city, url, woeid, phone, type, runway_length, state, code, lon,
            country, direct_flights, elev, email, icao, lat;
    Toolbar toolbar;
    RadioGroup radioGroupShort;
    RadioButton RBtn_Code, RBtn_ICAO, RBtn_AirportName, RBtn_Address;
    /**
     * Static so the adapter can read the chosen field without a reference to this activity; each
     * visit starts with the layout's checked button, Code.
     */
    public static String mShortBy = "Code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport);
        // Must run before parsing, because the RecyclerView that findView() looks up is configured
        // inside the try block.
        findView();
        try {
            // Every element needs all 18 keys read below; a missing key throws JSONException,
            // which skips the adapter setup as well.
            JSONTokener tokener = new JSONTokener(CommonMethod.readRawResource(this, R.raw.airports));
            JSONArray finalResult = new JSONArray(tokener);

            // the list is static, so drop entries left from an earlier visit
            list_airport_List.clear();
            for (int i = 0; i < finalResult.length(); i++) {
                carriers = finalResult.getJSONObject(i).getString("carriers");
                name = finalResult.getJSONObject(i).getString("name");
                tz = finalResult.getJSONObject(i).getString("tz");
                city = finalResult.getJSONObject(i).getString("city");
                url = finalResult.getJSONObject(i).getString("url");
                woeid = finalResult.getJSONObject(i).getString("woeid");
                phone = finalResult.getJSONObject(i).getString("phone");
                type = finalResult.getJSONObject(i).getString("type");
                runway_length = finalResult.getJSONObject(i).getString("runway_length");
                state = finalResult.getJSONObject(i).getString("state");
                code = finalResult.getJSONObject(i).getString("code");
                lon = finalResult.getJSONObject(i).getString("lon");
                country = finalResult.getJSONObject(i).getString("country");
                direct_flights = finalResult.getJSONObject(i).getString("direct_flights");
                elev = finalResult.getJSONObject(i).getString("elev");
                email = finalResult.getJSONObject(i).getString("email");
                icao = finalResult.getJSONObject(i).getString("icao");
                lat = finalResult.getJSONObject(i).getString("lat");

                airportModel = new AirportModel(carriers, name, tz, city, url, woeid, phone, type, runway_length, state, code, lon,
                        country, direct_flights, elev, email, icao, lat);
                list_airport_List.add(airportModel);
            }
            // Nested scrolling is off and the size not fixed, so the list is measured as a whole
            // inside its scrolling parent.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
            mRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(false);
            // The adapter is given the same static list, so it sees exactly the entries parsed
            // above.
            airportAdapter = new AirportAdapter(list_airport_List);
            mRecyclerView.setAdapter(airportAdapter);
        } catch (FileNotFoundException e) {
            Log.e("jsonFile", "file not found");
        } catch (IOException e) {
            Log.e("jsonFile", "ioerror");
        } catch (JSONException e) {
            Log.e("jsonFile", "error while parsing json");
        }
    }

    private void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        radioGroupShort = findViewById(R.id.radioGroupShort);
        RBtn_Code = findViewById(R.id.RBtn_Code);
        RBtn_ICAO = findViewById(R.id.RBtn_ICAO);
        RBtn_AirportName = findViewById(R.id.RBtn_AirportName);
        RBtn_Address = findViewById(R.id.RBtn_Address);
        mShortBy = "Code";
        radioGroupShort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Every branch does the same three steps; setQuery("", false) clears the text
                // without submitting, which calls onQueryTextChange with an empty query and so
                // refilters under the new field.
                if (checkId == R.id.RBtn_Code) {
                    mShortBy = "Code";
                    airportAdapter.notifyDataSetChanged();
                    searchView.setQuery("", false);
                } else if (checkId == R.id.RBtn_ICAO) {
                    mShortBy = "ICAO";
                    airportAdapter.notifyDataSetChanged();
                    searchView.setQuery("", false);
                } else if (checkId == R.id.RBtn_AirportName) {
                    mShortBy = "Airport Name";
                    airportAdapter.notifyDataSetChanged();
                    searchView.setQuery("", false);
                } else {
                    mShortBy = "Address";
                    airportAdapter.notifyDataSetChanged();
                    searchView.setQuery("", false);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // searchView is only assigned here, after the menu is built; the radio listener calls
        // setQuery on it.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        search(searchView);
        return true;
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour;
                // filtering already happens as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke using the field chosen by mShortBy; returning true
                // marks the change as handled.
                airportAdapter.getFilter().filter(query);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu items are handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
