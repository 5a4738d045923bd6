/*
 * Connects the answer-card fragment to DoQuestionActivity. Question parts, counts and item data
 * are read directly from the activity's state. Submit and item clicks first bring
 * AnswerCardFragment forward through isReady and then act on the activity.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.newexam.ui.fragment.AnswerCardFragment;
import com.obdera.accmobile.exam.newexam.ui.fragment.AnswerCardFragment.AnswerCardSource;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerItemView;

class AnswerCardCallback2 extends AnswerCardSource {
    final DoQuestionActivity activity;

    AnswerCardCallback2(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public PartInfo[] getQuestions() {
        return activity.getQuestionParts();
    }

    @Override
    public void submit() {
        // The boolean result is ignored. The call is made only so AnswerCardFragment is shown
        // before the paper is submitted.
        isReady();
        activity.submitPaper();
    }

    @Override
    public void onCardReady() {
        // no-op
    }

    @Override
    public boolean isReady() {
        activity.showFragmentByClass(AnswerCardFragment.class);
        return true;
    }

    @Override
    public int getAnsweredCount() {
        return activity.userAnswers.size();
    }

    @Override
    public int getUnansweredCount() {
        // Every question id without an entry in userAnswers counts as unanswered: for example, 20
        // question ids and 12 answers give 8.
        return activity.questionIds.size() - activity.userAnswers.size();
    }

    @Override
    public void onItemClick(int absoluteIndex) {
        isReady();
        // The card's absolute index is used unchanged as the pager position.
        activity.viewPager.setCurrentItem(absoluteIndex);
    }

    @Override
    public AnswerItemView.AnswerItemData getItem(int index) {
        return activity.getAnswerItemData(index);
    }
}
