/*
 * Shows one day's assignment log rows for one record, using the Date, Month, Year and mEsno intent
 * extras, through the service's GetAssignmentLogModelListDetail1 call. Init binds the views, reads
 * the extras and titles the toolbar, then setData triggers getAssignmentDetailList. The response
 * callback renders rows through AssignmentLogDateAdapterOld, or reveals the lay_net panel with a
 * message when there is nothing to show. The reload button calls refreshItems, which hides the
 * panel and repeats the same request.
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
import com.evvaro.india.Adapter.AssignmentLogDateAdapterOld;
import com.evvaro.india.Pozo.AssignmentLogModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Assignment_Log_HistoryActivityOld extends AppCompatActivity {

    /**
     * Kept as text for the title and converted with Double.valueOf for the request, so each must
     * be numeric, e.g. "3" becomes 3.0.
     */
    String date,Month,Year;
    /**
     * Overwritten by each successful response; a null cargo is replaced by a new empty list before
     * use.
     */
    public List<AssignmentLogModel.CargoBean> list_ALDetail = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private Button mBackButton;
    private GifTextView gifImageView;
    Button btn_reload;
    private TextView error;
    /**
     * Empty/error panel, hidden when the activity starts, on reload and after rows are shown.
     */
    RelativeLayout lay_net;
    private String mEsno,serialKey;
    /**
     * Rebuilt on every non-empty response around the new list.
     */
    private AssignmentLogDateAdapterOld ALDateAdapter;
    private TextView mtotal_no;
    Toolbar toolbar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment__log__history);
        Init();
    }
    /**
     * findId must run first because getData uses the toolbar, and setData must follow getData
     * because the request reads the extras.
     */
    private void Init()
    {
        findId();
        getData();
        setData();
        setListner();
    }
    /**
     * Clears the error panel before the repeated request so only the gif shows progress.
     */
    private void refreshItems() {
        lay_net.setVisibility(View.GONE);
        getAssignmentDetailList();
    }

    private void setListner() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_reload.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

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
    private void findId()
    {
        error=(TextView) findViewById(R.id.error);
        lay_net=(RelativeLayout)findViewById(R.id.lay_parent);
        lay_net.setVisibility(View.GONE);
        gifImageView=(GifTextView)findViewById(R.id.GifImageView);
        btn_reload=(Button)findViewById(R.id.btn_reload);
        mRecyclerView=findViewById(R.id.deposit_request_list);
        mBackButton=(Button)findViewById(R.id.back_button) ;

        mtotal_no=(TextView)findViewById(R.id.total_no);

        mRecyclerView=findViewById(R.id.deposit_request_list);
        mBackButton=(Button)findViewById(R.id.back_button) ;
        toolbar=(Toolbar)findViewById(R.id.toolbar);
    }
    private void getData(){
        Intent mIntent=getIntent();
        date=mIntent.getStringExtra("Date");
        Month=mIntent.getStringExtra("Month");
        Year=mIntent.getStringExtra("Year");
        mEsno=mIntent.getStringExtra("mEsno");
        // The toolbar becomes the action bar here, so the title below is drawn on it; a missing
        // extra prints as "null" in that title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(date+"-"+Month+"-"+Year+" Log Detail");
    }
    private void setData(){
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Immediately reversed by getAssignmentDetailList, which shows the gif for the request it
        // sends.
        gifImageView.setVisibility(View.GONE);
        getAssignmentDetailList();
    }

    private void getAssignmentDetailList(){
        gifImageView.setVisibility(View.VISIBLE);
        // A missing or non-numeric extra makes Double.valueOf throw before enqueue, and nothing
        // here catches it.
        Call<AssignmentLogModel> mCall=new
                RestClient("http://service.example").getApiService().GetAssignmentLogModelListDetail1(
                Double.valueOf(mEsno),Double.valueOf(Month),Double.valueOf(Year),Double.valueOf(date));

        // Retrofit on Android calls back on the main thread, so the views below are updated in
        // place.
        mCall.enqueue(new Callback<AssignmentLogModel>() {
            @Override
            public void onResponse(Call<AssignmentLogModel> call, Response<AssignmentLogModel> response) {
                try {
                    // A null body means a non-2xx response or an empty successful body; both end
                    // in the "No data found" panel without a reload button.
                    if(response.body()!=null){
                        Log.e("@@@AListAdapterOld", String.valueOf(response.raw().request().url()));
                        Log.e("@@@AListAdapterOld",new Gson().toJson(response.body()));
                        list_ALDetail=response.body().getCargo();
                        // The null guard sends a response without cargo to the "No record found"
                        // branch instead of failing on size().
                        if(list_ALDetail==null){
                            list_ALDetail=new ArrayList<>();
                        }
                        Log.e("@@@AListAdapterOld", String.valueOf(list_ALDetail.size()));
                        if(list_ALDetail.size()>0){
                            String mSize = String.valueOf(list_ALDetail.size());
                            // For five rows the counter text becomes " 5", with a space before the
                            // number.
                            mtotal_no.setText(" "+mSize);
                            ALDateAdapter = new AssignmentLogDateAdapterOld(Assignment_Log_HistoryActivityOld.this,list_ALDetail);
                            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getBaseContext());
                            mRecyclerView.setLayoutManager(mLinearLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(ALDateAdapter, false);
                            mRecyclerView.setAdapter(ALDateAdapter);
                            ALDateAdapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);
                            lay_net.setVisibility(View.GONE);

                            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Assignment_Log_HistoryActivityOld.this,
                                    new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                        }
                                    }));
                        }else {
                            Toast.makeText(Assignment_Log_HistoryActivityOld.this, "No record found", Toast.LENGTH_SHORT).show();
                            lay_net.setVisibility(View.VISIBLE);
                            // With an empty result the reload button is hidden, so the panel gives
                            // no retry; only onFailure makes it visible.
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);
                        }
                    }else{
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.GONE);
                        error.setText("No data found");
                        gifImageView.setVisibility(View.GONE);
                    }
                }catch (Exception e)
                {
                    // Exceptions are only printed, so the views keep whatever visibility was set
                    // before the exception, including the gif.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<AssignmentLogModel> call, Throwable t) {
                try {
                    Toast.makeText(Assignment_Log_HistoryActivityOld.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

}
