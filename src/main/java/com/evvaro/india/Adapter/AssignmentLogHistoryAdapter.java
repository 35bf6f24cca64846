/*
 * Lists one summary row per logged day, showing its date, total kilometres and a 1-based index.
 * Tapping a row opens a detail screen for that day. The constructor stores the month, year, an
 * aOld flag and mEsno alongside the list. The click handler turns the row's date into a two-digit
 * day of the month and passes it with the stored month, year and mEsno as intent extras. aOld
 * decides which of the two history activities receives them. The public isClickable flag, while
 * true, blocks navigation and shows a wait message instead.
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

import com.evvaro.india.Activity.Assignment_Log_HistoryActivity;
import com.evvaro.india.Activity.Assignment_Log_HistoryActivityOld;
import com.evvaro.india.Pozo.AssignmentLogModel;
import com.evvaro.india.R;
import com.evvaro.india.Utility.CommonMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AssignmentLogHistoryAdapter extends RecyclerView.Adapter<AssignmentLogHistoryAdapter.ViewHolder>
{

    Activity activity;
    private List<AssignmentLogModel.CargoBean>cargoList = new ArrayList<>();
    AlertDialog dialogMeeting;
    String d,month,year,aOld,mEsno;
    String Clickdate;
    /**
     * While true, taps only show "Please wait"; no code in this adapter sets it to true.
     */
    public boolean isClickable = false;
    public List<AssignmentLogModel.CargoBean>list_ALDetail = new ArrayList<>();

    /**
     * month, year, aOld and mEsno are kept unchanged and forwarded as extras on every tap, so they
     * must already match the list being shown.
     */
    public AssignmentLogHistoryAdapter(Activity activity, List<AssignmentLogModel.CargoBean> cargoList,String month,String year, String aOld,String mEsno)
    {
        this.activity = activity;
        this.cargoList = cargoList;
        this.month = month;
        this.year = year;
        this.aOld = aOld;
        this.mEsno = mEsno;
    }


    @Override
    public AssignmentLogHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates item_assignment_history.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assignment_history, parent, false);
        return new AssignmentLogHistoryAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cargoList == null ? 0 : cargoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is returned as the view type, which limits holder reuse to the same row.
        // The local variable shadows the field of the same name.
        AssignmentLogModel.CargoBean cargoList = this.cargoList.get(position);
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AssignmentLogModel.CargoBean obj = cargoList.get(position);
        // d is a field, so each bind overwrites it and it only holds the last bound row's
        // formatted date.
        d = obj.getDd();
        // Only the text before the first space is kept, which drops any time part.
        d = d.split(" ")[0];
        d = CommonMethod.parseDateToddMMyyyy(d);
        holder.txtWhen.setText(d);
        // The total is shown with a " Km" suffix, so 12.5 appears as "12.5 Km".
        holder.txtDistance.setText(obj.getTotkm()+" Km");

        String ss = String.valueOf(position+1);
        holder.tvIndex.setText(ss);

        // The listener captures the bind-time position and reads cargoList again at click time, so
        // it shows whatever bean is at that index when the tap happens.
        holder.ll_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isClickable) {

                    SimpleDateFormat formatter1 = new SimpleDateFormat("dd", Locale.ENGLISH);
                    // This pattern must match the text that CommonMethod.parseDateToddMMyyyy
                    // returns, because that text is parsed back into a Date here.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String date = cargoList.get(position).getDd().split(" ")[0];
                    date = CommonMethod.parseDateToddMMyyyy(date);

                    Date date1 = null;
                    try {
                        date1 = dateFormat.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The "dd" pattern gives a zero-padded day of the month: a date on the 7th
                    // becomes "07". Only this day goes into the "Date" extra; month and year come
                    // from the constructor values.
                    String DateToStr = formatter1.format(date1);
                    System.out.println("Date" + DateToStr);
                    // The comparison ignores case, so "AOLD" also selects the old history screen.
                    // Any other value, including an empty string, selects the current one.
                    if (aOld.equalsIgnoreCase("aOld")) {
                        Intent intent = new Intent(activity, Assignment_Log_HistoryActivityOld.class);
                        intent.putExtra("Date", DateToStr);
                        intent.putExtra("Month", month);
                        intent.putExtra("Year", year);
                        intent.putExtra("mEsno", mEsno);
                        // REORDER_TO_FRONT brings an existing instance of the target activity
                        // forward instead of stacking a new one. NEW_TASK lets startActivity run
                        // from whatever Activity context was passed in.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, Assignment_Log_HistoryActivity.class);
                        intent.putExtra("Date", DateToStr);
                        intent.putExtra("Month", month);
                        intent.putExtra("Year", year);
                        intent.putExtra("mEsno", mEsno);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    }
                }
                else {
                    Toast.makeText(activity,"Please wait",Toast.LENGTH_SHORT).show();
                }
            }


        });


    }
    

    class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView txtWhen;
        TextView txtDistance;
        FrameLayout ll_details;
        TextView tvIndex;

        public ViewHolder(View itemView) {
            super(itemView);

            txtWhen = (TextView) itemView.findViewById(R.id.when);
            txtDistance = (TextView) itemView.findViewById(R.id.Distance);
            ll_details = (FrameLayout) itemView.findViewById(R.id.ll_details);
            tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);


            this.mView = itemView;

        }
    }
}
