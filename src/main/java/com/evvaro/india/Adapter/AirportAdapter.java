/*
 * Displays a searchable list of airports, binding name, ICAO, code, location, time zone, runway
 * length, direct flights and carriers into item_airport rows. The full list is held in contents
 * and the displayed subset in filtercontents; both start as the same list. When filtering runs,
 * the static AirportActivity.mShortBy decides which field the query is matched against. A change
 * to that value therefore only takes effect on the next filter pass. publishResults replaces the
 * displayed list and redraws.
 */
package com.evvaro.india.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evvaro.india.Activity.AirportActivity;
import com.evvaro.india.Pozo.AirportModel;
import com.evvaro.india.R;

import java.util.ArrayList;
import java.util.List;

public class AirportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Displayed rows; every bind and the item count read this list, never contents directly.
     */
    List<AirportModel> filtercontents;
    List<AirportModel> contents;

    static final int TYPE_HEADER = 0;

    public AirportAdapter(List<AirportModel> contents) {
        this.contents = contents;
        this.filtercontents = contents;
    }

    @Override
    public int getItemCount() {
        return filtercontents.size();
    }

    @Override
    public int getItemViewType(int position) {

        // All rows share the item_airport layout, so a single view type serves every position.
        return TYPE_HEADER;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_airport,parent,false);
        return new ViewHolderTwo(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ViewHolderTwo holder1 = (ViewHolderTwo)holder;
        // Values come from filtercontents, so positions refer to the current filter result.
        holder1.tvName.setText(filtercontents.get(position).getName());
        holder1.tvIcao.setText("ICAO: "+filtercontents.get(position).getIcao());
        holder1.tvcode.setText("Code: "+filtercontents.get(position).getCode());
        // The address line is built as "Address: city, state, country"; e.g. city Pune, state
        // Maharashtra and country India give "Address: Pune, Maharashtra, India".
        holder1.tvAddress.setText("Address: "+filtercontents.get(position).getCity()+", "+filtercontents.get(position).getState()+", "+filtercontents.get(position).getCountry());
        holder1.tvTimeZone.setText("Time Zone: "+filtercontents.get(position).getTz());
        // These three values are set as they are, with no label prefix, unlike the lines above.
        holder1.tvRunwayLength.setText(filtercontents.get(position).getRunway_length());
        holder1.tvDirectFlight.setText(filtercontents.get(position).getDirect_flights());
        holder1.tvCarriers.setText(filtercontents.get(position).getCarriers());


    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        public TextView tvName,tvIcao,tvcode,tvAddress,tvTimeZone,tvRunwayLength,tvDirectFlight,tvCarriers;

        public ViewHolderTwo(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvIcao = (TextView) itemView.findViewById(R.id.tvIcao);
            tvcode = (TextView) itemView.findViewById(R.id.tvcode);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvTimeZone = (TextView) itemView.findViewById(R.id.tvTimeZone);
            tvRunwayLength = (TextView) itemView.findViewById(R.id.tvRunwayLength);
            tvDirectFlight = (TextView) itemView.findViewById(R.id.tvDirectFlight);
            tvCarriers = (TextView) itemView.findViewById(R.id.tvCarriers);

        }
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AirportModel> result;
                // An empty query shows the whole list again, whatever mShortBy holds.
                if (charString.isEmpty()) {
                    result = contents;
                } else {
                    ArrayList<AirportModel> filteredList = new ArrayList<>();
                    for (AirportModel row : contents) {
                        // mShortBy picks exactly one match rule per row. A value other than the
                        // four handled here adds no rows, so any non-empty query then yields an
                        // empty list.
                        if(AirportActivity.mShortBy.equals("Code"))
                        {
                            if(row.getCode().toLowerCase().contains(charString.toLowerCase()))
                            {
                                filteredList.add(row);
                            }
                        }
                        else if(AirportActivity.mShortBy.equals("ICAO"))
                        {
                            if(row.getIcao().toLowerCase().contains(charString.toLowerCase()))
                            {
                                filteredList.add(row);
                            }
                        }
                        else if(AirportActivity.mShortBy.equals("Airport Name"))
                        {
                            if(row.getName().toLowerCase().contains(charString.toLowerCase()))
                            {
                                filteredList.add(row);
                            }
                        }
                        else if(AirportActivity.mShortBy.equals("Address"))
                        {
                            // Address mode matches if the query is a case-insensitive substring of
                            // country, state or city; e.g. "mum" matches a row whose city is
                            // "Mumbai".
                            if(row.getCountry().toLowerCase().contains(charString.toLowerCase()) || row.getState().toLowerCase().contains(charString.toLowerCase()) || row.getCity().toLowerCase().contains(charString.toLowerCase()))
                            {
                                filteredList.add(row);
                            }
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
                // Runs on the UI thread after filtering; the new list becomes the source for
                // getItemCount and onBindViewHolder before the redraw.
                filtercontents = (ArrayList<AirportModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
