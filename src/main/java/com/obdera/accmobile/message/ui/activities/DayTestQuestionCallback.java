/*
 * Receives the daily-test question response for CommentAndPraiseActivity. The loading dialog is
 * always hidden first. Then, only if the request succeeded and returned a non-null first question,
 * it opens DaytestQuestionActivity with that question and the day-test object captured at
 * construction. In every other case the user stays on the current screen with no message.
 */
package com.obdera.accmobile.message.ui.activities;

import android.content.Intent;

import app.ui.Dialogs;

import com.obdera.accmobile.daytest.DaytestQuestionActivity;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class DayTestQuestionCallback implements DataCallback<Question> {
    final CommentAndPraiseActivity activity;

    final DayTestSimpleObject dayTestObject;

    DayTestQuestionCallback(CommentAndPraiseActivity activity, DayTestSimpleObject dayTestObject) {
        this.activity = activity;
        this.dayTestObject = dayTestObject;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Question> response) {
        Dialogs.hideLoading(activity);
        // The nested if has no braces, so a failed response skips the whole data check.
        if (response.getSuccess())
            if (response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                // Only the first question is passed on; any further items in the response are
                // ignored.
                Question question = response.getData().get(0);
                Intent intent = new Intent(activity, DaytestQuestionActivity.class);
                intent.putExtra("question", question);
                intent.putExtra("dayTestSimpleObject", dayTestObject);
                activity.startActivity(intent);
            }
    }
}
