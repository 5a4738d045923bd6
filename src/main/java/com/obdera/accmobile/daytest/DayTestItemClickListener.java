/*
 * Handles cover-card actions on the daily test main screen: a challenge tap opens the question
 * screen for the question at the tapped position, while detail taps do nothing.
 */
package com.obdera.accmobile.daytest;

import android.content.Intent;

import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.framework.util.ExitTimerUtils;

class DayTestItemClickListener implements DayTestCoverAdapter.OnCoverActionListener {
    final DayTestMainActivity activity;
    final String date;

    DayTestItemClickListener(DayTestMainActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onDetailClick(int position) {
    }

    @Override
    public void onChallengeClick(int position) {
        // Rapid repeat taps are dropped so the question screen does not open twice.
        if (ExitTimerUtils.isFastClick()) {
            return;
        }
        // The question becomes the activity's current one even when the tap then returns without
        // opening anything.
        activity.currentQuestion = activity.questions.get(position);
        if (activity.currentQuestion == null || activity.currentQuestion.isNoData()) {
            return;
        }
        Intent intent = new Intent(activity.context, DaytestQuestionActivity.class);
        intent.putExtra("question", activity.currentQuestion);

        // The subject id and name at the same position, plus the date given at construction,
        // travel with the question as a separate extra.
        DayTestSimpleObject simpleObject = new DayTestSimpleObject();
        simpleObject.setSubjectID(activity.subjects.get(position).getEduSubjectID());
        simpleObject.setSubjectName(activity.subjects.get(position).getEduSubjectName());
        simpleObject.setQuesDate(date);
        intent.putExtra("dayTestSimpleObject", simpleObject);
        activity.startActivity(intent);
    }
}
