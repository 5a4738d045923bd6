/*
 * Forwards the do-question bar's buttons to the activity: back, rest dialog, submit, settings
 * popup, answer card toggle and hiding the solution. The mistake-record and per-second hooks do
 * nothing here.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.widget.bar.DoQuestionBar;

class DoQuestionBarListener implements DoQuestionBar.DoQuestionBarCallback {
    final NewExamDoQuestionActivity activity;

    DoQuestionBarListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onTimeClockClick() {
        activity.showRestDialog();
    }

    @Override
    public void onShowMistakeRecord() {

    }

    @Override
    public void onUpdatePerSecond(long seconds) {

    }

    @Override
    public void onSubmitClick(boolean isPaperTime) {
        // Passes 1 whatever isPaperTime says, so a manual submit and a paper-time submit reach the
        // activity the same way.
        activity.onSubmitClick(1);
    }

    @Override
    public void onMoreClick() {
        activity.showSettingPopup(activity.doQuestionBar);
    }

    @Override
    public void onAnswerCardClick() {
        activity.toggleDisplayMode();
    }

    @Override
    public void onOpenCloseAnalysis() {
        activity.setSolutionVisible(false);
    }
}
