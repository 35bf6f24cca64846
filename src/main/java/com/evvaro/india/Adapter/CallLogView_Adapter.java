/*
 * Shows one card per call interaction in a RecyclerView, filled from a CallLogViewModel.CargoBean
 * list that is held by reference. onCreateViewHolder inflates item_call_view, and
 * VersionViewHolder caches its six text views. onBindViewHolder copies the recipient, sender,
 * comments, interaction date, time and type into them, adding a label to the recipient, the sender
 * and the type.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.CallLogViewModel;
import com.evvaro.india.R;

import java.util.List;

public class CallLogView_Adapter extends RecyclerView.Adapter<CallLogView_Adapter.VersionViewHolder> {
    private List<CallLogViewModel.CargoBean> cargoBeanList;
    Activity activity;

    public CallLogView_Adapter(Activity activity,List<CallLogViewModel.CargoBean> cargoBeanList) {
        this.activity=activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_call_view, parent, false);

        VersionViewHolder vh = new VersionViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(VersionViewHolder holder, int position) {
        final CallLogViewModel.CargoBean item = cargoBeanList.get(position);
        // The recipient comes from the username, and the sender from the interaction name.
        holder.tvRecept.setText("Recipient : " + item.getUsername());
        holder.tvSender.setText("Sender : " + item.getInteractionName());
        holder.tvDescription.setText(item.getComments());
        // Interaction fills the date view and rectime the time view; both are shown as returned,
        // without formatting.
        holder.mTextViewDate.setText(item.getInteraction());
        holder.mTextViewTime.setText(item.getRectime());
        holder.mTextViewType.setText("Type : " + item.getType());


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != cargoBeanList ? cargoBeanList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        final CallLogViewModel.CargoBean item = cargoBeanList.get(position);
        // Every position is reported as its own view type, so holders are reused only for the same
        // position.
        return position;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSender;
        TextView tvRecept;
        TextView tvDescription;
        TextView mTextViewTime;
        TextView mTextViewDate;
        TextView mTextViewType;

        public View mView;

        public VersionViewHolder(View itemView) {
            super(itemView);
            mTextViewDate = (TextView) itemView.findViewById(R.id.tvIndexDate);
            mTextViewTime = (TextView) itemView.findViewById(R.id.tvIndexTime);
            mTextViewType = (TextView) itemView.findViewById(R.id.tvType);

            tvSender = (TextView) itemView.findViewById(R.id.tvSender);
            tvRecept = (TextView) itemView.findViewById(R.id.tvRecept);
            tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);


            mView = itemView;
        }
    }
}
