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
}
