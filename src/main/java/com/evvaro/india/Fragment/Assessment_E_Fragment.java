/*
 * Fetches the export assessment list from the REST service and shows it in a RecyclerView, with a
 * loading GIF, a row count, and an error panel that has a reload button. onCreateView runs Init,
 * which binds the views, reads the device serial, sends the first request and wires the back and
 * reload buttons. Later fetches come from the reload button, or from onResume when the static
 * reload flag is set. Each successful response replaces the static list, the adapter and the
 * single item-touch listener, and tapping a row opens the detail screen with that row's job code
 * and the list size.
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
import com.evvaro.india.Activity.Assessment_E_DetailActivity;
import com.evvaro.india.Adapter.Assessment_E_Adapter;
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

public class Assessment_E_Fragment extends Fragment {
    View view;
    Context context;
    RelativeLayout lay_net;
    private Button mBackButton;
    Button btn_reload;
    private RecyclerView mRecyclerView;
    private Assessment_E_Adapter assessment_e_adapter;
    private String serialKey;
    private TextView error;
    private GifTextView gifImageView;
    /**
     * Holds the cargo rows from the latest non-empty response. It is static, so it outlives this
     * fragment instance; it is reassigned on each response with a body, and the click handler
     * reads it at tap time.
     */
    public static List<AssessmentCommonModel.CargoBean> list_assessment_export;
    /**
     * Static flag read in onResume: when it is true the list is fetched again once and the flag is
     * cleared.
     */
    public static boolean check_reload_assessment_e=false;

    // item click listener currently attached to the list, replaced on every reload
    private RecyclerItemClickListener itemClickListener;
    private TextView mtotal_no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assessment_e, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // hide keyboard
        context = getActivity().getApplicationContext();

        Init();
        return view;
    }

    /**
     * Order matters: findId must bind the views before setData sends the request, because the
     * request and its callback touch the GIF, list, count and error views.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        error=(TextView)view.findViewById(R.id.error);
        lay_net= (RelativeLayout) view.findViewById(R.id.lay_parent);
        // The error panel starts hidden and is shown only by the callback's empty, null-body,
        // exception or failure branches.
        lay_net.setVisibility(View.GONE);
        gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);
        mtotal_no = (TextView) view.findViewById(R.id.total_no);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);

    }

    private void getData() {
        serialKey = CommonMethod.getSerialNumber(getActivity());
    }

    private void setData() {
        gifImageView.setVisibility(View.GONE);
        getAssessmentImportList();
    }

    private void refreshItems() {
        // Hides any earlier error panel before the new request, so a stale message does not sit
        // over the screen while it runs.
        lay_net.setVisibility(View.GONE);
        getAssessmentImportList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after refreshItems means one set flag causes one refetch, not a
        // refetch on every later resume.
        if (check_reload_assessment_e) {
            refreshItems();
            check_reload_assessment_e = false;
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
     * Shows the loading GIF, then sends the request asynchronously; the callback hides the GIF
     * again once a response or failure arrives, and the list views change only on a non-empty
     * result.
     */
    private void getAssessmentImportList() {

        gifImageView.setVisibility(View.VISIBLE);

        RestClient apiService = new RestClient("http://data.portal.example");
        // The export request is keyed by the port value from CommonMethod.getPortRight, not by the
        // serial read in getData.
        Call<AssessmentCommonModel> res = apiService.getApiService().GetASS_E(CommonMethod.getPortRight(getActivity()));

        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers
        // onResponse or onFailure back on the main thread, which lets the callbacks update views
        // directly.
        res.enqueue(new Callback<AssessmentCommonModel>() {
            @Override
            public void onResponse(Call<AssessmentCommonModel> call, Response<AssessmentCommonModel> response) {
                // Any exception while handling the response falls into the catch block, which
                // shows the error panel with the reload button visible. For example, a null cargo
                // list reaching size() ends up there.
                try {
                    // Retrofit leaves body() null for non-2xx responses, so a server error is
                    // shown as "No data found" with the reload button hidden.
                    if (response.body() != null) {

                        Log.e("@@@Assessment(E)List", String.valueOf(response.raw().request().url()));
                        Log.e("@@@Assessment(E)List", new Gson().toJson(response.body()));

                        list_assessment_export = response.body().getCargo();
                        if (list_assessment_export.size() > 0) {
                            // Captured as final for the click handler. A list of 12 rows shows "
                            // 12" in the count label and sends "12" as mTotal to the detail
                            // screen.
                            final String total = String.valueOf(list_assessment_export.size());
                            mtotal_no.setText(" "+total);
                            assessment_e_adapter = new Assessment_E_Adapter(getActivity(), list_assessment_export);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(assessment_e_adapter, false);
                            mRecyclerView.setAdapter(assessment_e_adapter);
                            assessment_e_adapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);
                            // Removing the previous listener before adding a new one keeps exactly
                            // one attached. Without it, each reload would add another listener,
                            // and a single tap would start the detail screen once per reload.
                            if (itemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(itemClickListener);
                            }
                            itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The list is read at tap time, so this check stops a position
                                    // outside it, such as -1 or size(), from reaching get().
                                    if (list_assessment_export == null || position < 0 || position >= list_assessment_export.size()) {
                                        return;
                                    }
                                    final String mJobCode = list_assessment_export.get(position).getJobcode();

                                    Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();


                                    Intent intent = new Intent(getActivity(), Assessment_E_DetailActivity.class);
                                    intent.putExtra("mJobCode", mJobCode);
                                    intent.putExtra("mTotal", total);

                                    // REORDER_TO_FRONT brings an existing detail activity in this
                                    // task to the front instead of stacking a second copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);



                                }
                            });
                            mRecyclerView.addOnItemTouchListener(itemClickListener);
                        } else {
                            // On an empty result the reload button is hidden and any adapter set
                            // by an earlier fetch stays on the list.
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

                    ex.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AssessmentCommonModel> call, Throwable t) {
                try {
                    // The try/catch keeps an exception here inside the callback, for example when
                    // the fragment no longer has an activity.
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
