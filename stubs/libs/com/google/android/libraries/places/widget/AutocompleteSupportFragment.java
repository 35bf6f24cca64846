// Stand-in for the Places SDK's AutocompleteSupportFragment (see api.Places for why the real SDK is not used):
// a support Fragment showing a search box; it keeps the place fields it is given. The app sets no selection
// listener, so the box starts nothing.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private List<Place.Field> placeFields;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView box = new TextView(inflater.getContext());
        box.setHint("Search");
        return box;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields = fields;
        return this;
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }
}
