// Stand-in for the Places SDK's AutocompleteActivity (see api.Places for why the real SDK is not used): a search
// field and a list of the known places matching what is typed; a tap answers RESULT_OK with the Place (only the
// fields asked for) in EXTRA_PLACE. It must be declared in the app's manifest, which the real SDK's manifest
// would otherwise have done.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;
    /** Stand-in only: the Intent extras this activity reads and answers with. */
    public static final String EXTRA_PLACE = "places/selected_place", EXTRA_STATUS = "places/status",
            EXTRA_MODE = "places/mode", EXTRA_FIELDS = "places/fields", EXTRA_COUNTRY = "places/country";

    private final List<Place> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText query = new EditText(this);
        query.setHint("Search");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                found.clear();
                found.addAll(PlacesClient.search(s.toString(), getIntent().getStringExtra(EXTRA_COUNTRY)));
                adapter.clear();
                for (Place place : found) {
                    adapter.add(place.getName() + ", " + place.getAddress());
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PLACE, withAskedFields(found.get(position))));
                finish();
            }
        });
    }

    private Place withAskedFields(Place place) {
        List<String> fields = getIntent().getStringArrayListExtra(EXTRA_FIELDS);
        Place.Builder b = Place.builder();
        if (fields == null || fields.contains(Place.Field.ID.name())) b.setId(place.getId());
        if (fields == null || fields.contains(Place.Field.NAME.name())) b.setName(place.getName());
        if (fields == null || fields.contains(Place.Field.ADDRESS.name())) b.setAddress(place.getAddress());
        if (fields == null || fields.contains(Place.Field.LAT_LNG.name())) b.setLatLng(place.getLatLng());
        return b.build();
    }
}
