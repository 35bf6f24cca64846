/*
 * Binds trucking cargo entries into rows of the item_assessment_common layout, showing each
 * entry's job number, party name and container number. It uses the same be_no, importer_name and
 * ff view ids as the transport list adapter. The caller's list is held by reference and read on
 * every bind.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.TruckingModel;
import com.evvaro.india.R;

import java.util.List;

public class Trucking_Adapter extends RecyclerView.Adapter<Trucking_Adapter.VersionViewHolder> {

    private List<TruckingModel.CargoBean> comment_list;
    Activity activity;

    /**
     * Accepts a FragmentActivity but stores it as a plain Activity. Rows are inflated from the
     * parent's context instead, so binding does not use this reference.
     */
    public Trucking_Adapter(FragmentActivity activity, List<TruckingModel.CargoBean> comment_list) {
        this.activity = activity;
        this.comment_list = comment_list;

    }

    @NonNull
    @Override
    public VersionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_assessment_common, viewGroup, false);
        return new VersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {

        holder.mTextViewJobNumber.setText(comment_list.get(position).getJob_no());
        holder.mTextViewPartyName.setText(comment_list.get(position).getPartyname());
        holder.mTextCointainer.setText(comment_list.get(position).getContno());
    }

    @Override
    public int getItemViewType(int position) {
        comment_list.get(position);
        // Every position is its own view type, so a holder is recycled back only into the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return comment_list == null ? 0 : comment_list.size();
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewJobNumber, mTextViewPartyName, mTextCointainer;
        public View mView;

        public VersionViewHolder(View itemView) {
            super(itemView);
            mTextViewJobNumber = (TextView) itemView.findViewById(R.id.be_no);
            mTextViewPartyName = (TextView) itemView.findViewById(R.id.importer_name);
            mTextCointainer = (TextView) itemView.findViewById(R.id.ff);
            this.mView = itemView;
        }
    }
}
