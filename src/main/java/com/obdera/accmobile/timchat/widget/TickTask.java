/*
 * Timer task run every 10 ms while recording: it counts a tick, posts a progress update, and at
 * tick 1500 (15 seconds at 10 ms) posts the stop runnable.
 */
package com.obdera.accmobile.timchat.widget;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final PressTouchListener touchListener;

    TickTask(PressTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.recorder.recordTicks++;
        touchListener.recorder.handler.post(touchListener.recorder.progressRunnable);
        if (touchListener.recorder.recordTicks == 1500) {
            touchListener.recorder.handler.post(touchListener.recorder.stopRunnable);
        }
    }
}
