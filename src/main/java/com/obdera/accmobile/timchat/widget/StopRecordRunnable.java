/*
 * Stops the recording when run; TickTask posts it through the recorder's handler at tick 1500.
 */
package com.obdera.accmobile.timchat.widget;

//语音最长时长
class StopRecordRunnable implements Runnable {
    final VoiceRecorder recorder;

    StopRecordRunnable(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.stopRecording();
    }
}
