/*
 * Opens the answer card for the current exam. It builds a QuestionBeanCache from the activity's
 * position, questions and time figure, then starts AnswerCardActivity for a result.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBeanCache;

/**
 * 开启答题卡<br/>
 */
class StartExamAnswerCardClickListener implements View.OnClickListener {

    final StartExamActivity activity;

    StartExamAnswerCardClickListener(StartExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        QuestionBeanCache cache = new QuestionBeanCache();
        cache.setPosition(activity.currentPosition);
        cache.setQuestions(activity.questions);
        // For example 120000 total and 90000 remaining ms give 30000 ms of elapsed time.
        cache.setCostTime(activity.totalMillis - StartExamActivity.countdownTimer.getElapsedMillis());

        // The activity's own launch intent is reused and retargeted with setClass, so every extra
        // it already carries goes to the answer card along with the new ones.
        Intent toCard = activity.getIntent();
        toCard.setClass(activity.context, AnswerCardActivity.class);
        toCard.putExtra("questions", activity.questions);
        toCard.putExtra("questionsCache", cache);
        toCard.putExtra("sid", activity.sid);
        // Request code 1 lets the activity tell the answer card's result apart from the result
        // screen, which uses code 0.
        activity.startActivityForResult(toCard, 1);
        activity.overridePendingTransition(2130772047, 2130772046);
    }
}
