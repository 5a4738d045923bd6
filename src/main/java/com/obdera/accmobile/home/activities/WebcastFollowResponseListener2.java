/*
 * Reads a webcast's follow state from a Volley string response, stores it on the activity's
 * webCast, then refreshes the action buttons.
 */
package com.obdera.accmobile.home.activities;

import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.analytics.ResponseParser;

import org.json.JSONObject;

class WebcastFollowResponseListener2 implements Response.Listener<String> {
    final WebcastDetailActivity activity;

    WebcastFollowResponseListener2(WebcastDetailActivity webcastDetailActivity) {
        this.activity = webcastDetailActivity;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(String response) {
        Log.v(this.activity.TAG, response);
        try {
            if (ResponseParser.isSuccessResponse(response)) {
                // optString returns an empty string when isFollow is missing, so a success
                // response without that key stores "".
                String isFollow = new JSONObject(response).optString("isFollow");
                this.activity.webCast.setIsFollow(isFollow);
            } else {
                // A non-success response and any parse exception both store "2", so the buttons
                // are refreshed with a set value on every path.
                this.activity.webCast.setIsFollow("2");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.webCast.setIsFollow("2");
        }
        this.activity.updateActionButtons();
    }
}
