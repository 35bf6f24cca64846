package com.evvaro.india.Utility;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GET of a full URL, returning the reply body as text. Callers build the query
 * themselves; characters a URL may not hold (such as the spaces of an SMS text) are escaped here.
 * A reply that is not a success (the server's error page) throws, as a failed connection does.
 */
public class CustomHttpClient {

    private static final OkHttpClient client = new OkHttpClient();

    public static String executeHttpGet(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
