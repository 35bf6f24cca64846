/*
 * Shows a swipeable list of tickets and lets the user mark a ticket complete or declined from its
 * row. The adapter binds each CargoBean into a ViewHolder and reads its fields through one of two
 * getter families, chosen by the ticket type fixed at construction. Tapping a row opens a detail
 * screen with the ticket's values as extras. Swiping reveals two buttons; each stores the target
 * ticket in adapter fields and opens a remark dialog. Saving the dialog starts sendInformation,
 * which copies those fields, sends a GET request and reports the result, while the row is
 * recoloured and locked at once.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.evvaro.india.Activity.TicketDetailActivity;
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
 * All rows share adapter-level fields (mRefno, mCompletePending, mComment, access, mCompleteDate
 * and the dialog views), so only the most recent button press, dialog and request are held at any
 * time.
 */
public class Ticket_List_Adapter extends RecyclerView.Adapter {

    /**
     * Trimmed text of the last saved remark; set only by the Save handler and copied by
     * sendInformation when it starts.
     */
    String mComment;
    /**
     * Records which swipe button opened the current dialog, "btn_Complete" or "btn_AddComment".
     * The Save handler picks the row colour from it and onPostExecute picks the toast from it.
     */
    String access;
    /**
     * Keeps each row's open or closed swipe state by key, so a recycled view shows the state of
     * the item it now holds, not the item it held before.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private List<ItTicketModel.CargoBean> mDataSet;
    private LayoutInflater mInflater;
    private Activity mContext;
    int pos;
    String mTicketType;
    LinearLayout layout;
    EditText editTextIns;
    TextInputLayout inputLayoutIns;
    String Leave_id;
    /**
     * Static, so every adapter instance shares it: it is cleared when a request starts and set
     * when a result arrives, whether the request failed or not.
     */
    public static boolean api_hit = false;
    /**
     * Set true by the decline button and false by the complete button; nothing in this class reads
     * it.
     */
    public boolean flag_declined = false;
    /**
     * True after the dialog's Cancel; false after a decline press or a non-empty Save.
     */
    public boolean flag_cancelClick = false;

