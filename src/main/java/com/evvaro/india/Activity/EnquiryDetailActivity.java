/*
 * Reads the enquiry reference, a total count and the showAdd flag from intent extras, shows the
 * total and shows or hides the add container according to the flag. It then starts two requests
 * for the same reference at once, one for the call log and one for the old finance list. A single
 * ListReply class handles both, differing only in the RecyclerView it fills, so each list appears
 * on its own when its response arrives.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Adapter.EnquiryCallLogAdapter;
import com.evvaro.india.Pozo.LiveEnquiryModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One enquiry's call log and finance list, opened from the live list (showAdd "Y") and from the
 * cancel list (showAdd "N"); showAdd decides whether the add part shows. What that part adds has
 * no call in the tree, so it is only the container.
 */
public class EnquiryDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txt_Total_no;
    LinearLayout addParent;
    RecyclerView mCallLogList, mFinanceList;
    String mRefNo, mShowAdd;
    int mTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_Total_no = (TextView) findViewById(R.id.total_no);
        addParent = (LinearLayout) findViewById(R.id.addParent);
        mCallLogList = (RecyclerView) findViewById(R.id.call_log_list);
        mFinanceList = (RecyclerView) findViewById(R.id.finance_list);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Enquiry Detail");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mShowAdd = getIntent().getStringExtra("showAdd");
        mRefNo = getIntent().getStringExtra("mRefNo");
        // Falls back to 0 when the extra is missing.
        mTotal = getIntent().getIntExtra("mTotal", 0);
        txt_Total_no.setText(" " + mTotal);
        // "Y".equals(...) is null-safe: a missing or different showAdd value hides the container.
        addParent.setVisibility("Y".equals(mShowAdd) ? View.VISIBLE : View.GONE);

        // One client serves both calls; the two responses may come back in either order.
        RestClient restClient = new RestClient("http://enquiry-server.example");
        restClient.getApiService().ShowEnqCallLog(mRefNo).enqueue(new ListReply(mCallLogList));
        restClient.getApiService().ShowOldFinanceList(mRefNo).enqueue(new ListReply(mFinanceList));
    }

    /**
     * Both lists come as LiveEnquiryModel rows of the call-log shape and use the same adapter.
     */
    private class ListReply implements Callback<LiveEnquiryModel> {
        /**
         * The list this reply fills; it is fixed when the callback is created.
         */
        private final RecyclerView recyclerView;

        ListReply(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onResponse(Call<LiveEnquiryModel> call, Response<LiveEnquiryModel> response) {
            if (response.body() != null) {
                // The layout manager is set only once data arrives, so a list whose request fails
                // never gets one.
                recyclerView.setLayoutManager(new LinearLayoutManager(EnquiryDetailActivity.this));
                // A new adapter is built from the response's cargo on every reply.
                recyclerView.setAdapter(new EnquiryCallLogAdapter(EnquiryDetailActivity.this, response.body().getCargo()));
            } else {
                // Each request reports its own error, so two toasts appear when both fail.
                Toast.makeText(EnquiryDetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<LiveEnquiryModel> call, Throwable t) {
            Toast.makeText(EnquiryDetailActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
