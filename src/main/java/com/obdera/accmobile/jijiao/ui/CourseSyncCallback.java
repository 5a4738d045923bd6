/*
 * Works the same way as the free-course callback, but for the course screen: a successful load is
 * logged, the groups are stored on the activity and then message 1001 is sent; a failure sends
 * only 1002.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

class CourseSyncCallback implements FaceVerifyCallback<ArrayList<CwareGroup>> {
    final CourseActivity activity;

    CourseSyncCallback(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.handler.sendEmptyMessage(1002);
    }

    @Override
    public void onSuccess(ArrayList<CwareGroup> data) {
        Logger.info(activity.TAG, "CourseActivity CwareRequest syncSuccess");
        // Assigned before posting, so whatever handles 1001 sees this list rather than an older
        // one.
        activity.cwareGroups = data;
        activity.handler.sendEmptyMessage(1001);
    }
}
