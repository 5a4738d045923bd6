package com.obdera.webcast.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Shared HTTP client of the live classroom.
 */
public class HttpUtil {

    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    /**
     * Sends a GET to {@code url}; {@code handler} hears the answer on the main thread.
     */
    public static void get(String url, AsyncHttpResponseHandler handler) {
        CLIENT.get(url, handler);
    }
}
