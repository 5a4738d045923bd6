package com.obdera.accmobile.jijiao.player.listener;

import android.app.Activity;

import com.obdera.accmobile.download2.PointTkDownloader;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.player.ExamUI;

/**
 * Keeps one ExamUI per activity and forwards its playback requests to a PlayerCallback.
 */
public class PlaybackCallbacks {
    private Activity activity;
    private ExamUI examUI;
    PlayerCallback listener;
    private String videoId;
    private String cwId;

    public PlaybackCallbacks(Activity activity) {
        this.activity = activity;

    }
    public ExamUI startExam(String examId, String paperId, Video video,String fromTag) {
        // A later call resets the existing ExamUI instead of building a new one.
        if (examUI != null){
            examUI.reset(activity, examId,
                    paperId, video.getVideoID(),video.getVideoName(),fromTag);
        } else {
            examUI = new ExamUI(activity, examId,
                    paperId, video.getVideoID(),video.getVideoName(),fromTag);
        }
        // The adapters read listener only when called, so setListener may come before or after
        // startExam.
        examUI.setOnStartPlayerListener(new StartPlayerAdapter(this));
        examUI.setOnStartBackPlayerListener(new StartBackPlayerAdapter(this));
        return examUI;
    }

    /**
     * Makes activity the host of the exam; an activity that is a PlaybackListener also gets the
     * exam's play requests: back goes to resumePlayback, start to pausePlayback.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        if (activity instanceof PlaybackListener) {
            final PlaybackListener playbackListener = (PlaybackListener) activity;
            setListener(new PlayerCallback() {
                @Override
                public void onBack() {
                    playbackListener.resumePlayback();
                }

                @Override
                public void onStart() {
                    playbackListener.pausePlayback();
                }
            });
        } else {
            setListener(null);
        }
    }

    /** The video and courseware the exams belong to. */
    public void setVideo(String videoId, String cwId) {
        this.videoId = videoId;
        this.cwId = cwId;
    }

    /**
     * The exam of one checkpoint: its questions are the checkpoint's, and the play mode goes to
     * the exam as its state.
     */
    public ExamUI createExamUI(String playMode, String checkPointId, Video video, String cwId) {
        return startExam(cwId, checkPointId, video, playMode);
    }

    public void setListener(PlayerCallback playerCallback) {
        listener = playerCallback;
    }

    public void openPlayer(String eduSubjectID,String videoID) {
        // The downloader is created and not kept.
        new PointTkDownloader(activity, eduSubjectID, videoID);
    }

    public interface PlayerCallback {
        void onBack();

        void onStart();

    }

    /** The player screen's side of an exam: go back to the checkpoint, or play on. */
    public interface PlaybackListener {
        void resumePlayback();

        void pausePlayback();
    }
}
