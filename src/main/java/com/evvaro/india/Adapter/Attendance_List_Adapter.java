/*
 * Lists attendance records, one row per AttandanceModel.AttendanceValue, with the date, in-time,
 * out-time and status. onBindViewHolder parses each record's day/month/year date text and shows it
 * as "dd MMM yyyy". It then copies the time and status strings straight into views that the holder
 * found once per inflated row.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.AttandanceModel;
import com.evvaro.india.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Attendance_List_Adapter extends RecyclerView.Adapter<Attendance_List_Adapter.VersionViewHolder>{

    Activity activity;
    private List<AttandanceModel.AttendanceValue> cargoBeanList;

    public Attendance_List_Adapter(Activity activity, List<AttandanceModel.AttendanceValue> cargoBeanList)
    {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }


    /**
     * This constructor stores no list, so cargoBeanList stays null and getItemCount returns zero.
     */
    public Attendance_List_Adapter(FragmentActivity activity) {

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_list, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        // getI supplies the record's date text, which must be in dd/MM/yyyy form for the parse
        // below.
        String indate = cargoBeanList.get(position).getI();
        Date date = null;
        try {
            // The pattern is day first, so a value like "05/11/yyyy" is read as the 5th of
            // November.
            date = new SimpleDateFormat("dd/MM/yyyy").parse(indate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing succeeds, the day stays two digits and the month becomes its short name in
        // the default locale.
        String convDate = new SimpleDateFormat("dd MMM yyyy").format(date);
        holder.mTextViewSNo.setText(convDate);
        // The in, out and status values are shown exactly as received, without formatting.
        holder.mTextViewInTime.setText(cargoBeanList.get(position).getInTime());
        holder.mTextViewOutTime.setText(cargoBeanList.get(position).getOutTime());
        holder.mTextViewStatus.setText(cargoBeanList.get(position).getStatus());

    }

    @Override
    public int getItemCount() {
        // A null list, as left by the one-argument constructor, yields zero rows.
        return cargoBeanList == null ? 0 : cargoBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is returned as the view type, so a holder is only reused for the same
        // position.
        AttandanceModel.AttendanceValue cargoBean = cargoBeanList.get(position);
        return position;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView mTextViewSNo;
        TextView mTextViewInTime;
        TextView mTextViewOutTime;
        TextView mTextViewStatus;

        public VersionViewHolder(View itemView) {
            super(itemView);

            mTextViewSNo = (TextView)itemView.findViewById(R.id.Sn_no);
            mTextViewInTime = (TextView)itemView.findViewById(R.id.inTime);
            mTextViewOutTime = (TextView)itemView.findViewById(R.id.OutTime);
            mTextViewStatus = (TextView)itemView.findViewById(R.id.Att_status);

            this.mView = itemView;

        }
    }
}
