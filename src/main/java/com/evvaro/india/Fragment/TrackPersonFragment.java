/*
 * Shows the people returned by the field-person tracking endpoint as a grid with a count, and
 * opens a detail screen for a tapped person. onCreateView inflates the layout and then runs
 * findId, getData, setData and setListner in that order, so every view is found before the request
 * starts and before listeners are attached. setData and the reload button both call
 * getAssessmentImportList. That method shows the GIF loader and queues the request, and its
 * callback either fills the grid or shows the lay_net panel with a message. The list from the last
 * non-null response lives in a public static field, and item taps read it by position.
 */
package com.evvaro.india.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.evvaro.india.Activity.TrackingPersonDetailActivity;
import com.evvaro.india.Adapter.TrackPersonAdapter;
import com.evvaro.india.Pozo.PersonTrackingModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.GridAutofitLayoutManager;
import com.evvaro.india.Utility.GridRecyclerView;
import com.evvaro.india.Utility.RecyclerItemClickListener;
import com.evvaro.india.Utility.RestClient;

import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackPersonFragment extends Fragment {
View view;
    private String serialKey;
    Context context;


    private TextView mtotal_no;
    private GridRecyclerView recyclerView;
    private TrackPersonAdapter trackPersonAdapter;
    /**
     * Static, so it holds the cargo list of the latest non-null response beyond this fragment
     * instance; taps read it by position, so a tapped row maps to the list as it stood after the
     * last load.
     */
    public static List<PersonTrackingModel.CargoBean> list_personTracking=null;
    private GifTextView gifImageView;
    private TextView error;
    RelativeLayout lay_net;
    Button btn_reload;
    private Button mBackButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_track_person, container,
                false);
        // Keeps the soft keyboard hidden when this screen opens.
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

        error = (TextView) view.findViewById(R.id.error);
        lay_net = (RelativeLayout) view.findViewById(R.id.lay_parent);
        // The message panel starts hidden and is shown only by the empty, null-body or failure
        // branches of the request.
        lay_net.setVisibility(View.GONE);
        gifImageView = (GifTextView)view. findViewById(R.id.GifImageView);
        btn_reload=(Button)view.findViewById(R.id.btn_reload);

        recyclerView = (GridRecyclerView) view.findViewById(R.id.recyclerView);

        mBackButton=(Button)view.findViewById(R.id.back_button);

        mtotal_no=(TextView)view.findViewById(R.id.total_no);
        mBackButton=(Button)view.findViewById(R.id.back_button);


    }
    private void getData() {
        serialKey = CommonMethod.getSerialNumber(getActivity());
    }
    private void setData() {
        gifImageView.setVisibility(View.GONE);
        getAssessmentImportList();
    }
    private void refreshItems() {
        // Hides any earlier message before retrying, so only the new result decides whether the
        // panel shows again.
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
        // The loader stays visible until a callback branch hides it.
        gifImageView.setVisibility(View.VISIBLE);
        // Retrofit's enqueue runs the call in the background and delivers onResponse or onFailure
        // on the Android main thread, which is why the callbacks update views directly.
        new RestClient("http://webserver.example").getApiService().GetFieldPerson().enqueue(new Callback<PersonTrackingModel>() {
            @Override
            public void onResponse(Call<PersonTrackingModel> call, final Response<PersonTrackingModel> response) {
                try {
                    // Retrofit returns a null body for a non-2xx status, and that case takes the
                    // same "No data found" path as an empty list.
                    if (response.body() != null) {
                        Log.e("@@@Assessment(E)List", String.valueOf(response.raw().request().url()));
                        Log.e("@@@Assessment(E)List", new Gson().toJson(response.body()));
                        // A null list is treated the same as an empty one.
                        list_personTracking = response.body().getCargo();
                        if(list_personTracking != null && list_personTracking.size()>0){
                            String count=String.valueOf(list_personTracking.size());
                            // The count is the list size with a leading space, so three people
                            // give " 3".
                            mtotal_no.setText(" "+count);

                            // A new layout manager and adapter are built on every successful load
                            // instead of updating an existing adapter.
                            recyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), getResources().getDimensionPixelSize(R.dimen.column_width)));


                            trackPersonAdapter = new TrackPersonAdapter(getActivity(), list_personTracking);

                            recyclerView.setAdapter(trackPersonAdapter);

                            trackPersonAdapter.notifyDataSetChanged();

                            gifImageView.setVisibility(View.GONE);

                            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // position is the tapped adapter position and indexes straight
                                    // into the static list, so row order and list order must
                                    // match.
                                    String mEsno=list_personTracking.get(position).getEasno();
                                    String mIndividualname=list_personTracking.get(position).getIndividualname();

                                    Toast.makeText(getActivity(), "CLICKED", Toast.LENGTH_SHORT).show();

                                    Intent detailIntent = new Intent(getActivity(), TrackingPersonDetailActivity.class);

                                    detailIntent.putExtra("mEsno",mEsno);

                                    detailIntent.putExtra("mPersonName",mIndividualname);


                                    // REORDER_TO_FRONT brings an existing instance of the detail
                                    // activity to the top instead of stacking another one;
                                    // NEW_TASK allows the start from a non-activity context.
                                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(detailIntent);
                                }
                            }));
                        }
                        else{
                            lay_net.setVisibility(View.VISIBLE);
                            // Reload is hidden for an empty result, so this panel offers no retry.
                            btn_reload.setVisibility(View.GONE);
                            error.setText("No data found");
                            gifImageView.setVisibility(View.GONE);
                        }

                    }
                    else {
                        lay_net.setVisibility(View.VISIBLE);
                        btn_reload.setVisibility(View.GONE);
                        error.setText("No data found");
                        gifImageView.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    // An exception while binding is only printed and leaves the views as they were
                    // at that moment.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<PersonTrackingModel> call, Throwable t) {
                try {
                    // On failure the panel is shown, but btn_reload keeps whatever visibility it
                    // last had, so it stays hidden if an earlier empty result hid it.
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
