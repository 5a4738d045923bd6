/*
 * Reports a failed point-analysis request to the owner's callback as a Message whose what is -2.
 * If the owner has no callback, it does nothing.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PointAnalysisErrorListener implements Response.ErrorListener {
    private final PointAnalysisRequest owner;

    PointAnalysisErrorListener(PointAnalysisRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.callback != null) {
            Message message = Message.obtain();
            message.what = -2;
            owner.callback.onResult(message);
        }
    }
}
