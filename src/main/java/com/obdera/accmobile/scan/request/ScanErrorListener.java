/*
 * Turns any Volley error for a ScanResultRequest into a Message whose what is -2 and passes it to
 * that request's callback, doing nothing when no callback is set.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 扫描出错侦听器
 */
class ScanErrorListener implements Response.ErrorListener {
    final ScanResultRequest request;

    ScanErrorListener(ScanResultRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        if (null != this.request.callback) {
            Message msg = Message.obtain();
            msg.what = -2;
            this.request.callback.onResult(msg);
        }
    }
}
