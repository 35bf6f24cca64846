/*
 * Shows DimensionPozo entries as two kinds of cards. An entry whose type is "1" becomes a large
 * header card with just its name, and any other entry becomes a small card showing name and value.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder casts the holder back by its view type.
 */
package com.evvaro.india.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvaro.india.Pozo.DimensionPozo;
import com.evvaro.india.R;

import java.util.List;

public class ContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DimensionPozo> contents;

    static final int TYPE_HEADER = 0;
    static final int TYPE_CELL = 1;

    public ContainerAdapter(List<DimensionPozo> contents) {
        this.contents = contents;

    }



    @Override
    public int getItemViewType(int position) {
        // getType() must not be null for any entry. For example, type "1" with name "Container"
        // shows "Container", while type "2" with name "Length" and value "20" shows "Length: 20".
        if(contents.get(position).getType().equals("1"))
            return TYPE_HEADER;

        return TYPE_CELL;
    }




    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            ViewHolderOne vh1 = (ViewHolderOne) holder;
            vh1.title.setText(contents.get(position).getName());

        } else {
            ViewHolderTwo vh2 = (ViewHolderTwo) holder;
            vh2.titletw.setText(contents.get(position).getName()+": "+contents.get(position).getValue());


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Only these two types reach here, since getItemViewType returns nothing else.
        if (viewType == TYPE_HEADER) {
            View v1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_card_big, parent, false);
            vh = new ViewHolderOne(v1);
        } else if (viewType == TYPE_CELL) {
            View v3 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_card_small, parent, false);
            vh = new ViewHolderTwo(v3);
        }

        return vh;
    }

    public class ViewHolderOne extends RecyclerView.ViewHolder {
        public TextView title;
        public ViewHolderOne(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        public TextView titletw;
        public ViewHolderTwo(View itemView) {
            super(itemView);
            // Both holders look up the same ID, each in its own layout.
            titletw = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
