package com.obdera.accmobile.school.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ScheduleDataCallback implements DataCallback {
    final SchoolScheduleActivity activity;

    ScheduleDataCallback(SchoolScheduleActivity schoolScheduleActivity) {
        this.activity = schoolScheduleActivity;
    }

    public void buildDataCallBack(BuildResponse response) {
        // Shows the error view when the request failed or returned no data; otherwise hides it.
        if (!response.getSuccess() || response.getData() == null) {
            activity.showErrorView();
        } else {
            activity.hideErrorView();
        }
    }
}
