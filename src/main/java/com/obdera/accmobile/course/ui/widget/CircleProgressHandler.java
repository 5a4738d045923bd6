/*
 * Main-thread Handler that moves a CircleProgress animation forward one unit per message, using
 * the step state of the ProgressAnimator it was built with.
 */
package com.obdera.accmobile.course.ui.widget;

import android.os.Handler;
import android.os.Message;

class CircleProgressHandler extends Handler {
    final CircleProgress.ProgressAnimator state;
    final CircleProgress progress;

    CircleProgressHandler(CircleProgress.ProgressAnimator animator, CircleProgress progress) {
        this.state = animator;
        this.progress = progress;
    }

    @Override
    public void handleMessage(Message message) {
        // Only message code 16 is handled; any other code is ignored.
        switch (message.what) {
            // 进度步进一次
            case 16:
                // A step that arrives after the animator has stopped is dropped, so messages still
                // in the queue cannot push progress further.
                if (!this.state.isRunning) {
                    return;
                }

                this.state.currentProgress = this.state.currentProgress + 1.0F;
                this.state.circleProgress.setMainProgress((int) this.state.currentProgress);
                long now = System.currentTimeMillis();
                this.state.lastUpdateTime = now;
                // Stops once the count reaches the widget's maximum; for example, from 99 with
                // maxProgress 100 this step sets 100 and then calls stop().
                if (this.state.currentProgress >= this.state.circleProgress.maxProgress) {
                    this.state.stop();
                }
                break;
        }

    }
}
