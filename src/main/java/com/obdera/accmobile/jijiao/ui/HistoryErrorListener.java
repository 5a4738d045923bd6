/*
 * Volley error handler for a HistoryActivity that posts 1002, the same code as a failed data
 * callback, so both failures take one path in HistoryHandler.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HistoryErrorListener implements Response.ErrorListener {
    final HistoryActivity activity;

    HistoryErrorListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.handler.sendEmptyMessage(1002);
    }
}
