/*
 * Routes toolbar callbacks to DoQuestionActivity. Back, clock, submit and answer-card taps call
 * the matching activity methods, and the analysis toggle goes to the current question page. The
 * more button opens a MoreMenuPopup wired to the activity's viewListener. The per-second and
 * mistake-record callbacks do nothing, and onSubmitClick ignores showPopup.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.exam.view.MoreMenuPopup;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;
import com.obdera.accmobile.exam.newexam.view.bar.DoQuestionBar;

/**
 *  做题的工具列表的监听
 */

class DoQuestionBarListener implements DoQuestionBar.DoQuestionBarCallback {
    final DoQuestionActivity activity;

    DoQuestionBarListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onUpdatePerSecond(long nowTime) {

    }

    @Override
    public void onTimeClockClick() {
        activity.showRestDialog();
    }

    @Override
    public void onShowMistakeRecord() {

    }

    @Override
    public void onSubmitClick(boolean showPopup) {
        activity.submitPaper();
    }

    @Override
    public void onOpenCloseAnalysis() {
        QuestionFragment page = activity.getCurrentPageFragment();
        // There may be no current page fragment, in which case the toggle is skipped.
        if (page != null) page.toggleSolution();
    }

    @Override
    public void onMoreClick() {
        MoreMenuPopup mmp = MoreMenuPopup.newInstance(activity.context);
        mmp.setListener(activity.viewListener);
        // x is the width left beside the popup. For a screen 1080 wide and a popup 400 wide, x is
        // 680 and the drop-down is shifted by 290.
        int x = ContextHelper.getScreenSize(activity.context)[0] - mmp.getWidth();
        mmp.showAsDropDown(activity.doQuestionBar, x / 2 - 50, 0);
        mmp.update();
    }

    @Override
    public void onAnswerCardClick() {
        activity.showAnswerCard();
    }
}
