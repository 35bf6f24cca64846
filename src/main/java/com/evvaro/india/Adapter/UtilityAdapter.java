/*
 * Shows the utility menu as cards, each bound from a UtilityPozo with its name, description and a
 * drawable loaded by Picasso, and opens a different screen when a card is tapped. The target
 * screen depends only on the row's position, not on anything in the UtilityPozo. The list order
 * supplied by the home screen must therefore match the fixed position-to-activity mapping in
 * onBindViewHolder. Activities are started from the stored home-screen context.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.india.Activity.AWB_TrackingActivity;
import com.evvaro.india.Activity.AirlineActivity;
import com.evvaro.india.Activity.AirportActivity;
import com.evvaro.india.Activity.ClientEnquiryActivity;
import com.evvaro.india.Activity.ClockActivity;
import com.evvaro.india.Activity.ContainerDimensionDetailActivity;
import com.evvaro.india.Activity.ShipPortActivity;
import com.evvaro.india.Activity.UnitConverter;
import com.evvaro.india.Activity.UtilityHomeActivity;
import com.evvaro.india.Activity.WeightVolumeCalculatorActivity;
import com.evvaro.india.Pozo.UtilityPozo;
import com.evvaro.india.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UtilityAdapter extends RecyclerView.Adapter<UtilityAdapter.MyViewHolder> {

    private List<UtilityPozo> utilityList;
    /**
     * Typed as Context, but it is set only from the UtilityHomeActivity passed to the constructor,
     * so startActivity runs from an activity context.
     */
    Context utilityHomeActivity;

    public UtilityAdapter(UtilityHomeActivity utilityHomeActivity, List<UtilityPozo> utilityList) {
        this.utilityList = utilityList;
        this.utilityHomeActivity = utilityHomeActivity;
    }

    @NonNull
    @Override
    public UtilityAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_utility, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( UtilityAdapter.MyViewHolder myViewHolder, final int position) {

        final UtilityPozo movie = utilityList.get(position);
        myViewHolder.title.setText(movie.getName());
        myViewHolder.description.setText(movie.getDescription());

        // getImage() holds a drawable resource id, which intValue() unboxes for Picasso's resource
        // overload. The placeholder shows both while the image loads and if the load fails.
        Picasso.with(utilityHomeActivity).load(movie.getImage().intValue()).fit()
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(myViewHolder.image);


        // The listener captures the position from bind time, so the mapping below is applied to
        // the index the card had when it was last bound.
        myViewHolder.lyt_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are separate ifs rather than else-if, but since position equals only one
                // value, at most one of them starts an activity.
                if (position ==0) {

                    // Example: tapping the first card (position 0) opens the clock screen.
                    Intent i = new Intent(utilityHomeActivity, ClockActivity.class);
                    utilityHomeActivity.startActivity(i);
                }
                if (position ==1){

                    Intent i = new Intent(utilityHomeActivity, ShipPortActivity.class);
                    utilityHomeActivity.startActivity(i);
                }if (position ==2){

                    Intent i = new Intent(utilityHomeActivity, ClientEnquiryActivity.class);
                    utilityHomeActivity.startActivity(i);
                }if (position ==3){

                    Intent i = new Intent(utilityHomeActivity, AirportActivity.class);
                    utilityHomeActivity.startActivity(i);
                }
                if (position ==4){

                    Intent i = new Intent(utilityHomeActivity, AirlineActivity.class);
                    utilityHomeActivity.startActivity(i);
                } if (position ==5){

                    Intent i = new Intent(utilityHomeActivity, ContainerDimensionDetailActivity.class);
                    utilityHomeActivity.startActivity(i);
                }
                if (position ==6){

                    Intent i = new Intent(utilityHomeActivity, WeightVolumeCalculatorActivity.class);
                    utilityHomeActivity.startActivity(i);
                }if (position ==7){

                    Intent i = new Intent(utilityHomeActivity, AWB_TrackingActivity.class);
                    utilityHomeActivity.startActivity(i);
                }if (position ==8){

                    // The unit converter is the last mapped card. A list longer than nine items
                    // still shows the extra cards, but tapping them does nothing.
                    Intent i = new Intent(utilityHomeActivity, UnitConverter.class);
                    utilityHomeActivity.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read without a check.
        return utilityList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,description;
        public ImageView image;
        public RelativeLayout lyt_container;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.utilityTitle);
            description = (TextView)view.findViewById(R.id.Description);
            image = (ImageView) view.findViewById(R.id.image);
            // The click is set on this container, so taps on the title, description or image
            // without their own listeners reach the same handler.
            lyt_container = (RelativeLayout) view.findViewById(R.id.lyt_container);

        }
    }
}
