/*
 * Takes the raw reply of a ScanResultRequest, has that request parse it, and reports to its
 * callback with what 0 and the ScanResult in obj, or with what -1 when parsing gave null.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.scan.entity.ScanResult;

/**
 * 扫描结果侦听器
 */
class ScanResultListener implements Response.Listener<String> {
    final ScanResultRequest request;

    ScanResultListener(ScanResultRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        // Parsing runs even when no callback is set, though its result is then dropped.
        ScanResult result = this.request.parseResult(response);
        if(null != this.request.callback) {
            Message msg = Message.obtain();
            if(null == result) {
                msg.what = -1;
            }else {
                msg.what = 0;
                msg.obj = result;
            }
            this.request.callback.onResult(msg);
        }
    }
}
