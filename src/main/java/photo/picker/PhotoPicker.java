package photo.picker;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.telnofen.questionlibray.faqcontent.widget.ListItemHolder;

import java.io.File;

/**
 * The voice row of the answer form: holds the context and the row's views (play button, duration,
 * record panel) that recording and playing the answer's voice note work on.
 */
public class PhotoPicker {

    final Context context;
    final ListItemHolder voiceItem;

    /** True once a recording has been made and kept. */
    public boolean hasRecord;

    private String recordPath;
    private MediaRecorder recorder;
    private MediaPlayer player;

    public PhotoPicker(Context context, ListItemHolder voiceItem) {
        this.context = context;
        this.voiceItem = voiceItem;
    }

    /**
     * Starts recording from the microphone into a new AMR file in the app's cache directory. A
     * recorder that cannot start leaves no record.
     */
    public void startRecord() {
        stopRecord();
        resetPlayer();
        File file = new File(context.getCacheDir(), "answer_voice_" + System.currentTimeMillis() + ".amr");
        recordPath = file.getAbsolutePath();
        hasRecord = false;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
        }
    }

    /** The file the current or last recording goes to; null when there is none. */
    public String getRecordPath() {
        return recordPath;
    }

    /** Ends a running recording; hasRecord then says whether a non-empty file was written. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (Exception e) {
            // Stopping right after start throws; the file is then unusable.
            e.printStackTrace();
            releaseRecorder();
            hasRecord = false;
            return;
        }
        releaseRecorder();
        hasRecord = recordPath != null && new File(recordPath).length() > 0;
    }

    /** Plays the recording from the start. */
    public void play() {
        if (recordPath == null) {
            return;
        }
        resetPlayer();
        try {
            player = new MediaPlayer();
            player.setDataSource(recordPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            resetPlayer();
        }
    }

    /** Stops and frees the player, if one is playing. */
    public void resetPlayer() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        player.release();
        player = null;
    }

    /** Forgets the recording; the caller deletes the file. */
    public void clearRecord() {
        recordPath = null;
        hasRecord = false;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
