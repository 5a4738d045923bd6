/*
 * UI-thread update that shows a playback position rounded to the nearest whole second. It sets the
 * time text and seek bar, and notifies the listener if one is set.
 */
package com.obdera.accmobile.live.playback;

class ProgressUpdateRunnable implements Runnable {
    final ReplayUtil controller;
    final long positionMs;

    ProgressUpdateRunnable(ReplayUtil owner, long positionMs) {
        this.controller = owner;
        this.positionMs = positionMs;
    }

    @Override
    public void run() {
        // For example, 61499 ms becomes 61.499, which rounds to 61 and gives 61000. 61500 ms
        // rounds to 62000.
        long target = Math.round(positionMs / 1000.0) * 1000L;
        controller.currentTimeView.setText(TimeFormatter.formatTime(target));
        controller.seekBar.setProgress((int) target);
        if (controller.listener != null) {
            controller.listener.onIndexChanged((int) target);
        }
    }
}
