/*
 * Loads and lists one day's call-log entries for the Esno passed in the launching intent. onCreate
 * runs Init, which binds the views, reads the Date, Month, Year and Esno extras into fields and
 * sets the toolbar title, then starts the fetch and attaches the click listeners.
 * getAssignmentDetailList sends an asynchronous Retrofit request built from those four extras. Its
 * callback either fills list_ALDetail, builds a CallLogDateAdapter and shows the entry count, or
 * shows the lay_net panel with a message. When the reload button is visible, it hides that panel
 * and runs the same fetch again.
 */
package com.evvaro.india.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Adapter.CallLogDateAdapter;
import com.evvaro.india.Pozo.CallLogModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Call_Log_HistoryActivity extends AppCompatActivity {
    private Button mBackButton;
    private TextView mtotal_no;
    private RecyclerView mRecyclerView;

    private CallLogDateAdapter CLDateAdapter;
    Toolbar toolbar;

    private TextView error;
    RelativeLayout lay_net;

    private GifTextView gifImageView;
    Button btn_reload;

    /**
     * Holds the entries from the latest successful response; each response replaces the whole list
     * rather than adding to it.
     */
    public List<CallLogModel.CargoBean> list_ALDetail = new ArrayList();
    private String mRefNo;
    private String serialKey;
    /**
     * The raw intent extras, kept as strings for the title and parsed to numbers only when the
     * request is built.
     */
    String Month,date,Year,Esno;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment__log__history);

        Init();
    }

    /**
     * Order matters: findId must bind the views first, because getData makes the toolbar the
     * action bar and setData starts a fetch whose callback writes into those views.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    /**
     * Hides the error panel first so that only the loading GIF shows while the retry runs.
     */
    private void refreshItems() {
        lay_net.setVisibility(View.GONE);
        getAssignmentDetailList();
    }

    private void setListner() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshItems();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findId() {
        error = findViewById(R.id.error);
        lay_net = findViewById(R.id.lay_parent);
        lay_net.setVisibility(View.GONE);

        gifImageView = findViewById(R.id.GifImageView);
        btn_reload = findViewById(R.id.btn_reload);

        mRecyclerView = (RecyclerView) findViewById(R.id.deposit_request_list);
        mBackButton = (Button) findViewById(R.id.back_button);
        mtotal_no = (TextView) findViewById(R.id.total_no);
        mRecyclerView = findViewById(R.id.deposit_request_list);
        mBackButton = findViewById(R.id.back_button);
        toolbar = findViewById(R.id.toolbar);
    }

    private void getData() {
        Intent in = getIntent();

        // Each extra must be a numeric string, because getAssignmentDetailList parses all four
        // with Double.valueOf.
        date = in.getStringExtra("Date");
        Month = in.getStringExtra("Month");
        Year = in.getStringExtra("Year");
        Esno = in.getStringExtra("Esno");

        // The toolbar has to be set as the support action bar before getSupportActionBar can
        // return it for the title, which reads as date-Month-Year followed by " Log Detail".
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(date + "-" + Month + "-"+ Year +" Log Detail");
    }

    private void setData() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        gifImageView.setVisibility(View.GONE);
        getAssignmentDetailList();
    }

    private void getAssignmentDetailList() {
        // The GIF serves as the loading indicator, and each response or failure branch hides it
        // again.
        gifImageView.setVisibility(View.VISIBLE);

        // A missing or non-numeric extra makes Double.valueOf throw here, before any request is
        // sent and outside the callback's try blocks; a value such as "07" is sent as 7.0.
        new RestClient("http://api.calllog-service.example").getApiService().GetCallLogModelListDetail(Double.valueOf(Esno),Double.valueOf( Month),
                Double.valueOf(Year),Double.valueOf( date)).enqueue(new Callback<CallLogModel>() {
            @Override
            public void onResponse(Call<CallLogModel> call, Response<CallLogModel> response) {

                try {

                    // Retrofit leaves the body null for non-success HTTP statuses, and that case
                    // takes the final else below.
                    if (response.body() != null) {
                        Log.e("@@@EnquiryListAdapter", String.valueOf(response.raw().request().url()));
                        Log.e("@@@EnquiryListAdapter", new Gson().toJson(response.body()));
                        // An empty or null cargo list takes the "No record found" branch below.
                        list_ALDetail = response.body().getCargo();
                        if (list_ALDetail == null) {
                            list_ALDetail = new ArrayList<>();
                        }
                        Log.e("@@@EnquiryListSizeeeee", String.valueOf(list_ALDetail.size()));
                        if (list_ALDetail.size() > 0) {
                            // The count is shown with a leading space in front of the number.
                            String total_size = String.valueOf(list_ALDetail.size());
                            mtotal_no.setText(" " + total_size);
                            // A new adapter is built for each response and is given the Esno so
                            // that it can use it for its rows.
                            CLDateAdapter = new CallLogDateAdapter(Call_Log_HistoryActivity.this, list_ALDetail,Esno);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(CLDateAdapter, false);
                            mRecyclerView.setAdapter(CLDateAdapter);
                            CLDateAdapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);
                            lay_net.setVisibility(View.GONE);

                            mRecyclerView.addOnItemTouchListener(
                                    new RecyclerItemClickListener(Call_Log_HistoryActivity.this, new RecyclerItemClickListener.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(View view, final int position) {
                                        }
                                    })
                            );


                        } else {
                            Toast.makeText(Call_Log_HistoryActivity.this, "No record found", Toast.LENGTH_SHORT).show();
                            lay_net.setVisibility(View.VISIBLE);
                            // Reload is hidden on the empty-result paths because retrying the same
                            // day would return the same nothing; it is shown again after a
                            // network failure.
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");

                            gifImageView.setVisibility(View.GONE);

                        }

                    } else {
                        // A missing body shows the same "No data found" panel as an empty list,
                        // with reload hidden.
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.GONE);
                        error.setText("No data found");

                        gifImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CallLogModel> call, Throwable t) {
                try {
                    Toast.makeText(Call_Log_HistoryActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();

                    gifImageView.setVisibility(View.GONE);

                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


}
