/*
 * Looks up an airline by the three-part air waybill prefix the user types and opens that airline's
 * tracking page in a WebView. At creation, init() reads a raw JSON resource into the shared static
 * airline list and then wires the listeners. On a check click, the three fields' text is joined
 * and matched against each entry's IATA_Code_Mawb. A match shows the airline name, the floating
 * button and a waiting overlay, then loads the tracking URL; the overlay is hidden when loading
 * reaches 100 percent or when no page will load. The floating button toggles the app bar, using
 * the expanded state recorded by the offset listener.
 */
package com.evvaro.india.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Adapter.AirlineAdapter;
import com.evvaro.india.Pozo.AirlineModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class AWB_TrackingActivity extends AppCompatActivity {
    /**
     * Static, so the list outlives this activity; init() appends one model per JSON array element
     * on each creation.
     */
    public static List<AirlineModel> list_airline_List = new ArrayList<>();
    RecyclerView mRecyclerView;
    AirlineAdapter airlineAdapter;
    AirlineModel airlineModel;
    private EditText tvAirlineCodeOne;
    private EditText tvAirlineCodeTwo;
    private EditText tvAirlineCodeThree;
    private Button btn_Check;
    private static final boolean GRID_LAYOUT = false;
    private String IATA_Code_Mawb, IATA_Code, Airline, tracking;
    private WebView webView;
    /**
     * Reset to false at the start of every check click and set true only when an entry's
     * IATA_Code_Mawb equals the typed code, so the no-match branch runs only after the whole list
     * was scanned.
     */
    public boolean check = false;
    FloatingActionButton fab;
    RelativeLayout relWaiting;
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    /**
     * True only while the app bar's vertical offset is 0 (fully expanded); the floating button
     * reads it to decide which way to toggle.
     */
    boolean expend = true;

    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    String mAirlineCode;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    TextView AirlineName;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private ImageView imageToolBar;
    private TextView textToolBarUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awb__tracking);
        webView = findViewById(R.id.webView);
        // MyWebViewClient adds no overrides, but having any WebViewClient makes WebView load
        // followed links itself instead of asking the system to open another app.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Views are looked up in init(), so nothing may touch these fields before this call.
        init();

    }

    private void init() {
        tvAirlineCodeOne = findViewById(R.id.tvAirlineCodeOne);
        tvAirlineCodeTwo = findViewById(R.id.tvAirlineCodeTwo);
        tvAirlineCodeThree = findViewById(R.id.tvAirlineCodeThree);
        btn_Check = findViewById(R.id.btn_Check);
        AirlineName = findViewById(R.id.AirlineName);
        fab = findViewById(R.id.fab);
        // The airline name, floating button and waiting overlay start hidden and are shown only
        // once a check is made.
        fab.hide();
        AirlineName.setVisibility(View.GONE);
        relWaiting = findViewById(R.id.relWaiting);
        relWaiting.setVisibility(View.GONE);
        appBarLayout = findViewById(R.id.app_bar_layout);
        hideKeyBoard();

        tvAirlineCodeOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves focus on as soon as the first field holds exactly one character, so the
                // prefix can be typed without tapping each box; the third field has no watcher
                // because the check button reads it directly.
                if (tvAirlineCodeOne.getText().toString().length() == 1) {
                    tvAirlineCodeTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvAirlineCodeTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tvAirlineCodeTwo.getText().toString().length() == 1) {
                    tvAirlineCodeThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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
            // Each array element must carry all four string keys; a missing key makes getString
            // throw JSONException, which ends the loop and keeps only the models added before it.
            JSONTokener tokener = new JSONTokener(CommonMethod.readRawResource(this, R.raw.airlines));
            JSONArray finalResult = new JSONArray(tokener);
            for (int i = 0; i < finalResult.length(); i++) {
                IATA_Code_Mawb = finalResult.getJSONObject(i).getString("IATA_Code_Mawb");
                IATA_Code = finalResult.getJSONObject(i).getString("IATA_Code");
                Airline = finalResult.getJSONObject(i).getString("Airline");
                tracking = finalResult.getJSONObject(i).getString("tracking");
                airlineModel = new AirlineModel(IATA_Code_Mawb, IATA_Code, Airline, tracking);
                list_airline_List.add(airlineModel);
            }
        } catch (FileNotFoundException e) {
            Log.e("jsonFile", "file not found");
        } catch (IOException e) {
            Log.e("jsonFile", "ioerror");
        } catch (JSONException e) {
            Log.e("jsonFile", "error while parsing json");
        }

        // Listeners are attached after the list is loaded, so a check click always searches the
        // list built above.
        setListner();
    }

    private void setListner() {
        btn_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = false;
                // All three fields must be non-empty; otherwise only a toast is shown and the
                // waiting overlay is never made visible.
                if (tvAirlineCodeOne.getText().length() > 0 && tvAirlineCodeTwo.getText().length() > 0 && tvAirlineCodeThree.getText().length() > 0) {
                    relWaiting.setVisibility(View.VISIBLE);
                    // Example: fields "0", "1", "2" give "012", which must equal an entry's
                    // IATA_Code_Mawb exactly (case and length included).
                    mAirlineCode = tvAirlineCodeOne.getText().toString() + tvAirlineCodeTwo.getText().toString()
                            + tvAirlineCodeThree.getText().toString();
                    hideKeyBoard();
                    for (int i = 0; i < list_airline_List.size(); i++) {
                        // Linear scan in file order; the break below stops at the first match, so
                        // a later duplicate prefix is never used.
                        if (list_airline_List.get(i).getIATA_Code_Mawb().equals(mAirlineCode)) {
                            AirlineName.setVisibility(View.VISIBLE);
                            fab.show();
                            check = true;
                            AirlineName.setText(list_airline_List.get(i).getAirline() + "\nIATA Code: " + list_airline_List.get(i).getIATA_Code());
                            // A new chrome client is set on each successful lookup; its progress
                            // callback is what hides the overlay once the page reports 100.
                            webView.setWebChromeClient(new WebChromeClient() {
                                public void onProgressChanged(WebView view, int progress) {
                                    AirlineName.setVisibility(View.VISIBLE);
                                    fab.show();
                                    if (progress == 100) {
                                        relWaiting.setVisibility(View.GONE);
                                    }
                                }
                            });
                            String tracking = list_airline_List.get(i).getTracking();
                            // An empty tracking value means the airline has no tracking page; only
                            // a message is shown and the waiting overlay is hidden here because no
                            // page load will hide it.
                            if (tracking.equals("")) {
                                relWaiting.setVisibility(View.GONE);
                                hideKeyBoard();
                                Toast.makeText(AWB_TrackingActivity.this, "Sorry currently not available", Toast.LENGTH_SHORT).show();
                            } else {
                                webView.loadUrl(tracking);
                                // Collapses the app bar after starting the load so the WebView
                                // gets the screen; the floating button can expand it again.
                                appBarLayout.setExpanded(false, true);
                            }
                            break;
                        }
                    }
                    // No entry matched: the overlay shown above must be hidden here because no
                    // page load will do it.
                    if (!check) {
                        relWaiting.setVisibility(View.GONE);
                        hideKeyBoard();
                        AirlineName.setVisibility(View.VISIBLE);
                        fab.show();
                        hideKeyBoard();
                        Toast.makeText(AWB_TrackingActivity.this, "Invalid Airline Code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // At least one field was empty, so no lookup or page load is attempted.
                    hideKeyBoard();
                    Toast.makeText(AWB_TrackingActivity.this, "Invalid Airline Code", Toast.LENGTH_SHORT).show();
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded; any other offset, including a partly collapsed
                // bar, counts as not expanded.
                if (verticalOffset == 0) {
                    expend = true;
                } else {
                    expend = false;
                }
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bar opposite to its last recorded state, both with animation.
                if (expend) {
                    appBarLayout.setExpanded(false, true);
                } else {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });
    }

    public void hideKeyBoard() {
        // Uses the window token of the root view with id parent, which must be a CoordinatorLayout
        // for the cast to succeed; hiding works whichever field has focus.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.parent);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(), 0);
    }

    /**
     * Relies entirely on WebViewClient defaults; it exists so onCreate has a client to install.
     */
    private class MyWebViewClient extends WebViewClient {
    }
}
