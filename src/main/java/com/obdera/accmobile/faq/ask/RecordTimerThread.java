/*
 * Counts recording seconds for as long as the controller's static state says recording. Each
 * second it samples the recorder's amplitude and posts a volume message; once maxSeconds is
 * reached it posts a stop message instead.
 */
package com.obdera.accmobile.faq.ask;

import android.os.Message;

class RecordTimerThread extends Thread {
    final VoiceRecordController controller;

    RecordTimerThread(VoiceRecordController outer){
        this.controller = outer;
    }

    @Override
    public void run() {
        VoiceRecordController.elapsedSeconds = 0;
        while (VoiceRecordController.recordState == VoiceRecordController.stateRecording) {
            Message msg = new Message();
            // With maxSeconds 120 this test fails once elapsedSeconds reaches 120 and a stop
            // message is sent; a maxSeconds of 0 disables the limit.
            if (!(VoiceRecordController.elapsedSeconds < VoiceRecordController.maxSeconds)
                    && VoiceRecordController.maxSeconds != 0) {
                msg.what = VoiceRecordController.AUDIO_STOP_RECORDING;
                controller.handler.sendMessage(msg);
            } else {
                try {
                    Thread.sleep(1000);
                    VoiceRecordController.elapsedSeconds++;
                    // Sampling is skipped when recording stopped during the sleep.
                    if (VoiceRecordController.recordState == VoiceRecordController.stateRecording) {
                        VoiceRecordController.maxAmplitude = controller.recorder.getAmplitude();
                    }
                    msg.what = VoiceRecordController.AUDIO_VOLUME_CHANGED;
                    controller.handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
