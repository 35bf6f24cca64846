/*
 * Looks up the call log for a job number and lists its entries. The number comes from the
 * mJobNumber intent extra, from the text field when Show is pressed, or is reused on
 * pull-to-refresh. Init binds the views, reads the extra, fills the field and sends a first
 * request through getCallLog. getCallLog parses the number to Double, calls GetCallLogView
 * asynchronously and, on a body, installs a CallLogView_Adapter over the cargo list. lay_net is
 * shown when that list is null or empty.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvaro.india.Adapter.CallLogView_Adapter;
import com.evvaro.india.Pozo.CallLogViewModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLogView extends AppCompatActivity {
    Toolbar toolbar;
    Button btn_reload,btn_Show;
    RelativeLayout lay_net;
    private GifTextView gifImageView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so the last loaded list is shared by every instance of this activity and visible to
     * other classes; each response with a body replaces it.
     */
    public static List<CallLogViewModel.CargoBean> list_call_log_view;
    private CallLogView_Adapter CallLogView_adapter;
    EditText editTextJobNo;
    /**
     * Job number as text; it starts as the intent extra and is overwritten by the field's text
     * when Show is pressed.
     */
    private String mJobNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_view);
        Init();
    }
    private void Init()
    {
        // getData reads the extra that setData writes into the field and uses for the first
        // request, so the two must run in this order.
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        // Panel shown when a response carries no rows; hidden until a result says otherwise.
        lay_net= (RelativeLayout) findViewById(R.id.lay_parent_no);
        lay_net.setVisibility(View.GONE);
        editTextJobNo=(EditText)findViewById(R.id.input_jobno);
        btn_Show=(Button)findViewById(R.id.btn_show);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        mRecyclerView=findViewById(R.id.deposit_request_list);
        mSwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        gifImageView=(GifTextView)findViewById(R.id.GifImageView);

    }

    private void getData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Call Log");
        mJobNumber=getIntent().getStringExtra("mJobNumber");
    }

    private void setData() {
        // A null extra leaves the field empty; the request sent below then fails to parse and
        // shows the prompt toast.
        editTextJobNo.setText(mJobNumber);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        gifImageView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorAccent);
        getCallLog();

    }
    /**
     * onItemsLoadComplete runs right after the request is enqueued, so the swipe spinner stops
     * before the response arrives; the gif covers the wait.
     */
    private void refreshItems() {
        getCallLog();
        onItemsLoadComplete();
    }

    /**
     * Stop refreshing.
     */
    private void onItemsLoadComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setListner() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes mJobNumber from the field, so later swipe refreshes reuse this number.
                mJobNumber=editTextJobNo.getText().toString();
                // Only an empty field is rejected here; non-numeric text is rejected by
                // getCallLog when it parses the number.
                if(mJobNumber.isEmpty()){
                    Toast.makeText(CallLogView.this, "Please enter job number", Toast.LENGTH_SHORT).show();
                }else{
                    getCallLog();
                }
            }
        });
    }

    /**
     * mJobNumber must be a numeric string; on null or non-numeric text a message is shown and no
     * request is sent.
     */
    private void getCallLog() {
        Double jobNumber;
        try {
            // Double.valueOf trims surrounding spaces, so " 42 " gives 42.0, while "12a" throws
            // NumberFormatException and null throws NullPointerException.
            jobNumber=Double.valueOf(mJobNumber);
        }catch (NumberFormatException | NullPointerException e){
            Toast.makeText(CallLogView.this, "Please enter job number", Toast.LENGTH_SHORT).show();
            gifImageView.setVisibility(View.GONE);
            return;
        }
        // Shown only once the number has parsed, so an invalid entry never leaves the gif on.
        gifImageView.setVisibility(View.VISIBLE);

        Call<CallLogViewModel> mCall=new
                RestClient("http://service.example").getApiService().GetCallLogView(jobNumber);
        // Retrofit on Android runs these callbacks on the main thread, so views are changed
        // directly.
        mCall.enqueue(new Callback<CallLogViewModel>() {
            @Override
            public void onResponse(Call<CallLogViewModel> call, Response<CallLogViewModel> response) {
                try {
                    // A null body, for a non-2xx response or an empty body, only shows a toast;
                    // the previous list and panel state stay as they were.
                    if(response.body()!=null){
                        list_call_log_view=response.body().getCargo();
                        // The adapter is installed before the emptiness check, so a null or empty
                        // cargo still replaces the old rows and then reveals lay_net.
                        CallLogView_adapter = new CallLogView_Adapter(CallLogView.this,list_call_log_view);
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getBaseContext());
                        mRecyclerView.setLayoutManager(mLinearLayoutManager);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.swapAdapter(CallLogView_adapter, false);
                        mRecyclerView.setAdapter(CallLogView_adapter);
                        CallLogView_adapter.notifyDataSetChanged();
                        gifImageView.setVisibility(View.GONE);

                        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CallLogView.this,
                                new RecyclerItemClickListener.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                }));

                        // Both null and zero-size cargo count as "no rows" here.
                        if(list_call_log_view!=null && list_call_log_view.size()>0){
                            lay_net.setVisibility(View.GONE);
                        }else {
                            lay_net.setVisibility(View.VISIBLE);
                        }

                    }else{
                        Toast.makeText(CallLogView.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                    }
                }catch (Exception e)
                {
                    // Exceptions are only printed; views keep the state set before the failing
                    // step.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<CallLogViewModel> call, Throwable t) {
                try {
                    // On a network or conversion failure, a toast is shown and the gif hidden;
                    // lay_net and the current rows are left untouched.
                    Toast.makeText(CallLogView.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
}
