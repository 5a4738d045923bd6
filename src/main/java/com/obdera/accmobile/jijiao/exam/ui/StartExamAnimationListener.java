/*
 * Chains an animation to paging on the exam screen. When an animation ends, the activity jumps to
 * the question after currentPosition. The start and repeat callbacks do nothing.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.animation.Animation;

/**
 * 动画结束后滑动到下一道题<br/>
 */
class StartExamAnimationListener implements Animation.AnimationListener {

    final StartExamActivity activity;

    StartExamAnimationListener(StartExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.jumpToPosition(activity.currentPosition + 1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
