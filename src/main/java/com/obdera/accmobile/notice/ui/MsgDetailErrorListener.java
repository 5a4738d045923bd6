/*
 * Handles a failed detail request by logging the error under the activity's tag and stopping the
 * loading indicator.
 */
package com.obdera.accmobile.notice.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MsgDetailErrorListener implements Response.ErrorListener {
    final MsgDetailActivity activity;

    MsgDetailErrorListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.v(activity.logTag, error.toString());
        activity.loadingLayout.stopLoading();
    }
}
