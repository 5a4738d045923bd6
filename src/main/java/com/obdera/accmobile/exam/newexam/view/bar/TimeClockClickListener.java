/*
 * Reports a click on the timer display and stops the timer before calling onTimeClockClick, so the
 * callback runs with the timer already stopped; nothing here restarts it.
 */
package com.obdera.accmobile.exam.newexam.view.bar;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TimeClockClickListener implements View.OnClickListener {
    final DoQuestionBar bar;

    TimeClockClickListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        bar.timer.stopTimer();
        bar.callback.onTimeClockClick();
    }
}
