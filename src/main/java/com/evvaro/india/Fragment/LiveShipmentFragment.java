/*
 * Shows the current party's live shipments in a swipe-to-refresh list. The shipments come from a
 * Retrofit request, and a second request fetches the header totals once a non-empty list arrives.
 * onCreateView runs setup once, through Init, in a fixed order: bind views, read the serial key,
 * start the first list request, then attach listeners. The list response drives everything after
 * it: it fills the static list_live_shipment, wires item clicks, and only then starts the totals
 * request. The click handler later copies those totals into the detail screen's extras. A gif
 * indicator and the lay_net panel mark the loading, empty and failed states.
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

import com.google.gson.Gson;
import com.evvaro.india.Activity.FeedBackActivity;
import com.evvaro.india.Activity.Live_Shipment_DetailActivity;
import com.evvaro.india.Adapter.Live_Shipment_Adapter;
import com.evvaro.india.Pozo.LiveShipmentModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveShipmentFragment extends Fragment {

    View view;
    private GifTextView gifImageView;
    private TextView txt_total_job, txt_Import, txt_Export, txt_PartyName, txt_error;
    private Button mBackButton;
    Button btn_reload;
    Context context;
    private RecyclerView mRecyclerView;
    private String serialKey, mPartyCode, mTotalNumber, mImportNumber, mExportNumber, mPartyName;
    private Live_Shipment_Adapter live_shipment_adapter;
    private RecyclerItemClickListener itemClickListener;
    /**
     * These lists are static, so the latest response outlives this fragment instance and every
     * instance shares it. The click handler reads list_live_shipment when the user taps, so a
     * position maps into the list from the most recent successful response.
     */
    public static List<LiveShipmentModel.CargoBean> list_live_shipment,
            list_partyCode,
            list_total_number;
    /**
     * Nothing in this class sets this flag to true. onResume reads it, refetches once and clears
     * it, so later resumes do not refetch.
     */
    public static boolean check_reload_liveShipment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout lay_net;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_shipment, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();

        FeedBackActivity.check_docket = false;
        Init();
        return view;
    }

    /**
     * Order matters: findId must bind the views before setData starts a request whose callbacks
     * write to them, and the listeners are attached last.
     */
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the flag was raised, so an ordinary return to this screen keeps the
        // list already shown.
        if (check_reload_liveShipment) {
            refreshItems();
            check_reload_liveShipment = false;
        }
    }

    private void findId() {
        txt_error = (TextView) view.findViewById(R.id.error);
        lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
        // The error panel starts hidden; the response callbacks show it for an empty list, a null
        // body or a failed call.
        lay_net.setVisibility(View.GONE);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);
        mBackButton = (Button) view.findViewById(R.id.back_button);

        txt_total_job = (TextView) view.findViewById(R.id.mTotalJobs);
        txt_Import = (TextView) view.findViewById(R.id.mImport);
        txt_Export = (TextView) view.findViewById(R.id.mExport);
        txt_PartyName = (TextView) view.findViewById(R.id.partyname);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);
    }

    private void getData() {
        serialKey = CommonMethod.getSerialNumber(getActivity());
    }

    private void setData() {
        mSwipeRefreshLayout.setColorSchemeResources
                (R.color.colorPrimaryDark, R.color.colorAccent);
        // Hidden here, then made visible again at the start of every request in
        // getLiveShipmentList and getTotalNumber.
        gifImageView.setVisibility(View.GONE);
        mPartyCode = CommonMethod.getPartyCode(getActivity());
        getLiveShipmentList();
    }

    private void refreshItems() {

        getLiveShipmentList();
    }

    private void setListner() {
        // Both refresh paths stop the swipe spinner right after enqueuing, before any response
        // arrives; the gif view is what stays visible while the request runs.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshItems();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Reads totals by position: cargo element 0 gives the total job count and the party name,
     * element 1 gives the import count, and export is fixed at "0". For example, cargo [{nos "12",
     * partyname "P"}, {nos "7"}] shows "Total Jobs 12", "Import 7", "Export 0" and "P".
     */
    private void getTotalNumber() {
        gifImageView.setVisibility(View.VISIBLE);
        RestClient client = new RestClient("http://service.example");
        Call<LiveShipmentModel> liveShipmentModelCall = client.getApiService().GetLiveShipmentTotal(CommonMethod.getPartyCode(getActivity()));
        liveShipmentModelCall.enqueue(new Callback<LiveShipmentModel>() {
            @Override
            public void onResponse(Call<LiveShipmentModel> call, Response<LiveShipmentModel> response) {
                try {

                    if (response.body() != null) {
                        gifImageView.setVisibility(View.GONE);
                        list_total_number = response.body().getCargo();
                        mTotalNumber = list_total_number.get(0).getNos();
                        mImportNumber = list_total_number.get(1).getNos();
                        mPartyName = list_total_number.get(0).getpartyname();
                        mExportNumber = "0";

                        txt_total_job.setText("Total Jobs " + mTotalNumber);
                        txt_Import.setText("Import " + mImportNumber);
                        txt_Export.setText("Export " + mExportNumber);
                        txt_PartyName.setText(mPartyName);
                    } else {
                        gifImageView.setVisibility(View.GONE);
                        // Shows the panel without touching txt_error, so the panel shows whatever
                        // message was set last.
                        lay_net.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiveShipmentModel> call, Throwable throwable) {
                try {
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the cargo list for the stored party code and leaves the screen in one of three
     * states. A non-empty list is shown and the totals are fetched. An empty list shows a message
     * with no reload button. A null body or a network failure shows a message with the reload
     * button.
     */
    private void getLiveShipmentList() {
        gifImageView.setVisibility(View.VISIBLE);
        RestClient client = new RestClient("http://service.example");
        Call<LiveShipmentModel> liveShipmentModelCall = client.getApiService().GetLiveShipmentList(CommonMethod.getPartyCode(getActivity()));
        liveShipmentModelCall.enqueue(new Callback<LiveShipmentModel>() {
            @Override
            public void onResponse(Call<LiveShipmentModel> call, Response<LiveShipmentModel> response) {
                try {
                    // Logs the request URL and the body serialized back to JSON, for inspecting
                    // what the service returned.
                    Log.d("@@Liveshipment", String.valueOf(response.raw().request().url()));
                    Log.d("@@@Liveshipment", new Gson().toJson(response.body()));
                    if (response.body() != null) {

                        list_live_shipment = new ArrayList<>();
                        list_live_shipment = response.body().getCargo();
                        // A non-empty list clears any earlier error panel before the adapter is
                        // built from it.
                        if (list_live_shipment != null && list_live_shipment.size() > 0) {
                            lay_net.setVisibility(View.GONE);
                            live_shipment_adapter = new Live_Shipment_Adapter(getActivity(), list_live_shipment);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(linearLayoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(live_shipment_adapter, false);
                            mRecyclerView.setAdapter(live_shipment_adapter);
                            live_shipment_adapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);

                            // The detail extras carry the totals set by getTotalNumber's callback.
                            // A tap before that callback runs sends null, or the values from an
                            // earlier response.
                            if (itemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(itemClickListener);
                            }
                            itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String refCode = list_live_shipment.get(position).getrefno();

                                    Intent i = new Intent(getActivity(), Live_Shipment_DetailActivity.class);
                                    i.putExtra("mRefCode", refCode);
                                    i.putExtra("mImportNumber", mImportNumber);
                                    i.putExtra("mExportNumber", mExportNumber);
                                    i.putExtra("mTotalNumber", mTotalNumber);
                                    i.putExtra("mPartyName", mPartyName);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            });
                            mRecyclerView.addOnItemTouchListener(itemClickListener);

                            // Called only after a non-empty list, so the header counts are never
                            // requested when there are no shipments.
                            getTotalNumber();
                        } else {
                            mRecyclerView.setAdapter(null);
                            lay_net.setVisibility(View.VISIBLE);
                            // Reload is hidden because an empty result is not an error here;
                            // swiping down still refetches.
                            btn_reload.setVisibility(View.GONE);
                            txt_error.setText("You don't have any shipment right now");
                            gifImageView.setVisibility(View.GONE);
                        }
                    } else {
                        txt_error.setText("Some Error Occurred. Please click reload button");
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    txt_error.setText("Some Error Occurred. Please click reload button");
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<LiveShipmentModel> call, Throwable throwable) {
                try {
                    // Same end state as a null body: indicator hidden, error message set and the
                    // reload button offered.
                    gifImageView.setVisibility(View.GONE);
                    txt_error.setText("Some Error Occurred. Please click reload button");
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
