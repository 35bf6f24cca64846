/*
 * Shows leave and OD (on duty) records as swipeable RecyclerView rows. The list kind passed in as
 * mleave_type ("Leave_HOD", "OD_HOD", "Leave_Employee", or anything else, which is treated as
 * employee OD) decides which getters fill each row, which status colours apply and which actions
 * are offered. Tapping a row's front copies that record's values into adapter-level strings and
 * opens Leave_OD_Detail_Activity with them as extras. On HOD lists a row swipes open to Accept or
 * Decline. Accept sends at once, while Decline first asks for a reason in a dialog. Both go
 * through an AsyncTask that copies the shared Leave_id, mIns and nAcceptDecline fields in
 * onPreExecute, sends an HTTP GET and reports the outcome, while the row is removed from the list
 * at once without waiting for the reply.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.evvaro.india.Activity.Leave_OD_Detail_Activity;
import com.evvaro.india.Pozo.LeaveModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

public class Attendance_Leave_Permission_Adapter extends RecyclerView.Adapter {
    /**
     * Holds the open/closed swipe state of every row under a string key. Opening one row closes
     * any other, so at most one row shows its Accept/Decline buttons.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    /**
     * Assigned only while binding or tapping Leave_HOD rows. It is passed to the detail screen as
     * the "mEmpCode" extra.
     */
    String mEmp_code = "";
    LinearLayout layout;
    /**
     * Record read back by current adapter position in the OD_HOD Accept and Decline handlers, so
     * the start-date check uses the row as it stands now.
     */
    LeaveModel.CargoBean Currentdata;
    String mAddress, mDescription;
    private List<LeaveModel.CargoBean> mDataSet;
     /**
      * Written only by the OD_HOD and employee-OD branches of bind. The Leave_HOD and
      * Leave_Employee branches declare a local sDate that hides this field.
      */
     String sDate;
    private Activity mContext;
    /**
     * Shown when an OD row is accepted or declined on a day other than its start date by an
     * approver outside the exempt codes.
     */
    String mODAlertMessage = "Only current day OD is allowed to accept/decline";
    private LayoutInflater mInflater;
    /**
     * Shared by every row. Each click handler fills these just before starting the detail activity
     * or launching a request, so a value always belongs to the row that last wrote it. Leave_id,
     * nAcceptDecline and mIns are the request inputs that the tasks copy in onPreExecute.
     */
    String mName, mStartDate, mEndDate, mPlace, mReferenceNumber, mStatus, mType, Leave_id, nAcceptDecline, mIns, mRemarks, mTypeCheck;
    private String mleave_type;
    EditText editTextIns;
    /**
     * Static, so every adapter instance sees the same value. It is set false when any request
     * starts and true when any request finishes.
     */
    public static boolean api_hit;
    TextInputLayout inputLayoutIns;
    /**
     * Position most recently passed to onBindViewHolder. Rows whose handlers need a position call
     * getAdapterPosition instead.
     */
    int pos;



    /**
     * mleave_type must not be null, because bind and every click handler call isEmpty or equals on
     * it. An empty value skips the per-kind binding, and in the click handlers it falls through to
     * the employee-OD branch.
     */
    public Attendance_Leave_Permission_Adapter(Activity context, List<LeaveModel.CargoBean> data,String mleave_type) {
        mContext = context;
        mDataSet = data;
        this.mleave_type=mleave_type;
        mInflater = LayoutInflater.from(mContext);

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.item_leave_approve, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder mainHolder = (ViewHolder) holder;
        // A stale or out-of-range position leaves the recycled row showing its previous content
        // instead of throwing.
        if (mDataSet == null || position < 0 || position >= mDataSet.size()) {
            return;
        }
        final LeaveModel.CargoBean data = mDataSet.get(position);

        binderHelper.setOpenOnlyOne(true);
        // Binding comes before any lock change, so the helper restores the open/closed state
        // stored for this record rather than the one the recycled view last showed.
        binderHelper.bind(mainHolder.swipeLayout, String.valueOf(data));
        binderHelper.setOpenOnlyOne(true);

        // This lock is only a first setting. bind below locks or unlocks the row again from the
        // record's status, so the final drag state comes from bind.
        if (!mleave_type.isEmpty()) {

            // Only HOD lists can be swiped open to accept/decline
            if (mleave_type.equals("OD_HOD") || mleave_type.equals("Leave_HOD")) {
                mainHolder.swipeLayout.setLockDrag(false);
            } else {
                mainHolder.swipeLayout.setLockDrag(true);
            }
        }
        // Fills the texts and attaches click listeners that capture this record.
        mainHolder.bind(data, position,holder);
        pos=position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the guard in onBindViewHolder.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Open rows survive a Bundle round trip only if the owner passes its state through this method
     * and restoreStates.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    /**
     * Caches the row's views once per inflation. bind then reuses them for whichever record the
     * row shows, and adds listeners that close over that record.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        View mViewContent;
        private TextView textViewName;
        private TextView btn_Accept;
        private TextView btn_decline;
        private TextView textViewReason;
        private TextView tvDeclineReason;
        private LinearLayout front_color_change;
        private TextView tvIndex;
        private SwipeRevealLayout swipeLayout;
        private TextView tvAddress;
        private TextView textViewDate;
        private TextView tvStatus;
        private TextView tvPlace;
        private View deleteLayout;
        public View mActionContainer;
        private View frontLayout;


        /**
         * Each lookup runs once here rather than on every bind. Every id must exist in
         * item_leave_approve, or the later calls on these views fail.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            front_color_change = (LinearLayout) itemView.findViewById(R.id.front_color_change);
            textViewName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDeclineReason = (TextView) itemView.findViewById(R.id.tvDeclineReason);
            textViewDate = (TextView) itemView.findViewById(R.id.tvDate);
            textViewReason = (TextView) itemView.findViewById(R.id.tvDescription);
            btn_Accept = (TextView) itemView.findViewById(R.id.btn_Accept);
            btn_decline = (TextView) itemView.findViewById(R.id.btn_Decline);
            tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
            swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvPlace = (TextView) itemView.findViewById(R.id.tvPlace);
            frontLayout  = itemView.findViewById(R.id.front_layout);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);



            this.mViewContent = itemView;

        }
        /**
         * Every list kind follows the same status rule. "Accept" turns the row green, hides the
         * decline reason and locks the swipe. "Decline" turns it red, shows "Decline Reason - "
         * plus the remark and locks the swipe. Any other status, such as a pending one, turns it
         * white and unlocks it so it can still be acted on. Status must not be null, because
         * equals is called on it.
         */
        public void bind(final LeaveModel.CargoBean data, final int Position, final RecyclerView.ViewHolder vh) {
            // Shown as a 1-based number, so the row at adapter position 0 reads "1".
            tvIndex.setText(String.valueOf(getAdapterPosition() + 1));

            if (!mleave_type.isEmpty()) {
                // Both HOD branches read the lower-case getters (getstatus, getsdate, getremark),
                // and both employee branches read the capitalised ones (getStatus, getSDate,
                // getRemark).
                if (mleave_type.equals("Leave_HOD")) {
                    textViewName.setText(data.getasno());
                    tvStatus.setText("Status \u2013 "+data.getstatus());
                    String status = data.getstatus();
                    if (status.equals("Accept")) {
                        front_color_change.setBackgroundResource(R.color.colorGreenBg);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(true);
                    } else if (status.equals("Decline")) {
                        front_color_change.setBackgroundResource(R.color.colorRedBg);
                        tvDeclineReason.setVisibility(View.VISIBLE);
                        tvDeclineReason.setText("Decline Reason - " + data.getremark());
                        mRemarks = "Decline Reason - " + data.getremark();
                        swipeLayout.setLockDrag(true);
                    } else {
                        front_color_change.setBackgroundResource(R.color.white);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(false);
                    }
                    tvAddress.setText("Address of Stay - " + data.getaddress());
                    tvPlace.setVisibility(View.GONE);
                     String sDate = data.getsdate();
                    // Keeps only the text before the first space, dropping any time part, before
                    // parseDateToddMMyyyy reformats the date. A value with no space passes through
                    // whole as split[0].
                    String[] split = sDate.split(" ");
                    sDate = split[0];
                    sDate = CommonMethod.parseDateToddMMyyyy(sDate);
                    String eDate = data.getedate();
                    split = eDate.split(" ");
                    eDate = split[0];
                    eDate = CommonMethod.parseDateToddMMyyyy(eDate);
                    textViewDate.setText("Start Date - " + sDate + " | " + "End Date - " + eDate);
                    textViewReason.setText("Reason - " + data.getreason());
                    // Kept so that the detail screen can receive the employee code of a Leave_HOD
                    // record.
                    mEmp_code=data.getEmpcode();
                } else if(mleave_type.equals("OD_HOD")){
                    textViewName.setText(data.getasno());
                    tvStatus.setText("Status \u2013 "+data.getstatus());
                    String status = data.getstatus();

                    if (status.equals("Accept")) {
                        front_color_change.setBackgroundResource(R.color.colorGreenBg);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(true);
                    } else if (status.equals("Decline")) {
                        front_color_change.setBackgroundResource(R.color.colorRedBg);
                        tvDeclineReason.setVisibility(View.VISIBLE);
                        tvDeclineReason.setText("Decline Reason - " + data.getremark());
                        mRemarks = "Decline Reason - " + data.getremark();
                        swipeLayout.setLockDrag(true);
                    } else {
                        front_color_change.setBackgroundResource(R.color.white);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(false);
                    }
                    tvAddress.setText("Address of Stay - "+data.getaddress());
                    tvPlace.setText("Place - "+ data.getPlaces());
                    // Assigns the adapter field sDate, not a local, unlike the leave branches.
                    sDate = data.getsdate();
                    String[] split = sDate.split(" ");
                    sDate = split[0];
                    sDate = CommonMethod.parseDateToddMMyyyy(sDate);
                    String eDate = data.getedate();
                    split = eDate.split(" ");
                    eDate = split[0];
                    eDate = CommonMethod.parseDateToddMMyyyy(eDate);
                    textViewDate.setText("Start Date - "+sDate + " | " + "End Date - "+eDate);

                    textViewReason.setText("Reason - " + data.getTDesc());
                }else if(mleave_type.equals("Leave_Employee")){
                    // Employee leave rows have no name to show, so the name slot holds the day
                    // count, for example "No of Days - 3".
                    textViewName.setText("No of Days - " + data.getNos());
                    tvStatus.setText("Status \u2013 "+data.getStatus());
                    String status = data.getStatus();

                    if (status.equals("Accept")) {
                        front_color_change.setBackgroundResource(R.color.colorGreenBg);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(true);
                    } else if (status.equals("Decline")) {
                        front_color_change.setBackgroundResource(R.color.colorRedBg);
                        tvDeclineReason.setVisibility(View.VISIBLE);
                        tvDeclineReason.setText("Decline Reason - " + data.getRemark());
                        mRemarks = "Decline Reason - " + data.getRemark();
                        swipeLayout.setLockDrag(true);
                    } else {
                        front_color_change.setBackgroundResource(R.color.white);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(false);
                    }

                    String sDate = data.getSDate();
                    String[] split = sDate.split(" ");
                    sDate = split[0];
                    sDate = CommonMethod.parseDateToddMMyyyy(sDate);
                    String eDate = data.getEDate();
                    split = eDate.split(" ");
                    eDate = split[0];
                    eDate = CommonMethod.parseDateToddMMyyyy(eDate);
                    textViewDate.setText("Start Date - "+sDate + " | " + "End Date - "+eDate);
                    tvAddress.setText("Address of Stay - "+data.getAddress());
                    // Leave rows have no place, so the place line is hidden. The OD branches never
                    // call setVisibility on it.
                    tvPlace.setVisibility(View.GONE);
                    textViewReason.setText("Description - " + data.getReason() );
                } else {
                    textViewName.setText("");
                    tvStatus.setText("Status \u2013 "+data.getStatus());
                    String status = data.getStatus();
                    if (status.equals("Accept")) {
                        front_color_change.setBackgroundResource(R.color.colorGreenBg);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(true);
                    } else if (status.equals("Decline")) {
                        front_color_change.setBackgroundResource(R.color.colorRedBg);
                        tvDeclineReason.setVisibility(View.VISIBLE);
                        tvDeclineReason.setText("Decline Reason - " + data.getRemark());
                        mRemarks = "Decline Reason - " + data.getRemark();
                        swipeLayout.setLockDrag(true);
                    } else {
                        front_color_change.setBackgroundResource(R.color.white);
                        tvDeclineReason.setVisibility(View.GONE);
                        mRemarks = "";
                        swipeLayout.setLockDrag(false);
                    }
                    tvAddress.setText("Address of Stay - "+data.getAddress());
                    tvPlace.setText("Place - "+data.getPlaces());
                    sDate = data.getSDate();
                    String[] split = sDate.split(" ");
                    sDate = split[0];
                    sDate = CommonMethod.parseDateToddMMyyyy(sDate);
                    String eDate = data.getEDate();
                    split = eDate.split(" ");
                    eDate = split[0];
                    eDate = CommonMethod.parseDateToddMMyyyy(eDate);
                    textViewDate.setText("Start Date - "+sDate + " | " + "End Date - "+eDate);
                    textViewReason.setText("Description - " + data.getTDesc() );
                }
            }
            // The tap handler rebuilds each value from the record, not from the displayed text. It
            // stores the values in the shared adapter fields and passes them as extras, so the
            // detail screen gets the same formatted dates and remark text as the row.
            frontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            String item = data + " clicked";
                            // The same four-way split on mleave_type as in bind. Each branch sets
                            // every extra, so a value cannot leak in from an earlier tap of
                            // another kind, except mEmp_code, which only this branch writes.
                            if (mleave_type.equals("Leave_HOD")) {
                                String status = data.getstatus();
                                if (status.equals("Accept"))
                                    mRemarks = "";
                                else if (status.equals("Decline"))
                                    mRemarks = "Decline Reason - " + data.getremark();
                                else
                                    mRemarks = "";

                                // Same date handling as bind: keep the text before the first
                                // space, then reformat it to the dd-MM-yyyy form.
                                String sdate = data.getsdate().split(" ")[0];
                                String edate = data.getedate().split(" ")[0];
                                sdate = CommonMethod.parseDateToddMMyyyy(sdate);
                                edate = CommonMethod.parseDateToddMMyyyy(edate);
                                mName = data.getasno();
                                mReferenceNumber = data.getrefno();
                                mStartDate = sdate;
                                mEndDate = edate;
                                mAddress=data.getaddress();
                                // Leave records carry no place, so an empty string is sent rather
                                // than leaving the previous row's place in the field.
                                mPlace="";
                                mDescription=data.getreason();
                                mStatus = data.getstatus();
                                mType = "Leave Detail";
                                // mTypeCheck names the list kind to the detail screen, while mType
                                // is its display title ("Leave Detail" or "OD Detail").
                                mTypeCheck="Leave_HOD";
                                mEmp_code=data.getEmpcode();

                            } else if(mleave_type.equals("OD_HOD")){
                                String status = data.getstatus();
                                if (status.equals("Accept"))
                                    mRemarks = "";
                                else if (status.equals("Decline"))
                                    mRemarks = "Decline Reason - " + data.getremark();
                                else
                                    mRemarks = "";
                                String sdate = data.getsdate().split(" ")[0];
                                String edate = data.getedate().split(" ")[0];
                                sdate = CommonMethod.parseDateToddMMyyyy(sdate);
                                edate = CommonMethod.parseDateToddMMyyyy(edate);
                                mName = data.getasno();
                                mReferenceNumber = data.getrefno();
                                mTypeCheck="OD_HOD";
                                mStartDate = sdate;
                                mEndDate = edate;
                                mAddress=data.getaddress();
                                mPlace=data.getPlaces();
                                mDescription=data.getTDesc();
                                mStatus = data.getstatus();
                                mType = "OD Detail";
                            }else if(mleave_type.equals("Leave_Employee")){
                                String status = data.getStatus();
                                if (status.equals("Accept"))
                                    mRemarks = "";
                                else if (status.equals("Decline"))
                                    mRemarks = "Decline Reason - " + data.getRemark();
                                else
                                    mRemarks = "";
                                mTypeCheck="Leave_Employee";
                                String sdate = data.getSDate().split(" ")[0];
                                String edate = data.getEDate().split(" ")[0];
                                sdate = CommonMethod.parseDateToddMMyyyy(sdate);
                                edate = CommonMethod.parseDateToddMMyyyy(edate);
                                mName = "No of Days - " + data.getNos();
                                mStartDate = sdate;
                                mEndDate = edate;
                                mAddress=data.getAddress();
                                mPlace="";
                                mDescription=data.getReason();
                                mStatus = data.getStatus();
                                mType = "Leave Detail";
                                // Employee lists have no reference number to show, so an empty one
                                // is sent.
                                mReferenceNumber="";
                            } else {
                                String status = data.getStatus();
                                if (status.equals("Accept"))
                                    mRemarks = "";
                                else if (status.equals("Decline"))
                                    mRemarks = "Decline Reason - " + data.getRemark();
                                else
                                    mRemarks = "";
                                String sDate = data.getSDate().split(" ")[0];
                                String eDate = data.getEDate().split(" ")[0];
                                sDate = CommonMethod.parseDateToddMMyyyy(sDate);
                                eDate = CommonMethod.parseDateToddMMyyyy(eDate);
                                mTypeCheck="OD_Employee";
                                mName = "";
                                mStartDate = sDate;
                                mEndDate = eDate;
                                mAddress=data.getAddress();
                                mPlace=data.getPlaces();
                                mDescription=data.getTDesc();
                                mStatus = data.getStatus();
                                mType = "OD Detail";
                                mReferenceNumber="";
                            }
                            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
                            // The later addFlags ORs in REORDER_TO_FRONT, so an existing detail
                            // activity is brought forward and gets this intent through onNewIntent
                            // instead of a new copy being stacked.
                            Intent in = new Intent(mContext, Leave_OD_Detail_Activity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("mName", mName);
                            in.putExtra("mStartDate", mStartDate);
                            in.putExtra("mEndDate", mEndDate);
                            in.putExtra("mAddress", mAddress);
                            in.putExtra("mPlace", mPlace);
                            in.putExtra("mDescription", mDescription);
                            in.putExtra("mStatus", mStatus);
                            in.putExtra("mType", mType);
                            in.putExtra("mRemarks", mRemarks);
                            in.putExtra("mReferenceNumber", mReferenceNumber);
                            in.putExtra("mTypeCheck", mTypeCheck);
                            in.putExtra("mEmpCode",mEmp_code);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            mContext.startActivity(in);


                }
            });

            // The shared request fields are set before execute(), because AsyncTask.execute runs
            // onPreExecute synchronously on the main thread, and that is where the task copies
            // them. Accept does nothing on non-HOD lists.
            btn_Accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                            nAcceptDecline = "Accept";
                            Leave_id = data.getrefno();
                            String item = data + " clicked";
                            Log.d("RecyclerAdapter", item);
                            if (mleave_type.equals("Leave_HOD")) {
                                // The posted Runnable runs after this click handler returns. The
                                // row is therefore closed, recoloured and removed at once, without
                                // waiting for the server's reply.
                                new sendInformationLeave().execute();
                                Looper looper = Looper.getMainLooper();
                                Handler handler = new Handler(looper);
                                handler.post(new Runnable() {
                                    public void run() {
                                        swipeLayout.close(true);
                                        tvStatus.setText("Status \u2013 Accept");
                                        front_color_change.setBackgroundResource(R.color.colorGreenBg);
                                        swipeLayout.setLockDrag(true);
                                        // The row is removed from the list, so an accepted record
                                        // disappears right away. The green colour and lock only
                                        // show until the removal animation finishes.
                                        removeView(getAdapterPosition());
                                    }
                                });
                            } else if (mleave_type.equals("OD_HOD")) {
                                // The record is re-read by current position because earlier
                                // removals shift positions. If the position is invalid,
                                // Currentdata keeps its previous value.
                                int pos = getAdapterPosition();
                                if (mDataSet != null && pos >= 0 && pos < mDataSet.size()) {
                                    Currentdata = mDataSet.get(pos);
                                }
                                String Lsdate = Currentdata.getsdate();
                                String[] split = Lsdate.split(" ");
                                Lsdate = split[0];
                                Lsdate = CommonMethod.parseDateToddMMyyyy(Lsdate);
                                // Both sides are strings, so the check holds only while
                                // GetCurrentDate and parseDateToddMMyyyy produce the same date
                                // format.
                                String Currentdatt = CommonMethod.GetCurrentDate();

                                // OD can only be handled on its start date, except by approvers 40 and 15
                                if (!Currentdatt.equals(Lsdate) && !CommonMethod.getEasno(mContext).equals("40") && !CommonMethod.getEasno(mContext).equals("15")) {
                                    CommonMethod.showAlert(mODAlertMessage, mContext);
                                } else {
                                    new sendInformationOD().execute();
                                    Looper looper = Looper.getMainLooper();
                                    Handler handler = new Handler(looper);
                                    handler.post(new Runnable() {
                                        public void run() {
                                            swipeLayout.close(true);
                                            tvStatus.setText("Status \u2013 Accept");
                                            front_color_change.setBackgroundResource(R.color.colorGreenBg);
                                            swipeLayout.setLockDrag(true);
                                            removeView(getAdapterPosition());
                                        }
                                    });
                                }
                            }
                }
            });
            // Decline never sends directly. It sets the shared fields and opens the reason dialog,
            // whose Save button launches the request.
            btn_decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                            // OD_HOD rows get the same start-date check as Accept. Other list
                            // kinds open the dialog straight away, but Save only sends for
                            // Leave_HOD and OD_HOD.
                            if (mleave_type.equals("OD_HOD")) {
                                int pos = getAdapterPosition();
                                if (mDataSet != null && pos >= 0 && pos < mDataSet.size()) {
                                    Currentdata = mDataSet.get(pos);
                                }
                                String Lsdate = Currentdata.getsdate();
                                String[] split = Lsdate.split(" ");
                                Lsdate = split[0];
                                Lsdate = CommonMethod.parseDateToddMMyyyy(Lsdate);
                                String Currentdatt = CommonMethod.GetCurrentDate();

                                if(!Currentdatt.equals(Lsdate)&& !CommonMethod.getEasno(mContext).equals("40") && !CommonMethod.getEasno(mContext).equals("15")) {
                                    CommonMethod.showAlert(mODAlertMessage, mContext);
                                }else{
                                    // These are set before the dialog opens, and mIns is filled on
                                    // Save, so the task's onPreExecute sees all three values for
                                    // this row.
                                    nAcceptDecline = "Decline";
                                    Leave_id = data.getrefno();
                                    String item = data + " clicked";
                                    Toast.makeText(mContext, "Decline", Toast.LENGTH_SHORT).show();
                                    Log.d("RecyclerAdapter", item);
                                    dialogDeviceName(v,vh);
                                }
                            } else {
                                nAcceptDecline = "Decline";
                                Leave_id = data.getrefno();
                                String item = data + " clicked";
                                Toast.makeText(mContext, "Decline", Toast.LENGTH_SHORT).show();
                                Log.d("RecyclerAdapter", item);
                                dialogDeviceName(v,vh);

                            }
                }
            });

        }

        /**
         * The reason dialog is built from add_instruction, which is inflated into a fresh
         * LinearLayout each time. Save is given a null listener in the builder and replaced after
         * show(). This stops the dialog from closing by itself, so an empty reason can show an
         * error and keep it open. getButton only returns the buttons after show(), so the listener
         * setup must stay below d.show().
         */
        private void dialogDeviceName(View v, final RecyclerView.ViewHolder vh) {
            layout = new LinearLayout(mContext);
            LayoutInflater.from(mContext).inflate(R.layout.add_instruction, layout);
            inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
            editTextIns = (EditText) layout.findViewById(R.id.customFeedback);
            inputLayoutIns.setHint("Reason");
            final AlertDialog d = new AlertDialog.Builder(mContext)
                    .setTitle("Reason for decline")
                    .setPositiveButton("Save", null) //Set to null. We override the onclick
                    .setNegativeButton("Cancel", null)
                    .setView(layout)
                    .create();
            // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the reason field
            // stays visible.
            d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            d.show();

            Button b = d.getButton(AlertDialog.BUTTON_NEGATIVE);
            // Cancel hides the keyboard before dismissing it, so the keyboard does not stay open
            // over the list. Any failure while hiding it is ignored, and the dialog still closes.
            b.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager)
                                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    inputLayoutIns.clearFocus();
                    d.dismiss();

                }
            });


            Button b2 = d.getButton(AlertDialog.BUTTON_POSITIVE);
            b2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The views are looked up again from the adapter field layout, which the
                    // latest dialogDeviceName call replaced.
                    inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
                    editTextIns = (EditText) layout.findViewById(R.id.customFeedback);
                    // The reason is trimmed first, so a reason of only spaces counts as empty and
                    // shows the error.
                    mIns = editTextIns.getText().toString().trim();
                    if (mIns.length() == 0) {
                        inputLayoutIns.setError("Please write your reason");
                    } else {
                        Toast.makeText(mContext, mIns, Toast.LENGTH_SHORT).show();
                        // mIns already holds the reason here, so the task copies the reason along
                        // with the status and reference in onPreExecute.
                        if (mleave_type.equals("Leave_HOD")) {
                            new sendInformationLeave().execute();
                            Looper looper = Looper.getMainLooper();
                            Handler handler = new Handler(looper);
                            handler.post(new Runnable() {
                                public void run() {
                                    swipeLayout.close(true);
                                    tvStatus.setText("Status \u2013 Decline");
                                    front_color_change.setBackgroundResource(R.color.colorRedBg);
                                    swipeLayout.setLockDrag(true);
                                    removeView(getAdapterPosition());
                                }
                            });

                        } else if(mleave_type.equals("OD_HOD")){
                            new sendInformationOD().execute();
                            Looper looper = Looper.getMainLooper();
                            Handler handler = new Handler(looper);
                            handler.post(new Runnable() {
                                public void run() {

                                    swipeLayout.close(true);
                                    tvStatus.setText("Status \u2013 Decline");
                                    front_color_change.setBackgroundResource(R.color.colorRedBg);
                                    swipeLayout.setLockDrag(true);
                                    removeView(getAdapterPosition());
                                }
                            });
                        }
                        // Hides the keyboard before dismissing, as Cancel does, and ignores any
                        // failure so the dialog still closes.
                        try {
                            InputMethodManager inputManager = (InputMethodManager)
                                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                        } catch (Exception e) {
                        }
                        d.dismiss();
                    }

                }
            });

        }
        /**
         * Removes from mDataSet, which is the list object given to the constructor, so the
         * caller's list shrinks too. notifyItemRemoved animates the removal and shifts the later
         * rows. p must be a valid index, or List.remove throws.
         */
        public void removeView(int p) {
            mDataSet.remove(p);
            notifyItemRemoved(p);
        }

        /**
         * Sends one OD accept or decline. It copies the shared inputs on the main thread, makes
         * the request on a background thread, then reports on the main thread and rebinds all
         * rows.
         */
        private class sendInformationOD extends AsyncTask<Void, Void, String> {
            /**
             * The default text stays in place whenever the request throws, and onPostExecute
             * recognises a failure by comparing against exactly this string.
             */
            String response = "Server Error! Please try after Sometime";
            // This row's choice, read before another row's Accept or Save can overwrite the fields.
            String refno, remark, status;

            @Override
            protected void onPreExecute() {
                // Runs on the main thread inside execute(), before any later click can overwrite
                // Leave_id, mIns or nAcceptDecline.
                api_hit = false;
                refno = Leave_id;
                remark = mIns;
                status = nAcceptDecline;
                super.onPreExecute();
            }


            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Each value is URL-encoded, so a remark such as "on site" is sent as
                    // "on+site". A null remark becomes an empty parameter, while a null refno or
                    // status is sent as the text "null" because of String.valueOf.
                    String url = "http://service.example/Service.asmx/ODApprove?Refno=" + URLEncoder.encode(String.valueOf(refno), "UTF-8")
                            + "&Remark=" + URLEncoder.encode(remark == null ? "" : remark, "UTF-8")
                            + "&Status=" + URLEncoder.encode(String.valueOf(status), "UTF-8");
                    // Whatever text the call returns becomes the result. Any exception leaves the
                    // default failure text in response.
                    response = CustomHttpClient.executeHttpGet(url);
                    Log.d("LeaveAccept OR Decline", refno + " " + remark + " " + status + " " + response);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }


            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Success here means any response other than the failure text. The reply body is
                // not checked further.
                if ("Server Error! Please try after Sometime".equals(response)) {
                    CommonMethod.showAlert(response, mContext);
                } else {
                    Toast.makeText(mContext, "Accept", Toast.LENGTH_SHORT).show();
                }
                // Every visible row is rebound, so colours and indexes match the list after the
                // removal posted by the click handler.
                notifyDataSetChanged();
                // Set in onPostExecute, so it becomes true only after the result has been shown.
                api_hit = true;
            }

        }

        /**
         * Same steps as sendInformationOD, but for leave records. Only the endpoint the GET goes
         * to differs.
         */
        private class sendInformationLeave extends AsyncTask<Void, Void, String> {
            String response = "Server Error! Please try after Sometime";
            // This row's choice, read before another row's Accept or Save can overwrite the fields.
            String refno, remark, status;

            @Override
            protected void onPreExecute() {
                // Copies the three shared inputs synchronously inside execute(), so a later Accept
                // or Save on another row cannot change this request.
                api_hit = false;
                refno = Leave_id;
                remark = mIns;
                status = nAcceptDecline;
                super.onPreExecute();
            }


            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Parameters are encoded the same way as the OD request. A null remark is sent
                    // empty.
                    String url = "http://service.example/Service.asmx/LeaveApprove?Refno=" + URLEncoder.encode(String.valueOf(refno), "UTF-8")
                            + "&Remark=" + URLEncoder.encode(remark == null ? "" : remark, "UTF-8")
                            + "&Status=" + URLEncoder.encode(String.valueOf(status), "UTF-8");
                    // On any exception, response keeps the failure text, which onPostExecute uses
                    // to choose the alert.
                    response = CustomHttpClient.executeHttpGet(url);
                    Log.d("LeaveAccept OR Decline", refno + " " + remark + " " + status + " " + response);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }


            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Only the exact failure text opens an alert. Any other reply shows a short toast
                // instead.
                if ("Server Error! Please try after Sometime".equals(response)) {
                    CommonMethod.showAlert(response, mContext);
                } else {
                    Toast.makeText(mContext, "Accept", Toast.LENGTH_SHORT).show();
                }
                // Rebinds all rows so that indexes and colours match the shortened list.
                notifyDataSetChanged();
                api_hit = true;
            }

        }
    }
}
