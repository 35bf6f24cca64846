/*
 * Lists leave records, one row per LeaveModel.CargoBean, showing a 1-based index, the leave date
 * and the reason. onBindViewHolder takes the date portion of each record, reformats it from
 * month/day/year to "dd MMM yyyy", and writes it with the reason into views the holder found once
 * per inflation. Each bind also writes debug log lines under the "@@@Leave_AttendanceList" tag.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.LeaveModel;
import com.evvaro.india.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Attendance_Leave_Adapter extends RecyclerView.Adapter<Attendance_Leave_Adapter.VersionViewHolder>{

    Activity activity;
    private List<LeaveModel.CargoBean> cargoBeanList;

    public Attendance_Leave_Adapter(Activity activity, List<LeaveModel.CargoBean> cargoBeanList)
    {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_reason, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        // The whole list is logged on every bind, so a long list produces one full dump per row
        // shown.
        Log.d("@@@Leave_AttendanceList", String.valueOf(cargoBeanList));

        String indate = cargoBeanList.get(position).getDateOfLeave();
        // Only the text before the first space is kept, which drops any time part that follows the
        // date.
        indate = indate.split(" ")[0];
        // convDate stays null if parsing fails.
        String convDate = null;
        try {
            // The input pattern is month first, so a value shaped "MM/dd/yyyy" becomes "dd MMM
            // yyyy" with the month written as a short name.
            Date dateDD = new SimpleDateFormat("MM/dd/yyyy").parse(indate);
            convDate = new SimpleDateFormat("dd MMM yyyy").format(dateDD);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("@@@Leave_AttendanceList", String.valueOf(cargoBeanList.get(position).getDateOfLeave()));
        Log.d("@@@Leave_AttendanceList", String.valueOf(cargoBeanList.get(position).getReason()));

        // Despite its name, this field holds the date view (R.id.date).
        holder.mTextViewSNo.setText(convDate);
        holder.mTextViewInTime.setText(cargoBeanList.get(position).getReason());

        // The index is 1-based, so position 0 shows "1".
        holder.mTextIndex.setText(String.valueOf(position+1));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return cargoBeanList == null ? 0 : cargoBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is returned as the view type, which confines holder reuse to the same row.
        LeaveModel.CargoBean cargoBean = cargoBeanList.get(position);
        return position;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView mTextViewSNo;
        TextView mTextViewInTime;
        TextView mTextViewStatus;
        TextView mTextIndex;

        public VersionViewHolder(View itemView) {
            super(itemView);

            mTextViewSNo = (TextView)itemView.findViewById(R.id.date);
            mTextViewInTime = (TextView)itemView.findViewById(R.id.reason);
            // mTextViewStatus is not looked up here, so it stays null.
            mTextIndex = (TextView)itemView.findViewById(R.id.tvIndex);

            this.mView = itemView;

        }
    }
}
