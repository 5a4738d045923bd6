/*
 * Drives press-to-talk recording on a view. Pressing prepares and starts the VoiceRecorder's
 * MediaRecorder and a 10 ms TickTask timer, and lifting or cancelling asks the recorder to stop.
 * State lives on the recorder itself (isRecording, startTime, timer).
 */
package com.obdera.accmobile.timchat.widget;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Timer;

class PressTouchListener implements View.OnTouchListener {
    final VoiceRecorder recorder;

    PressTouchListener(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:       //按下，开始录制
                // A second down while already recording is ignored, so no second recorder or timer
                // is started.
                if(!recorder.isRecording) {
                    if(recorder.prepareRecorder()) {
                        recorder.startTime = Calendar.getInstance().getTimeInMillis();
                        recorder.mediaRecorder.start();
                        recorder.isRecording = true;

                        recorder.timer = new Timer();
                        // The first tick runs at once, then every 10 ms; TickTask counts these
                        // ticks.
                        recorder.timer.schedule(new TickTask(this), 0, 10);
                    }
                    else {
                        recorder.onPrepareFailed();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:     //抬起，停止录制
            case MotionEvent.ACTION_CANCEL:
                // Runs on every release or cancel, even when nothing was started.
                recorder.stopRecording();
                break;

            default:
                break;
        }

        // Returning true consumes every event, so the view keeps getting the later up or cancel.
        return true;
    }
}
