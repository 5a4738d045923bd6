/*
 * Turns any Volley network error into the callback's onError; the error details are not passed on.
 */
package com.obdera.startup.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateVolleyErrorListener implements Response.ErrorListener {

    final UpdateRequest request;
    final UpdateCallback callback;

    UpdateVolleyErrorListener(UpdateRequest request, UpdateCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onError();
    }
}
