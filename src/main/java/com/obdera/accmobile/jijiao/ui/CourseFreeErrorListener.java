/*
 * Turns any Volley request failure into empty message 1002 on the activity's handler, whatever the
 * error is.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseFreeErrorListener implements Response.ErrorListener {

    CourseFreeErrorListener(CourseFreeActivity activity) {
        this.activity = activity;
    }
    final CourseFreeActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handler.sendEmptyMessage(1002);
    }
}
