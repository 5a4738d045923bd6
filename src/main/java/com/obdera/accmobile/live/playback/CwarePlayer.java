package com.obdera.accmobile.live.playback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.newliving.activity.localreplay.NewLiveLocalReplayActivity;
import com.obdera.accmobile.newliving.activity.replay.NewLiveRePlayActivity;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;
import com.obdera.accmobile.playertask.PlayerLauncher;

/**
 * Starts playback of a courseware video or of a live replay: the courseware player for a cware or a
 * last position, the local replay screen for a downloaded replay, the online replay screen
 * otherwise. The first-launch flag already set in the session is passed on unchanged.
 */
public class CwarePlayer {

    /** Video status meaning the file is on the device. */
    private static final int DOWNLOADED = 1;

    /** Makes this video of this cware the current one of the replay record, at normal speed. */
    public static void setCurrentVideo(String videoId, String cwareId) {
        RePlayRecordDataInfo record = RePlayRecordDataInfo.getInstances();
        record.setVideoID(videoId);
        record.setCwareID(cwareId);
        record.setSpeed(1.0f);
    }

    public static void recordLastVideo(String videoId, String cwareId) {
        setCurrentVideo(videoId, cwareId);
    }

    public static void saveCurrentVideo(String videoId, String cwareId) {
        setCurrentVideo(videoId, cwareId);
    }

    public static void playVideoById(String videoId, String cwareId) {
        setCurrentVideo(videoId, cwareId);
    }

    /** Opens the courseware player on this cware at the given video. */
    public static void playCware(Context context, Cware cware, Video video) {
        if (context == null || cware == null) {
            return;
        }
        String videoId = video == null ? "" : video.getVideoID();
        PlayerLauncher.openCourseWarePlaying(context, cware.getCwID(), cware.getCwareID(), cware.getCwareName(),
                cware.getBoardid(), cware.getCwareUrl(), cware.getMobileTitle(), cware.getCwareImg(),
                cware.getEduSubjectID(), cware.getEduSubjectName(), cware.getSiteCourseid(), "", videoId,
                SessionFacade.isFirstLaunch());
    }

    public static void playVideo(Context context, Cware cware, Video video) {
        playCware(context, cware, video);
    }

    public static void startPlay(Context context, Cware cware, Video video) {
        playCware(context, cware, video);
    }

    /**
     * Opens the courseware player at the stored video and time of a last position: the lecture last
     * learned of a bought course, played as bought.
     */
    public static void playLastPosition(Context context, LastPosition lastPosition) {
        if (context == null || lastPosition == null) {
            return;
        }
        String cwId = lastPosition.getCwID() == null ? "" : lastPosition.getCwID();
        PlayerLauncher.openCourseWareWithTime(context, lastPosition.getEduSubjectID(), "", "",
                lastPosition.getVideoID(), cwId, lastPosition.getCwareUrl(), lastPosition.getCwareID(),
                lastPosition.getCwareName(), lastPosition.getCwareImg(), lastPosition.getEduSubjectID(),
                lastPosition.getNextBegineTime(), true);
    }

    public static void play(Context context, LastPosition lastPosition) {
        playLastPosition(context, lastPosition);
    }

    /** Plays a replay video: from its file when downloaded, online otherwise. */
    public static void playVideo(Context context, Video video) {
        if (context == null || video == null) {
            return;
        }
        if (video.getDownloadStatus() == DOWNLOADED && !TextUtils.isEmpty(video.getDownloadPath())) {
            playLocalVideo(context, video);
        } else {
            playOnlineVideo(context, video);
        }
    }

    public static void play(Context context, Video video) {
        playVideo(context, video);
    }

    /** Opens the local replay screen on the downloaded file of this video. */
    public static void playLocalVideo(Context context, Video video) {
        if (context == null || video == null) {
            return;
        }
        Intent intent = new Intent(context, NewLiveLocalReplayActivity.class);
        intent.putExtra("fileName", video.getDownloadPath());
        intent.putExtra("traceResult", "");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void playDownloadedVideo(Context context, Video video) {
        playLocalVideo(context, video);
    }

    /** Opens the online replay screen; it reads the video from the replay record. */
    public static void playOnlineVideo(Context context, Video video) {
        if (context == null || video == null) {
            return;
        }
        NewLiveRePlayActivity.launch(context, null);
    }
}
