/*
 * Volley error handler for a CourseFreeActivity: it hides the loading indicator first and then
 * calls the activity's refresh().
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseFreeErrorListener2 implements Response.ErrorListener {
    final CourseFreeActivity activity;

    CourseFreeErrorListener2(CourseFreeActivity courseFreeActivity) {
        this.activity = courseFreeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.refresh();
    }
}
