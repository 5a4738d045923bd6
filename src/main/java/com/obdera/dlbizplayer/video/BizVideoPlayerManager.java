package com.obdera.dlbizplayer.video;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import app.resource.ResourceIds;
import briderix.support.BrideRixLog;
import app.paper.PaperException;
import app.paper.PaperManager;
import app.paper.callback.PaperListener;
import app.paper.model.PaperRequest;
import app.paper.model.TimeNode;
import app.player.PlayerSettings;
import app.media.player.listener.VideoStateListener.IVideoStateListener;
import com.obdera.dlbizplayer.base.BaseBizPlayerManager;
import com.obdera.dlbizplayer.base.PlayerCallback;
import com.obdera.dlbizplayer.base.PlayerMarker;
import com.obdera.dlbizplayer.video.chapter.ChapterGroup;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.briderix.base.video.VideoPlayerView;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.util.PlayerUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Single process-wide video player manager. It loads papers through PaperManager alongside
 * playback and reacts to Android lifecycle events.
 */
public class BizVideoPlayerManager extends BaseBizPlayerManager<BizVideoPlayerView> implements PlayerMarker, IVideoStateListener, LifecycleObserver {

  private List<PaperListener> paperList;
  private PaperManager paperLoader;
  public PlayerActionListener callback;
  private PlayerCallback playerCallback;
  private PlayerCallback.StatusListener statusListener;
  private BizPlayerListener bizPlayerListener;
  /** The edu player's progress listener and item listener. */
  private com.obdera.dlbizplayer.base.BizPlayerListener progressListener;
  private com.obdera.dlbizplayer.base.BizPlayerListener.OnItemListener itemListener;
  /** The list last given to setPlayList and the item last created, to tell a switch of item. */
  private List<PlayerItem> playList;
  private PlayerItem currentItem;
  /** Whether a new play list starts its item at the item's stored position. */
  private boolean seekToHistory = true;

  private void setPaperList(List<PaperListener> e) {
    paperList = e;
  }

  public List<PaperListener> getPaperList() {
    return paperList;
  }

  public BizVideoPlayerView getPlayerView() {
    return controller;
  }

  public void setPlayerCallback(PlayerCallback playerCallback) {
    this.playerCallback = playerCallback;
  }

  public void setStatusListener(PlayerCallback.StatusListener statusListener) {
    this.statusListener = statusListener;
  }

  public void setActionListener(PlayerActionListener listener) {
    setCallback(listener);
  }

  public void setPlayerListener(com.obdera.dlbizplayer.base.BizPlayerListener progressListener) {
    this.progressListener = progressListener;
  }

  public void setOnItemListener(com.obdera.dlbizplayer.base.BizPlayerListener.OnItemListener itemListener) {
    this.itemListener = itemListener;
  }

  public void setBizPlayerListener(BizPlayerListener bizPlayerListener) {
    this.bizPlayerListener = bizPlayerListener;
  }

  /** Hands the paper's time nodes to the status listener, if one is set. */
  void notifyTimeNodesLoaded(List<TimeNode> nodes) {
    if (statusListener != null) {
      statusListener.onTimeNodesLoaded(nodes);
    }
    if (itemListener != null) {
      itemListener.onPlayListChanged(nodes);
    }
  }

  /** A saved screenshot goes to the screen's player callback. */
  @Override
  public void onScreenshotSaved(String path) {
    if (playerCallback != null) {
      playerCallback.onScreenCapture(path);
    }
  }

  /** The viewer confirmed switching to audio: the screen's player callback opens it. */
  @Override
  public void onSwitchRequested() {
    if (playerCallback != null && controller != null) {
      playerCallback.onSwitchToAudio(controller.getPlayerItem());
    }
  }

  public void setSeekToHistory(boolean seekToHistory) {
    this.seekToHistory = seekToHistory;
  }

  /**
   * Gives the list to the bound view and plays the item. Without history seeking the item starts
   * at 0. Nothing happens before a view is bound.
   */
  public void setPlayList(List<PlayerItem> items, PlayerItem item) {
    if (controller == null || item == null) {
      return;
    }
    if (!seekToHistory) {
      item.setStartPosition(0);
    }
    playList = items;
    currentItem = item;
    controller.setPlayerItemList(items);
    controller.createPlayer(item, 2);
    if (itemListener != null) {
      itemListener.onPlayerItemSelected(item);
    }
    if (bizPlayerListener != null) {
      bizPlayerListener.onVideoChanged(item.getVideoId());
    }
  }

