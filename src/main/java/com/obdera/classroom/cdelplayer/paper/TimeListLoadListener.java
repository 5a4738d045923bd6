/*
 * Volley success handler for time-list requests: passes a non-null response stream to the
 * TimePointManager's parseXml and ignores a null one.
 */
package com.obdera.classroom.cdelplayer.paper;

import com.android.volley.Response;

import java.io.InputStream;

class TimeListLoadListener implements Response.Listener<InputStream> {
    final TimePointManager paper;

    TimeListLoadListener(TimePointManager timePointManager) {
        paper = timePointManager;
    }

    @Override
    public void onResponse(InputStream stream) {
        if (stream != null) {
           paper.parseXml(stream);
        }
    }
}
