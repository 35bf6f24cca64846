/*
 * Lists pending transport jobs for the user's party code, with the date, a pending count,
 * pull-to-refresh and a reload button, and opens a detail screen for a tapped row. onCreateView
 * runs findId, getData, setData and setListner in that order. setData shows the date, starts the
 * first load and wires the swipe refresh. getTransportList queues the request, and its callback
 * either binds a fresh adapter with a single click listener or shows the lay_net panel with a
 * message and, on errors, a reload button. The loaded list sits in a public static field, and a
 * public static flag lets onResume trigger one reload.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.india.Activity.TransportList_DetailActivity;
import com.evvaro.india.Adapter.TransportList_Adapter;
import com.evvaro.india.Pozo.TruckingModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportListFragment extends Fragment {
View view;
    private String serialKey;
    Context context;
    private TextView textDate,pending_no;
    private TransportList_Adapter transportList_adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GifTextView gifImageView;
    private Button mBackButton;
    private RecyclerItemClickListener mItemClickListener;
    /**
     * Static, so it keeps the latest loaded jobs beyond this instance; taps read rows from it by
     * position at tap time.
     */
    public static List<TruckingModel.CargoBean> comment_list=null;
    RelativeLayout lay_net;
    private TextView txt_error;
    Button btn_reload;
    /**
     * Checked and cleared in onResume; while it is true, the next resume reloads the list once.
     */
    public static boolean check_reload_transportList=false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_transport_list, container,
                false);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        Init();
        return view;
    }
    private void Init() {

        findId();
        getData();
        setData();
        setListner();

    }

    private void findId(){
        lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
        // Hidden until a request ends empty or in error.
        lay_net.setVisibility(View.GONE);
        txt_error=(TextView)view.findViewById(R.id.error);
        btn_reload=(Button) view.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton=(Button)view.findViewById(R.id.back_button);
        textDate=(TextView)view.findViewById(R.id.date);
        pending_no=(TextView)view.findViewById(R.id.pending_no);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.deposit_request_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        gifImageView = (GifTextView)view. findViewById(R.id.GifImageView);



    }
    private void getData() {
        serialKey = CommonMethod.getSerialNumber(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload is queued, so a second resume does not reload again
        // unless the flag is set to true once more.
        if (check_reload_transportList){
            refreshItems();
            check_reload_transportList=false;
        }
    }

    private void setData() {

        // The label uses CommonMethod.date as it stands after findDate has run.
        CommonMethod.findDate();
        textDate.setText("Date : "+CommonMethod.date);
        gifImageView.setVisibility(View.GONE);
        getTransportList();
        // A pull gesture takes the same path as the reload button.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorAccent);

    }

    private void refreshItems() {
        // onItemsLoadComplete runs as soon as the request is queued, not when it answers, so the
        // swipe spinner stops at once and the GIF loader is the only progress shown while the call
        // is in flight.
        getTransportList();
        onItemsLoadComplete();
    }

    private void onItemsLoadComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setListner() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


    private void getTransportList() {

        CommonMethod.getPartyCode(getActivity());
        gifImageView.setVisibility(View.VISIBLE);

        // The party code is the only request argument; the endpoint address is fixed in this call.
        new RestClient("http://webserver.example").getApiService().GetTransport_List_Item(CommonMethod.getPartyCode(getActivity())).enqueue(new Callback<TruckingModel>() {
            @Override
            public void onResponse(Call<TruckingModel> call, final Response<TruckingModel> response) {
                try {
                    // A null body, for example from a non-2xx status, goes to the error branch
                    // with reload offered, unlike an empty list.
                    if (response.body() != null) {


                        // A null list is treated the same as an empty one.
                        comment_list = response.body().getCargo();

                        if(comment_list != null && comment_list.size()>0){
                            // Hidden here on success because refreshItems does not hide the panel
                            // before a retry.
                            lay_net.setVisibility(View.GONE);
                            String count=String.valueOf(comment_list.size());
                            // Four jobs give "Pending : 4".
                            pending_no.setText("Pending : "+count);

                            transportList_adapter = new TransportList_Adapter(getActivity(),
                                    comment_list);
                            // setHasFixedSize tells the RecyclerView that adapter changes do not
                            // alter its own size, so it can skip relayout of itself.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setHasFixedSize(true);

                            mRecyclerView.setAdapter(transportList_adapter);

                            transportList_adapter.notifyDataSetChanged();

                            gifImageView.setVisibility(View.GONE);

                            // Removing the previous listener before adding the new one keeps
                            // exactly one click handler, so a tap after several reloads starts one
                            // detail activity, not one per load.
                            if (mItemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(mItemClickListener);
                            }
                            mRecyclerView.addOnItemTouchListener(mItemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // The three fields come from the static list at tap time,
                                    // keyed by the tapped adapter position.
                                    String mJobCode=comment_list.get(position).getJobcode();
                                    String mJobNo=comment_list.get(position).getJob_no();
                                    String mConno=comment_list.get(position).getContno();

                                    Intent detailIntent = new Intent(getActivity(), TransportList_DetailActivity.class);

                                    detailIntent.putExtra("mJobCode",mJobCode);

                                    detailIntent.putExtra("mJobNumber",mJobNo);

                                    detailIntent.putExtra("mContainerName",mConno);

                                    // REORDER_TO_FRONT reuses an existing detail activity instance
                                    // by moving it to the top; NEW_TASK allows the start from a
                                    // non-activity context.
                                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(detailIntent);
                                }
                            }));
                        }
                        else{
                            // On an empty list reload is hidden, old rows are cleared and the
                            // loader shown at the request start is hidden.
                            mRecyclerView.setAdapter(null);
                            gifImageView.setVisibility(View.GONE);
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            txt_error.setText("You don't have any transport list right now");
                        }
                    }
                    else {
                        // Offers reload because this case may succeed on retry.
                        txt_error.setText("Some Error Occurred. Please click reload button");
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.VISIBLE);


                    }

                } catch (Exception e) {
                    // Any exception while binding ends in the same state as a failed call: loader
                    // hidden, error text, reload offered.
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    txt_error.setText("Some Error Occurred. Please click reload button");
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<TruckingModel> call, Throwable t) {
                try {

                    // A network or parse failure shows the same panel as a null body.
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
