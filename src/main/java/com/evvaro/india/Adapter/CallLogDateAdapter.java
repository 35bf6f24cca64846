/*
 * Binds a list of call-log entries into detail cards in a RecyclerView, one card per
 * CallLogModel.CargoBean. The list passed in is held by reference and read at bind time, and the
 * date argument is not stored. onCreateViewHolder inflates the dialog_call_history_layout card,
 * and VersionViewHolder looks up its text views once. onBindViewHolder then writes a 1-based
 * index, the distance, the start and end addresses, the company and the remarks into them.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.CallLogModel;
import com.evvaro.india.R;

import java.util.List;

public class CallLogDateAdapter extends RecyclerView.Adapter<CallLogDateAdapter.VersionViewHolder> {
    private List<CallLogModel.CargoBean> cargoBeanList;
    Activity activity;

    public CallLogDateAdapter(Activity activity, List<CallLogModel.CargoBean> cargoBeanList, String date) {
        this.activity=activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_call_history_layout, parent, false);

        VersionViewHolder vh = new VersionViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        final CallLogModel.CargoBean item = cargoBeanList.get(position);

        // Shows a 1-based running number in the date view, so position 0 displays 1.
        holder.TxtDetailDate.setText(String.valueOf(position + 1));

        holder.TxtDetailTotalKm.setText("Total Km: " + item.getDistance());

        // DfAdd fills the start location and DtAdd the end location.
        holder.TxtDetailLocSValue.setText(item.getDfAdd());
        holder.TxtDetailLocEValue.setText(item.getDtAdd());
        holder.TxtDetailCompanyName.setText("Company: " + item.getCompanyName());
        // Remarks holding the literal string "null" are shown as Not Found. Any other value,
        // including an empty one, is shown after the label.
        if (item.getRemarks().equals("null")) {
            holder.TxtDetailRemarks.setText("Remarks: Not Found");
        } else {
            holder.TxtDetailRemarks.setText("Remarks: " + item.getRemarks());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before data arrives.
        return (null != cargoBeanList ? cargoBeanList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        final CallLogModel.CargoBean item = cargoBeanList.get(position);
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position. The lookup above does not affect the result.
        return position;
    }

    /**
     * Caches the card's text views once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView btnClose;
        TextView TxtDetailDate;
        TextView TxtDetailTotalKm;
        TextView TxtDetailCompanyName;
        TextView TxtDetailLocSValue;
        TextView TxtDetailLocEValue;
        TextView TxtDetailRemarks;
        TextView TxtDetailPkg;
        TextView TxtDetailItems;
        TextView TxtDetailPickAddress;
        TextView TxtDetailTimeEValue;
        TextView TxtDetailTimeSValue;
        TextView TxtDetailVisitForValue;
        TextView TxtDetailVisitToValue;

        TextView TxtDetailVwt;
        TextView TxtDetailGwt;
        TextView TxtDetailLoadPorts;
        TextView TxtDetailDisPort;
        public View mView;

        public VersionViewHolder(View itemView) {
            super(itemView);
            TxtDetailDate = (TextView) itemView.findViewById(R.id.detailDate);
            TxtDetailTotalKm = (TextView) itemView.findViewById(R.id.detailTotalKm);
            TxtDetailCompanyName = (TextView) itemView.findViewById(R.id.companyName);
            TxtDetailLocSValue = (TextView) itemView.findViewById(R.id.locSValue);
            TxtDetailLocEValue = (TextView) itemView.findViewById(R.id.locEValue);
            TxtDetailRemarks = (TextView) itemView.findViewById(R.id.detailRemarks);

            btnClose = (TextView) itemView.findViewById(R.id.btnClose);

            mView = itemView;
        }
    }
}
