/*
 * Binds a list of LocationModel entries to rows that show the serial number, address, date and
 * coordinates. Latitude and longitude get "Lat " and "Lng " prefixes, and a null list shows no
 * rows.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Fragment.LocationModel;
import com.evvaro.india.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.VersionViewHolder> {
    /**
     * Stored only; inflation uses the parent's context instead.
     */
    Context activity;
    private List<LocationModel> cargoBeanList;

    public LocationAdapter(Context activity, List<LocationModel> cargoBeanList) {
        this.activity = activity;
        this.cargoBeanList = cargoBeanList;
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlocation, parent, false);
        VersionViewHolder viewHolder = new VersionViewHolder(view);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(VersionViewHolder holder, final int position) {

        // The serial number goes into the view with id message.
        holder.mMessage.setText(cargoBeanList.get(position).getSno());
        holder.mTextViewAddress.setText(cargoBeanList.get(position).getAddress());
        holder.mTextViewDate.setText(cargoBeanList.get(position).getDate());
        // String concatenation turns the value into text, so a null latitude shows as "Lat null".
        holder.mTextViewLat.setText("Lat " + cargoBeanList.get(position).getLat());
        holder.mTextViewLng.setText("Lng " + cargoBeanList.get(position).getLng());

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (cargoBeanList == null) {
            return 0;
        }
        return cargoBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        LocationModel LocationModel = cargoBeanList.get(position);
        // Each position is reported as its own view type, so recycled holders are reused only for
        // the same position.
        return position;
    }


    class VersionViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewLng,mTextViewDate,mTextViewLat,mTextViewAddress,mMessage;
        public View mView;

        public VersionViewHolder(View view) {
            super(view);
            mTextViewLng = (TextView) view.findViewById(R.id.mTextViewLng);
            mTextViewDate = (TextView) view.findViewById(R.id.mTextViewDate);
            mTextViewLat = (TextView) view.findViewById(R.id.mTextViewLat);
            mTextViewAddress = (TextView) view.findViewById(R.id.mTextViewAddress);
            mMessage = (TextView) view.findViewById(R.id.message);


            mView = view;

        }


    }
}
