/*
 * Adapts the do-question activity to the answer card fragment's callbacks. Item data, parts and
 * counts are read from the activity's state. Question clicks and submit first hide the card
 * through showPartTitle, then act on the activity's pager or submit flow. The class holds only the
 * activity and keeps no state of its own.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.doquestion.fragment.AnswerCardFragment;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.widget.answercard.AnswerItemView;

class AnswerCardDataSource extends AnswerCardFragment.AnswerCardCallbacks {
    final NewExamDoQuestionActivity activity;

    AnswerCardDataSource(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public AnswerItemView.AnswerItemData getAnswerItemData(int index) {
        return activity.getAnswerQuestionItem(index);
    }

    @Override
    public void onAttached() {

    }

    /**
     * Hides the answer card fragment and always returns true, so the card is gone before the pager
     * moves or submit runs.
     */
    @Override
    public boolean showPartTitle() {
        activity.hideFragmentByClass(AnswerCardFragment.class);
        return true;
    }

    @Override
    public int getAnsweredCount() {
        return activity.userAnswers.size();
    }

    @Override
    public void onQuestionClicked(int position) {
        showPartTitle();
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public QuesPart[] getParts() {
        return activity.getQuesParts();
    }

    @Override
    public int getUnansweredCount() {
        // Total question ids minus stored answers: 20 ids and 7 answers give 13. An answer stored
        // under an id missing from quesIds would make this count too low.
        return activity.quesIds.size() - activity.userAnswers.size();
    }

    @Override
    public void onSubmit() {
        showPartTitle();
        activity.onSubmitClick(1);
    }
}
