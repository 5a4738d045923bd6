/*
 * Receives the result of a course-group load for the free-course screen and passes it to the
 * activity's handler: success stores the groups and then sends message 1001, while failure sends
 * 1002 with nothing stored.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.CwareGroup;

import java.util.ArrayList;

class CourseFreeSyncCallback implements FaceVerifyCallback<ArrayList<CwareGroup>> {
    final CourseFreeActivity activity;

    CourseFreeSyncCallback(CourseFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.handler.sendEmptyMessage(1002);
    }

    @Override
    public void onSuccess(ArrayList<CwareGroup> data) {
        // Stored before the message is sent, so the handler reads the new list when it reacts to
        // 1001.
        activity.cwareGroups = data;
        activity.handler.sendEmptyMessage(1001);
    }
}
