/*
 * Reports a click on the analysis toggle to EventTracker and calls onOpenCloseAnalysis; it keeps
 * no open or closed state and leaves that to the callback.
 */
package com.obdera.accmobile.exam.newexam.view.bar;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OpenCloseAnalysisClickListener implements View.OnClickListener {
    final DoQuestionBar bar;

    OpenCloseAnalysisClickListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        bar.callback.onOpenCloseAnalysis();
    }
}
