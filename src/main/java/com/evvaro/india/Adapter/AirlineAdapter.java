/*
 * Shows a searchable list of airlines in a RecyclerView, one item_airline row per AirlineModel
 * with its name and two IATA codes. The adapter keeps two lists: contents is the full list given
 * to the constructor, and filtercontents is what is displayed. Both start as the same list. The
 * Filter from getFilter builds a new visible list from contents on a worker thread. publishResults
 * then swaps that list in and redraws, so the row count and every binding read filtercontents.
 */
package com.evvaro.india.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evvaro.india.Pozo.AirlineModel;
import com.evvaro.india.R;

import java.util.ArrayList;
import java.util.List;

public class AirlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Rows currently shown. It is replaced on each filter pass and is the very same object as
     * contents whenever the query is empty.
     */
    List<AirlineModel> filtercontents;
    List<AirlineModel> contents;

    static final int TYPE_HEADER = 0;

    public AirlineAdapter(List<AirlineModel> contents) {
        this.contents = contents;
        this.filtercontents = contents;
    }

    @Override
    public int getItemCount() {
        return filtercontents.size();
    }

    @Override
    public int getItemViewType(int position) {

            // Every row uses the single item_airline layout, so one constant view type is returned
            // for all positions.
            return TYPE_HEADER;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_airline,parent,false);
        return new ViewHolderTwo(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ViewHolderTwo holder1 = (ViewHolderTwo)holder;
            // position indexes the filtered list, not contents, so row 0 is the first match of the
            // current query.
            holder1.tvName.setText(filtercontents.get(position).getAirline());
            holder1.tvCodeNum.setText(filtercontents.get(position).getIATA_Code_Mawb());
            holder1.tvCodeAlpha.setText(filtercontents.get(position).getIATA_Code());

    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        public TextView tvName,tvCodeNum,tvCodeAlpha;

        public ViewHolderTwo(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvCodeNum = (TextView) itemView.findViewById(R.id.tvCodeNum);
            tvCodeAlpha = (TextView) itemView.findViewById(R.id.tvCodeAlpha);
        }
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AirlineModel> result;
                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    result = contents;
                } else {
                    ArrayList<AirlineModel> filteredList = new ArrayList<>();
                    for (AirlineModel row : contents) {
                        // A row matches if the query is a case-insensitive substring of any of the
                        // three fields; e.g. query "ai" matches a name such as "Main Air" or any
                        // row whose codes contain "ai".
                        if (row.getAirline().toLowerCase().contains(charString.toLowerCase()) || row.getIATA_Code().toLowerCase().contains(charString.toLowerCase()) || row.getIATA_Code_Mawb().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread. Assigning the list and calling notifyDataSetChanged
                // together keeps getItemCount and onBindViewHolder consistent with the new
                // results.
                filtercontents = (ArrayList<AirlineModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
