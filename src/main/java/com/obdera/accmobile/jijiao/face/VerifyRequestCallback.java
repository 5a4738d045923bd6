/*
 * Volley error listener tied to the liveness activity; onErrorResponse ignores the error, so a
 * failed request shows no dialog from here.
 */
package com.obdera.accmobile.jijiao.face;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyRequestCallback implements Response.ErrorListener {
    final FaceLivenessActivity activity;

    VerifyRequestCallback(FaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError errorParam) {
    }
}
