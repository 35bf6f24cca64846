/*
 * Shows each assignment log entry as a detail card in a RecyclerView, one card per CargoBean in
 * the list given to the constructor. onCreateViewHolder inflates the card layout, and
 * VersionViewHolder looks up its text views once per inflated card. onBindViewHolder then fills
 * those views from the bean at that position. The list is kept by reference, so every count and
 * bind reads the caller's current list.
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

public class AssignmentLogDateAdapter extends RecyclerView.Adapter<AssignmentLogDateAdapter.VersionViewHolder> {


    AppCompatActivity activity;
    private List<AssignmentLogModel.CargoBean> cargoBeanList;

    public AssignmentLogDateAdapter(AppCompatActivity activity, List<AssignmentLogModel.CargoBean> cargoBeanList)
    {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;

    }

    /**
     * viewType is ignored here, so every type that getItemViewType reports inflates the same card
     * layout.
     */
    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_assign_history_layout, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        final AssignmentLogModel.CargoBean obj = cargoBeanList.get(position);

        // The first label shows a 1-based row number: position 0 shows "1" and position 4 shows
        // "5".
        holder.TxtDetailDate.setText(String.valueOf(position+1));
        holder.TxtDetailTotalKm.setText("Total Km: "+obj.getTotkm());
        holder.TxtDetailVisitForValue.setText(obj.getffor());
        holder.TxtDetailVisitToValue.setText(obj.getFto());
        // substring(9) keeps the text from index 9 onward and drops the first nine characters. A
        // value shorter than nine characters makes substring throw
        // StringIndexOutOfBoundsException, so both the start and end time strings must be at least
        // that long.
        String timeS = obj.getTimes().substring(9);
        holder.TxtDetailTimeSValue.setText(timeS);
        String timeE = obj.getTimee().substring(9);
        holder.TxtDetailTimeEValue.setText(timeE);
        holder.TxtDetailLocSValue.setText(obj.getSlocation());
        holder.TxtDetailLocEValue.setText(obj.getElocatrion());
        // Remarks are compared with the literal four-letter text "null", which is shown as
        // "Remarks: Not Found". getRemarks must return a non-null String here, or equals throws.
        if (obj.getRemarks().equals("null"))
        {
            holder.TxtDetailRemarks.setText("Remarks: Not Found");
        }
        else
        {
            holder.TxtDetailRemarks.setText("Remarks: "+obj.getRemarks());
        }




    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return cargoBeanList == null ? 0 : cargoBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position itself is returned as the view type, so each row is its own type and
        // RecyclerView reuses a holder only for the same position. The bean lookup throws
        // IndexOutOfBoundsException if the position is outside the list.
        AssignmentLogModel.CargoBean cargoBean = cargoBeanList.get(position);
        return position;
    }

    /**
     * Caches the card's views, found once when the card is inflated so that each bind can set text
     * without searching the view tree again.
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
