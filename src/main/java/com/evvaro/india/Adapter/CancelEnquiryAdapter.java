/*
 * Lists enquiries in a RecyclerView and runs a cancel flow for each row. Tapping a row fetches
 * that enquiry's detail by reference number. The response opens a dialog that shows the fields,
 * loads any earlier cancel remark into it, and offers close, log and cancel actions. Cancel first
 * validates the typed reason into mRemarks, then runs sendInformationsOnServer in the background
 * with mRemarks and mClickedRef, both set before the task starts. If the reply parses as JSON with
 * a Remarks key, the registered OnEnqruieyRefreshViewListner is told to refresh, the dialog is
 * dismissed and an alert confirms the decline. The flags isClickable and mCancelRunning stop a
 * second detail request or cancel request from starting while one is pending.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvaro.india.Activity.EnquiryDetailActivity;
import com.evvaro.india.Pozo.LiveEnquiryModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.evvaro.india.Utility.RestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

public class CancelEnquiryAdapter extends RecyclerView.Adapter<CancelEnquiryAdapter.ViewHolder> {
    Context activity;
    /**
     * Replaced by the cargo list of each detail response; dialogShowDetail reads only its first
     * entry.
     */
    public List<LiveEnquiryModel.CargoBean> list_enquiryDetail = new ArrayList<>();
    public boolean isClickable = false;
    /**
     * mRemarks holds the trimmed reason from validateRemark and mClickedRef the reference of the
     * open dialog; the background cancel task reads both when it runs.
     */
    String mRemarks,mClickedRef;
    /**
     * Static, so every instance of this adapter shares it and sees the latest old-remark response.
     */
    public static List<LiveEnquiryModel.CargoBean> list_oldRemark;
/**
 * The last dialog built; the close and log buttons and the finished cancel task all dismiss
 * whatever this holds at that moment.
 */
