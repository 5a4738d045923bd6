package com.obdera.accmobile.faq.ask;

import android.content.Context;

import com.obdera.accmobile.faq.ui.widget.FaqAskHeadView;
import com.obdera.accmobile.faq.ui.widget.FaqStatusLayout;

/**
 * The ask screen's voice recorder: records into the audio folder, plays the take back, and tells
 * through hasRecord whether a usable take exists.
 */
public class ArmController extends VoiceRecordController {

    /** True once a take long enough to keep has been recorded, until reset. */
    public boolean hasRecord;

    public ArmController(Context context, FaqAskHeadView headView) {
        super(context, headView);
    }

    /**
     * The panel whose play icon and duration text show the take.
     */
    public void setPanel(FaqStatusLayout panel) {
        bindViews(panel);
    }

    public void startRecord() {
        startRecording();
    }

    public void stopRecord() {
        stopRecording();
        hasRecord = isRecording;
    }

    public String getRecordPath() {
        return getAudioPath();
    }

    public void togglePlay() {
        togglePlayback();
    }

    /**
     * Forgets the take so a new one can be recorded; the caller deletes the file.
     */
    public void reset() {
        stopPlaybackAnimation();
        isRecording = false;
        isPlaying = false;
        hasRecord = false;
        // 0 is the idle state of the shared record state.
        recordState = 0;
        setAudioPath("");
    }
}
