/*
 * Stores the sign-in result from the first item of a successful, non-empty reply, takes its
 * student list and shows the counts. showStudents runs on every reply, so a failure redraws the
 * students already held.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.FaceSiginBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class SchoolSignResultDataCallback implements DataCallback {
    final SchoolSignResultActivity activity;

    SchoolSignResultDataCallback(SchoolSignResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        if (result.getSuccess() && result.getData() != null && result.getData().size() > 0) {
            activity.signResult = (FaceSiginBean) result.getData().get(0);
            // The counts are still shown when the first item is null, and students then keeps its
            // previous value.
            if (activity.signResult != null) {
                activity.students = activity.signResult.getStudentList();
            }
            activity.showCounts();
        }
        activity.showStudents();
    }
}
