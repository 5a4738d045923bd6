/*
 * Feeds ExamResultFragment's report and answer card from DoQuestionActivity, reading its fields
 * directly for the wrong and right id lists, the cmd value, and the paper, question ids and
 * answers used to build the result. isReady is not a plain query: it shows ExamResultFragment and
 * returns true. onItemClick, startReview and startWrongReview each call it before scrolling the
 * activity to a question.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.exam.newexam.data.entities.ExamResultBean;
import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.newexam.ui.fragment.ExamResultFragment;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerItemView;

import java.util.ArrayList;

/**
 *  答题卡数据的提供者
 */

class AnswerCardCallback extends ExamResultFragment.ExamReportDataProvider {
    final DoQuestionActivity activity;

    AnswerCardCallback(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void exitReport() {
        activity.finish();
    }

    @Override
    public AnswerItemView.AnswerItemData getItem(int position) {
        return activity.getAnswerItemState(position);
    }

    @Override
    public boolean isAnswerCardVisible() {
        return true;
    }

    @Override
    public boolean isTopDescShown() {
        return true;
    }

    @Override
    public void onCardReady() {

    }

    @Override
    public boolean isReady() {
        activity.showFragmentByClass(ExamResultFragment.class);
        return true;
    }

    @Override
    public ArrayList<String> getWrongIds() {
        // Returns the activity's own list object, so any change the caller makes shows up in the
        // activity.
        return activity.wrongQuestionIds;
    }

    @Override
    public void onItemClick(int position) {
        AnswerCardCallback.this.isReady();
        activity.pagerAdapter.setStartPosition(position);
        activity.scrollToQuestion("ALL_QUES", position);
    }

    @Override
    public ArrayList<String> getSelectedIds() {
        return activity.rightQuestionIds;
    }

    @Override
    public int getFromSource() {
        return activity.cmd;
    }

    @Override
    public ExamResultBean getExamResult() {
        // Calls buildExamResult on every request with the activity's current paper, question ids
        // and answers, rather than keeping a result here.
        return activity.buildExamResult(activity.paper, activity.questionIds, activity.userAnswers);
    }

    @Override
    public PartInfo[] getQuestionEntities() {
        return activity.getQuestionParts();
    }

    @Override
    public void startReview() {
        isReady();
        activity.scrollToQuestion("ALL_QUES", 0);
    }

    @Override
    public void startWrongReview() {
        isReady();
        activity.scrollToQuestion("MIS_QUES", 0);
    }
}
