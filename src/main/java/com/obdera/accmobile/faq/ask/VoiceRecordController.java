/*
 * Records and plays back the voice part of a question. startRecording creates an AMR file path and
 * a VoiceRecorder, shows the recording panel and starts RecordTimerThread; the timer and the
 * controller share the static recordState, elapsedSeconds and maxAmplitude, and the timer's
 * messages reach updateVolumeIcon and stopRecording through RecordHandler. stopRecording drops a
 * recording shorter than minSeconds; otherwise it shows the duration and sets isRecording, which
 * here marks a kept recording. togglePlayback plays that file with a MediaPlayer whose listeners
 * drive the play animation. bindViews has to run before a recording stops or plays.
 */
package com.obdera.accmobile.faq.ask;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.client.android.R;

import com.obdera.accmobile.faq.ui.widget.FaqAskHeadView;
import com.obdera.accmobile.faq.ui.widget.FaqStatusLayout;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;

/**
 * 语音控制
 */
public class VoiceRecordController{

    /**
     * A new recorder is made for each recording in prepareRecorder, and the timer thread reads its
     * amplitude.
     */
    VoiceRecorder recorder;
    private Context context;
    /**
     * Set only when a recording of at least minSeconds is kept; startRecording then refuses to
     * record again, and togglePlayback refuses to play while it is false.
     */
    public boolean isRecording = false;
    private TextView durationText;
    private ImageView playIcon;

    private ImageView volumeIcon;
    private String audioFilePath;

    /**
     * Replaced on each play in togglePlayback; the playback listeners reach it through this field.
     */
    MediaPlayer player;
    /**
     * Static limits and counters shared with RecordTimerThread: 120 seconds ends a recording, and
     * 0 would remove the limit.
     */
    static int maxSeconds = 120;
    /**
     * Recordings with fewer elapsed seconds are dropped in stopRecording.
     */
    private static int minSeconds = 2;
    /**
     * Reset to 0 when the timer thread starts, then raised by one after each second it sleeps.
     */
    static int elapsedSeconds;
    public boolean isPlaying = false;

    private AnimationDrawable playAnimation;
    /**
     * recordState moves from idle (0, also its default) to recording (1) in startRecording, then
     * to stopped (2) in stopRecording, or back to idle after a failed start or a recording that is
     * too short.
     */
    private static int stateIdle = 0;
    static int stateRecording = 1;


    private static int stateStopped = 2;

    private FaqStatusLayout callback;
    /**
     * Written by the timer thread each second, read by updateVolumeIcon, and set back to 0 after
     * stopping.
     */
    static double maxAmplitude;
    /**
     * Created with the controller, so its messages run on the thread that constructs the
     * controller.
     */
    Handler handler = new RecordHandler(this);

    static int recordState;
    /**
     * Message codes shared with RecordHandler and RecordTimerThread.
     */
    static final int AUDIO_VOLUME_CHANGED = 200;
    static final int AUDIO_STOP_RECORDING = 100;

    private FaqAskHeadView headView;


    public VoiceRecordController(Context ctx, FaqAskHeadView faqAskHeadView){
        this.context = ctx;
        this.headView = faqAskHeadView;
    }

    /**
     * The path is external storage, then the configured audiopath folder, then a
     * millisecond-timestamp name; a VoiceRecorder is created on it. Without storage only a toast
     * is shown.
     */
    private void prepareRecorder() {
        File sdcard;
        if (StorageUtils.isSdCardMounted()) {
            sdcard = Environment.getExternalStorageDirectory();
            String path = sdcard.getAbsolutePath() + File.separator + ConfigManager.getInstance().getProperties().getProperty("audiopath") + File.separator;
            setAudioPath(new File(path, newAudioFileName()).getPath());

            recorder = new VoiceRecorder(getAudioPath());
            return;
        }
        ToastUtils.showMessage(this.context, "sd卡不可用");
    }

    private String newAudioFileName() {
        return System.currentTimeMillis() + ".amr";
    }

    private void startTimer() {
        new RecordTimerThread(this).start();
    }

