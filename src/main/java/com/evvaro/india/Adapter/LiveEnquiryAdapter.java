/*
 * Lists live enquiries in a RecyclerView, one row per CargoBean, and on a row tap fetches that
 * enquiry's detail by its reference number through Retrofit, then shows the first returned record
 * in an AlertDialog. The isClickable field is shared by the row click listener, both network
 * callbacks and dialogShowDetail, so that only one detail request is pending at a time. From the
 * dialog, the show-log button opens EnquiryDetailActivity with the reference number and the
 * adapter's row count, then dismisses the dialog. The close button only dismisses it.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Activity.EnquiryDetailActivity;
import com.evvaro.india.Pozo.LiveEnquiryModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.RestClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveEnquiryAdapter extends RecyclerView.Adapter<LiveEnquiryAdapter.ViewHolder> {
    Activity activity;
    /**
     * Replaced by the cargo list of each non-null response body and then passed straight to
     * dialogShowDetail.
     */
    public List<LiveEnquiryModel.CargoBean> list_enquiryDetail = new ArrayList<>();
    /**
     * True means a detail request is pending, and further taps get a "Please wait" toast instead
     * of a second request.
     */
    public boolean isClickable = false;
    /**
     * Holds the most recently built dialog so its button listeners can dismiss it; each new detail
     * dialog overwrites the reference.
     */
    AlertDialog dialogMeeting;
    /**
     * Rows come from this list; the constructor replaces the initial empty list with the caller's
     * list, which may be null.
     */
    private List<LiveEnquiryModel.CargoBean> cargoList = new ArrayList<>();

    public LiveEnquiryAdapter(Activity activity, List<LiveEnquiryModel.CargoBean> cargoList) {
        this.activity = activity;
        // The caller's list reference is kept as given, so rows reflect whatever that list holds
        // when RecyclerView next asks for them.
        this.cargoList = cargoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_enquiry, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows zero rows instead of failing.
        if (cargoList == null) {
            return 0;
        }
        return cargoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        LiveEnquiryModel.CargoBean Cargo = cargoList.get(position);
        // Each position is reported as its own view type, so RecyclerView hands a recycled holder
        // only to the row at that same position.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LiveEnquiryModel.CargoBean cargoBeanList = cargoList.get(position);

        holder.mCompanyName.setText("Contact Person: " + cargoBeanList.getCName());
        holder.mTextViewPartyname.setText("Party Name: " + cargoBeanList.getPartyName());
        holder.mTextViewsnNo.setText("SNo: " + cargoBeanList.getSno());
        holder.mTextViewMobileNo.setText("Mob: " + cargoBeanList.getMNo());
        holder.mTextViewMode.setText("Exim/Mode: " + cargoBeanList.getExim() + "/" + cargoBeanList.getMode());
        holder.mGWt.setText(cargoBeanList.getGWt());
        holder.mLoadPort.setText(cargoBeanList.getLoadPort());
        holder.mDisport.setText(cargoBeanList.getDisPort());
        holder.mGWt.setText(cargoBeanList.getGWt());
        // The shown index is 1-based: position 0 displays "1", position 4 displays "5".
        String index = String.valueOf(position + 1);
        holder.mTextViewIndex.setText(index);
        // The listener captures this bind's bean, and binding again replaces it, so a tap always
        // uses the reference number of the row currently shown.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click goes ahead only while isClickable is false. It is set true while the
                // request is pending; dialogShowDetail resets it to false after showing the dialog.
                if (!isClickable) {
                    isClickable = true;
                    getEnquiryDetailList(cargoBeanList.getRefNo());
                } else {
                    Toast.makeText(activity, "Please wait", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Shows only the first element of the fetched list. An empty list throws at get(0), and that
     * exception is caught by the caller in onResponse, which shows a message.
     */
    public void dialogShowDetail(List<LiveEnquiryModel.CargoBean> list, final String refNo) {
        // The layout is inflated into a fresh LinearLayout that becomes the dialog's content, so
        // the lookups below search that container.
        LinearLayout layout = new LinearLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.cell_content_layout, layout);

        TextView tvSno, tvMode, tvPartyName, tvContactPerson, tvMobileNo, tvService, tvEmail, tvIncoTerms;
        TextView tvPickAddress, tvGWt, tvVWt, tvPkg, tvItems, tvRemarks, tvLoadPort, tvDisPort;
        TextView tvClose, tvShowLog;
        tvSno = (TextView) layout.findViewById(R.id.detailSno);
        tvMode = (TextView) layout.findViewById(R.id.detailMode);
        tvPartyName = (TextView) layout.findViewById(R.id.detailPartyName);
        tvContactPerson = (TextView) layout.findViewById(R.id.detailContactPersonName);
        tvMobileNo = (TextView) layout.findViewById(R.id.detailMobileNo);
        tvService = (TextView) layout.findViewById(R.id.detailService);
        tvEmail = (TextView) layout.findViewById(R.id.detailEmail);
        tvIncoTerms = (TextView) layout.findViewById(R.id.detailIncoTerms);
        tvPickAddress = (TextView) layout.findViewById(R.id.detailPickAddress);
        tvGWt = (TextView) layout.findViewById(R.id.detailGWt);
        tvVWt = (TextView) layout.findViewById(R.id.detailVWt);
        tvPkg = (TextView) layout.findViewById(R.id.detailPkg);
        tvItems = (TextView) layout.findViewById(R.id.detailItems);
        tvRemarks = (TextView) layout.findViewById(R.id.detailRemarks);
        tvLoadPort = (TextView) layout.findViewById(R.id.detailloadPort);
        tvDisPort = (TextView) layout.findViewById(R.id.detaildisPort);
        tvClose = (TextView) layout.findViewById(R.id.btnClose);
        tvShowLog = (TextView) layout.findViewById(R.id.btnShowLog);
        // This local shadows the cargoList field; only the first fetched record is displayed, and
        // any further records are ignored.
        LiveEnquiryModel.CargoBean cargoList = list.get(0);
        tvSno.setText("SN0: " + cargoList.getSno());
        tvMode.setText("Exim/Mode: " + cargoList.getExim() + "/" + cargoList.getMode());
        tvPartyName.setText("PartyName: " + cargoList.getPartyName());
        tvContactPerson.setText("Contact Person: " + cargoList.getCName());
        tvMobileNo.setText("Mob: " + cargoList.getMNo());
        tvService.setText(cargoList.getServies());
        tvEmail.setText(cargoList.getEmail());
        tvIncoTerms.setText(cargoList.getIncoTerms());
        tvPickAddress.setText(cargoList.getPickAdd());
        tvGWt.setText(cargoList.getGWt());
        tvVWt.setText(cargoList.getVWt());
        tvPkg.setText(cargoList.getPkg());
        tvItems.setText(cargoList.getItems());
        tvRemarks.setText("Remarks: " + cargoList.getRemarks());
        tvLoadPort.setText(cargoList.getLoadPort());
        tvDisPort.setText(cargoList.getDisPort());
        dialogMeeting = new AlertDialog.Builder(activity).setView(layout).create();
        dialogMeeting.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogMeeting.show();
        // The guard is cleared once the dialog is on screen, so another row can be tapped and
        // fetched while this dialog is still open.
        isClickable = false;
        tvShowLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EnquiryDetailActivity.class);
                intent.putExtra("showAdd", "Y");
                intent.putExtra("mRefNo", refNo);
                // LiveEnquiryAdapter.this reaches the field past the local of the same name, so
                // mTotal is the adapter's row count (12 rows give 12), not the fetched list's
                // size.
                intent.putExtra("mTotal", LiveEnquiryAdapter.this.cargoList.size());
                // REORDER_TO_FRONT brings an existing EnquiryDetailActivity in the task to the
                // front instead of stacking another, and NEW_TASK allows starting from this
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                // The dialog is dismissed only after the activity start has been requested.
                dialogMeeting.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMeeting.dismiss();
            }
        });

    }

    /**
     * Runs asynchronously through Retrofit. When the body is null or the request fails, the click
     * guard is reset and a message is shown.
     */
    private void getEnquiryDetailList(final String refNo) {
        // A new client is built for every request, pointing at the fixed base URL.
        RestClient restClient = new RestClient("http://enquiry-server.example");
        Call<LiveEnquiryModel> call = restClient.getApiService().GetLiveEnquiryDetailList(refNo);
        // Retrofit's enqueue on Android delivers these callbacks on the main thread, which the
        // dialog and Toast calls below depend on.
        call.enqueue(new Callback<LiveEnquiryModel>() {
            @Override
            public void onResponse(Call<LiveEnquiryModel> call, Response<LiveEnquiryModel> response) {

                try {
                    // A response without a parsed body, such as an error status, takes the else
                    // branch.
                    if (response.body() != null) {
                        Log.e("@@@EnquiryListAdapter", "" + response.raw().request().url());
                        // If getCargo returns null, the size call below throws, and the catch then
                        // clears the guard and shows the error toast.
                        list_enquiryDetail = response.body().getCargo();
                        Log.e("@@@EnquiryListSizeeeee", "" + list_enquiryDetail.size());

                        dialogShowDetail(list_enquiryDetail, refNo);
                    } else {
                        isClickable = false;
                        Toast.makeText(activity, "Unable to load enquiry detail", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isClickable = false;
                    Toast.makeText(activity, "Unable to load enquiry detail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LiveEnquiryModel> call, Throwable t) {
                // Reached on network errors and on failures to convert the body; the guard is
                // cleared so the row can be tapped again.
                isClickable = false;
                Toast.makeText(activity, "Unable to load enquiry detail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up each row's views once when the holder is created; onBindViewHolder only fills text
     * and wires the click on parent.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mCompanyName, mTextViewPartyname, mTextViewMobileNo, mTextViewsnNo, btnShowLog, mTextViewMode, mTextViewIndex, mGWt, mLoadPort, mDisport;
        TextView TxtDetailSno, TxtDetailMode, TxtDetailPartyName, TxtDetailCName, TxtDetailMno, TxtDetailService, TxtDetailEmail, TxtDetailIncoTerms;
        TextView TxtDetailPickAddress, TxtDetailGwt, TxtDetailVwt, TxtDetailPkg, TxtDetailItems, TxtDetailRemarks, TxtDetailLoadPorts, TxtDetailDisPort;
        public View mView;
        RelativeLayout parent;
        public ViewHolder(View view) {
            super(view);
            mCompanyName = (TextView) view.findViewById(R.id.companyName);
            mTextViewPartyname = (TextView) view.findViewById(R.id.PartyName);
            mTextViewMobileNo = (TextView) view.findViewById(R.id.mobileNo);
            mTextViewsnNo = (TextView) view.findViewById(R.id.snNo);
            mTextViewMode = (TextView) view.findViewById(R.id.mode);
            mTextViewIndex = (TextView) view.findViewById(R.id.tvIndex);
            mGWt = (TextView) view.findViewById(R.id.GWt);
            mLoadPort = (TextView) view.findViewById(R.id.LoadPort);
            mDisport = (TextView) view.findViewById(R.id.DisPort);
            // The cast requires ll_time_date in item_live_enquiry to be a RelativeLayout, or
            // holder creation throws ClassCastException.
            parent = (RelativeLayout) view.findViewById(R.id.ll_time_date);

            mView = view;

        }




    }
}
