/*
 * Advances a CircleProgress animator by one unit for each message whose what is 16, but only while
 * the animator is running. Each step pushes the new value to the view, stamps the update time, and
 * stops the animator once progress reaches the view's maximum.
 */
package com.obdera.accmobile.jijiao.view;

import android.os.Handler;
import android.os.Message;

class CircleProgressHandler extends Handler {
    final CircleProgress.ProgressAnimator progressState;
    final CircleProgress progressView;

    CircleProgressHandler(CircleProgress.ProgressAnimator progressState, CircleProgress progressView) {
        super();
        this.progressState = progressState;
        this.progressView = progressView;
    }

    public void handleMessage(Message msg) {
        if ((msg.what == 16) && (this.progressState.isRunning == true)) {
            CircleProgress.ProgressAnimator animator = this.progressState;
            // Each tick adds exactly 1.0, so a run from 0 with maxProgress 100 stops on the
            // hundredth message; the cast below truncates any fraction.
            animator.progress = (1.0F + animator.progress);
            this.progressState.circleProgress.setMainProgress((int) this.progressState.progress);
            long now = System.currentTimeMillis();
            this.progressState.lastUpdateTime = now;
            if (this.progressState.progress >= this.progressState.circleProgress.maxProgress)
                this.progressState.stop();
        }
    }
}
