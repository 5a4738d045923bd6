/*
 * Supplies the question pager adapter with three things from the activity. The display mode serves
 * as the part index, the answer card listener as the question data source, and the user answer map
 * is shared, so pages read the same map that saveAnswer updates.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.doquestion.adapter.QuestionPagerAdapter;
import com.obdera.accmobile.newexam.doquestion.fragment.QuestionFragment;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;

import java.util.HashMap;

class QuestionPagerCallbackImpl implements QuestionPagerAdapter.QuestionPagerCallback {
    final NewExamDoQuestionActivity activity;

    QuestionPagerCallbackImpl(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getPartIndex() {
        return activity.displayMode;
    }

    @Override
    public QuestionFragment.QuestionDataSource getListener() {
        return activity.answerCardListener;
    }

    @Override
    public HashMap<String, UserAnswer> getAnswerMap() {
        return activity.userAnswers;
    }


}
