/*
 * Handles a failed countdown request by logging the error and sending an empty what 0 message to
 * the activity's handler. The handler then hides the web view and progress bar and shows the error
 * view.
 */
package com.obdera.accmobile.home.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class CountDownErrorListener implements Response.ErrorListener {

    final ExamTimeActivity activity;

    CountDownErrorListener(ExamTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info(activity.tag, "获取倒计时失败" + error.toString());
        activity.handler.sendEmptyMessage(0);
    }
}
