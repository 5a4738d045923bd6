/*
 * Feeds the exam report fragment from the activity: a result built from question ids, answers and
 * questions, plus parts, board and subject ids, and analysis navigation. Each navigation first
 * closes the report fragment through showPartTitle. It then jumps the pager to the all-questions
 * or wrong-questions list.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.doquestion.fragment.ExamReportFragment;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.widget.answercard.AnswerItemView;

class ReportDataSourceImpl extends ExamReportFragment.ReportDataSource {
    final NewExamDoQuestionActivity activity;

    ReportDataSourceImpl(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public AnswerItemView.AnswerItemData getAnswerItemData(int index) {
        return activity.getAnswerSolutionItem(index);
    }

    @Override
    public void onAttached() {

    }

    @Override
    public boolean showPartTitle() {
        activity.closeFragmentByClass(ExamReportFragment.class);
        return true;
    }

    @Override
    public int getCurrentIndex() {
        // Returns the command value, not a question index.
        return activity.cmd;
    }

    @Override
    public void onQuestionClicked(int position) {
        showPartTitle();
        // The adapter position is set before jumpToPage opens the all-questions list at that
        // position.
        activity.pagerAdapter.setCurrentPosition(position);
        activity.jumpToPage("ALL_QUES", position);
    }

    @Override
    public NewExamResultBean getResult() {
        return activity.buildExamResult(activity.quesIds, activity.userAnswers, activity.questions);
    }

    @Override
    public QuesPart[] getParts() {
        return activity.getQuesParts();
    }

    @Override
    public String getSerialId() {
        return activity.getBoardID();
    }

    @Override
    public String getPaperId() {
        return activity.getSubjectID();
    }

    @Override
    public boolean isFollowVisible() {

        // The follow button is always shown.
        return true;
    }

    @Override
    public void showAllAnalysis() {
        showPartTitle();
        activity.jumpToPage("ALL_QUES", 0);
    }

    @Override
    public void showWrongAnalysis() {
        showPartTitle();
        // Wrong-question analysis always starts at index 0 of the MIS_QUES list.
        activity.jumpToPage("MIS_QUES", 0);
    }

    @Override
    public void close() {
        activity.finish();
    }

}
