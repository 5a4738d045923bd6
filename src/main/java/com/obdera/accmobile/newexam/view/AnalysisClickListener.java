/*
 * Handles taps on the analysis button of a ShowAnswerAnalysisView. Each tap is first reported to
 * EventTracker and then passed to the view's analysis listener, which is read at click time and
 * may be null.
 */
package com.obdera.accmobile.newexam.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AnalysisClickListener implements View.OnClickListener {
    final ShowAnswerAnalysisView view;

    AnalysisClickListener(ShowAnswerAnalysisView showAnswerAnalysisView) {
        this.view = showAnswerAnalysisView;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (this.view.analysisListener != null) {
            this.view.analysisListener.onAnalysisClick();
        }
    }
}
