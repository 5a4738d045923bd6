package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.course.entity.Major;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * Receives the major list (MajorRequest). A null or empty list is ignored, and nothing on screen changes.
 */
class TutorshipQuestionCallback implements DataCallback<Major> {
    final TutorshipActivity activity;

    TutorshipQuestionCallback(TutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Major> response) {
        if (response.getData() != null && response.getData().size() > 0) {
            Major major = response.getData().get(0);
        }
    }
}
