/*
 * Shows the expenses awaiting approval. On creation it binds its views, fetches the list with
 * Retrofit and, on success, puts the entries into an ApprovExpenseAdapter along with a count. A
 * GIF loader shows while a request runs. An empty reply shows a "No data found" panel with no
 * reload button, while a failed request shows the same panel with a reload button that repeats the
 * fetch. Every reload path, including the adapter's callback into refreshView, goes through
 * getAssessmentImportList.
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
import com.evvaro.india.Adapter.ApprovExpenseAdapter;
import com.evvaro.india.Pozo.ExpenseModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RestClient;

import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApproveExpBookFragment extends Fragment implements ApprovExpenseAdapter.OnRefreshViewListner {
    private Button mBackButton;
    private RecyclerView mRecyclerView;

    private ApprovExpenseAdapter expense_adapter;
    /**
     * Static, so the last fetched list is shared by every instance of this fragment. Each response
     * with a body overwrites it, even with null or an empty list.
     */
    public static List<ExpenseModel.CargoBean> list_expense;

    private TextView mtotal_no;
    private TextView error;
    private GifTextView gifImageView;
    RelativeLayout lay_net;
    Button btn_reload;
    Context context;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_approve_exp_book, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getActivity().getApplicationContext();

        Init();
        return view;
    }

    /**
     * findId must run first, because the later steps and the listeners use the views it looks up
     * from the layout that onCreateView stored in view.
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
        // The status panel starts hidden; only an empty reply or a failed request shows it.
        lay_net.setVisibility(View.GONE);
        gifImageView = (GifTextView) view.findViewById(R.id.GifImageView);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);
        mtotal_no = (TextView) view.findViewById(R.id.total_no);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.deposit_request_list);
        mBackButton = (Button) view.findViewById(R.id.back_button);
    }

    private void setData() {
        gifImageView.setVisibility(View.GONE);
        getAssessmentImportList();
    }

    private void getData() {

    }

    private void refreshItems() {
        // Hiding the status panel first lets the loader show on its own while the reload runs.
        lay_net.setVisibility(View.GONE);
        getAssessmentImportList();

    }

    @Override
    public void onResume() {
        super.onResume();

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

    private void getAssessmentImportList() {
        gifImageView.setVisibility(View.VISIBLE);

        RestClient apiClient = new RestClient("http://expense-server.example");

        // enqueue runs the call in the background, and on Android Retrofit delivers onResponse or
        // onFailure on the main thread, so both callbacks can update views directly.
        Call<ExpenseModel> responseCall = apiClient.getApiService().ShowExpApp();

        responseCall.enqueue(new Callback<ExpenseModel>() {

            @Override
            public void onResponse(Call<ExpenseModel> call, Response<ExpenseModel> response) {
                try {
                    if (response.body() != null) {

                        Log.e("@@@Assessment(E)List", String.valueOf(response.raw().request().url()));
                        Log.e("@@@Assessment(E)List", new Gson().toJson(response.body()));
                        list_expense = response.body().getCargo();
                        // Example: a body with three cargo entries sets the count text to " 3" and
                        // builds the adapter. A body whose cargo is null or empty falls to the "No
                        // data found" branch.
                        if (list_expense != null && list_expense.size() > 0) {
                            String total_no = String.valueOf(list_expense.size());
                            mtotal_no.setText(" " + total_no);
                            RefreshItem(list_expense);
                        } else {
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

                } catch (Exception e) {
                    // Any exception thrown while handling the response is only printed, leaving
                    // the views as they were at that point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ExpenseModel> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_SHORT).show();
                    gifImageView.setVisibility(View.GONE);
                    lay_net.setVisibility(View.VISIBLE);
                    // Unlike the empty-data case, a failed call shows the reload button so the
                    // user can retry through refreshItems.
                    btn_reload.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void refreshView() {
        getAssessmentImportList();
    }

    private void RefreshItem(List<ExpenseModel.CargoBean> list) {
        // A new adapter is built on every successful fetch, and this fragment is registered on it
        // so its refresh requests come back to refreshView.
        expense_adapter = new ApprovExpenseAdapter(getActivity(), list);
        expense_adapter.setOnUpdateListner(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.swapAdapter(expense_adapter, false);
        mRecyclerView.setAdapter(expense_adapter);
        expense_adapter.notifyDataSetChanged();
        gifImageView.setVisibility(View.GONE);
    }


    private void requestFocus(View view) {
        // Forces the soft keyboard visible only when the given view actually takes focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
