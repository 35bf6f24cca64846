/*
 * Loads a list of import examination entries through two chained Retrofit calls and shows them in
 * a RecyclerView with summary counts above it. The first call, keyed by the device serial number,
 * fills the static table lists and three summary strings. Only when it succeeds does the second
 * call, keyed by the port right, fetch the rows that are displayed. Tapping a row opens
 * Examination_I_DetailActivity with that row's fields and the totals as extras. Every failure or
 * empty result shows the lay_net panel, with its reload button shown or hidden depending on the
 * case.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Activity.Examination_I_DetailActivity;
import com.evvaro.india.Adapter.Examination_I_Adapter;
import com.evvaro.india.Pozo.AssessmentCommonModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Examination_I_Fragment extends Fragment {

    private RecyclerView mRecyclerView;
    private Button mBackButton;

    /**
     * Public and static so it can be set outside this fragment; onResume reloads once when it is
     * true and then resets it to false.
     */
    public static boolean check_reload_examination_i = false;
    /**
     * Rows from the last successful second call; the click handler indexes into this list by
     * position, so it must hold the same data the adapter shows.
     */
    public static List<AssessmentCommonModel.CargoBean> list_examination_i_;

    /**
     * The first three are filled by the first call and mTotal by the second; all four are shown in
     * the header and passed to the detail screen.
     */
    String mTodaytotal, mTotalFirst, mTotalSecond, mTotal;

    private Examination_I_Adapter examination_i_adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;

    View view;

    TextView mtotal_no = null, mtoday_filling = null, mfiles_under_sc = null, mfiles_under_fc = null;
    GifTextView gifImageView;

    String mSerialKey;

    /**
     * Raw tables from the first call, kept static; of these, only element 0 of tableRows1,
     * tableRows2 and tableRows3 is read here.
     */
    public static List<AssessmentCommonModel.tableRows> tableRows;
    public static List<AssessmentCommonModel.tableRows1> tableRows1;
    public static List<AssessmentCommonModel.tableRows2> tableRows2;
    public static List<AssessmentCommonModel.tableRows3> tableRows3;

    // item click listener currently attached to the list, replaced on every reload
    private RecyclerItemClickListener itemClickListener;

    RelativeLayout lay_net;
    Button btn_reload;
    TextView error;
    Context context;
    //Examination(I) List
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_examination_i, container, false);
        // Keeps the soft keyboard hidden when this screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();

        Init();

        return view;
    }

//init
    private void Init() {

        // findId must run first, because getData starts a load that touches lay_net, gifImageView
        // and the summary views.
        findId();

        getData();

        setData();

        setListner();
    }
//find id's
    private void findId() {

        error=(TextView)view.findViewById(R.id.error);
        lay_net=(RelativeLayout)view.findViewById(R.id.lay_parent);
        // Error panel starts hidden and is shown only by the callbacks below.
        lay_net.setVisibility(View.GONE);
        btn_reload=(Button)view.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton= (Button) view.findViewById(R.id.back_button);
        mSwipeRefreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        gifImageView=(GifTextView) view.findViewById(R.id.GifImageView);
        gifImageView.setVisibility(View.GONE);

        mtotal_no= (TextView) view.findViewById(R.id.total_no);
        mtoday_filling= (TextView) view.findViewById(R.id.today_filling);
        mfiles_under_fc=(TextView) view.findViewById(R.id.files_under_fc);
        mfiles_under_sc= (TextView) view.findViewById(R.id.files_under_sc);

    }
