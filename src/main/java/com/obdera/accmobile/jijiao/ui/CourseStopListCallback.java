/*
 * Receives the list of stopped classes. On success it stores the list on the activity and posts
 * message 2000, so CourseMessageHandler shows the stop dialog. On failure it only logs a warning.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.CourseStopListBean;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

class CourseStopListCallback implements FaceVerifyCallback<ArrayList<CourseStopListBean>> {

    final CourseActivity activity;

    CourseStopListCallback(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        Logger.warn(activity.TAG, "CourseActivity getStopChangeRequest syncFail");
    }

    @Override
    public void onSuccess(ArrayList<CourseStopListBean> result) {
        activity.stopList = result;
        Logger.info(activity.TAG, "CourseActivity getStopChangeRequest syncSuccess");
        // Without a handler the dialog is skipped, but the list is still stored.
        if (activity.handler != null) {
            activity.handler.sendEmptyMessage(2000);
        }
    }
}
