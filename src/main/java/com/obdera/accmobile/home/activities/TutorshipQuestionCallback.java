package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.exam.entity.Question;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * Receives question data. A null or empty list is ignored, and nothing on screen changes.
 */
class TutorshipQuestionCallback implements DataCallback<Question> {
    final TutorshipActivity activity;

    TutorshipQuestionCallback(TutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Question> response) {
        if (response.getData() != null && response.getData().size() > 0) {
            Question question = response.getData().get(0);
        }
    }
}
