/*
 * Records microphone audio into an AMR narrowband file whose path is fixed at construction. The
 * constructor configures and prepares a MediaRecorder, and startRecording starts it. stopRecording
 * stops and releases the recorder and clears the field, so a later startRecording builds and
 * prepares a fresh recorder against the same path before starting. Prepare failures are only
 * logged, never thrown to the caller.
 */
package com.obdera.accmobile.common;

import android.media.MediaRecorder;

import com.obdera.framework.log.Logger;

import java.io.IOException;

/**
 * 类描述：调用MediaRecord录制当前环境声音
 */
public class AudioRecorder {
    /**
     * Null after stopRecording. When non-null, it holds a configured recorder that was prepared
     * unless prepare failed.
     */
    private MediaRecorder recorder;
    String outputPath;

    public AudioRecorder(String outputName) {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        // The output format is set before the encoder, and both are set before prepare, in the
        // order MediaRecorder requires.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        // outputPath keeps outputName so that the rebuild in startRecording writes to the same file.
        outputPath = outputName;
        recorder.setOutputFile(outputName);
        String errorMsg = "";
        try {
            recorder.prepare();
        } catch (IllegalStateException e) {
            errorMsg = e.toString();
        } catch (IOException e) {
            errorMsg = e.toString();
        }
        // An empty message means prepare succeeded. Otherwise the failure is only logged, and the
        // constructor still returns normally.
        if (errorMsg.length() > 0) {
            Logger.info("MyRecorder", errorMsg);
        }
    }

    public void startRecording() {
        String errorMsg = "";
        // stopRecording clears recorder, so this rebuild runs when recording starts again after a stop.
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputPath);
            try {
                recorder.prepare();
            } catch (IllegalStateException e) {
                errorMsg = e.toString();
            } catch (IOException e) {
                errorMsg = e.toString();
            }
            if (errorMsg.length() > 0) {
                Logger.info("MyRecorder", errorMsg);
            }
        }
        // Runs whether or not prepare succeeded above, and any exception from start reaches the
        // caller.
        recorder.start();
    }

    /**
     * 停止录音，并释放流
     */
    public void stopRecording() {
        // A second stop returns here. A stop before any start reaches stop() below instead, and
        // its exception is caught there.
        if (recorder == null) {
            return;
        }

        try {
            recorder.stop();
        } catch (Exception e) {
            Logger.info("MyRecorder", e.toString());
        } finally {
            // Releasing and clearing the field in finally means every stop leaves the object ready
            // for startRecording to rebuild.
            recorder.release();
            recorder = null;
        }
    }

}
