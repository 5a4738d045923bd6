/*
 * Volley error handler for time-list requests that only logs the error under the "Timelist" tag;
 * the held TimePointManager is never called.
 */
package com.obdera.classroom.cdelplayer.paper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class TimeListErrorListener implements Response.ErrorListener {
    final TimePointManager paper;

    TimeListErrorListener(TimePointManager timePointManager) {
        paper = timePointManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("Timelist", error.toString());
    }
}
