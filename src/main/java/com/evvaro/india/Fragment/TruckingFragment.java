/*
 * Lists pending trucking jobs for the port right stored for the user, with the date, a pending
 * count, pull-to-refresh and a reload button, and opens a detail screen for a tapped job. Setup
 * runs findId, getData, setData and setListner in that order, and setData starts the first load.
 * getTruckingList queues the request. When a body arrives, the callback binds a fresh adapter and
 * replaces the single click listener; otherwise it shows a toast and the lay_net panel. A public
 * static list holds the last loaded jobs, and a public static flag makes onResume reload once.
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

import com.evvaro.india.Activity.Trucking_DetailActivity;
import com.evvaro.india.Adapter.Trucking_Adapter;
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

public class TruckingFragment extends Fragment {
View view;
    private String serialKey;
    Context context;
    private TextView textDate,txt_PendingNo;
    private Trucking_Adapter trucking_adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GifTextView gifImageView;
    private Button mBackButton;
    /**
     * Static, so the latest jobs outlive this instance; taps read rows from it by position at tap
     * time.
     */
    public static List<TruckingModel.CargoBean> comment_list=null;
    /**
     * While true, the next onResume reloads once and then clears it.
     */
    public static boolean check_reload_Trucking=false;
    RelativeLayout lay_net;
    Button btn_reload;
    private RecyclerItemClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_trucking, container,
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
        // The panel stays hidden until a request fails or returns no body.
        lay_net.setVisibility(View.GONE);
        btn_reload=(Button) view.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton=(Button)view.findViewById(R.id.back_button);
        textDate=(TextView)view.findViewById(R.id.date);
        txt_PendingNo=(TextView)view.findViewById(R.id.pending_no);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.deposit_request_list);
        mBackButton=(Button)view.findViewById(R.id.back_button);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        gifImageView = (GifTextView)view. findViewById(R.id.GifImageView);



    }
    private void getData() {
        serialKey = CommonMethod.getSerialNumber(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared only after the reload is queued, so one set flag gives exactly one reload.
        if (check_reload_Trucking){
            refreshItems();
            check_reload_Trucking=false;
        }
    }

    private void setData() {

        // The label uses CommonMethod.date as it stands after findDate has run.
        CommonMethod.findDate();
        textDate.setText("Date : "+CommonMethod.date);
        gifImageView.setVisibility(View.GONE);
        getTruckingList();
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
        // The panel must be hidden here because the success branch never hides it, so a retry that
        // succeeds would otherwise leave the old error showing.
        lay_net.setVisibility(View.GONE);
        getTruckingList();
        // Runs right after the request is queued, so the swipe spinner stops at once and the GIF
        // loader shows progress instead.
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


    private void getTruckingList() {

        gifImageView.setVisibility(View.VISIBLE);
        // The port right is the request argument; Retrofit delivers both callbacks on the main
        // thread.
        new RestClient("http://webserver.example").getApiService().GetTruckingList(CommonMethod.getPortRight(getActivity())).enqueue(new Callback<TruckingModel>() {
            @Override
            public void onResponse(Call<TruckingModel> call, final Response<TruckingModel> response) {
                try {
                    if (response.body() != null) {


                        // If getCargo returns null, size() below throws and the catch shows the
                        // error panel.
                        comment_list = response.body().getCargo();
                        // Logs the Response's string form, not the body.
                        Log.i("@@@TruckingList", String.valueOf(response));

                        // An empty list still binds: the label reads "Pending : 0", the list is
                        // empty and no message panel appears.
                        String count=String.valueOf(comment_list.size());
                        txt_PendingNo.setText("Pending : "+count);

                        trucking_adapter = new Trucking_Adapter(getActivity(),
                                comment_list);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setHasFixedSize(true);

                        mRecyclerView.setAdapter(trucking_adapter);

                        trucking_adapter.notifyDataSetChanged();

                        gifImageView.setVisibility(View.GONE);

                        // Only one click listener is kept, so a tap after several reloads opens
                        // one detail screen.
                        if (itemClickListener != null) {
                            mRecyclerView.removeOnItemTouchListener(itemClickListener);
                        }
                        itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // Fields are read by adapter position from the static list as it
                                // is when the tap happens.
                                String mJobCode=comment_list.get(position).getJobcode();
                                String mJobNo=comment_list.get(position).getJob_no();
                                String mConno=comment_list.get(position).getContno();

                                Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();

                                Intent detailIntent = new Intent(getActivity(), Trucking_DetailActivity.class);

                                detailIntent.putExtra("mJobCode",mJobCode);

                                detailIntent.putExtra("mJobNumber",mJobNo);

                                detailIntent.putExtra("mContainerName",mConno);

                                // REORDER_TO_FRONT reuses an existing detail activity instance;
                                // NEW_TASK allows the start from a non-activity context.
                                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(detailIntent);



                            }
                        });
                        mRecyclerView.addOnItemTouchListener(itemClickListener);
                    } else {
                        // A null body, for example from a non-2xx status, shows a toast and the
                        // panel; btn_reload keeps its current visibility.
                        Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                        gifImageView.setVisibility(View.GONE);
                        lay_net.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {
                    // Binding errors end in the same panel as a null body, without the toast.
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<TruckingModel> call, Throwable t) {
                try {
                    // A network or parse failure gives the same toast and panel as a null body.
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

}
