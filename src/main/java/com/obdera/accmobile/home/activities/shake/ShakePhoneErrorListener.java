/*
 * Volley error callback for the shake request. It clears shakeBean and posts message 0 to
 * requestHandler, so the result step runs with no parsed result.
 */
package com.obdera.accmobile.home.activities.shake;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShakePhoneErrorListener implements Response.ErrorListener {
    final ShakeActivity activity;

    ShakePhoneErrorListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.shakeBean = null;
        this.activity.requestHandler.sendEmptyMessage(0);
    }
}
