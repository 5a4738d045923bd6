/*
 * Wraps IjkMediaPlayer control calls so that each playback segment is reported and the resume
 * position is saved. startSysTime and startTime mark where a segment began, in wall-clock seconds
 * and media seconds. Start, seek and speed changes reset them, while pause, stop, seek, speed
 * change and error first close the current segment through setSavaRecord. Pause, stop, seek and
 * error then save the resume position through saveNextBeginTime, and status codes go to
 * DensityUtils2, which only the Activity constructor creates.
 */
package com.obdera.accmobile.newliving.view;

import android.app.Activity;
import android.util.Log;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.coursenew.util.WatchProgressUpdater;
import com.obdera.accmobile.newliving.data.ReplayInfoHolder;
import com.obdera.accmobile.newliving.data.ReplayRecordManager;
import com.obdera.accmobile.newliving.util.ReplayRecordUploader;
import com.obdera.accmobile.newliving.util.DensityUtils2;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.player.model.PlayerEvent;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.listener.HistoryListener;

import java.util.Date;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 功能描述：封装{@link IjkMediaPlayer}类，
 * 并重写onError（）方法保存播放记录,继承本类后，重写onError（）,必须调用super.onError()<br/>
 */
public class BaseRePlayMediaPlayer extends IjkMediaPlayer implements IMediaPlayer.OnErrorListener {

    /**
     * 前端记录的开始系统时间（秒）
     */
    private long startSysTime;

    /**
     * 前端记录的开始时间
     */
    private int startTime;


    /**
     * This is null when the no-argument constructor is used, so mStartPlay, mPausePlay, mStopPlay
     * and onError need the Activity constructor.
     */
    private DensityUtils2 replayUtil;

    public BaseRePlayMediaPlayer() {

    }

    public BaseRePlayMediaPlayer(Activity activity) {
        replayUtil = new DensityUtils2(activity);
    }

    //历史监听器
    protected HistoryListener historyListener;


    /**
     * 获取视频总时长
     */
    public int getPlayerDuration() {
        int m = 0;
        try {
            // The duration in milliseconds becomes whole seconds, so 125400 ms gives 125; any
            // exception yields 0.
            m = (int) (this.getDuration() / 1000);
        } catch (Exception e) {
        }
        return m;
    }

    public int getPosition() {
        int m = 0;
        try {
            // Current position in whole seconds, or 0 if the player throws.
            m = (int) (this.getCurrentPosition() / 1000);

        } catch (Exception e) {
        }
        return m;
    }

    /**
     * 暂停播放视频并保存历史
     */
    public void mPausePlay() {
        replayUtil.updateStatus(3);
        // The segment is closed before pausing, so its end position is where playback stopped.
        setSavaRecord();

        try {
            this.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveNextBeginTime();

    }

    /**
     * 跳转到制定进度
     *
     * @param position
     */
    public void mSeekTo(long position) {
        // A segment is closed here only while the player is playing.
        if (isPlaying()) {
            setSavaRecord();
        }
        try {
            this.seekTo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new segment begins at the position read right after the seek.
        startSysTime = System.currentTimeMillis() / 1000;
        startTime = (int) (this.getCurrentPosition() / 1000);

        saveNextBeginTime();
    }

    /**
     * 设置播放速率——离线
     *
     * @param speed
     */
    public void mSetLocalSpeed(float speed) {
        // The new speed is stored in the record manager. A playing segment is split here, so the
        // parts before and after the change are reported separately.
        ReplayRecordManager.getInstance().setSpeed(speed);
        if (isPlaying()) {
            setSavaRecord();
            startSysTime = System.currentTimeMillis() / 1000;
            startTime = (int) (this.getCurrentPosition() / 1000);
        }
        DWLiveLocalReplay.getInstance().setSpeed(speed);
    }

    /**
     * 设置播放速率——在线
     *
     * @param speed
     */
    public void mSetSpeed(float speed) {
        ReplayRecordManager.getInstance().setSpeed(speed);
        if (isPlaying()) {
            setSavaRecord();
            startSysTime = System.currentTimeMillis() / 1000;
            startTime = (int) (this.getCurrentPosition() / 1000);
        }
        DWLiveReplay.getInstance().setSpeed(speed);
    }

    /**
     * 开始播放视频
     */
    public void mStartPlay() {

        startSysTime = System.currentTimeMillis() / 1000;
        startTime = (int) (this.getCurrentPosition() / 1000);
        try {
            this.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        replayUtil.updateStatus(2);
    }

    /**
     * 执行stop（）
     */
    public void mStopPlay() {
        replayUtil.updateStatus(3);
        setSavaRecord();
        try {
            this.stop();

        } catch (Exception e) {
        }
        saveNextBeginTime();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Records the segment and resume position, then returns false, so the error is not claimed
        // as handled.
        replayUtil.updateStatus(-1);
        setSavaRecord();
        saveNextBeginTime();
        return false;
    }


    /**
     * 保存最后播放位置
     */
    protected void saveNextBeginTime() {
        String nextBeginTimeDate = DateUtil.format(new Date());
        PlaybackHistory history = new PlaybackHistory();
        history.setPosition(getPosition());
        history.setDate(nextBeginTimeDate);
        Log.e("initRecord", getPosition() + "");
        // A position is saved only if it lies strictly between 0 and the duration, and only for a
        // logged-in user. For example, position 0, or position 125 of a 125-second video, saves
        // nothing.
        if (getPosition() > 0 && getPosition() < getPlayerDuration() && history != null && UserSession.isLoggedIn()) {
            WatchProgressUpdater.save(history, ReplayInfoHolder.getInstance().getCourseId(), ReplayInfoHolder.getInstance().getLessonId(), ReplayInfoHolder.getInstance().getClassId());

        }
    }


    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    public void setSavaRecord() {
        // Segments are built and uploaded only while the record manager is recording.
        if (ReplayRecordManager.getInstance().isRecording()) {

            PlayerEvent event = new PlayerEvent();
            event.startSysTime = startSysTime;
            event.endSysTime = System.currentTimeMillis() / 1000;
            event.startPosition = startTime;
            event.endPosition = (int) (this.getCurrentPosition() / 1000);
            event.rate = 2;    //播放速率
            event.sessionId = ReplayRecordManager.getInstance().getSessionId();
            event.userId = ReplayRecordManager.getInstance().getUserId();
            // startSysTime is 0 until a start, seek or speed change sets it, so a segment closed
            // before any of those is not uploaded. A segment whose end position is 0 is skipped
            // too.
            if ((event.startPosition >= 0) && (event.endPosition > 0) && (event.startSysTime > 0)) {
                ReplayRecordUploader.upload(ReplayRecordManager.getInstance().getCourseId(), ReplayRecordManager.getInstance().getLessonId(), event, "1");
            }

        }


    }
}
