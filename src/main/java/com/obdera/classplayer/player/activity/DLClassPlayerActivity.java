/*
 * Abstract base activity that hosts a video player view above a bottom panel, with subclasses
 * supplying the listeners, controller and lifecycle hooks that onCreate wires into the player.
 * Playback starts through one of several entry points: an online URL, a course link, a decoded
 * local file, a proxied local file, or a downloaded course. Each entry point builds a MediaInfo
 * and reports back through the shared playListener. Its onPrepared hands the media to the player
 * on the UI thread, and its onError routes by error code to fallback tasks, EventBus error events
 * or the play controller. playMode and videoPath record which file-backed source is open, so
 * saveProgress can close the right file when switching sources, on completion and on destroy.
 * Rotation switches the player between a fixed-height portrait layout and a full-screen landscape
 * layout, and a screen wake lock is held from onResume until onPause.
 */
package com.obdera.classplayer.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obdera.classplayer.R;
import com.obdera.classplayer.player.a.CompletionListener;
import com.obdera.classplayer.player.a.PlayController;
import com.obdera.classplayer.player.a.PlayerCallback;
import com.obdera.classplayer.player.c.CourseLinkLoader;
import com.obdera.classplayer.player.c.DownloadPlayTask;
import com.obdera.classplayer.player.c.LocalFileChecker;
import com.obdera.classplayer.player.c.LocalPlayTask;
import com.obdera.classplayer.player.c.OrientationController;
import com.obdera.classplayer.player.c.PlayRecordUploader;
import com.obdera.classplayer.player.c.PlayerLoader;
import app.question.view.ScreenUtil;
import com.obdera.classplayer.player.c.SpecialPlayTask;
import com.obdera.classplayer.player.c.TaskListener;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceInfo;
import com.obdera.player.model.ErrorEvent;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.listener.PlayerErrorListener;
import com.obdera.player.listener.PlayerViewListener;
import com.obdera.player.e.AudioUrlUtil;
import com.obdera.player.playerui.ControllerListener;
import com.obdera.player.playerui.BrideRixView;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.MessageToast;
import com.obdera.player.playerui.PlayerViewControllerListener;

import java.io.File;

import org.simple.eventbus.EventBus;

