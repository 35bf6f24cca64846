// Stand-in for the Places SDK's FindAutocompletePredictionsRequest (see api.Places for why). The query and
// country are used by the stand-in PlacesClient; bounds, token and type filter are kept only.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
    /**
     * Keeps the builder itself, so later setter calls still change this request; the SDK's request
     * is fixed once built.
     */
    private final Builder b;

    private FindAutocompletePredictionsRequest(Builder b) {
        this.b = b;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only query and country can be read back; the SDK also has getters for bias, token and
     * filter.
     */
    public String getQuery() {
        return b.query;
    }

    public String getCountry() {
        return b.country;
    }

    public static final class Builder {
        private String query, country;
        private RectangularBounds locationBias;
        private AutocompleteSessionToken sessionToken;
        private TypeFilter typeFilter;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setLocationBias(RectangularBounds bounds) {
            this.locationBias = bounds;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            this.sessionToken = token;
            return this;
        }

        public Builder setTypeFilter(TypeFilter filter) {
            this.typeFilter = filter;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
