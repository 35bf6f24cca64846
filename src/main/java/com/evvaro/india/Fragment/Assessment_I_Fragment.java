/*
 * Fetches the import assessment list, together with four one-row summary tables, using the device
 * serial as the key. The counts fill four header labels and the cargo rows fill a RecyclerView.
 * Views are bound and the first request is sent from onCreateView through Init; the reload button,
 * and onResume when the static flag is set, send it again. Each non-empty response overwrites the
 * static row and table lists and the count fields, rebuilds the adapter and swaps in one fresh
 * item-touch listener. Tapping a row opens the detail screen with that row's fields plus the four
 * counts.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.evvaro.india.Activity.Assessment_I_DetailActivity;
import com.evvaro.india.Adapter.Assessment_I_Adapter;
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

public class Assessment_I_Fragment extends Fragment {
    View view;
    Context context;
    RelativeLayout lay_net;
    private Button mBackButton;
    Button btn_reload;
    private RecyclerView mRecyclerView;
    private Assessment_I_Adapter assessment_i_adapter;
    /**
     * The four count strings are filled from row 0 of each summary table on a non-empty response
     * and passed on to the detail screen. mSerialKey is the request key.
     */
    String mSerialKey, mTodaytotal, mTotalFirst, mTotalSecond, mTotal;
    TextView error, mtoday_filling, mfiles_under_fc, mfiles_under_sc, mtotal_no;
    GifTextView gifImageView;

    /**
     * Static lists from the latest non-empty response: the cargo rows plus one summary table per
     * count. They outlive this fragment instance and are overwritten on each such result.
     */
    public static List<AssessmentCommonModel.CargoBean> comment_list;
    public static List<AssessmentCommonModel.tableRows> tableRows;
    public static List<AssessmentCommonModel.tableRows1> tableRows1;
    public static List<AssessmentCommonModel.tableRows2> tableRows2;
    public static List<AssessmentCommonModel.tableRows3> tableRows3;
    /**
     * Static flag read in onResume: when it is true the list is fetched again once and the flag is
     * cleared.
     */
    public static boolean check_reload_assessment_i=false;

    // item click listener currently attached to the list, replaced on every reload
    private RecyclerItemClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assessment_i, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // hide keyboard
        context = getActivity().getApplicationContext();

        Init();
        return view;
    }

    /**
     * getData must run before setData, because setData sends the request with mSerialKey; findId
     * must run first so the callback has views to update.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        error = (TextView) view.findViewById(R.id.error);
        lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
        // The error panel starts hidden and is shown only by the callback's no-data, exception or
        // failure branches.
        lay_net.setVisibility(View.GONE);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);
        gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);

        mtotal_no = (TextView) view.findViewById(R.id.total_no);
        mtoday_filling = (TextView) view.findViewById(R.id.today_filling);
        mfiles_under_fc = (TextView) view.findViewById(R.id.files_under_fc);
        mfiles_under_sc = (TextView) view.findViewById(R.id.files_under_sc);
    }

    private void getData() {
        mSerialKey = CommonMethod.getSerialNumber(getActivity());
    }

    private void setData() {
        gifImageView.setVisibility(View.GONE);
        getAssessmentImportList();
    }

    private void refreshItems() {
        // Hides any earlier error panel before the new request, so a stale message does not stay
        // visible while it runs.
        lay_net.setVisibility(View.GONE);
        getAssessmentImportList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after refreshItems gives one refetch per set flag.
        if (check_reload_assessment_i) {
            refreshItems();
            check_reload_assessment_i = false;
        }
    }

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
                refreshItems();
            }
        });
    }

    /**
     * Shows the loading GIF and sends the request asynchronously; Retrofit delivers the callback
     * on the main thread, and the callback hides the GIF again once a response or failure arrives.
     */
    private void getAssessmentImportList() {

        gifImageView.setVisibility(View.VISIBLE);

        RestClient apiService = new RestClient("http://data.portal.example");
        // Unlike the export screen, this request is keyed by the device serial read in getData.
        Call<AssessmentCommonModel> res = apiService.getApiService().GetASS_I(mSerialKey);

        res.enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {
                try {
                    // Retrofit leaves body() null for non-2xx responses, so a server error shows
                    // "No data found" with the reload button hidden.
                    if (response.body() != null) {

                        Log.e("@@@Assessment(I)List", String.valueOf(response.raw().request().url()));

                        Log.e("@@@Assessment(I)List", new Gson().toJson(response.body().getCargo()));
                        Log.e("@@@Assessment(I)List", new Gson().toJson(response.body().gettableRows()));
                        Log.e("@@@Assessment(I)List", new Gson().toJson(response.body().gettableRows1()));
                        Log.e("@@@Assessment(I)List", new Gson().toJson(response.body().gettableRows2()));
                        Log.e("@@@Assessment(I)List", new Gson().toJson(response.body().gettableRows3()));
                        comment_list = response.body().getCargo();
                        // A null cargo list is checked here, so it takes the no-data branch
                        // instead of throwing into the catch block.
                        if (comment_list != null && comment_list.size() > 0) {
                            // The summary tables are read only when cargo rows exist; an empty
                            // result keeps the previous static tables and count fields.
                            tableRows = response.body().gettableRows();
                            tableRows1 = response.body().gettableRows1();
                            tableRows2 = response.body().gettableRows2();
                            tableRows3 = response.body().gettableRows3();

                            // Each count is taken from row 0 of its table. A null or empty table
                            // throws here, and the catch block then shows "Some Error Occurred"
                            // with reload, leaving the labels and list as they were. For example,
                            // a total row holding "40" makes the count label read "Total 40".
                            mTotal = tableRows.get(0).getTotal();
                            mTodaytotal = tableRows1.get(0).getTodaytotal();
                            mTotalFirst = tableRows2.get(0).getTotalFirst();
                            mTotalSecond = tableRows3.get(0).getTotalSecond();

                            // With a today total of "5", this label reads "Today's Filling  : 5";
                            // the FC, SC and total labels follow the same prefix-plus-value
                            // pattern.
                            mtoday_filling.setText("Today's Filling  : " + mTodaytotal);
                            mfiles_under_fc.setText("Files Under FC : " + mTotalFirst);
                            mfiles_under_sc.setText("Files Under SC : " + mTotalSecond);
                            mtotal_no.setText("Total " + mTotal);

                            assessment_i_adapter = new Assessment_I_Adapter(getActivity(), comment_list);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(assessment_i_adapter, false);
                            mRecyclerView.setAdapter(assessment_i_adapter);
                            assessment_i_adapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);
                            // Removing the previous listener keeps exactly one attached. Otherwise
                            // each reload would add another, and one tap would open the detail
                            // screen several times.
                            if (itemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(itemClickListener);
                            }
                            itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Each field is read from the static cargo list at tap time,
                                    // by the tapped position.
                                    final String mImporterName = comment_list.get(position).getPartyname();
                                    final String mBoENo = comment_list.get(position).getBillofentryno();
                                    final String mJobCode = comment_list.get(position).getJobcode();
                                    // The first-check value is upper-cased, and a null becomes an
                                    // empty string so toUpperCase is never called on null. The
                                    // other fields are passed as returned, nulls included.
                                    final String mFirstCheck = comment_list.get(position).getFirstcheck() != null ? comment_list.get(position).getFirstcheck().toUpperCase() : "";
                                    final String mComplete = comment_list.get(position).getFccomplete();
                                    final String mUnderRms = comment_list.get(position).getUnderrms();
                                    final String mTransportMode = comment_list.get(position).getTransportmode();
                                    Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();


                                    Intent intent = new Intent(getActivity(), Assessment_I_DetailActivity.class);
                                    // The counts come from this fragment's fields, so they carry
                                    // the values from the latest non-empty response at the time of
                                    // the tap.
                                    intent.putExtra("mTodaytotal", mTodaytotal);
                                    intent.putExtra("mTotalFirst", mTotalFirst);
                                    intent.putExtra("mTotalSecond", mTotalSecond);
                                    intent.putExtra("mTotal", mTotal);

                                    intent.putExtra("mCompanyName", mImporterName);
                                    intent.putExtra("mBillNo", mBoENo);
                                    intent.putExtra("mJobCode", mJobCode);
                                    intent.putExtra("mFirstCheck", mFirstCheck);
                                    intent.putExtra("mFccComplete", mComplete);
                                    intent.putExtra("mUnderRMS", mUnderRms);
                                    intent.putExtra("mTransportMode", mTransportMode);

                                    // REORDER_TO_FRONT brings an existing detail activity in this
                                    // task to the front instead of creating another copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);


                                }
                            });
                            mRecyclerView.addOnItemTouchListener(itemClickListener);
                        } else {
                            // Clearing the adapter removes rows left from an earlier fetch, so "No
                            // data found" is not shown beside stale data.
                            mRecyclerView.setAdapter(null);
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);
                        }

                    } else {
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.GONE);
                        error.setText("No data found");
                        gifImageView.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {

                    // Reached by any exception in the success path, such as a missing summary row.
                    // The reload button is shown so the user can retry.
                    ex.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                    error.setText("Some Error Occurred");
                }
            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                try {
                    // The try/catch keeps an exception here inside the callback, for example when
                    // the fragment no longer has an activity for the Toast.
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                    error.setText("Some Error Occurred");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


}
