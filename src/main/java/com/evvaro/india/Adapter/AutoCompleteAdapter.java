/*
 * Supplies address suggestions to an autocomplete text field from the Google Places SDK. Android's
 * Filter calls performFiltering on a worker thread, which calls getAutocomplete to build a request
 * and wait on the Places task. publishResults then runs on the UI thread, stores the returned list
 * in mResultList and tells the list to refresh. getCount, getItem and getView all read
 * mResultList, so nothing is shown until the first non-empty result has been published. When a
 * suggestion is picked, convertResultToString supplies the text the field shows.
 */
package com.evvaro.india.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * Current suggestions. Only publishResults replaces this, and only when a query returns at
     * least one prediction, so it stays null until then.
     */
    private ArrayList<AutocompletePrediction> mResultList;

    private PlacesClient placesClient;
    AutoCompleteAdapter(Context context, PlacesClient placesClient) {
        // The two-line system layout provides text1 and text2, which getView fills with the
        // primary and secondary text of a prediction.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.placesClient = placesClient;
    }

    /**
     * Returns the number of items in the array adapters list
     * @return the number of items in the array adapters list
     */
    @Override
    public int getCount() {
        // Counts from mResultList rather than the ArrayAdapter's own array, which this class never
        // fills; null gives an empty list.
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Create the TextView style and set text from the autocomplete predictions response from the array portion of the array adapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the two-line row and writes the item's toString into
        // text1; the lines below overwrite both text views.
        View view = super.getView(position, convertView, parent);
        AutocompletePrediction item = getItem(position);
        TextView textView1 = view.findViewById(android.R.id.text1);
        TextView textView2 = view.findViewById(android.R.id.text2);
        if (item != null) {
            // Passing null as the style gives plain text, with no highlighting of the matched
            // part.
            textView1.setText(item.getPrimaryText(null));
            textView2.setText(item.getSecondaryText(null));
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the UI thread, so the blocking wait in getAutocomplete does not freeze
                // the screen. A null constraint yields an empty list, and a failed query yields
                // null; both report a count of 0.
                FilterResults results = new FilterResults();
                ArrayList<AutocompletePrediction> filterData = new ArrayList<>();
                if(charSequence != null) {
                    filterData = getAutocomplete(charSequence);
                }
                results.values = filterData;
                if (filterData != null) {
                    results.count = filterData.size();
                } else {
                    results.count = 0;
                }
               return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty or failed result keeps the previous mResultList and only invalidates
                // the list.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object result) {
                if (result instanceof AutocompletePrediction) {
                    // The full text joins the primary and secondary parts, so the field shows the
                    // whole address after a pick.
                    return ((AutocompletePrediction) result).getFullText(null);
                } else {
                    return super.convertResultToString(result);
                }
            }
        };
    }

    /**
     * Submits an autocomplete query(get place Address) to the Places SDK. Returns the list of predictions(place Address) from the response.
     */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder();
        // Location bias only favours results inside this rectangle; it does not exclude results
        // outside it.
        RectangularBounds bounds = RectangularBounds.newInstance(
                new LatLng(-33.880490, 151.184363),
                new LatLng(-33.858754, 151.229596));
        // Each call creates a new session token, so every query starts its own session.
        builder.setQuery(constraint.toString())//Query to put in Search
                .setCountry("")//Specify Country
                .setLocationBias(bounds)//Specify Search Boundary
                .setSessionToken(AutocompleteSessionToken.newInstance())//Set session token
                .setTypeFilter(TypeFilter.ADDRESS);//Apply Type Filter
        Task<FindAutocompletePredictionsResponse> task =
                placesClient.findAutocompletePredictions(builder.build());
        try {
            // Blocks the calling thread for up to 60 seconds. On timeout, interruption or failure
            // the exception is only printed, and control falls through to the success check.
            Tasks.await(task, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }
        // A task that failed or has not finished reports unsuccessful, so the method returns null
        // and the filter publishes no new results.
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                return (ArrayList<AutocompletePrediction>) task.getResult().getAutocompletePredictions();
            }
        }
        return null;
    }
}
