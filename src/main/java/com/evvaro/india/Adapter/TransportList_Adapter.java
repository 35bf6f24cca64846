/*
 * Lists trucking cargo entries in a RecyclerView, binding each entry's job number, party name and
 * container number into three text views of a trasport_list_item row. The list reference is kept
 * as given, so the caller's later edits show up after a notify call.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.TruckingModel;
import com.evvaro.india.R;

import java.util.List;

public class TransportList_Adapter extends RecyclerView.Adapter<TransportList_Adapter.VersionViewHolder> {

    private List<TruckingModel.CargoBean> comment_list;
    Activity activity;

    public TransportList_Adapter(Activity activity, List<TruckingModel.CargoBean> comment_list) {
        this.activity = activity;
        this.comment_list = comment_list;

    }

    @NonNull
    @Override
    public VersionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.trasport_list_item, viewGroup, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {

        holder.mTextViewCode.setText(comment_list.get(position).getJob_no());
        holder.mTextViewTransactionType.setText(comment_list.get(position).getPartyname());
        // The holder field names differ from what they show: the code field gets the job number,
        // the transaction-type field gets the party name and the payment-amount field gets the
        // container number.
        holder.mTextViewPaymentAmount.setText(comment_list.get(position).getContno());
    }

    @Override
    public int getItemViewType(int position) {
        comment_list.get(position);
        // Each position is its own view type, so holders are reused only for the same row.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return comment_list == null ? 0 : comment_list.size();
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewCode, mTextViewTransactionType, mTextViewPaymentAmount;
        public View mView;

        public VersionViewHolder(View itemView) {
            super(itemView);
            mTextViewCode = (TextView) itemView.findViewById(R.id.be_no);
            mTextViewTransactionType = (TextView) itemView.findViewById(R.id.importer_name);
            mTextViewPaymentAmount = (TextView) itemView.findViewById(R.id.ff);
            this.mView = itemView;
        }
    }
}
