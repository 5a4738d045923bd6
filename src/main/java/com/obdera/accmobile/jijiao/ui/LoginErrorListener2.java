/*
 * Failure path of the login-types request: it logs the error message when there is one, hides the
 * loading view, and falls back to loadCachedTypes, the same step the success listener ends with.
 */
package com.obdera.accmobile.jijiao.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener2 implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null && error.getMessage() != null) {
            Log.d(activity.TAG, error.getMessage());
        }
        activity.loadingView.hideView();
        activity.loadCachedTypes();
    }
}
