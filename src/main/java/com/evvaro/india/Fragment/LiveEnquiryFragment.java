/*
 * Loads the live enquiries for the stored identifier through Retrofit and shows them in a
 * RecyclerView, with a total count, a loading gif and an error panel that has a reload button.
 * onCreateView calls Init, whose setData starts the first load. The reload button and onResume,
 * when the static check_reload_assessment_e flag is set, both go through refreshItems, which hides
 * the panel and loads again. Each successful response replaces the static list_enquiry.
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
import com.evvaro.india.Adapter.LiveEnquiryAdapter;
import com.evvaro.india.Pozo.LiveEnquiryModel;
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

public class LiveEnquiryFragment extends Fragment {
    View view;


    /**
     * Read and cleared in onResume; setting it to true causes one reload the next time this
     * fragment resumes.
     */
    public static boolean check_reload_assessment_e = false;
    private Button mBackButton;
    Button btn_reload;


    private RecyclerView mRecyclerView;
    private String serialKey;
    private LiveEnquiryAdapter enquiryAdapter;
    private RecyclerItemClickListener mItemClickListener;
    private TextView error, mtotal_no;
    /**
     * Static, so the latest loaded list can be read outside this fragment; each non-null response
     * replaces it.
     */
    public static List<LiveEnquiryModel.CargoBean> list_enquiry = new ArrayList<>();
    public static List<LiveEnquiryModel.CargoBean> list_enquiryDetail;


    Context context;
    private GifTextView gifImageView;
    RelativeLayout lay_net;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_enquiry, container, false);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context=getActivity().getApplicationContext();

        Init();

        return view;
    }
    private void Init() {
        findId();
        getData();
        setData();
        setListner();
    }

    private void findId() {
        error = (TextView) view.findViewById(R.id.error);
        lay_net=(RelativeLayout)view.findViewById(R.id.lay_parent);
        // The error panel stays hidden until a load fails or returns nothing.
        lay_net.setVisibility(View.GONE);
        gifImageView= (GifTextView)view.findViewById(R.id.GifImageView);
        btn_reload=(Button)view.findViewById(R.id.btn_reload);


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
     * Hides any earlier error panel before the new load starts.
     */
    private void refreshItems() {
        lay_net.setVisibility(View.GONE);
        getEnquiryList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared after the reload, so one true setting triggers exactly one refresh.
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
            public void onClick(View view) {
                refreshItems();
            }
        });

    }
    /**
     * The gif is shown here and hidden in every branch of the callback below.
     */
    private void getEnquiryList() {
        gifImageView.setVisibility(View.VISIBLE);
        RestClient restClient = new RestClient("http://web.example");
        Call<LiveEnquiryModel> call = restClient.getApiService().GetLiveEnquiryList(CommonMethod.getEasno(getActivity()));

        call.enqueue(new Callback<LiveEnquiryModel>() {
            @Override
            public void onResponse(Call<LiveEnquiryModel> call, Response<LiveEnquiryModel> response) {

                try {
                    if (response.body() != null) {

                        Log.e("@@@EnquiryList",  String.valueOf(response.raw().request().url()));
                        Log.e("@@@EnquiryList",  new Gson().toJson(response.body()));
                        list_enquiry = response.body().getCargo();

                        // With items, the count is shown with a leading space; for example, 3
                        // items show as " 3".
                        if (list_enquiry.size() > 0) {
                            String no = String.valueOf(list_enquiry.size());
                            mtotal_no.setText(" " + no);

                            enquiryAdapter = new LiveEnquiryAdapter(getActivity(), list_enquiry);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
                            mRecyclerView.setLayoutManager(layoutManager);
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.swapAdapter(enquiryAdapter, false);
                            mRecyclerView.setAdapter(enquiryAdapter);
                            enquiryAdapter.notifyDataSetChanged();
                            gifImageView.setVisibility(View.GONE);

                            // Removes the previous touch listener so that repeated loads do not
                            // stack listeners on the list.
                            if (mItemClickListener != null) {
                                mRecyclerView.removeOnItemTouchListener(mItemClickListener);
                            }
                            // The click handler is empty, so tapping an item does nothing.
                            mItemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            mRecyclerView.addOnItemTouchListener(mItemClickListener);
                        }
                        else {
                            // An empty list shows "No data found" without the reload button.
                            lay_net.setVisibility(View.VISIBLE);
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");

                            gifImageView.setVisibility(View.GONE);
                        }

                    }
                    else {
                        // Retrofit gives a null body for an unsuccessful HTTP response; that case
                        // is handled the same as an empty list.
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.GONE);
                        error.setText("No data found");

                        gifImageView.setVisibility(View.GONE);
                    }

                }
                catch (Exception e) {
                    // Any exception while handling the response shows the panel with the reload
                    // button, so the user can retry.
                    e.printStackTrace();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                    error.setText("Some Error Occurred");
                }
            }

            @Override
            public void onFailure(Call<LiveEnquiryModel> call, Throwable t) {

                // A network failure shows the same retry panel as a handling error, and also a
                // toast.
                try {
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                    error.setText("Some Error Occurred");
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