  /**
   * Plays the bound view's item again from where it is, so a changed source type (video or audio
   * stream) takes effect. Nothing happens before a view is bound.
   */
  public void refreshSource() {
    if (controller == null || controller.getPlayerItem() == null) {
      return;
    }
    controller.getPlayerItem().setStartPosition(controller.getPosition());
    controller.reloadPlayer();
  }

  /**
   * Returns the singleton. The holder class defers construction until the first call.
   */
  public static BizVideoPlayerManager getInstance() {
    return SingletonHolder.instance;
  }

  private static final class SingletonHolder {
    private static final BizVideoPlayerManager instance = new BizVideoPlayerManager();
  }

  private BizVideoPlayerManager() {
  }

  /**
   * Binds the view as the controller and registers this manager as its video-state listener. The
   * study record of the screen before, closed by its pause, is let go with it.
   */
  public void setPlayerView(BizVideoPlayerView view) {
    super.setPlayerController(view);
    recordManager = null;
    controller.setIVideoStateListener(this);
  }

  /**
   * Goes through the singleton, which is this same instance. It does nothing before a view is
   * bound.
   */
  public <T extends ChapterGroup> void setChapterList(List<T> e) {
    if (BizVideoPlayerManager.getInstance().getController() != null) {
      BizVideoPlayerManager.getInstance().getController().setChapters(e);
    }
  }

  /**
   * Arms paper loading for the next onPlay and routes DLPaperView clicks back to this manager. A
   * null list is stored as well.
   */
  public void setPaperListeners(List<PaperListener> e) {
    prepared = true;
    if (e != null) {
      for (PaperListener index : e) {
        if (index instanceof DLPaperView) {
          ((DLPaperView) index).setClickPaperListener(new ManagerProgressListener(this));
        }
      }
    }
    setPaperList(e);
  }

  @Override
  public void notifyItemOpened() {
    if (callback != null && controller != null) {
      callback.onItemOpened(controller.getPlayerItem());
    }
  }

  /**
   * Seeks the controller to the given position and is ignored when no controller is bound.
   */
  public void seekTo(int e) {
    if (controller != null) {
      controller.seekTo(e);
    }
  }

  /**
   * Returns 0 when no controller is bound.
   */
  public int getCurrentPosition() {
    if (controller != null) {
      return controller.getPosition();
    }
    return 0;
  }

  @Override
  public void onPlay(int position, int duration, float speed) {
    super.onPlay(position, duration, speed);
    if (progressListener != null) {
      progressListener.onPlayStart();
    }
    PlayerItem item = controller.getPlayerItem();
    if (item == null) {
      BrideRixLog.warn("BizVideoPlayerManager", "onPlay: playerItem = null");
      return;
    }
    if (bizPlayerListener != null) {
      bizPlayerListener.onPlayStart(item);
    }
    item.setDownloadPath(item.getDownloadPath());
    PaperRequest request;
    // For the "edu_course" type the request is keyed by courseware id; for every other type it is
    // keyed by course id.
    if (!TextUtils.isEmpty(item.getCwareType()) && "edu_course".equals(item.getCwareType())) {
      request = new PaperRequest(2, item.getCwId(), item.getCwareUrl(),
              item.getVideoId(), item.getDownloadPath(), item.getMediaType(), item.getAndroidId());
    } else {
      request = new PaperRequest(2, item.getCourseId(), item.getCwareUrl(),
              item.getVideoId(), item.getDownloadPath(), item.getMediaType(), item.getAndroidId());
    }
    // papers are only loaded once after new paper views were set
    if (prepared) {
      PaperManager manager = PaperManager.getInstance();
      manager.init(request, paperList, new ManagerCallbackForwarder(this));
      // Kept so that onDestroy can release it.
      paperLoader = manager;
      prepared = false;
    }
  }