public abstract class DLClassPlayerActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and set back to null in onDestroy, which is why most public helpers
     * check it for null before use.
     */
    public BrideRixView playerView;
    public FrameLayout bottomView;
    protected Context context;
    /**
     * Held from onResume until onPause; null whenever no lock is held.
     */
    protected PowerManager.WakeLock wakeLock;
    /**
     * Only created when isPortraitOnly() is false; every use below sits behind that same check.
     */
    public OrientationController orientationHelper;
    private String logTag = DLClassPlayerActivity.class.getSimpleName();
    private PlayerCallback playerCallback;
    private CompletionListener completionListener;
    /**
     * Media most recently built by a play method or received in onPrepared; onError, switchLine
     * and the line-switch action read its type to decide what to do.
     */
    private MediaInfo mediaInfo;
    /**
     * When its position is above zero, it is reapplied as the resume point after a line switch.
     */
    private PlaybackHistory playbackHistory;
    /**
     * Read only once in onCreate, where it is handed to the player, so it has to be set before
     * that step, for example from initData.
     */
    private PlayerErrorListener playerStateListener;
    private PlayerLoader taskLoader;
    /**
     * Endpoint string passed to every PlayerLoader and PlayRecordUploader this class creates.
     */
    private String proxyAddress = "127.0.0.1:11212";
    /**
     * File opened by the proxied or local path, with an empty string meaning none yet;
     * saveProgress and the play methods close it through the class matching playMode.
     */
    private String videoPath = "";
    private String downloadDir;
    /**
     * Kept so a later proxied play or onDestroy can stop the running uploader.
     */
    private PlayRecordUploader proxyTask;
    /**
     * These two tasks are created by playDownloadedCourse and used only as fallbacks in onError
     * for error code 104.
     */
    private DownloadPlayTask downloadTask;
    private LocalPlayTask localTask;
    private SpecialPlayTask specialTask;
    /**
     * Set to "1" by playProxiedFile and "2" by playLocalFile, and empty before either runs; it
     * picks which closeFile call saveProgress makes.
     */
    private String playMode = "";

    /**
     * Runs in onCreate before any view is looked up and before the context field is set.
     */
    protected abstract void initData();

    /**
     * Called with true when rotation makes the player full screen, and with false when the
     * portrait layout is restored.
     */
    protected abstract void setFullscreen(boolean isF);

    /**
     * Last step of onResume, after the wake lock has been acquired.
     */
    protected abstract void refreshOnResume();


    /**
     * Queried on every lifecycle and rotation path; when it returns true no OrientationController
     * is created, so its answer has to stay the same for the activity's whole lifetime.
     */
    protected abstract boolean isPortraitOnly();

    protected abstract boolean isOnlineMode();

    /**
     * Each of these factories is called once during onCreate, and its result is installed on the
     * player's controller.
     */
    protected abstract ControllerListener createControllerConfig();

    protected abstract PlayerViewControllerListener createViewListener();

    protected abstract DLStartView createStartView();

    protected abstract HistoryListener createHistoryListener();

    /**
     * May return null; every caller in this class checks for that before using it.
     */
    protected abstract PlayController getPlayController();

    /**
     * Runs once playerView and bottomView have been found, but before the controller listeners are
     * installed.
     */
    protected abstract void initViews();

    /**
     * Runs after the controller has been initialised, followed immediately by initExtras.
     */
    protected abstract void initSubViews();

    protected abstract void initExtras();

    /**
     * Called from onDestroy after progress has been saved and before the view fields are cleared.
     */
    protected abstract void releaseResources();

    /**
     * Returns null by default, so the controller gets no click listener unless a subclass
     * overrides this.
     */
    public View.OnClickListener getControlClickListener() {
        return null;
    }

    public void setCompleteListener(CompletionListener l) {
        this.completionListener = l;
    }

    public void setErrorListener(PlayerErrorListener l) {
        this.playerStateListener = l;
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.playerCallback = callback;
    }

    public void setPlaybackHistory(PlaybackHistory playbackHistory) {
        this.playbackHistory = playbackHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_class_player_activiry);
        // Paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        initData();
        context = this;
        playerView = (BrideRixView) findViewById(R.id.player_playview);
        playerView.initPlayer(this, isOnlineMode());
        bottomView = (FrameLayout) findViewById(R.id.player_bottomView);

        initViews();

        ControllerListener playerControllerInfo = createControllerConfig();
        playerView.getPlayerViewCotroller().setControllerListener(playerControllerInfo);
        playerView.getPlayerViewCotroller().setViewControllerListener(createViewListener());
        playerView.getPlayerViewCotroller().setStartView(createStartView());
        playerView.getPlayerViewCotroller().setControlClickListener(getControlClickListener());

        playerView.setHistoryListener(createHistoryListener());
        playerView.setDlErrorLienser(playerStateListener);
        playerView.setPlayerViewListenser(playerViewListener);
        // All controller and view listeners are installed before initController runs.
        playerView.getPlayerViewCotroller().initController();
        initSubViews();
        initExtras();
        // These params belong to the view itself, so edits made here during onCreate are picked up
        // by the first layout pass without a setLayoutParams call.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView
                .getLayoutParams();
        // A rotatable player gets the ScreenUtil height with the bottom panel visible, while a
        // portrait-only player fills its parent and hides the panel.
        if (!isPortraitOnly()) {
            orientationHelper = OrientationController.getInstance(getApplicationContext());
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtil.getPlayerHeight(this);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        if (getPlayController() != null) {
            getPlayController().onPlayerCreated();
        }
    }

    public void playVideo(String url, String path) {
        // Results come back asynchronously through playListener as onPrepared or onError.
        CourseLinkLoader.load(url, path, playListener);
    }

    public void playOnlineVideo(String urlStr, String title, boolean change) {
        // An empty URL is reported as error 101 with isAlive true. onError sends 101 to its final
        // branch, which posts an ErrorEvent with code 404 and continue set to true.
        if (TextUtils.isEmpty(urlStr)) {
            if (playListener != null) {
                playListener.onError(101, "\u64ad\u653e\u5730\u5740\u4e3a\u7a7a,\u8bf7\u5237\u65b0\u91cd\u8bd5", true);
            }
        } else {
            mediaInfo = new MediaInfo();
            // Values that are not HTTP URLs are rebuilt by AudioUrlUtil; anything starting with
            // https also passes unchanged, because it starts with "http".
            if (!urlStr.startsWith("http")) {
                urlStr = AudioUrlUtil.buildPlayUrl(urlStr, "");
            }
            mediaInfo.setUrl(urlStr);
            mediaInfo.setTitle(title);
            // The change flag selects media type 9 over type 3.
            if(change){
                mediaInfo.setType(9);
            }else {
                mediaInfo.setType(3);
            }
            // Called on the caller's thread; onPrepared posts the actual playback to the UI thread
            // itself.
            if (playListener != null) {
                playListener.onPrepared(mediaInfo);
            }
        }
    }

    /**
     * Switching away from proxied mode first closes the proxied file and clears videoPath.
     * Example: with playMode "1", saveProgress calls PlayRecordUploader.closeFile, videoPath
     * becomes empty, the next branch sets it to decodePath/videofile.mp4, and no
     * LocalPlayTask.closeFile runs.
     */
    public void playLocalFile(String decodePath, String title) {
        if ("1".equals(playMode)) {
            saveProgress();
            videoPath = "";
        }
        playMode = "2";
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = decodePath + File.separator + "videofile.mp4";
        } else if (localTask != null) {
            LocalPlayTask.closeFile(videoPath);
        }
        // An empty decodePath and a path rejected by LocalFileChecker each post a non-continuing
        // ErrorEvent with code 404 and start no task.
        if (!TextUtils.isEmpty(decodePath)) {
            if (LocalFileChecker.isValid(decodePath)) {
                mediaInfo = new MediaInfo();
                mediaInfo.setTitle(title);
                videoPath = decodePath + File.separator + "videofile.mp4";
                Logger.debug(logTag, "\u8bfb\u53d6\u672c\u5730\u6587\u4ef6 filePath =decode= "
                        + videoPath);
                // A fresh LocalPlayTask is created on each call, replacing the previous reference.
                localTask = new LocalPlayTask(this, playListener);
                localTask.play(decodePath, mediaInfo);
            } else {
                Logger.debug(logTag, "\u8bfb\u53d6\u672c\u5730\u6587\u4ef6\u5931\u8d25 filePath =decode= "
                        + decodePath + File.separator + "videofile.mp4");
                EventBus.getDefault().post(
                        new ErrorEvent("\u8bfb\u53d6\u672c\u5730\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d",false,404));
            }
        } else {
            Logger.debug(logTag, "decode \u4e0b\u8f7d\u8def\u5f84\u5f02\u5e38,\u8bf7\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d");
            EventBus.getDefault().post(
                    new ErrorEvent("\u4e0b\u8f7d\u8def\u5f84\u5f02\u5e38\uff0c\u8bf7\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d",false,404));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait-only activities skip all orientation handling, since orientationHelper is null
        // for them.
        if (!isPortraitOnly()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView
                    .getLayoutParams();
            // When the helper reports portrait, the requested orientation decides the outcome.
            // LANDSCAPE and REVERSE_LANDSCAPE are swapped for each other and the player goes full
            // screen, while PORTRAIT reapplies the fixed-height layout with the bottom panel.
            if (orientationHelper.isPortrait()) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerView.getPlayerViewCotroller().setFullScreen(true);
                    // Audio is enabled on the view in every full-screen branch and disabled in
                    // every portrait branch.
                    playerView.setAudioEnabled(true);
                    setFullscreen(true);
                    enterFullscreen();
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerView.getPlayerViewCotroller().setFullScreen(true);
                    playerView.setAudioEnabled(true);
                    setFullscreen(true);
                    enterFullscreen();
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = ScreenUtil.getPlayerHeight(this);
                    // setLayoutParams is called here so the view is laid out again with the fixed
                    // portrait height.
                    playerView.setLayoutParams(params);
                    bottomView.setVisibility(View.VISIBLE);
                    playerView.getPlayerViewCotroller().setFullScreen(false);
                    playerView.setAudioEnabled(false);
                    setFullscreen(false);
                    exitFullscreen();
                }

            } else {
                // When the helper does not report portrait, any non-portrait request ends as
                // LANDSCAPE with the player full screen.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerView.getPlayerViewCotroller().setFullScreen(true);
                    playerView.setAudioEnabled(true);
                    setFullscreen(true);
                    enterFullscreen();
                }
            }
        }
    }

    /**
     * Acts only when the requested orientation is portrait. The null checks cover calls made after
     * onDestroy has cleared the view fields.
     */
    public void restorePortraitLayout() {
        if (playerView != null && bottomView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = ScreenUtil.getPlayerHeight(this);
                playerView.setLayoutParams(params);
                bottomView.setVisibility(View.VISIBLE);
                playerView.getPlayerViewCotroller().setFullScreen(false);
                playerView.setAudioEnabled(false);
                setFullscreen(false);
                exitFullscreen();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the activity reapplies the portrait layout and the system UI flags.
        restorePortraitLayout();
    }

    public int getDuration() {
        // Both getters return 0 once playerView has been cleared in onDestroy.
        return playerView != null ? playerView.getPlayDuration() : 0;
    }

    public int getPosition() {
        return playerView != null ? playerView.getCurrentPosition() : 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isPortraitOnly()) {
            // The registration is undone in onDestroy.
            orientationHelper.register(this);
        }
        // Acquired on every resume and released in onPause, so the screen stays bright only while
        // the activity is in the foreground.
        acquireWakeLock();
        refreshOnResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        releaseWakeLock();
    }

    public void setLastPosition(int position) {
        if (playerView != null) playerView.setLastPosition(position);
    }


    /**
     * Creates the fallback tasks before loading, so onError can use them. If PlayerLoader reports
     * 104 for this type-5 media, downloadTask.play receives it.
     */
    public void playDownloadedCourse(String decodePath, String title) {
        downloadTask = new DownloadPlayTask(downloadDir, playListener);
        specialTask = new SpecialPlayTask(this, playListener);

        String playPath = AudioUrlUtil.buildPlayUrl(decodePath, null);
        mediaInfo = new MediaInfo();
        mediaInfo.setUrl(playPath);
        mediaInfo.setTitle(title);
        mediaInfo.setType(5);
        // A new PlayerLoader replaces the field; onReload and onDestroy release whichever loader
        // is current.
        taskLoader = new PlayerLoader(proxyAddress);
        taskLoader.load(mediaInfo, playListener);
    }


    /**
     * playMode becomes "1" before the file check, so a later saveProgress treats videoPath as
     * proxied even when the file is missing.
     */
    public void playProxiedFile(String decodePath, String videoFileTitle) {
        playMode = "1";
        String filePath = decodePath + File.separator + "videofile.mp4";
        File file = new File(filePath);
        // The device ID goes with every PlayRecordUploader.closeFile call.
        String deviceID = DeviceInfo.getDeviceId(this);
        Logger.debug(logTag, "\u8bfb\u53d6\u672c\u5730\u6587\u4ef6 filePath =proxy= " + filePath);
        // A missing file posts a non-continuing ErrorEvent with code 404 and starts nothing.
        if (!file.exists()) {
            postErrorEvent(false, "\u89c6\u9891\u6587\u4ef6\u53ef\u80fd\u88ab\u6e05\u7406\u8f6f\u4ef6\u8bef\u5220\u9664\uff0c\u8bf7\u5230\u3010\u6211\u7684\u5b66\u4e60\u3011-\u3010\u8bfe\u7a0b\u4e0b\u8f7d\u3011\u5220\u9664\u540e\u91cd\u65b0\u4e0b\u8f7d");
            Logger.debug(logTag, "\u8bfb\u53d6\u672c\u5730\u6587\u4ef6\u5931\u8d25 filePath =proxy= " + filePath);
        } else {
            // Any running uploader is stopped before the previous file is closed and a new
            // uploader is created.
            if (proxyTask != null) {
                proxyTask.stop();
            }
            // On the first call, the new path itself is recorded and closed. On later calls, the
            // previously recorded path is closed before videoPath moves to the new file.
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = filePath;
                PlayRecordUploader.closeFile(videoPath, deviceID);
                proxyTask = new PlayRecordUploader(proxyAddress, decodePath, this);
            } else {
                PlayRecordUploader.closeFile(videoPath, deviceID);
                videoPath = filePath;
                proxyTask = new PlayRecordUploader(proxyAddress, decodePath, this);
            }
            mediaInfo = new MediaInfo();
            mediaInfo.setType(1);
            mediaInfo.setTitle(videoFileTitle);
            mediaInfo.setProxy(true);
            // For proxied media, the URL holds the decode directory rather than the file path.
            mediaInfo.setUrl(decodePath);
            proxyTask.start(mediaInfo, playListener);
        }
    }

    /**
     * Shared callback for every loader and task; it can be called off the UI thread, which is why
     * onPrepared posts to it.
     */
    private TaskListener playListener = new TaskListener() {
        @Override
        public void onPrepared(final MediaInfo info) {
            // Results arriving after onDestroy, once playerView is null, are dropped without
            // replacing mediaInfo.
            if (playerView != null) {
                mediaInfo = info;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isDestroyed() exists only from API 17 on
                        if (!isFinishing()
                                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
                            // Current playback is paused before the new media is handed to the
                            // view.
                            playerView.pause();
                            playerView.playMedia(mediaInfo);
                        }
                    }
                });
            }
        }

        @Override
        public void onReload(MediaInfo info) {
            // Releases the current loader and loads the stored mediaInfo again through a new
            // PlayerLoader.
            if (taskLoader != null) {
                taskLoader.release();
            }
            taskLoader = new PlayerLoader(proxyAddress);
            taskLoader.load(mediaInfo, playListener);
        }

        @Override
        public void onError(int errorType, String errorMsg, boolean isAlive) {
            // Error 104 first tries a fallback by media type: 5 goes to downloadTask and 7 goes to
            // specialTask. Other types post an error event only while the player is not playing.
            if (errorType == 104) {
                if (mediaInfo.getType() == 5) {
                    downloadTask.play(mediaInfo);
                } else if (mediaInfo.getType() == 7) {
                    specialTask.play(mediaInfo);
                } else {
                    if (playerView != null) {
                        if (!playerView.isPlaying()) {
                            postErrorEvent(isAlive, errorMsg);
                        }
                    }
                }
            } else if (errorType == 102) {
                EventBus.getDefault().post(
                        new ErrorEvent(errorMsg,false,102));
            } else if (errorType == 205) {
                if(getPlayController()!=null){
                    getPlayController().onTokenError();
                }
            } else {
                postErrorEvent(isAlive, errorMsg);
            }
        }
    };

    /**
     * In portrait, or for portrait-only activities, back finishes the activity. From landscape it
     * restores the portrait layout and asks the helper to return to portrait, without finishing.
     */
    private void handleBackPressed() {
        if (!isPortraitOnly()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView
                    .getLayoutParams();
            if (orientationHelper.isPortrait()) {
                finish();
            } else {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = ScreenUtil.getPlayerHeight(this);
                playerView.setLayoutParams(params);
                bottomView.setVisibility(View.VISIBLE);
                playerView.getPlayerViewCotroller().setFullScreen(false);
                setFullscreen(false);
                orientationHelper.setPortrait();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back and the headset hook are consumed by returning true; the hook toggles between pause
        // and play.
        boolean flag = true;
        if (keycode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
        } else if (keycode == KeyEvent.KEYCODE_HEADSETHOOK) {
            if (playerView.isPlaying()) {
                pause();
            } else {
                playerView.play();
            }
        } else {
            flag = super.onKeyDown(keycode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // All teardown sits in one try block, so an exception skips the remaining steps, but
        // super.onDestroy still runs.
        try {
            playerView.stop();
            playerView.release();
            if (!isPortraitOnly()) {
                orientationHelper.unregister();
            }
            if (taskLoader != null) {
                taskLoader.release();
                taskLoader = null;
            }
            if (proxyTask != null) {
                proxyTask.stop();
                proxyTask = null;
            }
            // Runs after the player and tasks have stopped, closing the file for the current
            // playMode.
            saveProgress();
            releaseResources();
            playerView = null;
            bottomView = null;
            EventBus.getDefault().unregister(this);
        }catch (Exception e){}
        super.onDestroy();
    }

    /**
     * Only media of type 4, 6 or 10 with a non-empty URL and line is switched; it is rewritten to
     * type 6 and replayed. Other types are ignored, and a null mediaInfo shows a toast.
     */
    protected void switchLine(String line) {
        if (mediaInfo != null) {
            if (mediaInfo.getType() == 4 ||
                    mediaInfo.getType() == 6 ||
                    mediaInfo.getType() == 10) {
                String url = mediaInfo.getUrl();
                if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(line)) {
                    url = AudioUrlUtil.replaceLine(url, line);
                    mediaInfo.setType(6);
                    mediaInfo.setUrl(url);
                    playListener.onPrepared(mediaInfo);
                }
            }
        } else {
            showToast("\u5f53\u524d\u64ad\u653e\u6a21\u5f0f\u4e0d\u652f\u6301\u5207\u6362\u7ebf\u8def");
        }
    }

    /**
     * Closes the current file through the class matching playMode; an empty playMode does nothing.
     */
    private void saveProgress() {
        if ("1".equals(playMode)) {
            String deviceID = DeviceInfo.getDeviceId(this);
            PlayRecordUploader.closeFile(videoPath, deviceID);
        } else if ("2".equals(playMode)) {
            LocalPlayTask.closeFile(videoPath);
        }
    }

    protected void resetPlayer() {
        playerView.resume();
    }

    /**
     * Can be called from any thread, because the toast is posted to the UI thread.
     */
    protected void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                new MessageToast(DLClassPlayerActivity.this).show(msg);
            }
        });
    }

    /**
     * Every event posted here uses code 404, with continueTask passed as the event's continue
     * flag.
     */
    protected void postErrorEvent(boolean continueTask, String msg) {
        EventBus.getDefault().post(new ErrorEvent(msg,continueTask, 404));
    }

    private void releaseWakeLock() {
        Logger.info("", "\u5c4f\u5e55\u5524\u9192\u5173\u95ed");
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void acquireWakeLock() {
        Logger.info("",  "\u5c4f\u5e55\u5524\u9192\u6253\u5f00");
        // A lock still held from an earlier resume is released first, so repeated resumes do not
        // stack locks.
        if (wakeLock != null) {
            wakeLock.release();
        }
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen fully on while held, and ON_AFTER_RELEASE
        // extends the screen-on time after release.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getLocalClassName());
        wakeLock.acquire();
    }

    public void loadVideo(String title, String playUrl, boolean isAutoStart) {
        if (playerView != null) {
            playerView.showNotice(title, playUrl, isAutoStart);
        }
    }

    /**
     * Unlike its neighbours this has no null check, so it needs playerView, which exists between
     * onCreate and onDestroy.
     */
    public void seekTo(final int position) {
        playerView.seekTo(position);
    }

    public void play() {
        if (playerView != null) {
            playerView.play();
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    private void enterFullscreen(){
        try {
            // Hides the navigation bar in sticky immersive mode; any exception from the window is
            // ignored.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }catch (Exception e){}
    }

    private void exitFullscreen(){
        try {
            // With only the LAYOUT flags set, the system bars show again while content keeps its
            // full-screen layout.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }catch (Exception e){}
    }

    /**
     * Translates player UI events into PlayController, callback and back-handling calls, skipping
     * controller calls when getPlayController() returns null.
     */
    private PlayerViewListener playerViewListener = new PlayerViewListener() {
        @Override
        public void onAction(int flag) {
            switch (flag) {
                case 101:
                    if (getPlayController() != null) {
                        // The player is stopped before the controller handles the play point.
                        playerView.stop();
                        getPlayController().onPlayPoint();
                    }
                    break;
                case 107:
                    // switches the current media to the other playback line
                    if (mediaInfo.getType() == 6) {
                        String url = mediaInfo.getOriginalUrl();
                        mediaInfo.setUrl(AudioUrlUtil.replaceLine(url, AudioUrlUtil.getDefaultLine()));
                        mediaInfo.setType(4);
                        if (playbackHistory != null && playbackHistory.getPosition() > 0) {
                            setLastPosition(playbackHistory.getPosition());
                        }
                        playListener.onPrepared(mediaInfo);
                    } else if (mediaInfo.getType() == 4) {
                        String url = AudioUrlUtil.toBackupUrl(mediaInfo.getUrl());
                        mediaInfo.setUrl(url);
                        mediaInfo.setType(10);
                        if (playbackHistory != null && playbackHistory.getPosition() > 0) {
                            setLastPosition(playbackHistory.getPosition());
                        }
                        playListener.onPrepared(mediaInfo);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayComplete() {
            // Progress is saved before the controller either plays the next item or pauses,
            // depending on PlayerConfig.
            saveProgress();
            if (getPlayController() != null) {
                if(PlayerConfig.getInstance().isAutoPlayNext())
                    getPlayController().onPlayComplete();
                else
                    pause();
            }
        }

        @Override
        public void onPreviousClick() {
            if (getPlayController() != null) {
                getPlayController().onPreviousClick();
            }
        }

        @Override
        public void onNextClick() {
            if (getPlayController() != null) {
                getPlayController().onNextClick();
            }
        }

        @Override
        public void onPositionSelected(int postion) {
            if (getPlayController() != null) {
                getPlayController().onPositionSelected(postion);
            }
        }

        @Override
        public void onBackClick() {
            handleBackPressed();
        }

        @Override
        public void onRotationChanged(boolean enable) {
            // Ignored for portrait-only activities, which have no orientation helper.
            if (enable) {
                if (!isPortraitOnly()) {
                    orientationHelper.setRotationEnabled(true);
                }
            } else {
                if (!isPortraitOnly()) {
                    orientationHelper.setRotationEnabled(false);
                }
            }
        }

        @Override
        public void onMenuClick() {
            if (getPlayController() != null) {
                getPlayController().onMenuClick();
            }
        }

        @Override
        public void onListClick() {
            if (getPlayController() != null) {
                getPlayController().onListClick();
            }
        }

        @Override
        public void onProgress(int position) {
            // Progress goes to the PlayerCallback, if one is set.
            if (playerCallback != null) {
                playerCallback.onProgress(position);
            }
        }

        @Override
        public void onComplete() {
            // This completion goes to the CompletionListener and is separate from onPlayComplete,
            // which drives the controller.
            if (completionListener != null) {
                completionListener.onComplete();
            }
        }
    };
}
