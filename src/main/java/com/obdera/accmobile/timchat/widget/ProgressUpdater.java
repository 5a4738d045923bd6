/*
 * Copies the recorder's tick count into both progress bars; TickTask posts it through the
 * recorder's handler after each tick.
 */
package com.obdera.accmobile.timchat.widget;

class ProgressUpdater implements Runnable {
    final VoiceRecorder recorder;

    ProgressUpdater(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.firstProgressBar.setProgress(this.recorder.recordTicks);
        recorder.secondProgressBar.setProgress(this.recorder.recordTicks);
    }
}
