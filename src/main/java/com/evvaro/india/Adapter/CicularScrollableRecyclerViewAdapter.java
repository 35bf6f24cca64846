/*
 * Feeds a list of image resource IDs to a RecyclerView as an endless strip. It reports
 * Integer.MAX_VALUE items for any non-empty list and maps each virtual position back onto the list
 * with modulo, so the images repeat in order as the user scrolls.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvaro.india.R;

import java.util.ArrayList;
import java.util.List;

public class CicularScrollableRecyclerViewAdapter extends RecyclerView.Adapter<CicularScrollableRecyclerViewAdapter.ViewHolderImage> {
    private List<Integer> itemList=new ArrayList<>();
    private Context mContext;
    public CicularScrollableRecyclerViewAdapter(Context mContext, List<Integer> itemList) {
        try {
            this.mContext = mContext;
            this.itemList = itemList;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CicularScrollableRecyclerViewAdapter.ViewHolderImage onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_partner, parent, false);
        return new ViewHolderImage(view);
    }
          /**
           * Takes a real index into itemList, not a virtual adapter position; an index at or past
           * the list size throws.
           */
          Integer getItem(int position){ return  itemList.get(position);}
    @Override
    public void onBindViewHolder(CicularScrollableRecyclerViewAdapter.ViewHolderImage holder, int position) {
        Log.e("ViewHOlderCalled",":"+":"+position);

        // wrap the virtual position around the real list
        final int truePosition = position % itemList.size();
        // With three images, position 7 gives 7 % 3 = 1, the second image.
        int imageResource=  itemList.get(truePosition);
        holder.image_slider.setBackgroundResource(imageResource);

    }

    @Override
    public int getItemCount() {
        // An empty or null list reports zero items, so onBindViewHolder never runs and the modulo
        // never divides by zero.
        if(itemList == null || itemList.isEmpty()){ return 0;}
        else
        return Integer.MAX_VALUE;
    }

    class ViewHolderImage extends RecyclerView.ViewHolder {

        ImageView image_slider;
        public ViewHolderImage(View itemView) {
            super(itemView);
           image_slider = (ImageView) itemView.findViewById(R.id.image_slider);
        }
    }
}