  @Override
  public void setMediaType(int e) {
    // Forwards the media type to every paper view; with no views set it does nothing.
    if (paperList != null) {
      for (PaperListener index : paperList) {
        if (index instanceof DLPaperView) {
          ((DLPaperView) index).setMediaType(e);
        }
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    if (progressListener != null) {
      progressListener.onResume();
    }
  }

  /** A created item other than the current one is a switch of item (next, previous or chosen). */
  @Override
  public void onPlayerCreated(PlayerItem playerItem, int playerType) {
    super.onPlayerCreated(playerItem, playerType);
    if (playerItem != null && currentItem != null
            && !TextUtils.equals(playerItem.getVideoId(), currentItem.getVideoId()) && itemListener != null) {
      itemListener.onPlayerItemChanged(playerItem, playList != null ? playList.indexOf(playerItem) : -1);
    }
    currentItem = playerItem;
  }

  @Override
  public void onPrepared() {
    super.onPrepared();
    if (itemListener != null && controller != null) {
      itemListener.onPlayerItemPrepared(controller.getPlayerItem());
    }
  }

  @Override
  public void onError(int what, int extra) {
    super.onError(what, extra);
    if (progressListener != null) {
      progressListener.onError();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    // Pausing notifies the listener and finishes the record manager, but does not pause playback
    // itself.
    if (listener != null) {
      listener.onPlayerStop();
    }
    if (bizPlayerListener != null && controller != null) {
      bizPlayerListener.onPlayPause(controller.getPlayerItem());
    }
    if (itemListener != null && controller != null) {
      itemListener.onPlayerItemStopped(controller.getPlayerItem());
    }
    BrideRixLog.debug("BizVideoPlayerManager", "onPlayPause: ");
    if (recordManager != null) {
      recordManager.finish();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    BrideRixLog.debug("BizVideoPlayerManager", "onStop: ");
    // On stop, playback is paused only in multi-window mode and only while it is playing.
    if (controller != null && PlayerUtil.isInMultiWindowMode2(controller.getContext())
            && controller.isPlaying()) {
      controller.pause();
    }
  }

  /**
   * A screen closed after the next one bound its own view (the same lecture opened again) leaves
   * that view's player and study record alone.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onScreenDestroyed(LifecycleOwner screen) {
    if (controller == null || controller.getContext() == screen) {
      onDestroy();
    }
  }

  public void onDestroy() {
    BrideRixLog.debug("BizVideoPlayerManager", "onDestroy: ");
    // Order of teardown: the player is released, paper loading is disarmed, the paper views are
    // finished and dropped, then the loader is released.
    releasePlayer();
    prepared = false;
    if (paperList != null) {
      for (Iterator<PaperListener> iterator = paperList.iterator(); iterator.hasNext(); ) {
        iterator.next().onFinish();
      }
      paperList = null;
    }
    if (paperLoader != null) {
      paperLoader.release();
      paperLoader = null;
    }
    if (callback != null) {
      callback = null;
    }
    // The closed screen's other listeners go with it: the next player screen sets its own, and a
    // continuing-education presenter left here told the next course's study record its own video.
    playerCallback = null;
    statusListener = null;
    bizPlayerListener = null;
    progressListener = null;
    itemListener = null;
  }

  @Override
  public void onPaperNote(String e) {
    if (callback != null) {
      callback.onNoteChanged(e);
    }
  }

  @Override
  protected void handleException(Exception e) {
    // Paper failures are raised as business exceptions; every other exception goes to the base
    // handling.
    if (e instanceof PaperException) {
      reportPlayError(e);
      return;
    }
    super.handleException(e);
  }

  private void reportPlayError(Exception e) {
    throwBizException(e);
  }

  public void setCallback(PlayerActionListener e) {
    callback = e;
  }

  public void setupPlayer(VideoPlayerView e, PlayerItem i, PlayerConfig c) {
    // A null view item becomes one with all seven flags false.
    if (c == null) {
      c = new PlayerConfig(false, false, false, false, false, false, false);
    }
    // Every setup resets speed to 1, turns mute off and tiny gestures on, and takes the aspect
    // ratio from PlayerSettings.
    e.createPlayer(i, 2);
    e.getCoverImageView().setImageResource(ResourceIds.briderix_video_cover);
    e.setAspectRatio(PlayerSettings.getInstance().getAspectRatio());
    e.setSpeed(1);
    e.setTinyGesture(true);
    e.setMute(false);
    e.setPlayerViewItem(c);
  }

  @Override
  public void onSpeedChanged(int position, float speed) {
    super.onSpeedChanged(position, speed);
    // The new speed is also written to PlayerSettings, which holds the player's shared settings.
    PlayerSettings.getInstance().setPlayerSpeed(speed);
  }

  @Override
  public void onCompletion() {
    PlayerItem item = controller == null ? null : controller.getPlayerItem();
    if (statusListener != null) {
      statusListener.onPlayComplete();
    }
    if (bizPlayerListener != null) {
      bizPlayerListener.onPlayComplete(item);
    }
  }

  @Override
  public void onPlayProgress(int position, int duration) {
    if (statusListener != null) {
      statusListener.onPlayProgress(position);
      statusListener.onPositionChanged(position);
    }
    if (progressListener != null) {
      progressListener.onProgress(position);
      progressListener.onPositionChanged(position);
    }
  }
}
