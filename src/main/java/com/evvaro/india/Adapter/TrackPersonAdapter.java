/*
 * Shows tracked people in a RecyclerView, one row per entry of the given list, each row inflated
 * from person_item and showing that entry's individual name. The adapter keeps the caller's list
 * reference and reads it on every bind and count, so later edits to that list appear only after
 * the caller notifies the adapter.
 */
package com.evvaro.india.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.india.Pozo.PersonTrackingModel;
import com.evvaro.india.R;

import java.util.List;

public class TrackPersonAdapter extends RecyclerView.Adapter<TrackPersonAdapter.ViewHolder> {
    /**
     * Must be non-null: getItemCount calls size() on it without a check.
     */
    private List<PersonTrackingModel.CargoBean> list_personTracking;

    Activity  activity;

    public TrackPersonAdapter(Activity activity, List<PersonTrackingModel.CargoBean> list_personTracking) {
        this.activity = activity;
        this.list_personTracking = list_personTracking;
    }

    @Override
    public TrackPersonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view =  LayoutInflater.from(activity).inflate(R.layout.person_item, parent, false);
        final TrackPersonAdapter.ViewHolder holder = new TrackPersonAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder( TrackPersonAdapter.ViewHolder holder, int position) {
        holder.textView.setText(list_personTracking.get(position).getIndividualname());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled holder is reused
        // only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return list_personTracking.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.name);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
