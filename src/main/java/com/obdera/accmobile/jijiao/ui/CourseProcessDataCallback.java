/*
 * Receives the course-process list response for a CourseProcessActivity and stores the list in the
 * activity. It reports the outcome to the activity's handler as message 1 (list present) or 2 (no
 * usable list); a failed response shows the error view instead.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.jijiao.entity.CourseProcessListResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CourseProcessDataCallback implements DataCallback {
    final CourseProcessActivity activity;

    CourseProcessDataCallback(CourseProcessActivity courseProcessActivity) {
        this.activity = courseProcessActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Hidden before any branch, so every outcome, even an early return, ends the loading
        // state.
        this.activity.loadingView.hideView();
        if (response.getSuccess()) {
            if (response.getData() == null || response.getData().size() <= 0) {
                return;
            }
            CourseProcessListResponse userBean = (CourseProcessListResponse) response.getData().get(0);
            // isDestroyed() exists only from API 17, so older devices check isFinishing() alone;
            // either way nothing is posted to a closing screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                    return;
                }
            } else if (this.activity.isFinishing()) {
                return;
            }
            Message msg;
            // A null bean, a code other than 1 or an empty list all lead to message 2.
            if (userBean == null || userBean.getCode() != 1 || userBean.getStudyProcessTests().size() <= 0) {
                msg = this.activity.handler.obtainMessage();
                msg.what = 2;
            } else {
                this.activity.processTests = userBean.getStudyProcessTests();
                msg = this.activity.handler.obtainMessage();
                msg.what = 1;
            }
            this.activity.handler.sendMessage(msg);
            return;
        }
        this.activity.showErrorView();
    }
}
