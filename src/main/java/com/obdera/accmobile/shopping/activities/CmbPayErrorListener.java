/*
 * Volley error callback for the pay request sent by CmbPayTask. It only logs the error's text, or
 * "err" when the error is null, and leaves the page and activity state unchanged.
 */
package com.obdera.accmobile.shopping.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CmbPayErrorListener implements Response.ErrorListener {
    final CmbPayTask task;

    CmbPayErrorListener(CmbPayTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String result;
        if (error != null) {
            result = error.toString();
        } else {
            result = "err";
        }
        Log.v("Alipay", result);
    }
}