//read the serial key and load the list
    private void getData() {
        // Stored here, although getAssessmentImportList reads the serial number again itself.
        mSerialKey = CommonMethod.getSerialNumber(getActivity());

        refreshItems();
    }
    //Swipe refresh listener
    private void setData() {
        gifImageView.setVisibility(View.GONE);
        // A swipe reruns the full two-call chain, not just the list request.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);

    }
    //Refresh list
    private void refreshItems() {
        // Hides any earlier error before the new attempt starts.
        lay_net.setVisibility(View.GONE);

        getAssessmentImportList();
        // enqueue returns at once, so this stops the swipe spinner as soon as the request is
        // queued; gifImageView then acts as the progress indicator until a callback hides it.
        onItemsLoadComplete();
    }

    private void onItemsLoadComplete() {
        // Stop refresh animation
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload happens only when the flag was raised, and the flag is cleared so later resumes
        // do not refetch.
        if(check_reload_examination_i){
            refreshItems();
            check_reload_examination_i=false;
        }
    }

    //set click listener
    private void setListner() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            getActivity().onBackPressed();
            }
        });
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after an error reruns both calls, starting with the assessment call.
                refreshItems();

            }
        });
    }
    //Get the list from the API for recycler
    private void getExamImportList() {
        // Loading indicator; each branch of both callbacks below hides it again.
        gifImageView.setVisibility(View.VISIBLE);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update views directly.
        new RestClient("http://service-host.example").getApiService().GetEXAM_I(CommonMethod.getPortRight(getActivity())).enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {
                try {
                    if (response.body() != null) {

                        list_examination_i_ = response.body().getCargo();
                        // A null or empty cargo falls to the "No data found" branch, where the
                        // reload button is hidden.
                        if (list_examination_i_ != null && list_examination_i_.size() > 0) {

                            Log.e("@@@Examination(I)List", String.valueOf(response.raw().request().url()));
                            Log.e("@@@Examination(I)List", new Gson().toJson(response.body()));

                            // mTotal is simply the row count; for example, 12 rows give "Total
                            // 12".
                            mTotal = String.valueOf(list_examination_i_.size());
                            // These three values were set by the first call just before this
                            // request was made, because this method is only called from that
                            // success path.
                            mtoday_filling.setText("Today's Filling  : "+ mTodaytotal);
                            mfiles_under_fc.setText("Files Under FC : "+ mTotalFirst);
                            mfiles_under_sc.setText("Files Under SC : "+mTotalSecond);
                            mtotal_no.setText("Total "+ mTotal);

                            // A new adapter is built on every load, wrapping the freshly received
                            // list.
                            examination_i_adapter = new Examination_I_Adapter(getActivity(), list_examination_i_);

                            final LinearLayoutManager myLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(myLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(examination_i_adapter,false);
                            mRecyclerView.setAdapter(examination_i_adapter);
                            examination_i_adapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);

                            // The previous listener is removed first; otherwise each reload would
                            // add another one, and a single tap would start the detail activity
                            // once per reload.
                            if (itemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(itemClickListener);
                            }
                            itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int i) {
                                    // i is the tapped adapter position, read against the static
                                    // list that backs the adapter.
                                    String mCompanyName = list_examination_i_.get(i).getPartyname();
                                    String mBillNo = list_examination_i_.get(i).getBillofentryno();
                                    String mJobCode = list_examination_i_.get(i).getJobcode();
                                    // Only the first check value is normalised: null becomes an
                                    // empty string, and other values are upper-cased. The
                                    // remaining fields are passed as they are and may be null.
                                    String mFirstCheck = list_examination_i_.get(i).getFirstcheck() != null ? list_examination_i_.get(i).getFirstcheck().toUpperCase() : "";
                                    String mFccComplete = list_examination_i_.get(i).getFccomplete();
                                    String mUnderRMS = list_examination_i_.get(i).getUnderrms();
                                    String mTransportMode = list_examination_i_.get(i).getTransportmode();


                                    Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();
                                    Intent intentSecond=new Intent(getActivity(), Examination_I_DetailActivity.class);
                                    intentSecond.putExtra("mTodaytotal",mTodaytotal);
                                    intentSecond.putExtra("mTotalFirst",mTotalFirst);
                                    intentSecond.putExtra("mTotalSecond",mTotalSecond);
                                    intentSecond.putExtra("mTotal", mTotal);

                                    intentSecond.putExtra("mCompanyName", mCompanyName);
                                    intentSecond.putExtra("mBillNo", mBillNo);
                                    intentSecond.putExtra("mJobCode", mJobCode);
                                    intentSecond.putExtra("mFirstCheck", mFirstCheck);
                                    intentSecond.putExtra("mFccComplete", mFccComplete);
                                    intentSecond.putExtra("mUnderRMS", mUnderRMS);
                                    intentSecond.putExtra("mTransportMode", mTransportMode);

                                    // NEW_TASK is paired with CLEAR_TOP, so an existing detail
                                    // instance in the task has the activities above it cleared.
                                    intentSecond.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intentSecond);
                                }
                            });
                            mRecyclerView.addOnItemTouchListener(itemClickListener);
                        } else {
                            // Detaches the old adapter so stale rows do not remain under the "No
                            // data found" panel.
                            mRecyclerView.setAdapter(null);
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);

                        }
                    }
                    else{
                        // A null body is reported the same way as an empty list: message shown, no
                        // reload button.
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.GONE);
                        error.setText("No data found");
                        gifImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                    error.setText("Some Error Occurred");
                }
            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                // Guarded because getActivity returns null once the fragment is detached, and the
                // Toast would then throw; such an exception is only logged.
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //Import side API which is checked first
// if status wise data get empty then This API not execute to API of EXAM(I)
    private void getAssessmentImportList() {
        // Shows the loading indicator; the second call shows it again and hides it when it
        // finishes.
        gifImageView.setVisibility(View.VISIBLE);
        // First link of the chain: fetches the summary tables using the device serial number.
        new RestClient("http://service-host.example").getApiService().GetASS_I(CommonMethod.getSerialNumber(getActivity())).enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {
                try {
                    if (response.body()!=null){

                        // Stored statically before anything is indexed, so they are kept even if
                        // the lookups below throw.
                        tableRows = response.body().gettableRows();
                        tableRows1 = response.body().gettableRows1();
                        tableRows2 = response.body().gettableRows2();
                        tableRows3 = response.body().gettableRows3();

                        // Each lookup reads element 0; a null or empty table throws here, and the
                        // catch below turns that into the error panel with a reload button.
                        mTodaytotal = tableRows1.get(0).getTodaytotal();
                        mTotalFirst = tableRows2.get(0).getTotalFirst();
                        mTotalSecond = tableRows3.get(0).getTotalSecond();

                        // The list request starts only here, after the summary strings are set, so
                        // the header never shows values left over from an earlier failed first
                        // call.
                        getExamImportList();
                    }
                    else {
                        // Unlike the other error paths, this one leaves the reload button's
                        // visibility and the error text as they were set by earlier runs.
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Covers bad table data and view updates alike, offering a retry through the
                    // reload button.
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                    error.setText("Some Error Occurred");
                }
            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                // The network failure path also offers retry, but it leaves the error text
                // unchanged.
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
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
