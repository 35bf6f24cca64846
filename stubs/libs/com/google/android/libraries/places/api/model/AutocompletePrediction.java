// Stand-in for the Places SDK's AutocompletePrediction (see api.Places for why): one place matching a query.
// The CharacterStyle argument (always null in the app) is not applied.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId, primary, secondary;

    public AutocompletePrediction(String placeId, String primary, String secondary) {
        this.placeId = placeId;
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle style) {
        return new SpannableString(primary);
    }

    public SpannableString getSecondaryText(CharacterStyle style) {
        return new SpannableString(secondary);
    }

    public SpannableString getFullText(CharacterStyle style) {
        return new SpannableString(primary + ", " + secondary);
    }

    @Override
    public String toString() {
        return primary + ", " + secondary;
    }
}
