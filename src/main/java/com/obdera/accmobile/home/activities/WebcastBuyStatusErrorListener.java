/*
 * When the buy status request fails, the error is logged, the webcast's sale state is set to 2
 * (the same default WebcastBuyStatusListener starts from), and the buttons are redrawn.
 */
package com.obdera.accmobile.home.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WebcastBuyStatusErrorListener implements Response.ErrorListener {

    final WebcastDetailActivity activity;

    WebcastBuyStatusErrorListener(WebcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.v(activity.tag, error.toString());
        activity.webCast.setIsSale(2);
        activity.updateActionButtons();
    }
}
