/*
 * Runs the timer thread's messages on the handler's thread: a volume message refreshes the elapsed
 * time and the icon, a stop message ends the recording, and other codes are ignored.
 */
package com.obdera.accmobile.faq.ask;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler{
    final VoiceRecordController controller;

    RecordHandler(VoiceRecordController outer){
        this.controller = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case VoiceRecordController.AUDIO_VOLUME_CHANGED:
                controller.updateVolumeIcon();
                break;
            case VoiceRecordController.AUDIO_STOP_RECORDING:
                controller.stopRecording();
                break;
        }
    }
}
