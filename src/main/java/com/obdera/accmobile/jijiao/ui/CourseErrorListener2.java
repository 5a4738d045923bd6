/*
 * Handles a failed Volley request for the course screen by logging a warning under the activity's
 * tag; nothing else changes, so the screen keeps its current state.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class CourseErrorListener2 implements Response.ErrorListener {
    final CourseActivity activity;

    CourseErrorListener2(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.warn(activity.TAG, "CourseActivity getStopChangeRequest onErrorResponse");
    }
}
