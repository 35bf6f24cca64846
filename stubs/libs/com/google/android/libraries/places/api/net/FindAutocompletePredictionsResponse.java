// Stand-in for the Places SDK's FindAutocompletePredictionsResponse (see api.Places for why). The list is an
// ArrayList, as the app casts it to one.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

public final class FindAutocompletePredictionsResponse {
    private final ArrayList<AutocompletePrediction> predictions;

    FindAutocompletePredictionsResponse(ArrayList<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
