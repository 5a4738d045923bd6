/*
 * Runs the point-analysis reply through the owner's parser. The callback then gets what -1 on a
 * null result, or what 0 with the owner's point in obj.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.scan.entity.ScanPoint;

class PointAnalysisResponseListener implements Response.Listener<String> {
    private final PointAnalysisRequest owner;

    PointAnalysisResponseListener(PointAnalysisRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        if (owner.callback != null) {
            Message message = Message.obtain();

            // Parsing happens only inside the callback check, so without a callback the point is
            // not updated.
            ScanPoint point = owner.parseAnalysis(response);

            if (point == null) {
                message.what = -1;
            } else {
                message.what = 0;
                // This is the same object parseAnalysis returned, because the parser fills and
                // returns the owner's point.
                message.obj = owner.point;
            }

            owner.callback.onResult(message);
        }
    }
}
