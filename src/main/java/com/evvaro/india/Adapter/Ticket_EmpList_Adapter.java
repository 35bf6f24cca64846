/*
 * Shows ticket records in swipe-to-reveal rows, in one of two modes chosen by the ticket type
 * string. "HOD" reads the bean's lowercase getters and shows the person; any other value reads the
 * other getters and shows the assignee. Tapping a row's front opens TicketEmployeeDetailActivity
 * with the row's fields as extras, and the two revealed buttons mark the ticket Complete or
 * Decline. Either button writes the ticket number, target status and action name into adapter
 * fields. dialogDeviceName then asks for a remark, and on Save the sendInformation task copies
 * those fields and sends them as an HTTP GET; a toast or alert follows when the request returns.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.evvaro.india.Activity.TicketEmployeeDetailActivity;
import com.evvaro.india.Pozo.ItTicketModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;
import com.evvaro.india.Utility.CustomHttpClient;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

/**
 * Per-action state lives in single adapter fields, not per row, so the most recent button press
 * decides what the dialog and the request send.
 */
public class Ticket_EmpList_Adapter extends RecyclerView.Adapter {
    /**
     * Tracks which row is swiped open, keyed by the string passed to bind in onBindViewHolder;
     * setOpenOnlyOne lets at most one row stay open at a time.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ItTicketModel.CargoBean> mDataSet;
    /**
     * Static, so shared by every adapter instance: set to false when a status request starts and
     * to true when its result arrives.
     */
    public static boolean api_hit;
    /**
     * Shared between the button listeners, the remark dialog and sendInformation. A button press
     * sets mRefno, mCompletePending and access, Save sets mComment, and the task and binds write
     * mCompleteDate. The row-tap listener fills sTime and eTime, and mTicketType selects the mode
     * for every row.
     */
    String access, mRefno,mComment,mCompletePending,nAcceptDecline,mCompleteDate,sTime,eTime,mTicketType;
    EditText editTextIns;
    TextInputLayout inputLayoutIns;
    LinearLayout layout;
    /**
     * flag_declined is true after a Decline press and false after Complete. flag_cancelClick
     * becomes true when the dialog is cancelled, and false when Save is accepted or a Decline
     * dialog opens.
     */
    public boolean flag_declined, flag_cancelClick;
    String Leave_id;
    int pos;

