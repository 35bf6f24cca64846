// Stand-in for the Places SDK's PlacesClient (see api.Places for why the real SDK is not used). Predictions are
// the known places below whose name or address contains the query typed, in a country filter if one is given.
// Tasks are the real com.google.android.gms.tasks ones, already complete.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static final List<Place> KNOWN = Arrays.asList(
            place("p-mumbai", "Mumbai Port", "Mumbai, Maharashtra, India", 18.9388, 72.8354),
            place("p-nhavasheva", "Nhava Sheva", "Navi Mumbai, Maharashtra, India", 18.9490, 72.9512),
            place("p-mundra", "Mundra Port", "Mundra, Gujarat, India", 22.8393, 69.7217),
            place("p-kandla", "Kandla Port", "Gandhidham, Gujarat, India", 23.0333, 70.2167),
            place("p-kochi", "Cochin Port", "Kochi, Kerala, India", 9.9667, 76.2667),
            place("p-tuticorin", "Tuticorin Port", "Thoothukudi, Tamil Nadu, India", 8.7642, 78.1348),
            place("p-chennai", "Chennai Port", "Chennai, Tamil Nadu, India", 13.0950, 80.2920),
            place("p-vizag", "Visakhapatnam Port", "Visakhapatnam, Andhra Pradesh, India", 17.6950, 83.2870),
            place("p-kolkata", "Kolkata Port", "Kolkata, West Bengal, India", 22.5450, 88.3150),
            place("p-noida", "Noida Sector 62", "Noida, Uttar Pradesh, India", 28.6270, 77.3650),
            place("p-delhi", "Tughlakabad ICD", "New Delhi, Delhi, India", 28.5100, 77.2700));

    private static Place place(String id, String name, String address, double lat, double lng) {
        return Place.builder().setId(id).setName(name).setAddress(address).setLatLng(new LatLng(lat, lng)).build();
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        ArrayList<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : search(request.getQuery(), request.getCountry())) {
            predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** Stand-in only: the known places matching a query (all of them are in country "IN"). */
    public static List<Place> search(String query, String country) {
        List<Place> found = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty() || (country != null && !country.isEmpty() && !country.equalsIgnoreCase("IN"))) {
            return found;
        }
        for (Place place : KNOWN) {
            if ((place.getName() + ", " + place.getAddress()).toLowerCase(Locale.ROOT).contains(q)) {
                found.add(place);
            }
        }
        return found;
    }
}
