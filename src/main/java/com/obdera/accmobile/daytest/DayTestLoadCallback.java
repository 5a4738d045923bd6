/*
 * Makes the activity reload its subjects only when the response carries a non-empty list whose
 * first element is not null; any other response is ignored.
 */
package com.obdera.accmobile.daytest;

import com.obdera.accmobile.exam.entity.Question;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class DayTestLoadCallback implements DataCallback<Question> {
    final DayTestMainActivity activity;

    DayTestLoadCallback(DayTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Question> buildResponse) {
        if (buildResponse.getData() != null && buildResponse.getData().size() > 0 && buildResponse.getData().get(0) != null) {
            activity.reloadSubjects();
        }
    }
}
