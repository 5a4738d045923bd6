/*
 * Volley error fallback: a failed request still calls requestNearbyListByCity for currentLocation,
 * passing an empty sex string.
 */
package com.obdera.accmobile.home.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NearbyUserErrorListener implements Response.ErrorListener {
    final NearbyUserActivity activity;

    NearbyUserErrorListener(NearbyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.requestNearbyListByCity(this.activity.currentLocation, "");
    }
}