    /**
     * ticketType is compared with "HOD" on every bind and click through equals, so it must not be
     * null.
     */
    public Ticket_EmpList_Adapter(Activity context, List<ItTicketModel.CargoBean> dataSet,String ticketType) {
        mContext = context;
        mDataSet = dataSet;
        mTicketType = ticketType;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every row uses the item_ticket_raise layout; viewType is not consulted.
        view = mInflater.inflate(R.layout.item_ticket_raise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null list or an out-of-range position leaves the holder as it was. pos keeps the most
        // recently bound position, which need not be the row the user touches.
        if (mDataSet != null && position >= 0 && position < mDataSet.size()) {
            final ItTicketModel.CargoBean data = mDataSet.get(position);
            binderHelper.setOpenOnlyOne(true);
            // The swipe-state key is the bean's string form; the helper uses it to restore this
            // row's open or closed state when views are recycled.
            binderHelper.bind(viewHolder.swipeLayout, String.valueOf(data));
            binderHelper.setOpenOnlyOne(true);
            viewHolder.bind(data, position,holder);
            pos = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the null check in onBindViewHolder.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Caches the row's views. The m* strings are rewritten on each bind and again on each tap, so
     * the detail screen gets the tapped item's values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mActionContainer;
        private LinearLayout front_color_change;
        private TextView tv_Category;
        private TextView tv_Department;
        private TextView tvDate;
        private TextView btn_Complete;
        private TextView btn_AddComment;
        private TextView tvIndex;
        private SwipeRevealLayout swipeLayout;
        private  TextView tv_Remarks,tvAdditionalInfo;
        private View frontLayout;
        private View deleteLayout;
        private TextView tvStatus;
        private TextView tv_PersonName;
        private ImageView imageView;
        View mViewContent;
        String mStartDate,mCompleteDtae,mCategory,mDepartmant,mStatus,mRemarks,mAdditionalInfo, mPersonName,mReferenceNumber,mImageUrl,mEmpHOD;

        public ViewHolder(View itemView) {
            super(itemView);
            front_color_change = itemView.findViewById(R.id.front_color_change);
            tv_Category = itemView.findViewById(R.id.tv_Category);
            tv_Department = itemView.findViewById(R.id.tv_Department);
            tvDate = itemView.findViewById(R.id.tvDate);
            btn_Complete = itemView.findViewById(R.id.btn_Complete);
            btn_AddComment = itemView.findViewById(R.id.btn_AddComment);
            tvIndex = itemView.findViewById(R.id.tvIndex);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            tv_Remarks = itemView.findViewById(R.id.tv_Remarks);
            tvAdditionalInfo = itemView.findViewById(R.id.tvAdditionalInfo);
            frontLayout = itemView.findViewById(R.id.front_layout);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tv_PersonName = itemView.findViewById(R.id.tv_PersonName);
            imageView = itemView.findViewById(R.id.imageView);
            mViewContent = itemView;
        }

        /**
         * Fills the row for one bean and installs fresh listeners that capture this bean. The
         * index shown is getAdapterPosition() plus one, so the first row reads 1.
         */
        public void bind(ItTicketModel.CargoBean data, final int position, final RecyclerView.ViewHolder holder) {
            // HOD mode uses the lowercase getters, shows the person name and hides the department
            // line.
            if(mTicketType.equals("HOD")){
                // getImgUrl must not be null. An empty URL hides the image; otherwise Picasso
                // loads it, with the placeholder shown while loading and on error.
                if(!data.getImgUrl().equals("")){
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(data.getImgUrl()).fit().centerCrop().placeholder(R.drawable.place_holder).  // optional
                            error(R.drawable.place_holder).into(imageView);
                }else{
                    imageView.setVisibility(View.GONE);
                }
                tvIndex.setText(String.valueOf(getAdapterPosition() + 1));
                tv_Category.setText(data.getcat());
                tv_PersonName.setText(data.getasno());
                tv_Department.setVisibility(View.GONE);
                String status = data.getstatus();
                String mRefno = data.getrefno();
                // Complete (green) and Decline (red) are matched ignoring case, and both lock
                // dragging so the action buttons cannot be revealed again. Any other status,
                // including null, leaves the row white and swipeable. The status text is the same
                // in every branch, split over two lines by the system line separator.
                if (status != null && status.equalsIgnoreCase("Complete")) {
                    front_color_change.setBackgroundResource(R.color.colorGreenBg);
                    swipeLayout.setLockDrag(true);
                    tvStatus.setText("Status – " + status + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                } else if (status != null && status.equalsIgnoreCase("Decline")) {
                    front_color_change.setBackgroundResource(R.color.colorRedBg);
                    swipeLayout.setLockDrag(true);
                    tvStatus.setText("Status – " + status + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                } else {
                    front_color_change.setBackgroundResource(R.color.white);
                    swipeLayout.setLockDrag(false);
                    tvStatus.setText("Status – " + status + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                }
                String cDate = data.getcdate();
                String sDate = data.getfdate();
                String sTime = data.getFTime();
                String eTime =  data.getETime();
                sTime = GetTime(sTime);
                eTime =  GetTime(eTime);
                // Only the text before the first space of each date is parsed, and the time is
                // shown separately from GetTime. An empty completion date becomes "Pending"
                // instead of being parsed.
                String[] sDateArr = sDate.split(" ");
                String[] cDateArr = cDate.split(" ");
                sDate = CommonMethod.parseDateToddMMyyyy(sDateArr[0]);
                if(cDate.equals("")){
                    cDate = "Pending";
                }else{
                    cDate = CommonMethod.parseDateToddMMyyyy(cDateArr[0]);
                }
                tvDate.setText(("Start Date - " + sDate + " " + sTime + "| Complete Date - " + cDate + " " + eTime));
                tv_Remarks.setText(("Description - " + data.getremarks()));
                // getcstatus must not be null. An empty remark clears the line, so a recycled view
                // does not keep the previous row's text.
                if(!data.getcstatus().equals("")){
                    tvAdditionalInfo.setText(("Reason/Remarks - " + data.getcstatus()));
                } else {
                    tvAdditionalInfo.setText("");
                }
                // These holder fields mirror the row for the detail screen. mCompleteDate is the
                // adapter-wide field, so it ends up holding the last bound row's value.
                mStartDate =  sDate;
                mCompleteDate = cDate;
                mCategory =  data.getcat();
                mDepartmant =  data.getDepartment();
                mStatus =  data.getstatus();
                mRemarks =  data.getremarks();
                mAdditionalInfo =  data.getcstatus();
                mPersonName = data.getasno();
                mReferenceNumber= data.getrefno();
                mImageUrl= data.getImgUrl();
                mEmpHOD = "HOD";

            }
            else{
                // Employee mode uses the capitalised getters, shows the assignee as "Assign to -
                // name" and hides the person name.
                if(!data.getImgUrl().equals("")){
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(data.getImgUrl()).fit().centerCrop().placeholder(R.drawable.place_holder).  // optional
                            error(R.drawable.place_holder).into(imageView);
                }else{
                    imageView.setVisibility(View.GONE);
                }
                tvIndex.setText(String.valueOf(getAdapterPosition() + 1));
                tv_Category.setText(data.getCat());
                tv_PersonName.setVisibility(View.GONE);
                tv_Department.setText("Assign to - "+data.getEmployeename());

                String status = data.getStatus();
                String mRefno = data.getRefNo();
                if (status != null && status.equalsIgnoreCase("Complete")) {
                    front_color_change.setBackgroundResource(R.color.colorGreenBg);
                    swipeLayout.setLockDrag(true);
                    tvStatus.setText("Status – " + status + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                }
                else if(status != null && status.equalsIgnoreCase("Decline")){
                    front_color_change.setBackgroundResource(R.color.colorRedBg);
                    swipeLayout.setLockDrag(true);
                    tvStatus.setText("Status – " + status + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                }
                else {
                    front_color_change.setBackgroundResource(R.color.white);
                    swipeLayout.setLockDrag(false);
                    tvStatus.setText("Status – " + status + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                }
                String cDate = data.getCDate();
                String sDate = data.getFDate();
                String sTime = data.getFTime();
                String eTime =  data.getETime();
                sTime = GetTime(sTime);
                eTime =  GetTime(eTime);

                String[] sDateArr = sDate.split(" ");
                String[] cDateArr = cDate.split(" ");
                sDate = CommonMethod.parseDateToddMMyyyy(sDateArr[0]);
                if(cDate.equals("")){
                    cDate = "Pending";
                }else{
                    cDate = CommonMethod.parseDateToddMMyyyy(cDateArr[0]);
                }
                tvDate.setText(("Start Date - " + sDate + " " + sTime + "| Complete Date - " + cDate + " " + eTime));
                tv_Remarks.setText(("Description - " + data.getRemarks()));
                if(!data.getcStatus().equals("")){
                    tvAdditionalInfo.setText(("Reason/Remarks - " + data.getcStatus()));
                } else {
                    tvAdditionalInfo.setText("");
                }
                // mPersonName is blank in this mode, and the employee name goes into the
                // department slot sent to the detail screen.
                mEmpHOD = "Employee";
                mImageUrl= data.getImgUrl();
                mStartDate =  sDate;
                mCompleteDate = cDate;
                mCategory =  data.getCat();
                mDepartmant =  data.getEmployeename();
                mStatus =  data.getStatus();
                mRemarks =  data.getRemarks();
                mAdditionalInfo =  data.getcStatus();
                mPersonName = "";
                mReferenceNumber= data.getRefNo();
            }
            // mCompleteDate, sTime and eTime are adapter-wide and change as other rows bind or are
            // tapped. The listener therefore recomputes every value from the captured bean at tap
            // time instead of trusting earlier state.
            frontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTicketType.equals("HOD")){
                        String status = data.getstatus();
                        String cDate = data.getcdate();
                        String sDate = data.getfdate();
                        String[] sDateArr = sDate.split(" ");
                        String[] cDateArr = cDate.split(" ");
                        sDate = CommonMethod.parseDateToddMMyyyy(sDateArr[0]);
                        if(cDate.equals("")){
                            cDate = "Pending";
                        }else{
                            cDate = CommonMethod.parseDateToddMMyyyy(cDateArr[0]);
                        }
                        sTime = data.getFTime();
                        eTime = data.getETime();
                        sTime = GetTime(sTime);
                        eTime = GetTime(eTime);
                        mStartDate =  sDate;
                        mCompleteDate = cDate;
                        mCategory =  data.getcat();
                        mDepartmant =  data.getDepartment();
                        mStatus =  data.getstatus();
                        mRemarks =  data.getremarks();
                        mAdditionalInfo =  data.getcstatus();
                        mPersonName = data.getasno();
                        mReferenceNumber= data.getrefno();
                        mImageUrl= data.getImgUrl();
                        mEmpHOD = "HOD";
                    }
                    else{
                        String status = data.getStatus();
                        String cDate = data.getCDate();
                        String sDate = data.getFDate();
                        String[] sDateArr = sDate.split(" ");
                        String[] cDateArr = cDate.split(" ");
                        sDate = CommonMethod.parseDateToddMMyyyy(sDateArr[0]);
                        if(cDate.equals("")){
                            cDate = "Pending";
                        }else{
                            cDate = CommonMethod.parseDateToddMMyyyy(cDateArr[0]);
                        }
                        sTime = data.getFTime();
                        eTime = data.getETime();
                        sTime = GetTime(sTime);
                        eTime = GetTime(eTime);
                        mStartDate =  sDate;
                        mCompleteDate = cDate;
                        mCategory =  data.getCat();
                        mDepartmant =  data.getEmployeename();
                        mStatus =  data.getStatus();
                        mRemarks =  data.getRemarks();
                        mAdditionalInfo =  data.getcStatus();
                        mPersonName = "";
                        mReferenceNumber= data.getRefNo();
                        mImageUrl= data.getImgUrl();
                        mEmpHOD = "Employee";
                    }

                    // mcDate and msDate join each date with its time: a start date S and start
                    // time 10:30 become "S 10:30". mDepartment carries the department in HOD mode
                    // and the assignee otherwise.
                    Intent intent = new Intent(mContext, TicketEmployeeDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("mCategory",mCategory);
                    intent.putExtra("mCategory",mCategory);
                    intent.putExtra("mRefNumber",mReferenceNumber);
                    intent.putExtra("mDepartment",mDepartmant);
                    intent.putExtra("mStatus",mStatus);
                    intent.putExtra("mcDate",mCompleteDate+" "+eTime);
                    intent.putExtra("msDate",mStartDate+" "+sTime);
                    intent.putExtra("mDescription",mRemarks);
                    intent.putExtra("mAdditional",mAdditionalInfo);
                    intent.putExtra("mPersonName",mPersonName);
                    intent.putExtra("mImageUrl",mImageUrl);
                    intent.putExtra("mEmpHOD",mEmpHOD);
                    // setFlags replaces the NEW_TASK flag added above with CLEAR_TOP alone. The
                    // next line adds NEW_TASK and REORDER_TO_FRONT back, so the launch uses all
                    // three.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);
                }
            });

            // Complete path: stores the ticket number and the Complete status in adapter fields
            // before the dialog opens, because the Save handler and sendInformation read them from
            // there. Offline, only an alert is shown and nothing is sent.
            btn_Complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTicketType.equals("HOD")) {
                        mRefno = data.getrefno();
                    }
                    else {
                        mRefno = data.getRefNo();
                    }
                        mCompletePending = "Complete";
                        access = "btn_Complete";
                        flag_declined = false;
                    if (CommonMethod.isOnline(mContext)) {
                        // The row's own views are handed over so Save can recolour and lock
                        // exactly this row.
                        dialogDeviceName(v, holder, front_color_change, swipeLayout, tvStatus);

                    } else {
                        CommonMethod.showAlert("Check your internet connection", mContext);
                    }
                }
            });

            // Decline path: mCompletePending ends as "Decline" whatever the bean's status is,
            // since the later assignment wins. access tells onPostExecute which toast to show.
            btn_AddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTicketType.equals("HOD")){
                        mRefno = data.getrefno();
                        mCompletePending = data.getstatus();
                    }
                        else {
                        mRefno = data.getRefNo();
                        mCompletePending = data.getStatus();
                    }
                    mCompletePending = "Decline";
                    access = "btn_AddComment";
                    flag_declined = true;
                    if (CommonMethod.isOnline(mContext)) {
                        Log.d("RecyclerAdapter", String.valueOf(data) + " clicked");
                        dialogDeviceName(v, holder, front_color_change, swipeLayout, tvStatus);
                        flag_cancelClick = false;
                        Looper.getMainLooper();

                    } else {
                        CommonMethod.showAlert("Check your internet connection", mContext);
                    }
                }
            });
        }
    }

    /**
     * Delegates to the swipe helper so the host can keep which rows were open in a saved instance
     * state; restoreStates reads the same bundle back.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    /**
     * Builds the remark dialog from add_instruction inside a new LinearLayout and stores its views
     * in adapter fields, so a newer dialog repoints them. setCancelable(false) blocks back presses
     * and outside taps, leaving the two buttons as the only way to close it.
     */
    private void dialogDeviceName(View v, final RecyclerView.ViewHolder holder, final LinearLayout front_color, final SwipeRevealLayout swipeLayout, final TextView tvStatus) {
        layout = new LinearLayout(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.add_instruction, layout);
        inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
        editTextIns = (EditText) layout.findViewById(R.id.customFeedback);
        inputLayoutIns.setHint("Reason/Remarks");
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("Add your reason/remarks")
                .setPositiveButton("Save", null)
                .setNegativeButton("Cancel", null)
                .setCancelable(false)
                .setView(layout)
                .create();
        // SOFT_INPUT_ADJUST_RESIZE lets the dialog resize when the keyboard opens over it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        // button listeners are set after show() so that Save does not dismiss the dialog on empty input
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                } catch (Exception e) {
                }
                inputLayoutIns.clearFocus();
                flag_cancelClick = true;
                // Cancel sends nothing. It re-enables dragging so the row's buttons can be reached
                // again.
                swipeLayout.setLockDrag(false);
                dialog.dismiss();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Views are looked up again through the layout field, which holds the most
                // recently created dialog's layout.
                inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
                editTextIns = (EditText) layout.findViewById(R.id.customFeedback);
                mComment = editTextIns.getText().toString().trim();
                // A blank or whitespace-only remark shows an error under the field and keeps the
                // dialog open.
                if (mComment.length() == 0) {
                    inputLayoutIns.setError("Please mention your reason/remark");
                } else {
                    flag_cancelClick = false;
                    // The task starts first, then the row is recoloured, locked and closed at once
                    // rather than when the request returns. onPostExecute reports the outcome but
                    // does not touch the row. Decline gives red; the other action gives green.
                    new sendInformation().execute();
                    if (access.equals("btn_AddComment")) {
                        front_color.setBackgroundResource(R.color.colorRedBg);
                        swipeLayout.setLockDrag(true);
                        swipeLayout.close(true);
                        tvStatus.setText("Status – " + mCompletePending + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                    } else {
                        front_color.setBackgroundResource(R.color.colorGreenBg);
                        swipeLayout.setLockDrag(true);
                        swipeLayout.close(true);
                        tvStatus.setText("Status – " + mCompletePending + System.getProperty("line.separator") + "Ticket no – " + mRefno);
                    }
                    try {
                        InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                }

            }
        });

    }


    /**
     * Sends the chosen status for one ticket. onPreExecute runs on the UI thread and copies the
     * shared adapter fields into the task's own fields. The background request thus uses the
     * values of this press even if another button changes the adapter fields meanwhile.
     */
    private class sendInformation extends AsyncTask<Void, Void, String> {
        private String refno, completePending, comment, completeDate;
        @Override
        protected void onPreExecute() {
            // api_hit is false from here until onPostExecute runs.
            api_hit = false;
            CommonMethod.findDate();
            // The completion date sent is taken when the task starts, from
            // CommonMethod.findDateMMddyyyy, and is also written back to the adapter field.
            mCompleteDate = CommonMethod.findDateMMddyyyy();
            refno = mRefno;
            completePending = mCompletePending;
            comment = mComment;
            completeDate = mCompleteDate;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // This text doubles as the failure marker: it is returned unchanged when any exception
            // is thrown, and onPostExecute compares against it.
            String Result = "Server Error! Please try after Sometime";
            try {
                // Each query value goes through encodeParam. ETime is the current time from
                // CommonMethod.findTime, read on the background thread.
                String strUrl = "http://ticket-service.example/Service.asmx/UpdateTicketEmpIND?Refno=" + encodeParam(refno) + "&Status=" + encodeParam(completePending) + "&CStatus=" + encodeParam(comment) + "&CDate=" + encodeParam(completeDate) + "&ETime=" + encodeParam(CommonMethod.findTime());
                Result = CustomHttpClient.executeHttpGet(strUrl);
                Log.d("Ticket_status", refno + " " + comment + " " + completePending + " " + completeDate + " " + Result);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return Result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            api_hit = true;
            // Any other server reply, whatever its content, is treated as success.
            if ("Server Error! Please try after Sometime".equals(s)) {
                CommonMethod.showAlert(s, mContext);
                return;
            }
            // access is read from the adapter now, not from the task's copies, so it reflects the
            // latest button pressed when the request completes.
            if (access.equals("btn_AddComment")) {
                Toast.makeText(mContext,"Ticket Declined",Toast.LENGTH_SHORT).show();
            } else if (access.equals("btn_Complete")) {
                Toast.makeText(mContext,"Ticket is completed",Toast.LENGTH_SHORT).show();
            }
        }
    }

/**
 * Null becomes an empty parameter; other values are UTF-8 form-encoded, e.g. "low battery" becomes
 * "low+battery".
 */
private static String encodeParam(String value) throws UnsupportedEncodingException {
    return value == null ? "" : URLEncoder.encode(value, "UTF-8");
}

/**
 * Returns the second space-separated token, e.g. "X 10:30" gives "10:30". Null values and values
 * of two characters or fewer are returned unchanged.
 */
private String GetTime(String fdate) {
    String time = fdate;
    if (fdate != null && fdate != "" && fdate.length() > 2) {
        time = fdate.split(" ")[1];
    }
    return time;
}
}
