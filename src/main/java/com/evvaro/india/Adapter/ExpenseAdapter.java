/*
 * Lists expense records, one row per ExpenseModel.CargoBean, with labelled party, port, job and
 * description fields and two amount fields. The row background comes from comparing the two amount
 * strings. An A amount of "0.00" gives the divider color; otherwise equal amounts give green and
 * different ones yellow.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.india.Pozo.ExpenseModel;
import com.evvaro.india.Pozo.TransportListModel;
import com.evvaro.india.R;

import java.util.List;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.VersionViewHolder> {

    Activity activity;
    private LinearLayout layout;
    private LinearLayout btn_parent;
    private List<ExpenseModel.CargoBean> cargoBeanList;
    private List<TransportListModel.CargoBean> comment_list;

    public ExpenseAdapter(Activity activity, List<ExpenseModel.CargoBean> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense, parent, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int pos) {

        holder.PartyName.setText("Party Name: " + cargoBeanList.get(pos).getPartyname());
        holder.PortName.setText("Port Name: " + cargoBeanList.get(pos).getPName());
        holder.JobNo.setText("Job No: " + cargoBeanList.get(pos).getJobNo());
        holder.Desc.setText("Desc: " + cargoBeanList.get(pos).getGDesc());
        // Both amounts are shown as plain strings with no label, unlike the four fields above.
        holder.Aamount.setText(cargoBeanList.get(pos).getAAmt());
        holder.iAmount.setText(cargoBeanList.get(pos).getIAmt());

        String Aamount = cargoBeanList.get(pos).getAAmt();
        String iAmount = cargoBeanList.get(pos).getIAmt();

        // The comparison is on text, not number, so "100.00" and "100.0" count as different. A
        // null A amount throws NullPointerException here.
        if (Aamount.equals(iAmount)) {
            // "0.00" takes precedence over the equality result: A "0.00" with I "0.00" gets the
            // divider color, not green.
            if(Aamount.equals("0.00")){
                holder.ll_time_date.setBackgroundColor(ContextCompat.getColor(activity,R.color.Divider));
            }
            else {
                holder.ll_time_date.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            }
        } else if (!Aamount.equals(iAmount)) {
            // This branch is reached exactly when the amounts differ, since its test is the
            // complement of the one above. For example, A "1500.00" with I "1200.00" gives yellow,
            // while A "0.00" with I "250.00" still gives the divider color.
            if(Aamount.equals("0.00")){
                holder.ll_time_date.setBackgroundColor(ContextCompat.getColor(activity,R.color.Divider));
            }
            else {
                holder.ll_time_date.setBackgroundColor(ContextCompat.getColor(activity, R.color.yellow));
            }
        }

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return (cargoBeanList == null) ? 0 : cargoBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        ExpenseModel.CargoBean cargoBean = cargoBeanList.get(position);
        // Returning the position gives each row its own view type.
        return position;
    }


    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView PartyName, PortName, JobNo, Desc, iAmount, Aamount;
        LinearLayout ll_time_date;
        public View mView;

        public VersionViewHolder(View itemView) {
            super(itemView);
            PartyName = (TextView) itemView.findViewById(R.id.PartyName);
            JobNo = (TextView) itemView.findViewById(R.id.JobNo);
            Desc = (TextView) itemView.findViewById(R.id.Desc);
            PortName = (TextView) itemView.findViewById(R.id.PortName);
            iAmount = (TextView) itemView.findViewById(R.id.iAmount);
            Aamount = (TextView) itemView.findViewById(R.id.Aamount);
            // The colored row is the layout's "lin" view, held as ll_time_date.
            ll_time_date = (LinearLayout) itemView.findViewById(R.id.lin);
            mView = itemView;

        }
    }
}
