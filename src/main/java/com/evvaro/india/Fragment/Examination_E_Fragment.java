/*
 * Loads a list of examination entries from the server into a RecyclerView, with a count, a loading
 * gif, pull-to-refresh and an error panel, and opens a detail activity when a row is tapped.
 * onCreateView binds the views and starts the first request through Init. getExaminationImportList
 * enqueues an asynchronous call keyed by CommonMethod.getPortRight. On a non-empty result, its
 * callback stores the list in the static list_Exam_E, builds a new adapter and replaces the
 * row-click listener. Pull-to-refresh, the reload button and onResume (when
 * check_reload_examination_e is set) all reload through refreshItems.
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
import com.evvaro.india.Activity.Examination_E_DetailActivity;
import com.evvaro.india.Adapter.Examination_E_Adapter;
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

public class Examination_E_Fragment extends Fragment {
    View view;
    Context context;
    private String serialKey;

    // Layout
    private RecyclerView mRecyclerView;
    private Button mBackButton;

    private Examination_E_Adapter examination_e_adapter;

    //for Examination(E) list json
    public static List<AssessmentCommonModel.CargoBean> list_Exam_E;
    private TextView mtotal_no;
    private GifTextView gifImageView;
    RelativeLayout lay_net;
    Button btn_reload;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static flag read in onResume: when it is true, the list reloads once and the flag is reset
     * to false.
     */
    public static boolean check_reload_examination_e = false;

    // item click listener currently attached to the list, replaced on every reload
    private RecyclerItemClickListener itemClickListener;
    TextView error;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_examination_e, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        Init();
        return view;
    }

    /**
     * findId must come first, since setData and setListner use the views it binds.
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
        // The error panel starts hidden and is shown only by the response or failure callbacks.
        lay_net.setVisibility(View.GONE);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);
        mtotal_no = (TextView) view.findViewById(R.id.total_no);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);

        // Refresh Layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);

    }

    private void getData() {

        serialKey = CommonMethod.getSerialNumber(getActivity());

    }


    /**
     * The first request starts before the swipe listener is attached; after that, each pull runs
     * refreshItems.
     */
    private void setData() {
        gifImageView.setVisibility(View.GONE);

        getExaminationImportList();
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                    }
                }
        );

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
    }

    /**
     * Hides the error panel and starts a new request. Because enqueue returns at once,
     * onItemsLoadComplete stops the swipe spinner right away, before the response arrives, and the
     * loading gif shown by getExaminationImportList marks the wait.
     */
    private void refreshItems() {
        // Load items
        lay_net.setVisibility(View.GONE);

        getExaminationImportList();
        // Load complete
        onItemsLoadComplete();
    }

    private void onItemsLoadComplete() {
        // Stop refresh animation
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so one set of the flag causes one reload on return
        // to this screen.
        if (check_reload_examination_e) {
            refreshItems();
            check_reload_examination_e = false;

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
            public void onClick(View view) {
                refreshItems();
            }
        });


    }

    /**
     * Shows the gif and enqueues the request on a new RestClient. Retrofit on Android delivers the
     * callback on the main thread, which is why the callback can change views directly.
     */
    private void getExaminationImportList() {
        gifImageView.setVisibility(View.VISIBLE);
        String BASE_URL = "http://backend.example";
        Call<AssessmentCommonModel> call = new RestClient(BASE_URL).getApiService()
                .GetEXAM_E(CommonMethod.getPortRight(getActivity()));
        call.enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {

                try {

                    if (response.body() != null) {
                        // A null cargo list is treated the same as an empty one.
                        list_Exam_E = response.body().getCargo();
                        // Example: a body with five cargo items sets the label to " 5" and lists
                        // them. A body whose cargo is null or empty goes to the else branch.
                        if (list_Exam_E != null && list_Exam_E.size() > 0) {

                            Log.e("@@@Examination(E)List", String.valueOf(response.raw().request().url()));
                            Log.e("@@@Examination(E)List", new Gson().toJson(response.body()));

                            String total = String.valueOf(list_Exam_E.size());
                            mtotal_no.setText(" " + total);

                            // A new adapter is built on each load over the list just received, so
                            // the rows always match list_Exam_E at this moment.
                            examination_e_adapter = new Examination_E_Adapter(getActivity(), list_Exam_E);

                            LinearLayoutManager manager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(manager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(examination_e_adapter, false);
                            mRecyclerView.setAdapter(examination_e_adapter);
                            examination_e_adapter.notifyDataSetChanged();

                            gifImageView.setVisibility(View.GONE);

                            // The listener of the previous load is removed, so one tap starts the
                            // detail activity once.
                            if (itemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(itemClickListener);
                            }
                            // Tapping row n reads the job code from list_Exam_E at tap time. It
                            // passes that code, along with the count string captured at this load,
                            // to the detail activity as mJobCode and mTotal.
                            itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String jobcode = list_Exam_E.get(position).getJobcode();

                                    Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), Examination_E_DetailActivity.class);
                                    intent.putExtra("mJobCode", jobcode);
                                    intent.putExtra("mTotal", total);
                                    // With REORDER_TO_FRONT, an existing instance of the detail
                                    // activity in the task is brought to the front instead of a
                                    // new one being stacked.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);

                                }
                            });
                            mRecyclerView.addOnItemTouchListener(itemClickListener);

                        } else {

                            // For an empty result, the old click listener and adapter are removed,
                            // so earlier rows are neither shown nor tappable. The no-data panel
                            // then appears with reload hidden.
                            if (itemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(itemClickListener);
                                itemClickListener = null;
                            }
                            mRecyclerView.setAdapter(null);
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);
                        }

                    } else {

                        // For a null body, the panel is shown, but the previous adapter and click
                        // listener stay attached.
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.GONE);
                        error.setText("No data found");
                        gifImageView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any exception here is only printed; no view state is changed in this branch.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                try {
                    // On failure the error panel appears together with the reload button.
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
