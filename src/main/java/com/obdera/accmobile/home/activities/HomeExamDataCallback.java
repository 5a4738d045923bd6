package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * Stores the subject list on HomeExamActivity and builds its indicator. Failed or data-less
 * responses leave the previous subjects in place; the indicator is built either way, so the empty
 * view shows when there are none.
 */
class HomeExamDataCallback implements DataCallback {
    private final HomeExamActivity activity;

    HomeExamDataCallback(HomeExamActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response != null) {
            if (response.getSuccess() && response.getData() != null) {
                // Unchecked cast: the data must be a List of CourseSubject. A wrong element type
                // only fails when an element is read.
                activity.subjects = (List<CourseSubject>) response.getData();
            }
            activity.initIndicator();
        }
    }
}
