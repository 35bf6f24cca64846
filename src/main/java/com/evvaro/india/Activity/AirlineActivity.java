/*
 * Reads a bundled JSON array of airlines once in onCreate, turns each element into an AirlineModel
 * and hands the list to an AirlineAdapter on a vertical RecyclerView. The SearchView in the
 * options menu passes every text change to the adapter's filter, so the list narrows as the user
 * types rather than on submit. Read and parse errors are only logged, and the list then keeps
 * whatever rows were added before the error.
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

import com.evvaro.india.Adapter.AirlineAdapter;
import com.evvaro.india.Pozo.AirlineModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The airline codes list of the Utility screen: every airline of the bundled R.raw.airlines with its numeric
 * (air waybill) prefix and IATA code; the search box filters by name or either code.
 */
public class AirlineActivity extends AppCompatActivity {
    /**
     * Filled only in onCreate and never changed afterwards; the adapter is built from this list.
     */
    List<AirlineModel> list_airline_List = new ArrayList<>();
    RecyclerView mRecyclerView;
    AirlineAdapter airlineAdapter;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airline);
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
        try {
            // The whole raw resource is read into one string and parsed as a single top-level JSON
            // array.
            JSONArray finalResult = new JSONArray(new JSONTokener(CommonMethod.readRawResource(this, R.raw.airlines)));
            for (int i = 0; i < finalResult.length(); i++) {
                JSONObject airline = finalResult.getJSONObject(i);
                // getString throws JSONException when any of the four keys is missing, which ends
                // the loop: earlier elements stay in the list and the rest are skipped.
                list_airline_List.add(new AirlineModel(airline.getString("IATA_Code_Mawb"), airline.getString("IATA_Code"),
                        airline.getString("Airline"), airline.getString("tracking")));
            }
        } catch (IOException e) {
            Log.e("jsonFile", "ioerror");
        } catch (JSONException e) {
            Log.e("jsonFile", "error while parsing json");
        }
        // Runs even after an error, so the screen shows a partial or empty list instead of nothing
        // at all.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        airlineAdapter = new AirlineAdapter(list_airline_List);
        mRecyclerView.setAdapter(airlineAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Called on every keystroke, so each change of the query filters the adapter
                // again.
                airlineAdapter.getFilter().filter(query);
                return true;
            }
        });
        return true;
    }
}
