package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * A string request whose form parameters are filled in by the caller through getParams() after
 * the request is made; Volley sends them as the body of a POST or PUT.
 */
public class StringRequestWithBody extends StringRequest {

    private final Map<String, String> params = new HashMap<>();

    public StringRequestWithBody(int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public StringRequestWithBody(String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
