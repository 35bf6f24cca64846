// Stand-in for the Google Places SDK entry point (com.google.android.libraries.places). Only Places 6.x is served
// here, AndroidX/Compose and without the widget classes the app uses, and the real SDK asks Google's servers. This
// one keeps the API key and makes a PlacesClient that answers from a small list of places kept with the stand-in.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
