/*
 * Handles a tapped submit: reports it, stops the timer, then calls onSubmitClick(false) to mark it
 * as distinct from the automatic submit that the count-down triggers.
 */
package com.obdera.accmobile.exam.newexam.view.bar;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubmitClickListener implements View.OnClickListener {

    final DoQuestionBar bar;

    SubmitClickListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        bar.timer.stopTimer();
        bar.callback.onSubmitClick(false);
    }
}
