/*
 * Handles a failed Volley request on the webcast detail screen by logging the error at verbose
 * level and calling showFollowToast.
 */
package com.obdera.accmobile.home.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WebcastErrorListener2 implements Response.ErrorListener {
    final WebcastDetailActivity activity;

    WebcastErrorListener2(WebcastDetailActivity webcastDetailActivity) {
        this.activity = webcastDetailActivity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        Log.v(this.activity.TAG, volleyError.toString());
        this.activity.showFollowToast();
    }
}
