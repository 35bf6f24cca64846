package com.evvaro.india.Utility;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.india.R;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

/**
 * Asks the Directions web service for the driving route between two points and hands its distance to the
 * listener: results[0] is the distance as text ("12.4 km", "850 m"), results[1] the distance in metres; both are
 * "" when no route came back. The listener is read when the answer arrives, so it may be set after the request.
 */
public class CalculateDistanceTime {

    public interface taskCompleteListener {
        void taskCompleted(String[] results);
    }

    private final Context context;
    private taskCompleteListener listener;

    public CalculateDistanceTime(Context context) {
        this.context = context;
    }

    public void setLoadListener(taskCompleteListener listener) {
        this.listener = listener;
    }

    public void getDirectionsUrl(LatLng origin, LatLng dest) {
        String url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin.latitude + ","
                + origin.longitude + "&destination=" + dest.latitude + "," + dest.longitude + "&mode=driving&key="
                + context.getString(R.string.api_key);
        new DownloadTask().execute(url);
    }

    private class DownloadTask extends AsyncTask<String, Void, String[]> {
        @Override
        protected String[] doInBackground(String... url) {
            try {
                JSONObject distance = new JSONObject(CustomHttpClient.executeHttpGet(url[0])).getJSONArray("routes")
                        .getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("distance");
                return new String[]{distance.getString("text"), String.valueOf(distance.getLong("value"))};
            } catch (Exception e) {
                e.printStackTrace();
                return new String[]{"", ""};
            }
        }

        @Override
        protected void onPostExecute(String[] results) {
            if (listener != null) {
                listener.taskCompleted(results);
            }
        }
    }
}