    /**
     * Swaps in the animated drawable and starts it; nothing happens when bindViews has not
     * supplied an icon.
     */
    final void startPlaybackAnimation() {
        if (this.playIcon != null) {
            this.playIcon.setImageResource(R.drawable.faq_chat_playing_anim);
            this.playAnimation = (AnimationDrawable) this.playIcon.getDrawable();
            this.playAnimation.start();
        }
    }

    /**
     * Must run before a recording stops or plays, since stopRecording and the playback path use
     * these views and the callback.
     */
    public void bindViews(FaqStatusLayout faqStatusLayout) {
        this.playIcon = faqStatusLayout.getIconLeft();
        this.durationText = faqStatusLayout.getTitleText();
        this.callback = faqStatusLayout;
    }

    //设置录音路径
    public void setAudioPath(String audioPath) {
        if ("".equals(audioPath) && audioPath == null) {
            this.audioFilePath = "";
        } else {
            this.audioFilePath = audioPath;
        }

    }

    //获取录音路径
    public String getAudioPath() {
        // Never returns null: an unset path gives an empty string.
        return this.audioFilePath != null ? this.audioFilePath : "";
    }

    /**
     * Acts as stop whenever playing is not allowed: with no kept recording, during recording or
     * while already playing, it only stops a running player and returns. Otherwise any previous
     * player is released and a new one is set up on audioFilePath.
     */
    public void togglePlayback() {
        if (!isRecording||recordState== stateRecording || isPlaying) {
            if (player != null && player.isPlaying()) {
                stopPlaybackAnimation();
                player.stop();
                isPlaying = false;
            }
            return;
        }
        try {
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            String path = this.audioFilePath;
            player.setDataSource(path);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            isPlaying = true;
            player.setOnPreparedListener(new PlaybackPreparedListener(this));
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteRecording() {
        if (StorageUtils.isSdCardMounted()) {
            File file = new File(getAudioPath());
            if (file.exists()) {
                file.delete();
            }
            setAudioPath(null);
            return;
        }
        ToastUtils.showMessage(this.context, "sd卡不可用");
    }

    /**
     * Only while the recording panel is visible. Open bands: below 400 except
     * exactly 200, and 400–800 give faq_no_record; 800–7000 the first raw id; 7000–17000 the
     * second; above 17000 the third. A value exactly on a boundary, e.g. 200, 800, 7000, 17000,
     * 20000, 24000 or 28000, leaves the icon as it is.
     */
    public void updateVolumeIcon() {
        if (this.headView.getRl_record().getVisibility() != View.VISIBLE) {
            return;
        }
        // The elapsed counter is refreshed on every tick, including the boundary values that leave
        // the icon unchanged; volumeIcon comes from showRecordingUi, which must have run first.
        this.headView.getTv_vl().setText(elapsedSeconds + "S");
        // For example 0, the value left after stopRecording, lands here and shows faq_no_record.
        if ((maxAmplitude > 200.0d && maxAmplitude < 400.0d) || maxAmplitude < 200.0d) {
            this.volumeIcon.setImageResource(R.drawable.faq_no_record);
        } else if (maxAmplitude <= 400.0d || maxAmplitude >= 800.0d) {
            int resid;
            if (maxAmplitude <= 800.0d || maxAmplitude >= 1600.0d) {
                if (maxAmplitude <= 1600.0d || maxAmplitude >= 3200.0d) {
                    if (maxAmplitude <= 3200.0d || maxAmplitude >= 5000.0d) {
                        if (maxAmplitude <= 5000.0d || maxAmplitude >= 7000.0d) {
                            if (maxAmplitude <= 7000.0d || maxAmplitude >= 10000.0d) {
                                if (maxAmplitude <= 10000.0d || maxAmplitude >= 14000.0d) {
                                    if (maxAmplitude <= 14000.0d || maxAmplitude >= 17000.0d) {
                                        resid = R.drawable.ic_voice_level_high;
                                        // Above 17000 every value gets the high icon except exact
                                        // boundaries; for example 21000 fails the second test and
                                        // is drawn high, while 28000 passes all three tests and
                                        // returns.
                                        if ((maxAmplitude <= 17000.0d || maxAmplitude >= 20000.0d)
                                                && (maxAmplitude <= 20000.0d || maxAmplitude >= 24000.0d)
                                                && ((maxAmplitude <= 24000.0d || maxAmplitude >= 28000.0d) && maxAmplitude <= 28000.0d)) {
                                            return;
                                        }
                                    } else {
                                        resid = R.drawable.ic_voice_level_middle;
                                    }
                                } else {
                                    resid = R.drawable.ic_voice_level_middle;
                                }
                            } else {
                                resid = R.drawable.ic_voice_level_middle;
                            }
                        } else {
                            resid = R.drawable.ic_voice_level_low;
                        }
                    } else {
                        resid = R.drawable.ic_voice_level_low;
                    }
                } else {
                    resid = R.drawable.ic_voice_level_low;
                }
            } else {
                resid = R.drawable.ic_voice_level_low;
            }
            this.volumeIcon.setImageResource(resid);
        } else {
            this.volumeIcon.setImageResource(R.drawable.faq_no_record);
        }
    }

    /**
     * Shows the panel as 0S of /120S (maxSeconds), takes the icon that updateVolumeIcon draws
     * into, and starts the timer thread.
     */
    public void showRecordingUi() {
        this.headView.getRl_record().setVisibility(View.VISIBLE);
        this.headView.getTv_all().setText("/" + maxSeconds + "S");
        this.headView.getTv_vl().setText("0S");
        this.volumeIcon = this.headView.getIv_faqVoice();
        startTimer();
    }

    /**
     * Refuses when storage is missing, a recording is already kept, recording is in progress or
     * playback is running.
     */
    public void startRecording() {
        if (!StorageUtils.isSdCardMounted()) {
            return;
        }
        if (this.isRecording) {
            return;
        }
        if(!this.isRecording && recordState!= stateRecording && !isPlaying){
            // State is set to recording before the timer starts, so the thread started by
            // showRecordingUi enters its loop; any exception during setup puts it back to idle.
            recordState = stateRecording;
            try {
                prepareRecorder();
                recorder.startRecording();
                showRecordingUi();
            } catch (RuntimeException e) {
                e.printStackTrace();
                recordState = stateIdle;
            } catch (Exception e2) {
                e2.printStackTrace();
                recordState = stateIdle;
            }
        }
    }

    /**
     * Restores the still voice icon and stops the animation if it runs; expects
     * startPlaybackAnimation to have created playAnimation.
     */
    public void stopPlaybackAnimation() {
        this.playIcon.setImageResource(R.drawable.faq_chat_voice_playing);
        if (this.playAnimation.isRunning()) {
            this.playAnimation.stop();
        }
    }

    /**
     * Called from a RecordHandler stop message at the time limit or by a direct call; it acts only
     * while recording, so a second call is ignored.
     */
    public void stopRecording() {
        if (recordState != stateRecording) {
            return;
        }
        // Leaving the recording state ends the timer thread's loop.
        recordState = stateStopped;
        if (this.headView.getRl_record().getVisibility() == View.VISIBLE) {
            this.headView.getRl_record().setVisibility(View.GONE);
        }
        try {
            this.recorder.stopRecording();
            // Clears the shared level; 0 maps to faq_no_record in updateVolumeIcon.
            maxAmplitude = 0.0d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With minSeconds 2, stopping at elapsedSeconds 1 shows the warning and returns to idle,
        // while 2 or more keeps the recording.
        if (elapsedSeconds < minSeconds) {
            ToastUtils.showMessage(this.context, "录音时间不能小于1秒");
            recordState = stateIdle;
            return;
        }
        this.playIcon.setImageResource(R.drawable.faq_chat_voice_playing);
        // A kept recording shows its length as seconds followed by a double quote, for example
        // 15", and isRecording then blocks new recordings and allows playback.
        this.durationText.setText(elapsedSeconds + "\"");
        this.callback.hideBottomLayout();
        this.callback.showDefault();
        this.isRecording = true;
    }
}
