/*
 * Replay player that tracks study progress and a chosen time segment on top of DWReplayPlayer,
 * leaving start, pause, stop, speed and document recovery to subclasses. Pause, stop, and seeks or
 * speed changes made while playing close the current record window with saveHistory. Play, seek
 * and speed changes open a new window through recordStartTime and recordStartPosition, and
 * reportStudyRecord stores the resume point through HistoryManager. A segment chosen in the
 * ReplayUtil dialog seeks to its start and sets pendingSeekTime, and onIndexChanged ends segment
 * mode once that time is reached. Playback errors write both records, then offer a retry that
 * calls handlePlay.
 */
package com.obdera.accmobile.replay.player;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.dialog.MessageDialog;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.coursenew.entity.HistoryEntity;
import com.obdera.accmobile.coursenew.entity.NextBeginTimeEntity;
import com.obdera.accmobile.live.callback.OnIndexChangedListener;
import com.obdera.accmobile.live.callback.OnNameSelectedListener;
import com.obdera.accmobile.live.playback.PlaybackHelper;
import com.obdera.accmobile.live.playback.ReplayUtil;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.report.util.TimeConvert;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BaseReplayPlayer extends DWReplayPlayer
  implements IMediaPlayer.OnErrorListener, OnIndexChangedListener, OnNameSelectedListener
{
  private FragmentActivity activity;
  private ReplayUtil controller;
  /**
   * This field is package-private so that DocReloadListener can dismiss it; it is built on the
   * first document error.
   */
  MessageDialog docErrorDialog;
  MessageDialog errorDialog;
  /**
   * When set, the next onUserSeek keeps segmentLoaded and clears this flag.
   */
  private boolean ignoreNextSeek;
  /**
   * Holds the last index seen by onIndexChanged, so a repeated value skips the segment check.
   */
  private int lastProgress;
  private String defaultVideoId;
  private String defaultCwareId;
  /**
   * This is a regex for String.split; a hyphen outside a character class matches itself.
   */
  private String timeSeparator = "-";
  private String[] timeSegments;
  /**
   * End of the active segment in milliseconds; 0 means no segment.
   */
  private int pendingSeekTime;
  private boolean segmentLoaded = false;
  /**
   * Five seconds in milliseconds, the margin normalizeSeekTarget checks against.
   */
  private final int seekTolerance = 5000;
  /**
   * Start of the current record window: the position in seconds here, and wall-clock epoch seconds
   * in recordStartTime.
   */
  private int recordStartPosition;
  private long recordStartTime;
  /**
   * Fallback position in seconds that resolvePosition uses when the player reports 0.
   */
  private int savedPosition = 0;

  /**
   * Registers this object as ReplayUtil's index listener and as its own error listener. Keeps the
   * current RePlayRecordDataInfo ids as fallbacks for saveHistory.
   */
  public BaseReplayPlayer(FragmentActivity activity)
  {
    super(activity);
    this.activity = activity;
    this.controller = new ReplayUtil(activity);
    this.controller.setListener((OnIndexChangedListener) this);
    setOnErrorListener(this);
    this.defaultCwareId = RePlayRecordDataInfo.getInstances().getCwareID();
    this.defaultVideoId = RePlayRecordDataInfo.getInstances().getVideoID();
  }

  // Once playback reaches the end of the selected segment, leave segment mode.
  private void checkPendingSeek(int position) {
    // The reported position is compared directly with pendingSeekTime, which loadTimeSegment
    // stores in milliseconds.
    if ((isSeekPending()) && (position >= this.pendingSeekTime) && (this.controller != null)) {
      this.controller.updatePlayState(false, this);
      this.segmentLoaded = false;
      this.controller.showChooseDialog();
      this.pendingSeekTime = 0;
    }
  }

  /**
   * Returns the whole-second position, falling back to savedPosition when the player reports 0.
   * For example, player 0 with saved 125 gives 125, and player 0 with saved 0 gives 0.
   */
  private int resolvePosition() {
    int seconds = getCurrentSeconds();
    if ((0 == seconds) && (this.savedPosition > 0)) seconds = this.savedPosition;
    return seconds;
  }

  /**
   * Expects at least two parts. For example, parts worth 600 and 900 seconds seek to 600000 ms and
   * set pendingSeekTime to 900000. A missing end part throws after the seek; the public callers
   * catch and print it.
   */
  private void loadTimeSegment(String segment) {
    this.timeSegments = segment.split(this.timeSeparator);
    this.controller.updatePlayState(true, this);
    onUserSeek(TimeConvert.toSeconds(this.timeSegments[0]) * 1000);
    this.pendingSeekTime = (1000 * TimeConvert.toSeconds(this.timeSegments[1]));
    // This is set after onUserSeek, which clears segmentLoaded, so the segment stays active after
    // its own seek.
    this.segmentLoaded = true;
  }

  private boolean isSeekPending() {
    return (this.segmentLoaded) && (this.pendingSeekTime != 0);
  }

  /**
   * The dialog is built once and reused; its right button calls handlePlay through
   * PlayerRetryListener.
   */
  private void showPlayError() {
    if ((this.errorDialog == null) && (this.activity != null)) {
      this.errorDialog = new MessageDialog("IMediaPlayerError");
      this.errorDialog.setFragmentManager(this.activity.getSupportFragmentManager());
      this.errorDialog.setPartsVisible(false, false);
      this.errorDialog.setTitle(this.activity.getString(R.string.live_play_error));
      this.errorDialog.setRightClickListener(new PlayerRetryListener(this));
    }
    this.errorDialog.showIfNeeded();
  }

  /**
   * Any target within 5000 ms of the duration, on either side, becomes 0. For example, duration
   * 600000 and target 597000 give 0, while target 590000 is returned unchanged.
   */
  public long normalizeSeekTarget(long target)
  {
    if (Math.abs(getDuration() - target) <= seekTolerance) target = 0L;
    return target;
  }

  public abstract void recoverDoc();

  /**
   * While playing, closes the window at the old speed, then opens a new one from now. Unlike
   * updateSpeed, it sets the speed on DWLiveLocalReplay directly instead of calling
   * applyPlaybackSpeed.
   */
  public void setPlaybackSpeed(float speed)
  {
    if (isPlaying()) {
      AppLogger.getInstance().i("accmobile_briderix", "设置倍速");
      saveHistory();
      this.recordStartTime = (System.currentTimeMillis() / 1000L);
      this.recordStartPosition = (int)(getCurrentPosition() / 1000L);
    }
    RePlayRecordDataInfo.getInstances().setSpeed(speed);
    DWLiveLocalReplay.getInstance().setSpeed(speed);
  }

  @Override
  public void onIndexChanged(int index)
  {
    // Runs the segment-end check only when the index changes; exceptions are printed and not
    // thrown.
    try {
      if (this.lastProgress != index) {
        checkPendingSeek(index);
        this.lastProgress = index;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only acts when the player reports 0. It then stores the seek bar progress, truncated from
   * milliseconds to seconds (125900 gives 125), as savedPosition.
   */
  public void seekFromBar(SeekBar seekBar) {
    if ((seekBar != null) && (getCurrentSeconds() == 0)) {
      int seconds = seekBar.getProgress() / 1000;
      setSavedPosition(seconds);
      AppLogger.getInstance().i("accmobile_briderix", "配置进度 : " + seconds);
    }
  }

  /**
   * Ignores an empty selection; otherwise dismisses the segment dialog before loading the segment.
   */
  @Override
  public void onNameSelected(String segment)
  {
    try {
      if (EmptyChecker.isEmpty(segment)) return;

      if ((this.controller != null) && (this.controller.popupWindow != null) && (this.controller.popupWindow != null)) {
        this.controller.popupWindow.dismiss();
      }
      loadTimeSegment(segment);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setIgnoreNextSeek(boolean ignoreNextSeek) {
    this.ignoreNextSeek = ignoreNextSeek;
  }

  /**
   * Returns whole seconds, or 0 if the player throws; reportStudyRecord treats 0 as an unknown
   * duration.
   */
  public int getDurationSeconds() {
    try {
      return (int)(getDuration() / 1000L);
    } catch (Exception e) {
    }
    return 0;
  }

  /**
   * Same record handling as setPlaybackSpeed, but the speed goes to the subclass through
   * applyPlaybackSpeed.
   */
  public void updateSpeed(float speed)
  {
    if (isPlaying()) {
      AppLogger.getInstance().i("accmobile_briderix", "设置倍速");
      saveHistory();
      this.recordStartTime = (System.currentTimeMillis() / 1000L);
      this.recordStartPosition = (int)(getCurrentPosition() / 1000L);
    }
    RePlayRecordDataInfo.getInstances().setSpeed(speed);
    applyPlaybackSpeed(speed);
  }

  public void setSavedPosition(int savedPosition) {
    this.savedPosition = savedPosition;
  }

  /**
   * Saves the window up to the old position if playing, seeks, opens a new window and stores the
   * resume point. Every seek ends segment mode unless ignoreNextSeek was set; that flag is used up
   * by this one seek.
   */
  public void onUserSeek(long position) {
    try {
      if (isPlaying()) {
        AppLogger.getInstance().i("accmobile_briderix", "用户拖动过\t拖动前 : " + getCurrentSeconds() + "\t" + "拖动后 : \t" + position / 1000L);

        saveHistory();
      }
      seekTo(position);
      this.recordStartTime = (System.currentTimeMillis() / 1000L);
      // Read after seekTo, so the window starts at the position the player reports right after the
      // seek.
      this.recordStartPosition = (int)(getCurrentPosition() / 1000L);
      reportStudyRecord();
      if (this.ignoreNextSeek) {
        this.ignoreNextSeek = false;
        return;
      }
      this.segmentLoaded = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads a segment without touching the segment dialog; empty input is ignored.
   */
  public void setTimeSegment(String segment)
  {
    try {
      if (EmptyChecker.isEmpty(segment)) return;

      loadTimeSegment(segment);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int getCurrentSeconds() {
    try {
      return (int)(getCurrentPosition() / 1000L);
    } catch (Exception e) {
    }
    return 0;
  }

  public abstract void applyPlaybackSpeed(float speed);

  @Override
  public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
    Logger.error("accmobile_briderix", "播放错误 IMediaPlayer onError:" + what + "  i1:" + extra);
    // Marks error mode before any record is written.
    this.controller.setScreenMode(-1);
    AppLogger.getInstance().e("accmobile_briderix", "播放失败");
    if (this.controller != null) {
      // Take the position from the seek bar so the records below still get it.
      seekFromBar(this.controller.getSeekBar());
    }
    // Records are written before savedPosition is reset, so they still use the seek bar fallback.
    saveHistory();
    reportStudyRecord();
    setSavedPosition(0);
    showPlayError();
    return false;
  }

  public ReplayUtil getController() {
    return this.controller;
  }

  /**
   * Saves the window before pausing and stores the resume point after. It opens no new window; the
   * next handlePlay does that.
   */
  public void handlePause()
  {
    try
    {
      this.controller.setScreenMode(3);
      AppLogger.getInstance().i("accmobile_briderix", "暂停");
      saveHistory();
      pauseReplay();
      reportStudyRecord();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens a record window without saving one. setScreenMode(2) runs even if starting throws.
   */
  public void handlePlay() {
    this.recordStartTime = (System.currentTimeMillis() / 1000L);
    this.recordStartPosition = (int)(getCurrentPosition() / 1000L);
    try {
      AppLogger.getInstance().i("accmobile_briderix", "播放,不保存记录");

      startPlayback();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    this.controller.setScreenMode(2);
  }

  public void handleStop() {
    try {
      this.controller.setScreenMode(3);
      AppLogger.getInstance().i("accmobile_briderix", "停止");
      saveHistory();
      stopReplay();
      reportStudyRecord();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public abstract void pauseReplay();

  /**
   * Stores the resume position only for a signed-in user, and only if the position is positive and
   * within the duration, or the duration is 0. For example, 700 with duration 600 is dropped,
   * while 700 with duration 0 is kept.
   */
  public void reportStudyRecord()
  {
    int position = resolvePosition();
    String updateTime = DateUtil.formatDateTime(new Date());
    NextBeginTimeEntity nextBeginTime = new NextBeginTimeEntity();
    nextBeginTime.setNextBeginTime(position);
    nextBeginTime.setUpdateTime(updateTime);
    Log.e("initRecord", "" + position);
    if ((((position > 0) && (position <= getDurationSeconds())) || ((0 == getDurationSeconds()) && (position > 0))) && (SessionFacade.isSignedIn()))
    {
      com.obdera.accmobile.coursenew.entity.Cware cware = RePlayStudyRecordInfo.getInstence().getCware();
      com.obdera.accmobile.course.entity.Video video = RePlayStudyRecordInfo.getInstence().getVideo();
      String eduSubjectId = RePlayStudyRecordInfo.getInstence().getEduSubjectID();

      HistoryManager.saveLastPosition(nextBeginTime, cware, video, eduSubjectId);
    }
  }

  /**
   * Runs only when recording is on. It builds one window from the start markers to now and the
   * resolved position, and drops windows with a negative start or a non-positive end.
   */
  public void saveHistory() { try { if (RePlayRecordDataInfo.getInstances().isRecord()) {
        String videoId;
        HistoryEntity history = new HistoryEntity();
        history.startSysTime = this.recordStartTime;
        history.endSysTime = (System.currentTimeMillis() / 1000L);
        history.startTime = this.recordStartPosition;
        history.endTime = resolvePosition();
        history.difinition = 2.0F;
        history.speed = RePlayRecordDataInfo.getInstances().getSpeed();
        history.videoLenth = RePlayRecordDataInfo.getInstances().getVideoLenth();
        if ((history.startTime < 0) || (history.endTime <= 0) || (history.endSysTime <= 0L)) {
          AppLogger.getInstance().i("accmobile_briderix", "不满足保存条件");
          return;
        }
        String cwareId;
        // Empty ids fall back to those captured in the constructor.
        if (EmptyChecker.isEmpty(cwareId = RePlayRecordDataInfo.getInstances().getCwareID()))
          cwareId = this.defaultCwareId;
        if (EmptyChecker.isEmpty(videoId = RePlayRecordDataInfo.getInstances().getVideoID()))
          videoId = this.defaultVideoId;
        PlaybackHelper.saveHistory(cwareId, videoId, history, "1");
      }
    } catch (Exception e) {
      e.printStackTrace();
    } }

  /**
   * Built once; its right button dismisses it and calls the subclass's recoverDoc.
   */
  public void showDocErrorDialog() {
    if ((this.docErrorDialog == null) && (this.activity != null)) {
      this.docErrorDialog = new MessageDialog("IMediaPlayerDocError");
      this.docErrorDialog.setFragmentManager(this.activity.getSupportFragmentManager());
      this.docErrorDialog.setPartsVisible(false, false);
      this.docErrorDialog.setTitle(this.activity.getString(R.string.doc_reload));
      this.docErrorDialog.setRightClickListener(new DocReloadListener(this));
    }
    this.docErrorDialog.showIfNeeded();
  }

  public abstract void startPlayback();

  public abstract void stopReplay();
}
