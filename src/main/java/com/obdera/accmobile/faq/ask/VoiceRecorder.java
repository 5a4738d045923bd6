/*
 * Wraps MediaRecorder to record the microphone as AMR narrowband into one output file. The
 * constructor configures and prepares a recorder. stopRecording stops and releases it and clears
 * the field, after which startRecording builds and prepares a new one for the same path.
 * getAmplitude reports the peak since the previous call, or 0 once released.
 */
package com.obdera.accmobile.faq.ask;

import android.media.MediaRecorder;

import com.obdera.framework.log.Logger;

import java.io.IOException;

/**
 * 录音机
 *
 */
public class VoiceRecorder {
    private MediaRecorder recorder ;
    String outputPath;

    public VoiceRecorder(String outputPath) {
        this.outputPath = outputPath;
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then format, then encoder and output file,
        // then prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(outputPath);
        // A failed prepare is only logged, so the failure shows up when start is called.
        try {
            this.recorder.prepare();
        } catch (IllegalStateException e) {
            Logger.info("MyRecorder", e.toString());
        } catch (IOException e2) {
            Logger.info("MyRecorder", e2.toString());
        }
    }

    public double getAmplitude() {
        if (this.recorder != null) {
            return (double) this.recorder.getMaxAmplitude();
        }
        return 0.0d;
    }

    public void startRecording() {
        if (this.recorder == null) {
            this.recorder = new MediaRecorder();
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            this.recorder.setOutputFile(outputPath);
            try {
                recorder.prepare();
            } catch (IllegalStateException e) {
                Logger.info("MyRecorder", e.toString());
            } catch (IOException e2) {
                Logger.info("MyRecorder", e2.toString());
            }
        }
        recorder.start();
    }

    public void stopRecording() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder == null) {
            return;
        }
        try {
            // stop throws when no valid audio was captured, for example a stop right after start;
            // this is logged and the recorder is still released.
            mediaRecorder.stop();
        } catch (Exception e) {
            Logger.info("MyRecorder", e.toString());
        } finally {
            mediaRecorder.release();
            this.recorder = null;
        }
    }
}
