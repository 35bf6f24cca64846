/*
 * Shows assignment log entries as cards built from the dialog_assign_history_old_layout layout,
 * one card per CargoBean in the list given to the constructor. Each bind fills the row number,
 * total km, start and end times and start and end locations. The visit and remarks views are
 * looked up in the holder but are not filled by onBindViewHolder.
 */
package com.evvaro.india.Adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.AssignmentLogModel;
import com.evvaro.india.R;

import java.util.List;

public class AssignmentLogDateAdapterOld extends RecyclerView.Adapter<AssignmentLogDateAdapterOld.VersionViewHolder> {


    AppCompatActivity activity;
    private List<AssignmentLogModel.CargoBean> cargoBeanList;

    public AssignmentLogDateAdapterOld(AppCompatActivity activity, List<AssignmentLogModel.CargoBean> cargoBeanList)
    {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;

    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every per-position type inflates the same layout.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_assign_history_old_layout, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        final AssignmentLogModel.CargoBean obj = cargoBeanList.get(position);

        // The label shows a 1-based row number, so position 2 shows "3".
        holder.TxtDetailDate.setText(String.valueOf(position+1));
        holder.TxtDetailTotalKm.setText("Total Km: "+obj.getTotkm());
        // The first nine characters are dropped and the text from index 9 onward is shown. Each
        // time string must be at least nine characters long, or substring throws.
        String timeS = obj.getTimes().substring(9);
        holder.TxtDetailTimeSValue.setText(timeS);
        String timeE = obj.getTimee().substring(9);
        holder.TxtDetailTimeEValue.setText(timeE);
        holder.TxtDetailLocSValue.setText(obj.getSlocation());
        // This uses getElocation, while the non-old adapter reads getElocatrion for the same
        // label.
        holder.TxtDetailLocEValue.setText(obj.getElocation());


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return cargoBeanList == null ? 0 : cargoBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is returned as the view type, so holders are only reused for the same row.
        // An out-of-range position throws from the list lookup.
        AssignmentLogModel.CargoBean cargoBean = cargoBeanList.get(position);
        return position;
    }

    /**
     * Looks up the card's views once per inflation. The bind code only uses the date, km, time and
     * location fields.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        TextView TxtDetailDate;
        TextView TxtDetailTotalKm;
        TextView TxtDetailVisitForValue;
        TextView TxtDetailVisitToValue;
        TextView TxtDetailTimeSValue;
        TextView TxtDetailTimeEValue;
        TextView TxtDetailLocSValue;
        TextView TxtDetailLocEValue;
        TextView TxtDetailDisPort;
        TextView TxtDetailItems;
        TextView TxtDetailPkg;
        TextView TxtDetailGwt;
        TextView TxtDetailVwt;
        TextView TxtDetailPickAddress;
        TextView TxtDetailRemarks;
        TextView TxtDetailLoadPorts;
        TextView btnClose;

        public VersionViewHolder(View itemView) {
            super(itemView);

            TxtDetailDate = (TextView)itemView.findViewById(R.id.detailDate);
            TxtDetailTotalKm = (TextView)itemView.findViewById(R.id.detailTotalKm);
            TxtDetailVisitForValue = (TextView)itemView.findViewById(R.id.visitForValue);
            TxtDetailVisitToValue = (TextView)itemView.findViewById(R.id.visitToValue);
            TxtDetailTimeSValue = (TextView)itemView.findViewById(R.id.timeSValue);
            TxtDetailTimeEValue = (TextView)itemView.findViewById(R.id.timeEValue);
            TxtDetailLocSValue = (TextView)itemView.findViewById(R.id.locSValue);
            TxtDetailLocEValue = (TextView)itemView.findViewById(R.id.locEValue);
            TxtDetailRemarks = (TextView)itemView.findViewById(R.id.detailRemarks);
            btnClose = (TextView)itemView.findViewById(R.id.btnClose);

            this.mView = itemView;

        }
    }
}
