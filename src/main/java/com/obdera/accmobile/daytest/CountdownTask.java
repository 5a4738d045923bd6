/*
 * Ticks the question screen's answer timer once a second by reposting itself on the activity's
 * handler every 1000 ms, even when nothing is shown; while the question is answerable and the
 * screen is resumed it counts down and displays the remaining seconds, switching to a red timeout
 * label once the count goes below zero.
 */
package com.obdera.accmobile.daytest;

import android.graphics.Color;
import android.view.View;

import com.obdera.accmobile.R;

class CountdownTask implements Runnable {
    final DaytestQuestionActivity activity;

    CountdownTask(DaytestQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.answerable) {
            activity.bottomBar.setVisibility(View.INVISIBLE);
        } else if (activity.resumed) {
            Object tag = activity.timerText.getTag();
            // The count is kept in the timer view's tag and starts at 120 when no tag is set, so
            // the first tick shows 119, the 120th shows 0 and the 121st, at -1, shows the timeout.
            DaytestQuestionActivity.timeLimit = tag == null ? 120 : (Integer) tag;
            --DaytestQuestionActivity.timeLimit;
            activity.timerText.setTag(DaytestQuestionActivity.timeLimit);
            activity.timerText.setVisibility(View.VISIBLE);
            if (DaytestQuestionActivity.timeLimit < 0) {
                activity.timerText.setTextColor(Color.RED);
                activity.timerText.setText("答题超时");
                activity.flagImage.setVisibility(View.INVISIBLE);
            } else {
                activity.timerText.setText(DaytestQuestionActivity.formatTime(DaytestQuestionActivity.timeLimit));
                activity.flagImage.setVisibility(View.VISIBLE);
                activity.timerText.setTextColor(activity.getResources().getColor(R.color.new_blue));
            }
        }
        activity.handler.postDelayed(this, 1000L);
    }
}
