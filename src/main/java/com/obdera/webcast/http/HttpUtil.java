package com.obdera.webcast.http;

import e.i.a.a.HttpSender;
import e.i.a.a.ResponseHandler;

/**
 * Shared HTTP client of the live classroom.
 */
public class HttpUtil {

    private static final HttpSender CLIENT = new HttpSender();

    /**
     * Sends a GET to {@code url}; {@code handler} hears the answer on the main thread.
     */
    public static void get(String url, ResponseHandler handler) {
        CLIENT.get(url, handler);
    }
}
