/*
 * Lets QuestionPagerAdapter's items read DoQuestionActivity state: getCurrentIndex returns the
 * activity's displayMode, getAnswerMap returns its userAnswers map object, and getAnswerCallback
 * returns its questionPageListener.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;
import com.obdera.accmobile.paper.doquestion.adapter.QuestionPagerAdapter;

import java.util.HashMap;

class AnswerDataProvider implements QuestionPagerAdapter.PagerItemListener {
    final DoQuestionActivity activity;

    AnswerDataProvider(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentIndex() {
        return activity.displayMode;
    }

    @Override
    public HashMap<String, UserAnswer2> getAnswerMap() {
        // The map itself is handed out, so any writes made through it reach the activity.
        return activity.userAnswers;
    }

    @Override
    public QuestionFragment.QuestionPageListener getAnswerCallback() {
        return activity.questionPageListener;
    }

}
