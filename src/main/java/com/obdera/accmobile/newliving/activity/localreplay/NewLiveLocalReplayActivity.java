/*
 * Plays a downloaded live-class replay file with a video view and a document view. setContentView
 * reads the file name and trace segment from the Intent and the course data from
 * RePlayStudyRecordInfo, so it must run before findViews, which checks the cache and then builds
 * the player, the DocView and the intro tab. Playback starts once the texture surface exists, and
 * onPrepared resumes at the stored study position or trace segment. The two views are moved
 * between a main container and a small window, one pair for portrait and one for landscape, on
 * rotation or on a swap. Swipe gestures change seek position, brightness or volume, and a handler
 * hides the controls after five seconds.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.livemodule.live.intro.LiveIntroduceLayout;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.tracker.StudyTimeCalculator;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.newliving.view.dragview.DragViewGroup;
import com.obdera.accmobile.live.adapter.ViewPagerAdapter;
import com.obdera.accmobile.replay.player.LocalReplayPlayer;
import com.obdera.accmobile.live.playback.GestureHelper;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.live.playback.PlaybackHelper;
import com.obdera.accmobile.live.playback.ReplayUtil;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewLiveLocalReplayActivity extends BaseModelFragmentActivity
        implements
        TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener,
        View.OnClickListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        GestureHelper.GestureListener {
  private DragViewGroup dragViewGroup;
  private DocView docView;
  private RelativeLayout portraitOverlay;
  /**
   * Shown or hidden by taps on either main container and by the "show_toolbar" event;
   * controlsHidden tracks its state.
   */
  RelativeLayout controlLayer;
  private TextureView videoTextureView;
  private LinearLayout portraitContainer;
  private LinearLayout landscapeContainer;
  private LinearLayout landscapeSideContainer;
  private RelativeLayout seekHintLayout;
  private View overlayView;
  private ViewPager viewPager;
  /**
   * Scratch holder for a view's layout params while views are moved between containers.
   */
  private ViewGroup.LayoutParams layoutParams;
  private ImageView backButton;
  private TextView actionButton;
  private ProgressBar loadingBar;
  private LayoutInflater inflater;
  private WindowManager windowManager;
  private ArrayList<View> pageViews;
  private Cware cware;
  private Video video;
  private String fileName;
  /**
   * Start point computed in onPrepared from StudyTimeCalculator; onPause overwrites it with the
   * current position.
   */
  private long playPosition;
  private ReplayUtil playerController;
  private LocalReplayControlPanel controlBar;
  private LocalReplayPlayer replayPlayer;
  private Surface videoSurface;
  /**
   * Position captured by savePlaybackState and by leaving landscape through back.
   */
  private long resumePosition;
  private int portraitWidth;
  private int portraitHeight;
  /**
   * Playback time when a seek swipe began; swipe offsets are added to it, and it returns to 0
   * after the seek.
   */
  private int seekStartProgress;
  /**
   * Baselines captured in onGestureBegin; swipe deltas are added to these, not to the live values.
   */
  private int startVolume;
  private int startBrightness;
  /**
   * Optional time segment from the Intent; when non-empty it takes priority over the saved
   * position in onPrepared and is cleared there, so it applies only once.
   */
  private String traceResult;
  /**
   * Package-visible because GestureTouchListener calls it; it must exist before the first touch
   * arrives.
   */
  GestureHelper gestureHelper;
  /**
   * True between onGestureBegin and onGestureEnd when controls can be shown.
   */
  boolean gestureInProgress = false;
  /**
   * When false, the next onConfigurationChanged rebuilds the layout for the new orientation and
   * then sets it true; passing true to setOrientation skips that rebuild.
   */
  private boolean orientationHandled;
  /**
   * True while the chat screen is open, so onPause and onResume leave the replay running; cleared
   * by a result with request code 101.
   */
  private boolean chatJumping = false;
  private boolean paused;
  /**
   * True when the video fills the main container and the document sits in the small window.
   */
  private boolean videoSwapped = false;
  /**
   * Package-visible so IntroduceUpdateTask can fill in the room name.
   */
  LiveIntroduceLayout introLayout;
  boolean controlsHidden = false;
  private final String fileNameKey = "fileName";
  private final String traceResultKey = "traceResult";
  /**
   * Set when playback completes; the next seekToPosition restarts playback and clears it.
   */
  private boolean pendingResume = false;
  private int orientationMode = 1; // 1 portrait, 2 landscape
  /**
   * Passed to the controller's progress timer in onPrepared.
   */
  private Timer hideTimer = new Timer();
  private Handler hideHandler = new ActivityHandler(this);
  /**
   * One title per page in pageViews, which holds only the intro layout.
   */
  private String[] tabTitles = {"介绍"};
  private DWLiveLocalReplayListener replayListener = new ReplayEventListener(this);


  /**
   * Inflates the DocView once, not scrollable, into the portrait container, then gives the
   * listener, player, DocView and file name to the DWLiveLocalReplay singleton. Needs initPlayer
   * to have run, because it uses replayPlayer and playerController.
   */
  private void setupReplay() {
    if (docView == null) {
      docView = (DocView) inflater.inflate(R.layout.doc_playback, null);
      docView.setScrollable(false);
      portraitContainer.addView(docView, playerController.createFullScreenParams(windowManager, this));
    }
    layoutParams = docView.getLayoutParams();
    DWLiveLocalReplay.getInstance().setReplayParams(replayListener, replayPlayer, docView, fileName);
  }

  /**
   * Registers this activity for surface and player callbacks and takes the player's controller,
   * falling back to a new ReplayUtil. initManagers(true) here is matched by initManagers(false) in
   * onDestroy.
   */
  private void initPlayer() {
    videoTextureView.setSurfaceTextureListener(this);
    replayPlayer = new LocalReplayPlayer(this);
    replayPlayer.setOnPreparedListener(this);
    replayPlayer.setOnInfoListener(this);
    replayPlayer.setOnVideoSizeChangedListener(this);
    replayPlayer.setOnCompletionListener(this);

    if (replayPlayer != null) {
      playerController = replayPlayer.getController();
    }
    if (playerController == null) {
      playerController = new ReplayUtil(this);
    }
    controlBar.bindPlayerView(playerController);
    playerController.initManagers(true);
  }

  /**
   * Builds a one-page ViewPager; the intro page starts empty and is filled when the replay SDK
   * reports room info.
   */
  private void initIntroTab() {
    pageViews = new ArrayList<>();
    introLayout = new LiveIntroduceLayout(this);
    introLayout.setCallback(new LocalReplayActionCallback(this));
    pageViews.add(introLayout);
    ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews, tabTitles);
    viewPager.setAdapter(adapter);
  }

  /**
   * Rebuilds the portrait arrangement. Depending on videoSwapped, either the document or the video
   * goes full width into the portrait container and the other goes into the draggable window. Then
   * the portrait-only views are shown, the mode is set to 1 and the switch icon becomes the
   * zoom-to-landscape one.
   */
  private void layoutPortrait() {
    layoutParams = videoSwapped ? videoTextureView.getLayoutParams() : docView.getLayoutParams();
    layoutParams.height = portraitHeight;
    layoutParams.width = portraitWidth;

    // All four containers are emptied first because a view can have only one parent; adding a view
    // that is still attached elsewhere throws IllegalStateException.
    landscapeContainer.removeAllViews();
    portraitContainer.removeAllViews();
    landscapeSideContainer.removeAllViews();
    dragViewGroup.removeAllViews();

    if (videoSwapped) {
      portraitContainer.addView(videoTextureView, playerController.createPortraitParams(windowManager, this));
      dragViewGroup.addView(docView, controlBar.computeVideoLayoutParams(dragViewGroup, replayPlayer));
    } else {
      portraitContainer.addView(docView, playerController.createFullScreenParams(windowManager, this));
      dragViewGroup.addView(videoTextureView, controlBar.computeVideoLayoutParams(dragViewGroup, replayPlayer));
    }

    portraitContainer.setVisibility(View.VISIBLE);
    landscapeContainer.setVisibility(View.GONE);
    landscapeSideContainer.setVisibility(View.GONE);
    dragViewGroup.setVisibility(View.VISIBLE);
    portraitOverlay.setVisibility(View.VISIBLE);
    viewPager.setVisibility(View.VISIBLE);
    overlayView.setVisibility(View.VISIBLE);

    orientationMode = 1;
    controlBar.setSwitchBackground(R.drawable.bokecc_ic_zoom_out_landscape_land_selector);
  }

  /**
   * Landscape counterpart of layoutPortrait: the main view fills the full landscape container, the
   * other goes into the side container, and the drag window, tabs and overlays are hidden.
   */
  private void layoutLandscape() {
    landscapeContainer.removeAllViews();
    portraitContainer.removeAllViews();
    landscapeSideContainer.removeAllViews();
    dragViewGroup.removeAllViews();

    if (videoSwapped) {
      landscapeContainer.addView(videoTextureView, playerController.createPortraitParams(windowManager, this));
      landscapeSideContainer.addView(docView, controlBar.computeVideoLayoutParams(landscapeSideContainer, replayPlayer));
    } else {
      landscapeContainer.addView(docView, playerController.createFullScreenParams(windowManager, this));
      landscapeSideContainer.addView(videoTextureView, controlBar.computeVideoLayoutParams(landscapeSideContainer, replayPlayer));
    }

    portraitContainer.setVisibility(View.GONE);
    landscapeContainer.setVisibility(View.VISIBLE);
    landscapeSideContainer.setVisibility(View.VISIBLE);
    dragViewGroup.setVisibility(View.GONE);
    portraitOverlay.setVisibility(View.GONE);
    viewPager.setVisibility(View.GONE);
    overlayView.setVisibility(View.GONE);

    orientationMode = 2;
    controlBar.setSwitchBackground(R.drawable.bokecc_ic_zoom_in_portrait_land_selector);
  }

  /**
   * The flag is set before launching chat because onPause runs as the chat screen opens, and the
   * flag keeps the replay from being paused and stopped.
   */
  final void openChatService() {
    chatJumping = true;
    Logger.debug(TAG, "openCallService isChatJump: " + chatJumping);
    ChatWebActivity.start(this);
  }

  /**
   * Brightness swipe (type 2). Example: start 100, delta 0.2 gives 100 + 51 = 151, clamped to
   * 0..255. The dialog then shows 151 / 255 * 100 = 59 percent, and the window gets 0.59 only if
   * showBrightnessDialog returns true.
   */
  private void adjustBrightness(int gestureType, float delta) {
    if (gestureType == 2) {
      WindowManager.LayoutParams params = getWindow().getAttributes();
      int brightness = startBrightness + (int) (255.0F * delta);
      if (brightness < 0) {
        brightness = 0;
      } else if (brightness > 255) {
        brightness = 255;
      }

      if (playerController.showBrightnessDialog((int) ((float) brightness / 255.0F * 100.0F), 100)) {
        params.screenBrightness = (float) brightness / 255.0F;
        getWindow().setAttributes(params);
      }
    }
  }

  /**
   * Seek-preview swipe (type 1), which only shows the dialog and does not seek; the seek happens
   * in onGestureEnd. Because of the non-short-circuit &, isValidScreenMode is called for every
   * gesture type. Example: total 1000, start 900, delta 0.2 gives an offset of 200, clamped to
   * 1000 - 900 = 100.
   */
  private void adjustProgress(int gestureType, float delta) {
    if (gestureType == 1 & playerController.isValidScreenMode()) {
      int total = playerController.getVideoDuration(replayPlayer);
      if (total <= 1) {
        return;
      }
      int delta1 = (int) (delta * (float) total);
      if (delta1 < -seekStartProgress) {
        delta1 = -seekStartProgress;
      }
      if (delta1 > total - seekStartProgress) {
        delta1 = total - seekStartProgress;
      }
      playerController.showSeekDialog(seekHintLayout, controlBar.getSeekBar(), delta1, seekStartProgress, total);
    }
  }

  /**
   * Volume swipe (type 3) on the music stream. Example: max 15, start 5, delta 0.4 gives 5 + 6 =
   * 11; delta -0.5 gives 5 - 7 = -2, clamped to 0.
   */
  private void adjustVolume(int gestureType, float delta) {
    if (gestureType == 3) {
      int max = playerController.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      int volume = startVolume + (int) (delta * (float) max);
      if (volume < 0) {
        volume = 0;
      }
      if (volume > max) {
        volume = max;
      }
      if (playerController.showGestureDialog(volume, max)) {
        playerController.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
      }
    }
  }

  /**
   * Exchanges the main and small views for the current orientation and flips videoSwapped. Both
   * branches take the video's params first. Un-swapping gives the video's main-size params to the
   * document, which becomes the main view again. Swapping gives the video's small-window params to
   * the document, which becomes the small view. Each view is removed from its old parent before
   * being added to its new one.
   */
  public void swapVideoAndDoc() {
    if (videoSwapped) {
      layoutParams = videoTextureView.getLayoutParams();
      if (orientationMode == 1) {
        dragViewGroup.removeView(docView);
        portraitContainer.removeView(videoTextureView);
        portraitContainer.addView(docView, layoutParams);
        dragViewGroup.addView(videoTextureView, controlBar.computeVideoLayoutParams(dragViewGroup, replayPlayer));
      } else if (orientationMode == 2) {
        landscapeSideContainer.removeView(docView);
        landscapeContainer.removeView(videoTextureView);
        landscapeContainer.addView(docView, layoutParams);
        landscapeSideContainer.addView(videoTextureView, controlBar.computeVideoLayoutParams(landscapeSideContainer, replayPlayer));
      }
      videoSwapped = false;
    } else {
      layoutParams = videoTextureView.getLayoutParams();
      if (orientationMode == 1) {
        dragViewGroup.removeView(videoTextureView);
        portraitContainer.removeView(docView);
        portraitContainer.addView(videoTextureView, playerController.createPortraitParams(windowManager, this));
        dragViewGroup.addView(docView, layoutParams);
      } else if (orientationMode == 2) {
        landscapeSideContainer.removeView(videoTextureView);
        landscapeContainer.removeView(docView);
        landscapeContainer.addView(videoTextureView, playerController.createPortraitParams(windowManager, this));
        landscapeSideContainer.addView(docView, layoutParams);
      }
      videoSwapped = true;
    }
  }

  /**
   * False when no player exists yet.
   */
  public boolean isPlaying() {
    return replayPlayer != null && replayPlayer.isPlaying();
  }

  /**
   * Marks playback paused and keeps the current position in resumePosition.
   */
  public void savePlaybackState() {
    paused = true;
    if (replayPlayer != null) {
      resumePosition = replayPlayer.getCurrentPosition();
    }
  }

  /**
   * Clearing pending callbacks first makes repeated calls restart the 5-second countdown instead
   * of stacking several hide runnables.
   */
  public void scheduleHideControls() {
    hideHandler.removeCallbacksAndMessages(null);
    hideHandler.postDelayed(new LocalReplayHideRunnable(this), 5000L);
  }

  /**
   * Null-checked because onDestroy sets the handler to null.
   */
  public void cancelHideControls() {
    if (hideHandler != null) {
      hideHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Each adjust method checks its own gesture type, so only one of them acts for a given swipe.
   */
  @Override
  public void onGestureScroll(int gestureType, float delta) {
    if (!playerController.canShowControls()) return;
    adjustProgress(gestureType, delta);
    adjustBrightness(gestureType, delta);
    adjustVolume(gestureType, delta);
  }

  /**
   * Seeks the player, and after a completion (pendingResume) also resumes playback and marks the
   * toggle button as playing.
   */
  public void seekToPosition(int position, ImageView toggleBtn) {
    if (replayPlayer != null) {
      replayPlayer.onUserSeek((long) position);
      if (pendingResume) {
        replayPlayer.handlePlay();
        pendingResume = false;
        toggleBtn.setSelected(true);
      }
    }
  }

  /**
   * Passes the speed change to the control bar with the current orientation flag.
   */
  public void onToggleClick(TextView speedText, boolean portrait) {
    controlBar.updateSpeed(replayPlayer, this, portrait);
  }

  /**
   * handled decides whether the resulting configuration change skips the layout rebuild.
   */
  public void setOrientation(boolean handled, int orientation) {
    orientationHandled = handled;
    setRequestedOrientation(orientation);
  }

  /**
   * Captures the baseline for the swipe that is starting: playback time for type 1, brightness for
   * type 2, volume for type 3.
   */
  @Override
  public void onGestureBegin(int gestureType) {
    if (!playerController.canShowControls()) return;
    gestureInProgress = true;
    if (gestureType == 1 & playerController.isValidScreenMode()) {
      seekStartProgress = playerController.getCurrentTime(replayPlayer);
    }
    if (gestureType == 2) {
      // The window reports a negative brightness when it sets no override, so the system
      // brightness setting (0..255) is used instead, or 0 if that setting is missing.
      startBrightness = (int) (getWindow().getAttributes().screenBrightness * 255.0F);
      if (startBrightness < 0) {
        try {
          startBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
          e.printStackTrace();
          startBrightness = 0;
        }
      }
    }
    if (gestureType == 3) {
      startVolume = playerController.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }
  }

  /**
   * Ends a swipe. Type 4 toggles play, and types 2 and 3 close their dialogs. For type 1 the seek
   * is applied only when dismissSeekDialog returns true. Example: total 1000, start 900, delta 0.2
   * gives 1100, clamped to 1000, and the player seeks there.
   */
  @Override
  public void onGestureEnd(int gestureType, float delta) {
    if (!playerController.canShowControls()) return;
    gestureInProgress = false;
    if (gestureType == 4) {
      playerController.togglePlay(replayPlayer, controlBar.getToggleButton());
    }
    if (gestureType == 1 & playerController.isValidScreenMode()) {
      int total = playerController.getVideoDuration(replayPlayer);
      if (total <= 0) return;
      boolean dismissed = playerController.dismissSeekDialog();
      if (!dismissed) return;
      seekStartProgress += (int) (delta * (float) total);
      if (seekStartProgress > total) {
        seekStartProgress = total;
      }
      if (seekStartProgress < 0) {
        seekStartProgress = 0;
      }
      if (replayPlayer != null) {
        replayPlayer.onUserSeek((long) seekStartProgress);
      }
      seekStartProgress = 0;
    }
    if (gestureType == 2) {
      playerController.dismissBrightnessDialog();
    }
    if (gestureType == 3) {
      playerController.dismissGestureDialog();
    }
  }

  public void setPlaying(boolean playing) {
    if (replayPlayer != null) {
      if (playing) {
        replayPlayer.handlePlay();
      } else {
        replayPlayer.handlePause();
      }
    }
  }

  /**
   * Hides the title bar, binds the views and creates the control panel. Then, if the cached file
   * is incomplete, it shows a toast and finishes before any player is built. Otherwise it runs
   * initPlayer, setupReplay and initIntroTab in that order, because each step needs the one before
   * it, and applies the same display mode (10) as the portrait branch of onConfigurationChanged.
   */
  @Override
  protected void findViews() {
    titleBar.hideView();
    inflater = LayoutInflater.from(this);
    overlayView = findViewById(R.id.overlay_bg);
    seekHintLayout = findViewById(R.id.rlSeek);
    portraitContainer = findViewById(R.id.ll_portrait_part);
    landscapeContainer = findViewById(R.id.ll_landscape_full);
    portraitOverlay = findViewById(R.id.rl_portrait_full);
    viewPager = findViewById(R.id.vp_tabs);
    videoTextureView = findViewById(R.id.tv_video);
    dragViewGroup = findViewById(R.id.drag_view);
    landscapeSideContainer = findViewById(R.id.ll_landscape_side);
    controlLayer = findViewById(R.id.rlVideoTool);
    backButton = findViewById(R.id.ivBack);
    loadingBar = findViewById(R.id.vLoading);
    actionButton = findViewById(R.id.tvReplay);
    controlBar = new LocalReplayControlPanel(this, controlLayer);

    if (ReplayUtil.isCacheIncomplete(fileName)) {
      EbookUtils.showCenterToast(this, "文件可能被删除啦，请重新下载");
      finish();
      return;
    }
    initPlayer();
    setupReplay();
    initIntroTab();

    if (playerController != null) {
      playerController.setDisplayMode(true, 10);
      playerController.setVideoVisibility(actionButton, video, false);
    }
  }

  @Override
  protected void init() {
    // Set here and cleared at the very end of onDestroy, so it is true for the activity's whole
    // life.
    RePlayRecordDataInfo.getInstances().setRecord(true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101) {
      chatJumping = false;
      Logger.debug(TAG, "onActivityResult isChatJump: " + chatJumping);
    }
  }

  /**
   * A tap on either main container toggles the controls, ignoring taps that ExitTimerUtils reports
   * as too fast. Showing the controls restarts the hide countdown, while hiding them cancels it.
   * In landscape, back saves the position and requests portrait (1 is SCREEN_ORIENTATION_PORTRAIT)
   * with handled false, so the portrait layout is rebuilt; in portrait it asks for confirmation
   * before leaving. The replay button checks that all four objects exist before starting.
   */
  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    int id = v.getId();
    switch (id) {
      case R.id.ll_landscape_full:
      case R.id.ll_portrait_part:
        if (ExitTimerUtils.isFastClick(200)) {
          return;
        }
        if (controlsHidden) {
          controlLayer.setVisibility(View.VISIBLE);
          controlsHidden = false;
          scheduleHideControls();
        } else {
          controlLayer.setVisibility(View.INVISIBLE);
          controlsHidden = true;
          hideHandler.removeCallbacksAndMessages(null);
        }
        break;
      case R.id.ivBack:
        if (orientationMode == 2) {
          if (replayPlayer != null) {
            resumePosition = replayPlayer.getCurrentPosition();
          }
          orientationHandled = false;
          setOrientation(false, 1);
        } else {
          LiveRoomLauncher.showMessageDialog(this, "确定离开录播？");
        }
        break;
      case R.id.tvReplay:
        if (cware == null || video == null || replayPlayer == null || playerController == null) {
          ToastUtils.showToast(this, R.string.data_error);
          return;
        }
        playerController.startReplay(this, cware.getCwareID(), video.getVideoID(), backButton, loadingBar, replayPlayer);
        return;
      default:
        break;
    }
  }

  /**
   * At the end of playback it marks that the next seek should resume, syncs from the seek bar,
   * saves history, reports the study record and resets the saved position to 0. Any exception is
   * printed and swallowed, so completion handling cannot crash the activity.
   */
  @Override
  public void onCompletion(IMediaPlayer mp) {
    try {
      pendingResume = true;
      if (replayPlayer != null) {
        AppLogger.getInstance().i("accmobile_briderix", "播放完成");
        if (controlBar != null) {
          replayPlayer.seekFromBar(controlBar.getSeekBar());
        }
        replayPlayer.saveHistory();
        replayPlayer.reportStudyRecord();
        replayPlayer.setSavedPosition(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets orientationMode and rebuilds the layout only when orientationHandled is false, then sets
   * it true, so it stays set until the back path or setOrientation clears it. Every call restarts
   * the hide countdown and switches display mode (11 for landscape, 10 for portrait) and the
   * fullscreen flag. System bars are updated only above KitKat.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
        orientationMode = 2;
        if (!orientationHandled) {
          layoutLandscape();
          orientationHandled = true;
        }
        scheduleHideControls();
        if (playerController != null) {
          playerController.setDisplayMode(true, 11);
          playerController.setVideoVisibility(actionButton, video, true);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        break;
      case Configuration.ORIENTATION_PORTRAIT:
        orientationMode = 1;
        if (!orientationHandled) {
          layoutPortrait();
          orientationHandled = true;
        }
        scheduleHideControls();
        if (playerController != null) {
          playerController.setDisplayMode(true, 10);
          playerController.setVideoVisibility(actionButton, video, false);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        break;
      default:
        break;
    }
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
      return;
    boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
    updateStatusBar(portrait);
  }

  /**
   * Portrait shows the system bars again; landscape hides the status and navigation bars so the
   * video fills the screen (they come back for a moment on a swipe).
   */
  private void updateStatusBar(boolean portrait) {
    View decor = getWindow().getDecorView();
    if (portrait) {
      decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    } else {
      decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }

  /**
   * Pauses, stops and releases the player, drops pending hide callbacks and nulls the handler,
   * shuts down the controller's managers, and destroys the SDK replay. The record flag is cleared
   * after super.onDestroy.
   */
  @Override
  protected void onDestroy() {
    if (replayPlayer != null) {
      replayPlayer.handlePause();
      replayPlayer.handleStop();
      replayPlayer.release();
    }
    if (hideHandler != null) {
      hideHandler.removeCallbacksAndMessages(null);
      hideHandler = null;
    }
    if (playerController != null) {
      playerController.initManagers(false);
      playerController.release();
      playerController = null;
    }
    DWLiveLocalReplay.getInstance().onDestroy();
    super.onDestroy();
    RePlayRecordDataInfo.getInstances().setRecord(false);
  }

  /**
   * Returning false reports every info event as unhandled.
   */
  @Override
  public boolean onInfo(IMediaPlayer mp, int what, int extra) {
    return false;
  }

  /**
   * Handles back like the back button, but requests portrait directly. Returning true for back
   * means the system never finishes the activity from here; leaving goes through the confirmation
   * dialog.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (orientationMode == 2) {
        if (replayPlayer != null) {
          resumePosition = replayPlayer.getCurrentPosition();
        }
        orientationHandled = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
        LiveRoomLauncher.showMessageDialog(this, "确定离开录播？");
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Unless the chat screen is being opened, it pauses, stores the position and stops the SDK
   * replay. PlaybackHelper.syncData runs in every case.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (!chatJumping) {
      if (replayPlayer != null) {
        replayPlayer.handlePause();
        playPosition = replayPlayer.getCurrentPosition();
      }
      DWLiveLocalReplay.getInstance().stop();
    }
    PlaybackHelper.syncData();
  }

  /**
   * Starts playback as soon as the player is prepared. A pending trace segment wins over the
   * stored study position. If normalizeSeekTarget turns the stored position into 0, the video
   * counts as finished and plays from the start with a toast; otherwise it seeks there. Then the
   * toggle, total time and progress timer are synced. The loading bar is hidden and screen mode 2
   * set even when there is no player.
   */
  @Override
  public void onPrepared(IMediaPlayer mp) {
    if (replayPlayer != null) {
      playPosition = StudyTimeCalculator.getStudyDuration(cware, video);
      replayPlayer.setIgnoreNextSeek(true);
      replayPlayer.handlePlay();
      if (!TextUtils.isEmpty(traceResult)) {
        replayPlayer.setTimeSegment(traceResult);
        traceResult = null;
      } else if (playPosition > 0L) {
        playPosition = replayPlayer.normalizeSeekTarget(playPosition);
        if (playPosition == 0L) {
          ToastUtil.show(this, "视频已经播完,即将重新播放");
        } else {
          replayPlayer.onUserSeek(playPosition);
        }
      }
      controlBar.setToggleSelected(replayPlayer.isPlaying());
      playerController.setTotalTime(replayPlayer.getDuration());
      playerController.startProgressTimer(replayPlayer, hideTimer);
    }
    loadingBar.setVisibility(View.GONE);
    playerController.setScreenMode(2);
  }

  /**
   * Restarts the SDK replay only when a surface is still held; otherwise onSurfaceTextureAvailable
   * starts it once the view is attached.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!chatJumping) {
      if (videoSurface != null) {
        DWLiveLocalReplay.getInstance().start(videoSurface);
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // For signed-in users, refreshes history and posts the first-launch flag on the "updata_his"
    // EventBus tag.
    if (SessionFacade.isSignedIn()) {
      HistoryManager.invokeSuccess(null);
      EventBus.getDefault().post(SessionFacade.isFirstLaunch(), "updata_his");
    }
  }

  /**
   * Wraps the new texture in a Surface. If nothing is playing and the player has no playable
   * source yet, this is the first start, so the SDK replay is started on it. Otherwise the surface
   * is just attached to the existing playback. Moving the TextureView between containers detaches
   * it and recreates its texture, which leads back here.
   */
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    videoSurface = new Surface(surface);
    if (!replayPlayer.isPlaying() && (!replayPlayer.isPlayable() || TextUtils.isEmpty(replayPlayer.getDataSource()))) {
      DWLiveLocalReplay.getInstance().start(videoSurface);
    } else {
      replayPlayer.setSurface(videoSurface);
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // The surface and its texture are released here; onResume restarts only when a surface is
    // still held.
    if (videoSurface != null) {
      videoSurface.release();
    }
    videoSurface = null;
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  @Override
  public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
  }

  /**
   * Reads the extras and course data. A null Intent finishes before fileName is set. gestureHelper
   * is created here so it exists before setListeners attaches the touch listener.
   */
  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_localreplay);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }
    fileName = intent.getStringExtra(fileNameKey);
    traceResult = intent.getStringExtra(traceResultKey);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    gestureHelper = new GestureHelper(this);
    cware = RePlayStudyRecordInfo.getInstence().getCware();
    video = RePlayStudyRecordInfo.getInstence().getVideo();
  }

  /**
   * Both main containers get click listeners for toggling controls; their touch listeners differ,
   * with the portrait one going through GestureTouchListener.
   */
  @Override
  protected void setListeners() {
    portraitContainer.setOnClickListener(this);
    landscapeContainer.setOnClickListener(this);
    backButton.setOnClickListener(this);
    portraitContainer.setOnTouchListener(new GestureTouchListener(this));
    landscapeContainer.setOnTouchListener(new LocalReplayTouchListener(this));
    actionButton.setOnClickListener(this);
  }

  /**
   * The int argument is ignored; the event shows the controls and restarts the hide countdown.
   */
  @Subscriber(tag = "show_toolbar")
  public void showToolBar(int unused) {
    if (controlLayer != null) {
      controlLayer.setVisibility(View.VISIBLE);
      controlsHidden = false;
      scheduleHideControls();
    }
  }

  /**
   * Nothing to refresh; the views update through player and gesture callbacks.
   */
  @Override
  protected void updateUI() {
  }
}
