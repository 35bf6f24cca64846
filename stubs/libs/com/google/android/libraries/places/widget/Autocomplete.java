// Stand-in for the Places SDK's Autocomplete (see api.Places for why the real SDK is not used): builds the Intent
// that starts the stand-in AutocompleteActivity and reads its answer back.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        // Reads the Place as a Serializable extra, where the SDK passes it as a Parcelable.
        return (Place) intent.getSerializableExtra(AutocompleteActivity.EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent == null ? null : (Status) intent.getParcelableExtra(AutocompleteActivity.EXTRA_STATUS);
        return status != null ? status : new Status(CommonStatusCodes.ERROR, "No place was chosen");
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private String country;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(AutocompleteActivity.EXTRA_MODE, mode.name())
                    .putExtra(AutocompleteActivity.EXTRA_FIELDS, names)
                    .putExtra(AutocompleteActivity.EXTRA_COUNTRY, country);
        }
    }
}
