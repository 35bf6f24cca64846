/*
 * Shows a list fetched from the server through GetCancelEnquiryList in a RecyclerView, along with
 * an item count, a loading gif and an error panel. onCreateView inflates the layout and runs Init,
 * which binds the views, reads the serial number, hides the gif and starts the first request.
 * getEnquiryList enqueues an asynchronous Retrofit call keyed by CommonMethod.getEasno. Its
 * callback stores the result in the static list_enquiry and then either rebuilds the adapter
 * through refreshItems or shows the error panel. The reload button and the adapter's refresh
 * callback both start a new request through the same method.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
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
import com.evvaro.india.Adapter.CancelEnquiryAdapter;
import com.evvaro.india.Pozo.LiveEnquiryModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's refresh listener so that an action inside a row can ask this fragment
 * to fetch the whole list again.
 */
public class EnquiryCancelFragment extends Fragment implements CancelEnquiryAdapter.OnEnqruieyRefreshViewListner {

    View view;
    Context context;
    private String serialKey;

    // Layout
    private RecyclerView mRecyclerView;
    private Button mBackButton;

    public static List<LiveEnquiryModel.CargoBean> list_enquiryDetail;
    //for EnquiryList json
    public static List<LiveEnquiryModel.CargoBean> list_enquiry = new ArrayList<>();

    private CancelEnquiryAdapter enquiryAdapter;
    public static boolean check_reload_assessment_e = false;
    private TextView mtotal_no;
    private GifTextView gifImageView;
    RelativeLayout lay_net;
    Button btn_reload;
    private TextView error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_enquiry_cancel, container, false);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();
        Init();
        return view;
    }

    /**
     * findId must run first because every later step uses the views it binds; setData starts the
     * request that the listeners can repeat later.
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
        // The error panel stays hidden until a response or failure shows it.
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
        getEnquiryList();

    }

    /**
     * Runs only after a non-empty response. It builds a fresh adapter over the current
     * list_enquiry, because that field points to a new list after each load, and registers this
     * fragment for the adapter's refresh callback. It also hides the error panel and the loading
     * gif.
     */
    private void refreshItems() {
        lay_net.setVisibility(View.GONE);
        enquiryAdapter = new CancelEnquiryAdapter(getActivity(), list_enquiry);
        enquiryAdapter.setOnUpdateListner(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.swapAdapter(enquiryAdapter, false);
        mRecyclerView.setAdapter(enquiryAdapter);
        enquiryAdapter.notifyDataSetChanged();
        gifImageView.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setListner() {

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Reload repeats the request as it is; the error panel stays visible until a non-empty
        // result hides it in refreshItems.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEnquiryList();
            }
        });


    }

    /**
     * Shows the loading gif, then enqueues the request on a new RestClient. enqueue returns at
     * once, and every view change happens later in the callback.
     */
    private void getEnquiryList() {
        gifImageView.setVisibility(View.VISIBLE);
        String BASE_URL = "http://backend.example";
        Call<LiveEnquiryModel> call = new RestClient(BASE_URL).getApiService().GetCancelEnquiryList
                (CommonMethod.getEasno(getActivity()));
        // The callback runs after the request completes and touches views directly, so calling
        // getActivity() after the fragment detaches can fail. The try blocks catch that
        // failure.
        call.enqueue(new Callback<LiveEnquiryModel>() {
            @Override
            public void onResponse(Call<LiveEnquiryModel> call, Response<LiveEnquiryModel> response) {

                try {

                    if (response.body() != null) {
                        Log.e("@@@EnquiryList", String.valueOf(response.raw().request().url()));
                        Log.e("@@@EnquiryList", new Gson().toJson(response.body()));

                        // The static list is replaced by the server's cargo list, so every holder
                        // of the old reference keeps the previous contents. A null cargo throws
                        // here, and the catch below hides the loading gif and shows the error
                        // panel.
                        list_enquiry = response.body().getCargo();
                        // Example: three cargo items set the count label to " 3" and rebuild the
                        // list. Zero items show "No data found" with the reload button hidden.
                        if (list_enquiry.size() > 0) {

                            String total = String.valueOf(list_enquiry.size());
                            mtotal_no.setText(" " + total);

                            refreshItems();


                        } else {

                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);

                        }

                    } else {

                        // Retrofit leaves the body null for a non-success HTTP status, and that
                        // case gets the same no-data panel.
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
                }

            }

            @Override
            public void onFailure(Call<LiveEnquiryModel> call, Throwable t) {
                try {
                    // On a network failure the error panel is shown with the reload button.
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


    /**
     * The adapter callback refetches the whole list, and a non-empty result replaces the adapter
     * in refreshItems.
     */
    @Override
    public void EnqruieyRefreshView() {
        getEnquiryList();

    }
}
