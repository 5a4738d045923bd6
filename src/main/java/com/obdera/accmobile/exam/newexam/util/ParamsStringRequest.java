/*
 * A Volley StringRequest whose getParams returns the map given at construction, so Volley
 * form-encodes those entries as the body for methods that send one. The stored reference is used
 * as is.
 */
package com.obdera.accmobile.exam.newexam.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class ParamsStringRequest extends StringRequest{
    final Map params;

    ParamsStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map map) {
        super(method, url, listener, errorListener);
        params = map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
