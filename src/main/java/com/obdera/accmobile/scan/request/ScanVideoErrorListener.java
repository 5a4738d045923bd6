/*
 * Turns any Volley error for a ScanVideoRequest into a Message whose what is -2 and passes it to
 * that request's callback, doing nothing when no callback is set.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ScanVideoErrorListener implements Response.ErrorListener {
    final ScanVideoRequest request;

    ScanVideoErrorListener(ScanVideoRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (null != this.request.callback) {
            Message msg = Message.obtain();
            msg.what = -2;
            this.request.callback.onResult(msg);
        }
    }
}
