/*
 * Handles the response of a daily-test question request. Only a successful call that returns at
 * least one item is used, and only its first Question is read. If that question is non-null and
 * isNoData() is false, DaytestQuestionActivity opens with the question and the DayTestSimpleObject
 * given at construction as extras.
 */
package com.obdera.accmobile.livegroup;

import android.content.Intent;

import com.obdera.accmobile.daytest.DaytestQuestionActivity;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class DayTestQuestionCallback implements DataCallback<Question> {

    final UserProfileFragment fragment;
    final DayTestSimpleObject simpleObject;

    DayTestQuestionCallback(UserProfileFragment qzMemberFragment, DayTestSimpleObject dayTestSimpleObject) {
        this.fragment = qzMemberFragment;
        this.simpleObject = dayTestSimpleObject;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Question> response) {
        // The null and size checks come before get(0), so an empty or missing list skips the
        // screen without failing.
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0) {
            Question question = response.getData().get(0);
            if (question != null && !question.isNoData()) { //日一测存在且有题量
                Intent intent = new Intent(fragment.getContext(), DaytestQuestionActivity.class);
                intent.putExtra("question", question);
                intent.putExtra("dayTestSimpleObject", simpleObject);
                fragment.startActivity(intent);
            }
        }
    }
}
