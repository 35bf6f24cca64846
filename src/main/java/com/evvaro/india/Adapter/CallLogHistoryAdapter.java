/*
 * Lists call-log days as rows that show a formatted date, the total kilometres and a 1-based
 * index, and opens Call_Log_HistoryActivity for the tapped day. Month, year and esno come in
 * through the constructor and are passed on unchanged, while the day is taken from each row's
 * Dated value at click time. isClickable is a public flag, and while it is true, taps only show a
 * Please wait toast. The item list is held by reference and read when rows are bound.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.india.Activity.Call_Log_HistoryActivity;
import com.evvaro.india.Pozo.CallLogModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CallLogHistoryAdapter extends RecyclerView.Adapter<CallLogHistoryAdapter.ViewHolder> {

    Activity activity;
    public List<CallLogModel.CargoBean> list_ALDetail = new ArrayList<>();
    /**
     * When true, row taps are refused with a toast instead of opening the detail screen.
     */
    public boolean isClickable = false;
    private List<CallLogModel.CargoBean> cargoList = new ArrayList<>();
    AlertDialog dialogMeeting;
    /**
     * date is overwritten on every bind and serves only as scratch space for the row being bound.
     */
    String month, year, Clickdate, esno, date;


    public CallLogHistoryAdapter(Activity activity, List<CallLogModel.CargoBean> list, String month, String year, String esno) {
        this.activity = activity;
        this.cargoList = list;
        this.month = month;
        this.year = year;
        this.esno = esno;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_assignment_history, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return (null != cargoList ? cargoList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        final CallLogModel.CargoBean item = cargoList.get(position);
        // Returns the position itself, so every row has a distinct view type and holders are not
        // shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CallLogModel.CargoBean item = cargoList.get(position);

        date = item.getDated();
        // Keeps only the text before the first space, dropping any time part, before the date is
        // reformatted for display.
        date = date.split(" ")[0];
        date = CommonMethod.parseDateToddMMyyyy(date);

        holder.txtWhen.setText(date);
        String distance = item.getTotkm() + " Km";
        holder.txtDistance.setText(distance);

        String s = String.valueOf(position + 1);
        holder.tvIndex.setText(s);
        holder.ll_details.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isClickable) {
                    // Formatter that extracts just the two-digit day of the month from a parsed
                    // date.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
                    // Parses the reformatted row date and expects the dd/MM/yyyy form.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date date = null;
                    String fdate = item.getDated().split(" ")[0];
                    fdate = CommonMethod.parseDateToddMMyyyy(fdate);
                    try {
                        date = sdf.parse(fdate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Only the day of the month is sent as Date; month and year travel separately
                    // from the adapter's own fields.
                    String a = (String) simpleDateFormat.format(date);
                    System.out.println("Date" + a);
                    Intent intent = new Intent(activity, Call_Log_HistoryActivity.class);
                    intent.putExtra("Date", a);
                    intent.putExtra("Month", month);
                    intent.putExtra("Year", year);
                    intent.putExtra("Esno", esno);
                    // REORDER_TO_FRONT brings an already running Call_Log_HistoryActivity to the
                    // front instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent);

                } else {
                    Toast.makeText(activity, "Please wait", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtWhen;
        TextView txtDistance;
        FrameLayout ll_details;
        TextView tvIndex;
        public View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtWhen = (TextView) itemView.findViewById(R.id.when);
            txtDistance = (TextView) itemView.findViewById(R.id.Distance);
            ll_details = (FrameLayout) itemView.findViewById(R.id.ll_details);
            tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
            mView = itemView;
        }
    }
}