AlertDialog dialogMeeting;
    /**
     * Guards the cancel request: it is set on tap and cleared in onPostExecute, and taps in
     * between return early.
     */
    private boolean mCancelRunning = false;
    /**
     * The constructor replaces this list with the caller's, which may be null; getItemCount then
     * reports zero.
     */
    private List<LiveEnquiryModel.CargoBean> cargoList = new ArrayList<>();
    public CancelEnquiryAdapter(Context activity, List<LiveEnquiryModel.CargoBean> cargoList) {
        this.activity=activity;
        this.cargoList=cargoList;
    }
    /**
     * Set through setOnUpdateListner and called once for each cancel whose reply parses.
     */
    private OnEnqruieyRefreshViewListner mRefreshListner;

    public void setOnUpdateListner(OnEnqruieyRefreshViewListner eventListener){
        mRefreshListner = eventListener;
    }

    @Override
    public CancelEnquiryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_enquiry, parent, false);
        return new CancelEnquiryAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cargoList == null?0:cargoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        cargoList.get(position);
        // Returning the position makes every row its own view type, so RecyclerView never hands a
        // holder from one position to another; the get call above throws for a position outside
        // cargoList.
        return position;
    }

    @Override
    public void onBindViewHolder(final CancelEnquiryAdapter.ViewHolder holder, int position) {
        // Final so the click listener captures this row's bean and requests detail for its
        // reference number.
        final LiveEnquiryModel.CargoBean cargoBeanList= cargoList.get(position);
        holder.mCompanyName.setText("Contact Person: " + cargoBeanList.getCName());
        holder.mTextViewPartyname.setText("Party Name: " + cargoBeanList.getPartyName());

        holder.mTextViewsnNo.setText("SNo: " + cargoBeanList.getSno());

        holder.mTextViewMobileNo.setText("Mob: " + cargoBeanList.getMNo());

        holder.mTextViewMode.setText("Exim/Mode: " + cargoBeanList.getExim() + "/" + cargoBeanList.getMode());


        holder.mGWt.setText(cargoBeanList.getGWt());

        holder.mLoadPort.setText(cargoBeanList.getLoadPort());

        holder.mDisport.setText(cargoBeanList.getDisPort());

        holder.mGWt.setText(cargoBeanList.getGWt());

        // One-based display index: position 0 shows 1.
        String index = String.valueOf(position + 1);
        holder.mTextViewIndex.setText(index);

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes ahead only while isClickable is false. It is set true while the
                // request is pending; dialogShowDetail resets it to false after showing the dialog.
                if (!isClickable) {
                    isClickable = true;
                    getEnquiryDetailList(cargoBeanList.getRefNo());

                } else {

                    // Shown when a tap arrives while a detail request is still pending.
                    Toast.makeText(activity,"Please wait",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds and shows the detail dialog from detailList.get(0). An empty list throws before
     * anything is shown, and because getEnquiryDetailList calls this inside its try block, that
     * path resets isClickable and shows the load failure toast.
     */
    public  void dialogShowDetail(List<LiveEnquiryModel.CargoBean> detailList,final String refNo)
  {
      LinearLayout mainParent;
          // A fresh LinearLayout per call gives every dialog its own views, so the listeners set
          // below bind to this dialog's fields only.
          mainParent=new LinearLayout(activity);
          LayoutInflater layoutInflater =
                  LayoutInflater.from(activity);
          layoutInflater.inflate(R.layout.item_cancel_layout,
                  mainParent);
          final TextView detailSno=(TextView)mainParent.findViewById(R.id.detailSno);
          final TextView detailMode=(TextView)mainParent.findViewById(R.id.detailMode);
          final TextView detailPartyName=(TextView)mainParent.findViewById(R.id.detailPartyName);
          final TextView detailContactPersonName=(TextView)mainParent.findViewById(R.id.detailContactPersonName);
          final TextView detailMobileNo=(TextView)mainParent.findViewById(R.id.detailMobileNo);
          final TextView detailService=(TextView)mainParent.findViewById(R.id.detailService);
          final TextView detailEmail=(TextView)mainParent.findViewById(R.id.detailEmail);
          final TextView detailIncoTerms=(TextView)mainParent.findViewById(R.id.detailIncoTerms);
          final TextView detailPickAddress=(TextView)mainParent.findViewById(R.id.detailPickAddress);
          final TextView detailGWt=(TextView)mainParent.findViewById(R.id.detailGWt);
          final TextView detailVWt=(TextView)mainParent.findViewById(R.id.detailVWt);
          final TextView detailPkg=(TextView)mainParent.findViewById(R.id.detailPkg);
          final TextView detailItems=(TextView)mainParent.findViewById(R.id.detailItems);
          final TextView detailRemarks=(TextView)mainParent.findViewById(R.id.detailRemarks);
          final TextView detailloadPort=(TextView)mainParent.findViewById(R.id.detailloadPort);
          final TextView detaildisPort=(TextView)mainParent.findViewById(R.id.detaildisPort);

          TextView btnClose=(TextView)mainParent.findViewById(R.id.btnClose);
          TextView btnCancelEnquiry=(TextView)mainParent.findViewById(R.id.btnCancelEnquiry);
          TextView btnShowLog=(TextView)mainParent.findViewById(R.id.btnShowLog);
final TextInputLayout InputLayoutForRemarks =(TextInputLayout)mainParent.findViewById(R.id.input_layout_remark);
final EditText inputRemarks = (EditText) mainParent.findViewById(R.id.input_remark);

          //Parent Layout of Old Cancel Request
          LinearLayout ParentOldCancelRequest=(LinearLayout)mainParent.findViewById(R.id.ParentOldCancel);
          final TextView detailCancel=(TextView)mainParent.findViewById(R.id.detailCancel);

        final LiveEnquiryModel.CargoBean currentItem= detailList.get(0);
        detailSno.setText("SN0: "+currentItem.getSno());
        detailMode.setText("Exim/Mode: "+currentItem.getExim() +"/" +currentItem.getMode());
        detailPartyName.setText("PartyName: "+currentItem.getPartyName());
        detailContactPersonName.setText("Contact Person: "+currentItem.getCName());
        detailMobileNo.setText("Mob: "+currentItem.getMNo());
        detailService.setText(currentItem.getServies());
        detailEmail.setText( currentItem.getEmail());
        detailIncoTerms.setText( currentItem.getIncoTerms());
        detailPickAddress.setText( currentItem.getPickAdd());
        detailGWt.setText( currentItem.getGWt());
        detailVWt.setText( currentItem.getVWt());
        detailPkg.setText(currentItem.getPkg());
        detailItems.setText(currentItem.getItems());
        // This line takes the remark stored on the detail entry; the lookup started below writes
        // earlier cancel remarks into detailCancel instead.
        detailRemarks.setText("Remarks: "+currentItem.getCanReqRem());
        detailloadPort.setText(currentItem.getLoadPort());
        detaildisPort.setText(currentItem.getDisPort());
         // Stored in a field because the background cancel task builds its request from it, not
         // from the row.
         mClickedRef=refNo;
          dialogMeeting = new AlertDialog.Builder(activity)
                  .setView(mainParent)
                  .create();
          // Lets the dialog window resize when the keyboard opens so the remark field stays in
          // view.
          dialogMeeting.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

          dialogMeeting.show();
          isClickable=false;
          // showing old cancel request
          getOldCancelRemarkList(detailCancel,mClickedRef);

          btnCancelEnquiry.setOnClickListener(new View.OnClickListener() {
              @Override
          public void onClick(View v) {
                  // Validation runs before the mCancelRunning check, so an empty reason shows the
                  // field error even while a request is pending.
                  if (!validateRemark(inputRemarks,InputLayoutForRemarks)) {
                      return;
                  }
                  if (mCancelRunning)
                      return;
                  if (CommonMethod.isOnline(activity)) {
                      mCancelRunning = true;
                      new sendInformationsOnServer().execute();
                  } else
                      CommonMethod.showAlert(activity.getString(R.string.err_no_connection), activity);
          }
          });
          btnShowLog.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Opens the detail screen for this reference with showAdd set to N and this
                  // adapter's row count as mTotal, then dismisses the dialog.
                  Intent enquiryDetailIntnt = new Intent(activity,EnquiryDetailActivity.class);
                  enquiryDetailIntnt.putExtra("showAdd","N");
                  enquiryDetailIntnt.putExtra("mRefNo",refNo);
                  enquiryDetailIntnt.putExtra("mTotal",cargoList.size());
                  // NEW_TASK lets startActivity succeed when activity is not an Activity context;
                  // REORDER_TO_FRONT brings an existing instance of the screen forward.
                  enquiryDetailIntnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                  activity.startActivity(enquiryDetailIntnt);
                  dialogMeeting.dismiss();
              }
          });

          btnClose.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dialogMeeting.dismiss();

              }
          });
    }

    /**
     * Trims the typed reason into mRemarks as a side effect, and the cancel task later sends that
     * value. An empty or whitespace-only entry sets the field error and returns false; otherwise
     * the error is cleared and it returns true.
     */
    private boolean validateRemark(EditText inputRemarks, TextInputLayout InputLayoutForRemarks) {


        mRemarks = inputRemarks.getText().toString().trim();
        if (mRemarks.isEmpty()) {
            InputLayoutForRemarks.setError("Enter Reason for cancel");
            return false;
        } else {
            InputLayoutForRemarks.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Fetches the enquiry detail for refNo and opens the dialog with it; a null body or a failure
     * resets the click guard and shows a message.
     */
    private void getEnquiryDetailList(final String refNo) {
        RestClient restClient = new RestClient("http://enquiry-server.example");

        retrofit2.Call<LiveEnquiryModel> json1 = restClient.getApiService().GetLiveEnquiryDetailList(refNo);
        json1.enqueue(new Callback<LiveEnquiryModel>() {

            @Override
            public void onResponse(retrofit2.Call<LiveEnquiryModel> call, final retrofit2.Response<LiveEnquiryModel> response) {
                try {
                    if (response.body() != null) {
                        Log.e("@@@EnquiryListAdapter", String.valueOf(response.raw().request().url()));

                        Log.e("@@@EnquiryListAdapter", new Gson().toJson(response.body()));

                        // The shared field is overwritten before dialogShowDetail reads its first
                        // entry.
                        list_enquiryDetail =  response.body().getCargo();
                        Log.e("@@@EnquiryListSizeeeee",String.valueOf(list_enquiryDetail.size()));
                       // The dialog opens only once the body has arrived, and isClickable is reset
                       // inside it after the dialog shows.
                       dialogShowDetail(list_enquiryDetail,refNo);
                    } else {
                        isClickable = false;
                        Toast.makeText(activity, "Unable to load enquiry detail", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Also reached when building the dialog throws, so the row can be tapped again
                    // after any failure.
                    e.printStackTrace();
                    isClickable = false;
                    Toast.makeText(activity, "Unable to load enquiry detail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LiveEnquiryModel> call, Throwable t) {
                isClickable = false;
                Toast.makeText(activity, "Unable to load enquiry detail", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fetches earlier cancel remarks for refNo and writes the first one's text into detailCancel1.
     * A null body or an empty list leaves the view unchanged, and a failed call only shows a
     * generic toast.
     */
    private void getOldCancelRemarkList(final TextView detailCancel1, String refNo) {
        RestClient restClient = new RestClient("http://enquiry-server.example");

        retrofit2.Call<LiveEnquiryModel> json1 = restClient.getApiService().ShowOldCancelRemark(refNo);
        json1.enqueue(new Callback<LiveEnquiryModel>() {

            @Override
            public void onResponse(retrofit2.Call<LiveEnquiryModel> call, final retrofit2.Response<LiveEnquiryModel> response) {
                try {
                    if (response.body() != null) {
                        Log.e("@@@EnquiryList", String.valueOf(response.raw().request().url()));

                        Log.e("@@@EnquiryList", new Gson().toJson(response.body()));

                        // Stored in the static field before the size check, so an empty result
                        // also replaces the previous list.
                        list_oldRemark =  response.body().getCargo();
                        //If there is Cancel request before showing them
                        if(list_oldRemark.size() > 0){
                            detailCancel1.setText(list_oldRemark.get(0).getCanReqRem());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LiveEnquiryModel> call, Throwable t) {
                try {
                 Toast.makeText(activity,"Some Error Occurred",Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the row views of item_live_enquiry, found once per holder; parent is the area that
     * takes the row click.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        TextView mCompanyName;
        TextView mTextViewIndex;
        TextView mTextViewsnNo;
        TextView mTextViewMode;
        TextView TxtDetailSno;
        TextView TxtDetailMode;
        TextView TxtDetailPartyName;
        TextView TxtDetailMno;
        TextView TxtDetailCName;
        TextView TxtDetailService;
        TextView TxtDetailEmail;
        TextView TxtDetailIncoTerms;
        TextView TxtDetailGwt;
        TextView TxtDetailVwt;
        TextView TxtDetailPkg;
        TextView TxtDetailItems;
        TextView TxtDetailRemarks;
        TextView btnShowLog;
        TextView TxtDetailLoadPorts;
        TextView TxtDetailDisPort;
        RelativeLayout parent;
        TextView TxtDetailPickAddress;
        TextView mGWt;
        TextView mLoadPort;
        TextView mDisport;
        TextView mTextViewPartyname;
        TextView mTextViewMobileNo;


        public ViewHolder(View view) {
            super(view);
            mCompanyName=(TextView)view.findViewById(R.id.companyName);
            mTextViewPartyname=(TextView)view.findViewById(R.id.PartyName);
            mTextViewMobileNo=(TextView)view.findViewById(R.id.mobileNo);

             mTextViewsnNo=(TextView)view.findViewById(R.id.snNo);

            mTextViewMode=(TextView)view.findViewById(R.id.mode);
            mTextViewIndex= (TextView) view.findViewById(R.id.tvIndex);

            mGWt = (TextView) view.findViewById(R.id.GWt);
            mLoadPort = (TextView) view.findViewById(R.id.LoadPort);
            mDisport = (TextView) view.findViewById(R.id.DisPort);
            parent=(RelativeLayout) view.findViewById(R.id.ll_time_date);

            mView = view;
        }
    }
    /**
     * Runs the cancel request in doInBackground off the UI thread and handles the reply in
     * onPostExecute on it. mRemarks and mClickedRef are read when it runs, so both must be set
     * before execute.
     */
    private class sendInformationsOnServer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String mResult = null;
            try {
                    // The reason is URL-encoded as UTF-8 and the reference passes through
                    // Double.valueOf, so a reference of 12 is sent as 12.0. A non-numeric
                    // reference throws, the catch below takes it, and mResult stays null.
                    mResult=CustomHttpClient.executeHttpGet("http://enquiry-server.example/Service.asmx/CanEnquiryFin?CanReqRem="+URLEncoder.encode(mRemarks, "UTF-8")+"&Refno="+Double.valueOf(mClickedRef));


                  Log.i("@@@Done",String.valueOf(mResult));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null whenever the request threw, which onPostExecute treats as failure.
            return mResult;
        }
        @Override
        protected void onPostExecute(String mResult) {
            super.onPostExecute(mResult);
            // Cleared before either outcome, so a failed attempt can be retried with another tap.
            mCancelRunning = false;
            // The parsed "Remarks" value is not used; any parse failure, a null result
            // included, shows the failure toast and stops here.
            try {
                JSONObject mainObject=new JSONObject(mResult);
                mainObject.getString("Remarks");
            } catch (Exception e) {
                Toast.makeText(activity, "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();
                return;
            }
            try
            {
                // A missing listener or dialog throws here and shows the toast instead of the
                // success alert.
                mRefreshListner.EnqruieyRefreshView();
                // Dismisses the last dialog built, which is the one the cancel started from unless
                // another row was opened meanwhile.
                dialogMeeting.dismiss();
                CommonMethod.showAlert("Enquiry is decline", activity);
            } catch (Exception e) {
                Toast.makeText(activity, "Some thing is happening wrong try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Implemented by the host to reload its list after an enquiry has been cancelled.
     */
    public interface OnEnqruieyRefreshViewListner {
        public void EnqruieyRefreshView();
    }


}
