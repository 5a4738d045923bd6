package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request that hands its parsed result to a listener; subclasses only parse the network
 * response.
 */
public abstract class BaseRequest<T> extends Request<T> {

    private final Response.Listener<T> listener;

    public BaseRequest(int method, String url, Response.ErrorListener errorListener,
                       Response.Listener<T> listener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
