/*
 * Builds the home screen items from three lists read by the same index, pairing each name with an
 * icon resource and a notification count. The row count comes from the name list alone, so the
 * icon and count lists must be at least as long.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.india.R;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    ArrayList<String> mValuesName;
    ArrayList<Integer> mValuesIcon;
    ArrayList<Integer> mValuesNotiNumber;

    Context mContext;


    public HomeAdapter(Context context, ArrayList<String> mValuesName, ArrayList<Integer> mValuesIcon, ArrayList<Integer> mValuesNotiNumber)
    {
       this.mValuesName=mValuesName;
        this.mValuesIcon=mValuesIcon;
        this.mContext=context;
        this.mValuesNotiNumber=mValuesNotiNumber;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(mValuesName.get(position));
        holder.imageView.setImageResource(mValuesIcon.get(position));

        // The count is compared as text. Zero hides the badge, and any other value is shown as is,
        // e.g. 3 shows "3". A null count becomes the string "null" and is shown.
        String notificationNumber=String.valueOf(mValuesNotiNumber.get(position));
        if(notificationNumber.equals("0"))
        {
            holder.textNotiNumber.setVisibility(View.GONE);
        }
        else {
            holder.textNotiNumber.setText(notificationNumber);
        }

    }

    @Override
    public int getItemCount() {
        return mValuesName.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position and
        // a hidden badge stays with that item.
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView textView,textNotiNumber;
        public ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
            textView=(TextView)itemView.findViewById(R.id.name);
             textNotiNumber=(TextView)itemView.findViewById(R.id.smallLabel);

            imageView=(ImageView)itemView.findViewById(R.id.image);


        }
    }

}