    /**
     * mType is kept for the adapter's lifetime. "HOD" selects the lowercase getters and fills the
     * person-name line; any other value selects the other getters and hides that line. The list
     * reference is stored without a copy, so changes to it appear once the caller notifies the
     * adapter.
     */
    public Ticket_List_Adapter(Activity context, List<ItTicketModel.CargoBean> dataSet,String mType) {
        mContext=context;
        mDataSet = dataSet;
        mTicketType=mType;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the row gets the RecyclerView's layout params, but the
        // RecyclerView does the attaching itself.
        View view = mInflater.inflate(R.layout.item_ticket_raise, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int i) {
        final ViewHolder viewHolder = (ViewHolder) vh;
        // A position outside the list is skipped, which leaves the recycled row with its old
        // contents.
        if (mDataSet != null && i >= 0 && i < mDataSet.size()) {
            final ItTicketModel.CargoBean data = mDataSet.get(i);
            // Opening one row's swipe menu closes any other open row. The key is the item's
            // String.valueOf, so two items with equal strings would share one swipe state.
            binderHelper.setOpenOnlyOne(true);
            binderHelper.bind(viewHolder.swipeLayout, String.valueOf(data));
            binderHelper.setOpenOnlyOne(true);
            // The outer holder is passed along only so it can reach dialogDeviceName.
            viewHolder.bind(data, i, vh);
            pos = i;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Should be called when the activity saves its state, so rows left open survive recreation;
     * restoreStates takes the same bundle back.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    /**
     * Holds the row's views plus copies of the bound ticket's display values; the row's click
     * handler refreshes those copies before sending them to the detail screen.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIndex;
        private TextView tv_Category, tv_Department, tvDate;
        String mCompleteDtae;
        private TextView btn_Complete;
        private TextView btn_AddComment;
        private SwipeRevealLayout swipeLayout;
        private View frontLayout;
        private View deleteLayout;
        private TextView tvAdditionalInfo;
        private TextView tv_Remarks;
        public View mActionContainer;
        private ImageView imageView;
        View mViewContent;
        private TextView tvStatus;
        private LinearLayout front_color_change;
        private TextView tv_PersonName;

        String mCategory;
        String  mDepartmant;
        String mStatus;
        String mRemarks;
        String mAdditionalInfo;
        String  mStartDate;
        String sTime, eTime;
        String mPersonName;
        String mReferenceNumber;
        String mImageUrl;

        /**
         * Each view is looked up once here, so bind only sets text, colours and listeners.
         */
        public ViewHolder(View view) {
            super(view);
             front_color_change = (LinearLayout) view.findViewById(R.id.front_color_change);
             tv_Category = (TextView) view.findViewById(R.id.tv_Category);
             tv_Department = (TextView) view.findViewById(R.id.tv_Department);
            tvDate = (TextView) view.findViewById(R.id.tvDate);

            btn_Complete = (TextView) view.findViewById(R.id.btn_Complete);
            btn_AddComment = (TextView) view.findViewById(R.id.btn_AddComment);
            tvIndex = (TextView) view.findViewById(R.id.tvIndex);
            swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipe_layout);
            tv_Remarks = (TextView) view.findViewById(R.id.tv_Remarks);
            tvAdditionalInfo = (TextView) view.findViewById(R.id.tvAdditionalInfo);
            frontLayout = view.findViewById(R.id.front_layout);
            deleteLayout = view.findViewById(R.id.delete_layout);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tv_PersonName = (TextView) view.findViewById(R.id.tv_PersonName);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            mViewContent = view;

        }


        /**
         * Fills the row from data and installs three click listeners. Both branches do the same
         * work but read fields through different getters. position is unused, because the shown
         * index comes from getAdapterPosition.
         */
        public void bind(final ItTicketModel.CargoBean data, int position, final RecyclerView.ViewHolder viewHolder) {

            if (mTicketType.equals("HOD")) {
                // An empty image URL hides the image. Otherwise Picasso loads it cropped to the
                // view and shows the placeholder while loading and on error.
                if(!data.getImgUrl().equals("")) {
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(data.getImgUrl()).fit().centerCrop().placeholder(R.drawable.place_holder)
                            .error(R.drawable.place_holder).into(imageView);
                }
                else
                {
                    imageView.setVisibility(View.GONE);
                }

                // The index is one-based: the third row shows "3".
                tvIndex.setText(String.valueOf(getAdapterPosition() + 1));
                tv_Category.setText(data.getcat());
                tv_PersonName.setText(data.getasno());
                tv_Department.setText("Assign Department - " +data.getDepartment());
                // Status decides the row. "Complete" in any case gives a green background and
                // "Decline" a red one, and both lock swiping so their buttons can't be reached.
                // Any other value, null included, gives white with swiping allowed. The label
                // reads "Status – X", a line break, then "Ticket no – Y".
                String strStatus = data.getstatus();
                String mRefno = data.getrefno();
                if (strStatus != null && strStatus.equalsIgnoreCase("Complete")) {
                    front_color_change.setBackgroundResource(R.color.colorGreenBg);
                    swipeLayout.setLockDrag(true);
                    tvStatus.setText("Status – " + strStatus +  System.getProperty("line.separator") + "Ticket no – " +mRefno);
                } else {
                    if (strStatus != null && strStatus.equalsIgnoreCase("Decline")) {
                        front_color_change.setBackgroundResource(R.color.colorRedBg);

                        swipeLayout.setLockDrag(true);
                        tvStatus.setText("Status – " + strStatus + System.getProperty("line.separator") +"Ticket no – "+mRefno);

                    } else {
                        front_color_change.setBackgroundResource(R.color.white);
                        // Unlocking is needed because a recycled holder may still be locked from a
                        // finished ticket.
                        swipeLayout.setLockDrag(false);
                        tvStatus.setText("Status – " + strStatus +  System.getProperty("line.separator") +"Ticket no – "+mRefno);
                    }
                }
                // Each date keeps only the text before its first space before formatting, and an
                // empty completion date shows as "Pending". Times pass through GetTime, so "A B C"
                // becomes "B".
                String strCDate = data.getcdate();
                String strFDate = data.getfdate();
                String sTime = data.getFTime();
                String eTime = data.getETime();
                sTime = GetTime(sTime);
                eTime = GetTime(eTime);
                String mDate = CommonMethod.parseDateToddMMyyyy(strFDate.split(" ")[0]);
                String mCompleteDate = "Pending";
                if (!strCDate.equals(""))
                    mCompleteDate = CommonMethod.parseDateToddMMyyyy(strCDate.split(" ")[0]);

                // For example: "Start Date - D1 T1| Complete Date - Pending T2", where T2 is
                // whatever GetTime returned for the end time.
                tvDate.setText("Start Date - " + mDate + " " + sTime+"| Complete Date - " + mCompleteDate+" " + eTime);
                tv_Remarks.setText("Description - " +data.getremarks());
                // An empty reason clears the line, so a recycled row never keeps another ticket's
                // reason.
                if (!data.getcstatus().equals("")) {
                    tvAdditionalInfo.setText("Reason/Remarks - " +data.getcstatus());
                } else {
                    tvAdditionalInfo.setText("");
                }

                // These copies only fill fields; the detail intent uses the values recomputed in
                // the row's click handler. The adapter-level completion date written next is later
                // overwritten by sendInformation.
                mStartDate = mDate;
                Ticket_List_Adapter.this.mCompleteDate = mCompleteDate;
                mCategory = data.getcat();
                mDepartmant = data.getDepartment();
                mStatus = data.getstatus();
                mRemarks = data.getremarks();
                mAdditionalInfo = data.getcstatus();
                mPersonName = data.getasno();
                mReferenceNumber = data.getrefno();
                mImageUrl = data.getImgUrl();
            } else {

                // Non-HOD branch: the same layout rules as above, using the camel-case getters and
                // no person name.
                if(!data.getImgUrl().equals("")) {
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(data.getImgUrl()).fit().centerCrop().placeholder(R.drawable.place_holder)
                            .error(R.drawable.place_holder).into(imageView);
                }
                else
                {
                    imageView.setVisibility(View.GONE);
                }

                tvIndex.setText(String.valueOf(getAdapterPosition() + 1));
                tv_Category.setText(data.getCat());
                // The ticket type never changes within an adapter, so no holder of a non-HOD list
                // needs this line visible again.
                tv_PersonName.setVisibility(View.GONE);
                tv_Department.setText("Assign Department - " +data.getDepartment());
                String strStatus = data.getStatus();
                String mRefno = data.getRefNo();
                if (strStatus != null && strStatus.equalsIgnoreCase("Complete")) {
                    front_color_change.setBackgroundResource(R.color.colorGreenBg);
                    swipeLayout.setLockDrag(true);
                    tvStatus.setText("Status – " + strStatus +  System.getProperty("line.separator") + "Ticket no – " +mRefno);
                } else {
                    if (strStatus != null && strStatus.equalsIgnoreCase("Decline")) {
                        front_color_change.setBackgroundResource(R.color.colorRedBg);
                        swipeLayout.setLockDrag(true);
                        tvStatus.setText("Status – " + strStatus + System.getProperty("line.separator") +"Ticket no – "+mRefno);

                    } else {
                        front_color_change.setBackgroundResource(R.color.white);
                        swipeLayout.setLockDrag(false);
                        tvStatus.setText("Status – " + strStatus +  System.getProperty("line.separator") +"Ticket no – "+mRefno);
                    }
                }
                String strCDate = data.getCDate();
                // Unlike the HOD branch, the start date is split and formatted in one step from
                // getFDate.
                String mDate = CommonMethod.parseDateToddMMyyyy(data.getFDate().split(" ")[0]);
                String sTime = data.getFTime();
                String eTime = data.getETime();
                sTime = GetTime(sTime);
                eTime = GetTime(eTime);
                String mCompleteDate = "Pending";
                if (!strCDate.equals(""))
                    mCompleteDate = CommonMethod.parseDateToddMMyyyy(strCDate.split(" ")[0]);

                tvDate.setText("Start Date - " + mDate + " " + sTime+"| Complete Date - " + mCompleteDate+" " + eTime);
                tv_Remarks.setText("Description - " +data.getRemarks());
                if (!data.getcStatus().equals("")) {
                    tvAdditionalInfo.setText("Reason/Remarks - " +data.getcStatus());
                } else {
                    tvAdditionalInfo.setText("");
                }
                mImageUrl = data.getImgUrl();
                mStartDate = mDate;
                Ticket_List_Adapter.this.mCompleteDate = mCompleteDate;
                mCategory = data.getCat();
                mDepartmant = data.getDepartment();
                mStatus = data.getStatus();
                mRemarks = data.getRemarks();
                mAdditionalInfo = data.getcStatus();
                mPersonName = "";
                mReferenceNumber = data.getRefNo();
            }


            // Every value is rebuilt from the item at tap time, because the holder's and adapter's
            // copies may have been changed by a row bound or tapped later.
            frontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTicketType.equals("HOD")) {
                        String strStatus = data.getstatus();
                        String strCDate = data.getcdate();
                        String mDate = CommonMethod.parseDateToddMMyyyy(data.getfdate().split(" ")[0]);
                        String mCompleteDate = "Pending";
                        if (!strCDate.equals(""))
                            mCompleteDate = CommonMethod.parseDateToddMMyyyy(strCDate.split(" ")[0]);

                        // These assign the holder's sTime and eTime fields, not locals, because
                        // the intent below reads them.
                        sTime = data.getFTime();
                        eTime = data.getETime();
                        sTime = GetTime(sTime);
                        eTime = GetTime(eTime);
                        mStartDate = mDate;
                        Ticket_List_Adapter.this.mCompleteDate = mCompleteDate;
                        mCategory = data.getcat();
                        mDepartmant = data.getDepartment();
                        mStatus = data.getstatus();
                        mRemarks = data.getremarks();
                        mAdditionalInfo = data.getcstatus();
                        mPersonName = data.getasno();
                        mReferenceNumber = data.getrefno();
                        mImageUrl = data.getImgUrl();
                    }
                    else
                    {
                        String strStatus = data.getStatus();
                        String strCDate = data.getCDate();
                        String mDate = CommonMethod.parseDateToddMMyyyy(data.getFDate().split(" ")[0]);
                        String mCompleteDate = "Pending";
                        if (!strCDate.equals(""))
                            mCompleteDate = CommonMethod.parseDateToddMMyyyy(strCDate.split(" ")[0]);

                        sTime = data.getFTime();
                        eTime = data.getETime();
                        sTime = GetTime(sTime);
                        eTime = GetTime(eTime);
                        mStartDate = mDate;
                        Ticket_List_Adapter.this.mCompleteDate = mCompleteDate;
                        mCategory = data.getCat();
                        mDepartmant = data.getDepartment();
                        mStatus = data.getStatus();
                        mRemarks = data.getRemarks();
                        mAdditionalInfo = data.getcStatus();
                        mPersonName = "";
                        mReferenceNumber = data.getRefNo();
                        mImageUrl = data.getImgUrl();
                    }

                    Intent intent = new Intent(mContext, TicketDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("mCategory", mCategory);
                    intent.putExtra("mCategory", mCategory);
                    intent.putExtra("mRefNumber", mReferenceNumber);
                    intent.putExtra("mDepartment", mDepartmant);
                    intent.putExtra("mStatus", mStatus);
                    // mCompleteDate here is the adapter field set just above, joined with the end
                    // time, for example "Pending T2".
                    intent.putExtra("mcDate", mCompleteDate+" "+eTime);
                    intent.putExtra("msDate", mStartDate+" "+sTime);
                    intent.putExtra("mDescription", mRemarks);
                    intent.putExtra("mAdditional", mAdditionalInfo);
                    intent.putExtra("mPersonName", mPersonName);
                    intent.putExtra("mImageUrl", mImageUrl);
                    // setFlags replaces the earlier NEW_TASK flag, so the final set is CLEAR_TOP
                    // plus the NEW_TASK and REORDER_TO_FRONT added on the next line.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);

                }
            });
            // Stores this row's ticket number in the shared mRefno and the status "Complete", then
            // asks for a remark only if the device is online.
            btn_Complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTicketType.equals("HOD"))
                    {
                        mRefno = data.getrefno();
                    }
                    else
                    {
                        mRefno = data.getRefNo();
                    }
                    mCompletePending = "Complete";
                    access = "btn_Complete";
                    flag_declined = false;

                    if (CommonMethod.isOnline(mContext)) {
                        dialogDeviceName(view, viewHolder, front_color_change,swipeLayout,tvStatus);
                    } else {
                        CommonMethod.showAlert("Check your internet connection", mContext);
                    }
                }
            });
            // Works like the complete button, but the decline path marks the row red and shows a
            // decline toast.
            btn_AddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mTicketType.equals("HOD")) {
                        mRefno = data.getrefno();
                        mCompletePending = data.getstatus();
                    } else {
                        mRefno = data.getRefNo();
                        mCompletePending = data.getStatus();
                    }
                    // This overwrites the status read above, so every decline request sends
                    // "Decline".
                    mCompletePending = "Decline";
                    access = "btn_AddComment";
                    flag_declined = true;
                    if (CommonMethod.isOnline(mContext)) {
                        Log.d("RecyclerAdapter", String.valueOf(data) + " clicked");
                        dialogDeviceName(view, viewHolder, front_color_change,swipeLayout,tvStatus);
                        // Runs right after the dialog is shown, not after it closes, because
                        // showing a dialog does not block.
                        flag_cancelClick = false;
                        Looper.getMainLooper();

                    } else {
                        CommonMethod.showAlert("Check your internet connection", mContext);
                    }
                }
            });
        }
    }

    String nAcceptDecline;
    String mRefno;
    String mCompletePending;
    /**
     * Builds and shows a non-cancelable remark dialog for the ticket held in mRefno and
     * mCompletePending. The row views are passed in so Save restyles that exact row. source and
     * holder are unused.
     */
    private void dialogDeviceName(View source, final RecyclerView.ViewHolder holder, final LinearLayout front_color_change, final SwipeRevealLayout swipeLayout, final TextView tvStatus) {
        // Each call makes a fresh layout and fresh field references, so the adapter fields then
        // point at the newest dialog.
        layout = new LinearLayout(mContext);
        LayoutInflater.from(mContext).inflate(R.layout.add_instruction, layout);
        inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
        editTextIns = (EditText) layout.findViewById(R.id.customFeedback);
        inputLayoutIns.setHint("Reason/Remarks");
        // The buttons get null listeners here and real ones after show. AlertDialog's own
        // listeners dismiss the dialog on any press, which would close it even on an empty remark.
        final AlertDialog d = new AlertDialog.Builder(mContext).setTitle("Add your reason/remarks").setPositiveButton("Save", null).setNegativeButton("Cancel", null).setCancelable(false).setView(layout).create();
        // The window resizes when the keyboard opens, so the field and buttons stay visible.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        d.show();

        // getButton returns the buttons only once the dialog has been shown, so this must follow
        // d.show().
        Button cancel = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Hiding the keyboard is best-effort: any exception is ignored so the dialog
                    // still closes.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                } catch (Exception e) {
                }
                inputLayoutIns.clearFocus();
                flag_cancelClick = true;
                // Cancel unlocks swiping so the row's menu can be used again.
                swipeLayout.setLockDrag(false);
                d.dismiss();
            }
        });

        Button mButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputLayoutIns = (TextInputLayout) layout.findViewById(R.id.inputLayoutIns);
                editTextIns = (EditText) layout.findViewById(R.id.customFeedback);
                mComment = editTextIns.getText().toString().trim();
                // An empty or whitespace-only remark shows an error and keeps the dialog open;
                // nothing is sent.
                if (mComment.length() == 0) {
                    inputLayoutIns.setError("Please mention your reason/remark");
                } else {
                    flag_cancelClick = false;
                    // execute runs onPreExecute at once on this thread, so the task copies this
                    // dialog's values before any later tap can change the shared fields.
                    new sendInformation().execute();
                    // The row is restyled at once, before the server answers, and the list item
                    // itself is not changed. A failed request only shows an alert, and a later
                    // rebind draws the row from the unchanged item.
                    if (access.equals("btn_AddComment")) {
                        front_color_change.setBackgroundResource(R.color.colorRedBg);
                        swipeLayout.setLockDrag(true);
                        // close(true) animates the open menu shut, and with drag locked the user
                        // can't reopen it.
                        swipeLayout.close(true);
                        tvStatus.setText("Status – " + mCompletePending +  System.getProperty("line.separator") + "Ticket no – " +mRefno);
                    }
                    else
                    {
                        front_color_change.setBackgroundResource(R.color.colorGreenBg);
                        swipeLayout.setLockDrag(true);
                        swipeLayout.close(true);
                        tvStatus.setText("Status – " + mCompletePending +  System.getProperty("line.separator") + "Ticket no – " +mRefno);
                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editTextIns.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    // The dialog closes only on this non-empty path, after the request has started
                    // and the row has been updated.
                    d.dismiss();
                }
            }
        });
    }
    /**
     * Completion date sent with the request. bind, the row tap and onPreExecute all write it;
     * onPreExecute sets it to the current date from findDateMMddyyyy.
     */
    String mCompleteDate;
    /**
     * Sends the latest remark as a status update over HTTP GET on a background thread, then
     * reports the outcome on the UI thread.
     */
    private class sendInformation extends AsyncTask<Void, Void, String> {
        /**
         * Snapshot of the shared fields taken when the task starts, so doInBackground never reads
         * adapter fields that later taps may change.
         */
        private String refno, completePending, comment, completeDate;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work begins.
            api_hit = false;
            CommonMethod.findDate();
            mCompleteDate = CommonMethod.findDateMMddyyyy();
            refno = mRefno;
            completePending = mCompletePending;
            comment = mComment;
            completeDate = mCompleteDate;
        }
        @Override
        protected String doInBackground(Void... voids) {
            // Default answer: any exception below leaves it in place, and onPostExecute recognises
            // failure by this exact text.
            String response="Server Error! Please try after Sometime";
            try {
                // Each value is URL-encoded as UTF-8. String.valueOf turns a null into the text
                // "null", so a missing value is sent as that word instead of failing. The end time
                // comes from findTime now, not from the ticket.
                String url =  "http://api.example/Service.asmx/UpdateTicketEmp?Refno=" + URLEncoder.encode(String.valueOf(refno), "UTF-8")
                        + "&Status=" + URLEncoder.encode(String.valueOf(completePending), "UTF-8")
                        + "&CStatus=" + URLEncoder.encode(String.valueOf(comment), "UTF-8")
                        + "&CDate=" + URLEncoder.encode(String.valueOf(completeDate), "UTF-8")
                        + "&ETime=" + URLEncoder.encode(String.valueOf(CommonMethod.findTime()), "UTF-8");
                // Catching the checked JSONException below is only legal because this call
                // declares it; it is handled like every other exception.
                String result = CustomHttpClient.executeHttpGet(url);
                Log.d("Ticket_status", refno+" "+comment+" "+completePending+" "+completeDate+" "+result);
                response = result;
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            } catch (UnsupportedEncodingException unEncoding) {
                unEncoding.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Any text other than the default, including an error body from the server, is treated
            // as success from here on.
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Set before the result is checked, so it only means the request has finished.
            api_hit = true;
            if ("Server Error! Please try after Sometime".equals(result)) {
                CommonMethod.showAlert(result, mContext);
                return;
            }
            // Reads the shared access at completion time, so the toast follows the button pressed
            // most recently.
            if (access.equals("btn_AddComment"))
                Toast.makeText(mContext, "Ticket Declined", Toast.LENGTH_SHORT).show();
                else
            if (access.equals("btn_Complete"))
                Toast.makeText(mContext, "Ticket is completed", Toast.LENGTH_SHORT).show();

        }
    }
    // Returns the part after the first space of a "date time" string
    private String GetTime(String dateTime)
    {
        String click_time = dateTime;
        // Null, or input of two characters or fewer, is returned unchanged. A longer value must
        // contain a space, because the second element of the split is read.
        if (click_time!=null && click_time!="" && click_time.length()>2)
         click_time  = click_time.split(" ")[1];
        return click_time;
    }

}
