/*
 * Base activity for a small player screen. In onCreate it wires a BrideRixView to listeners
 * supplied by subclass hooks, sizes the view for audio or video, and registers with EventBus.
 * onResume starts orientation tracking, takes a screen wake lock and calls initPlayer; onPause
 * releases the lock. Media reaches the view through playUrl or playLocalVideo: each builds a
 * MediaInfo and either calls the shared playerCallback directly or hands it to a PlayerLoader that
 * reports back to it. The mediaInfo field is state that playerCallback and playerViewListener both
 * read and replace; onDestroy stops the view, releases helpers, uploads history and unregisters
 * from EventBus.
 */
package com.obdera.classplayer.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.obdera.classplayer.R;
import com.obdera.classplayer.player.control.DownloadPlayTask;
import com.obdera.classplayer.player.control.LocalPlayTask;
import com.obdera.classplayer.player.control.OrientationController;
import com.obdera.classplayer.player.control.PlayRecordUploader;
import com.obdera.classplayer.player.control.PlayStateListener;
import com.obdera.classplayer.player.control.PlayerLoader;
import app.question.view.ScreenUtil;
import com.obdera.classplayer.player.control.SpecialPlayTask;
import com.obdera.classplayer.player.listener.PlayController;
import com.obdera.classplayer.player.listener.PlayerCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceInfo;
import com.obdera.player.model.ErrorEvent;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.listener.PlayerErrorListener;
import com.obdera.player.listener.PlayerViewListener;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.playerui.ControllerListener;
import com.obdera.player.playerui.BrideRixView;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerViewControllerListener;
import com.obdera.player.util.AudioUrlUtil;

import org.simple.eventbus.EventBus;

/**
 * 播放器界面的父类
 */
public abstract class DLSmallPlayerActivity extends AppCompatActivity {

    /**
     * 播放器的UI对象
     */
    public BrideRixView playerView;
    /**
     * 日志显示的Tag
     */
    private String logTag = "DLClassPlayerActivity";

    /**
     * 播放器界面的回调对象
     */
    private PlayerCallback controlListener;

    /**
     * 当前的上下文对象
     */
    protected Context context;

    /**
     * 屏幕方向的控制类
     */
    public OrientationController screenHelper;

    /**
     * 用于播放的代理地址
     */
    private String proxyAddress = "127.0.0.1:11212";

    /**
     * 播放的课程的ID
     */
    private String courseId = "";

    /**
     * 历史记录上传的模式
     */
    private String historyMode = "";

    /**
     * 适用于流媒体播放的类
     */
    private SpecialPlayTask streamPlayer;

    /**
     * 适用于下载播放的类
     */
    private DownloadPlayTask downloadPlayer;

    /**
     * 上传历史记录的辅助类
     */

    private PlayRecordUploader historyReporter;

    /**
     * 当前播放的资源ID
     */
    private String sourceId;


    /**
     * 视频播放的错误回调类
     */
    private PlayerErrorListener errorListener;

    /**
     * 播放锁对象，用于保持Activity不息屏
     */
    protected PowerManager.WakeLock wakeLock;

    /**
     * 初始化接口方法
     */
    protected abstract void initData();

    /**
     * 初始化各种Listeners
     */
    protected abstract void initListeners();

    /**
     * 释放资源
     */
    protected abstract void releaseResources();

    /**
     * 返回一个播放器回调函数
     *
     * @return 播放器回调函数
     */
    protected abstract PlayController getPlayerListener();

    /**
     * 播放器控制显示与界面回调
     *
     * @return 返回接口对象
     */
    protected abstract ControllerListener getControllerListener();

    /**
     * 初始化ui的拦截器
     */
    protected abstract PlayerViewControllerListener getPlayerUiListener();

    /**
     * 加载启动缓冲的view
     */
    protected abstract DLStartView getStartView();


    /**
     * 获取播放历史控制器的回调接口
     */
    protected abstract HistoryListener getHistoryListener();

    /**
     * 返回当前播放是否是音频
     *
     * @return true 是音频播放
     */
    protected abstract boolean isAudioOnly();

    /**
     * 初始化布局中的所有view
     */
    protected abstract void findViews();

    /**
     * 初始化播放的课程
     */
    protected abstract void initCourseInfo();

    /**
     * 进入或退出全屏状态
     */
    protected abstract void setFullScreenMode(boolean visibility);


    /**
     * 播放视频的资源
     */
    protected abstract void initPlayer();


    /**
     * 当前播放的媒体信息
     */
    private MediaInfo mediaInfo;


    /**
     * 播放历史记录的控制类
     */
    private PlaybackHistory playHistory;

    /**
     * 代理地址的控制类
     */
    private PlayerLoader loader;

    /**
     * Activity 生命周期开始的地方
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定布局文件，必须绑定
        setContentView(R.layout.dl_small_player_activity);

        //注册Event事件接收的控件
        EventBus.getDefault().register(this);

        // initData runs before context is assigned and before playerView is looked up, so a
        // subclass's initData cannot use either of them yet.
        initData();

        // 设置上下文对象
        this.context = this;

        // 设置播放器的一些属性
        playerView = (BrideRixView) findViewById(R.id.small_play_view);
        // The view is initialised before its controller is fetched below, and findViews runs only
        // after this, so subclass view lookups may already use playerView.
        playerView.init(this, true);

        // 获取布局中的其他View
        findViews();

        // 播放器控制UI的回调监听
        playerView.getPlayerViewCotroller().setControllerListener(getControllerListener());

        // 播放器控制UI的回调监听
        playerView.getPlayerViewCotroller().setPlayerViewControllerListener(getPlayerUiListener());

        //启动缓冲动画的加载
        playerView.getPlayerViewCotroller().setStartView(getStartView());

        // 播放器历史记录接口回调
        playerView.setHistoryListener(getHistoryListener());

        // 播放器的异常状态回调监听
        playerView.setDlErrorLienser(errorListener);

        // 设置根据UI控制器回调的方法
        playerView.setPlayerViewListenser(playerViewListener);

        // 初始化播放器
        playerView.getPlayerViewCotroller().init();

        // 获取当前播放课程的信息
        initCourseInfo();

        // 初始化各种Listeners
        initListeners();

        // 初始化播放器的大小尺寸
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView
                .getLayoutParams();

        // 当前是视频播放，播放器获取屏幕方向控制对象
        if (!isAudioOnly()) {
            //设置获取当前设置屏幕的方向
            screenHelper = OrientationController.getInstance(getApplicationContext());
            // In video mode the view is full width with the height from
            // ScreenUtil.getPlayerHeight. screenHelper is created only on this path, so every
            // later use of it is guarded by !isAudioOnly(). The params object from getLayoutParams
            // is changed in place.
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.getPlayerHeight(this);

        } else {
            //音频播放,播放器全屏幕
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // In audio mode the player fills its parent in both directions.
            layoutParams.height = RelativeLayout.LayoutParams.FILL_PARENT;
        }

        // 通知界面已创建
        if (getPlayerListener() != null) {
            // The hook may return null, in which case no notification is sent. onCreated fires
            // last, after listeners, controller init, course info and sizing are done.
            getPlayerListener().onCreated();
        }
    }

    /**
     * 播放网址的
     */
    public void playUrl(String url, String title, boolean isOnline) {
        // 远程播放
        mediaInfo = new MediaInfo();
        String urls = url;
        // A URL that starts with "http" is used unchanged; any other string, such as a file path,
        // is wrapped by AudioUrlUtil.buildProxyUrl with an empty second argument.
        if (!url.startsWith("http")) {
            urls = AudioUrlUtil.buildProxyUrl(url, "");
        }
        mediaInfo.setPlayUrl(urls);
        mediaInfo.setTitle(title);
        if (isOnline) {
            // The online flag selects play type 9, otherwise 3.
            mediaInfo.setPlayType(9);
        } else {
            mediaInfo.setPlayType(3);
        }
        // Plays directly through playerCallback without a PlayerLoader; onPlay also replaces the
        // activity's mediaInfo with this object.
        playerCallback.onPlay(mediaInfo);
    }


    /**
     * 系统配置信息变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are ignored entirely in audio mode.
        if (!isAudioOnly()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView
                    .getLayoutParams();
            // When the helper reports portrait, the requested orientation is flipped between the
            // two landscapes, each time making the player full screen. A requested portrait
            // instead restores the small player.
            if (screenHelper.isPortrait()) {
                // 横屏之间切换，设置屏幕的方向
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // Example: requested LANDSCAPE becomes REVERSE_LANDSCAPE with width and height
                    // MATCH_PARENT, the full-screen button on and the title hidden.
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    // 播放器大小发生变化
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // 切换全屏按钮状态
                    playerView.getPlayerViewCotroller().setFullScreen(true);
                    // 隐藏视频下方文字
                    playerView.setTitleHidden(true);
                    // 进入全屏模式
                    setFullScreenMode(true);

                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // 播放器大小发生变化
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // 切换全屏按钮状态
                    playerView.getPlayerViewCotroller().setFullScreen(true);
                    // 隐藏视频下方文字
                    playerView.setTitleHidden(true);
                    // 进入全屏模式
                    setFullScreenMode(true);
                    // 切换至竖屏
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    // Only this branch calls setLayoutParams, so the restored getPlayerHeight
                    // value is pushed back to the view.
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ScreenUtil.getPlayerHeight(this);
                    playerView.setLayoutParams(layoutParams);
                    // 切换全屏按钮状态
                    playerView.getPlayerViewCotroller().setFullScreen(false);
                    // 显示视频下方文字
                    playerView.setTitleHidden(false);
                    // 退出全屏模式
                    setFullScreenMode(false);
                }
            } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // 播放器切换成横屏全屏模式
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    // When not portrait and a landscape was requested, REVERSE_LANDSCAPE turns
                    // into LANDSCAPE and LANDSCAPE stays LANDSCAPE; both then take the full-screen
                    // layout below.
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                // 播放器大小通知变化
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                // 切换全屏按钮状态
                playerView.getPlayerViewCotroller().setFullScreen(true);
                // 播放器隐藏下方文字
                playerView.setTitleHidden(true);
                // 进入全屏模式
                setFullScreenMode(true);
            }
        }
    }

    /**
     * Activity生命周期，此处开始播放
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isAudioOnly()) {
            // Orientation tracking starts on every resume and is stopped in onDestroy. initPlayer
            // also runs on every resume, so a subclass sees it again after each pause.
            screenHelper.start(this);
        }
        // 播放的时候保持屏幕常亮
        acquireWakeLock();
        // 调用开始真正播放的方法
        initPlayer();
    }

    /**
     * Activity生命周期，关闭屏幕常亮
     */
    @Override
    protected void onPause() {
        // The wake lock is held only between onResume and onPause.
        super.onPause();
        //熄屏
        releaseWakeLock();
    }


    /**
     * 通知播放器恢复历史记录的播放进度
     */
    public void restorePosition(int time) {
        // playerView is set to null in onDestroy, so calls after teardown are ignored.
        if (playerView != null) {
            playerView.setLastPosition(time);
        }
    }

    /**
     * 播放本地视频
     */
    public void playLocalVideo(String logPath, String title) {
        // 下载播放方式
        downloadPlayer = new DownloadPlayTask(sourceId, playerCallback);

        // 流媒体播放方式
        streamPlayer = new SpecialPlayTask(this, playerCallback);

        // 本地地址
        String urls = AudioUrlUtil.buildProxyUrl(logPath, null);

        // Local files always go through buildProxyUrl with a null suffix and play type 5. Type 5
        // is also the case that onError error 104 hands to the downloadPlayer created above.
        mediaInfo = new MediaInfo();
        mediaInfo.setPlayUrl(urls);
        mediaInfo.setTitle(title);
        mediaInfo.setPlayType(5);

        // 使用代理地址，播放本地视频
        loader = new PlayerLoader(proxyAddress);
        // The new loader replaces the field, and its result comes back through playerCallback.
        loader.load(mediaInfo, playerCallback);
    }

    /**
     * View Listeners 实现各种监听
     */
    private PlayerViewListener playerViewListener = new PlayerViewListener() {
        @Override
        public void onPlayerEvent(int event) {
            // Event 101 stops the view and notifies onStop, but only when the subclass supplies a
            // listener.
            switch (event) {
                case 101:
                    if (getPlayerListener() != null) {
                        playerView.stop();
                        getPlayerListener().onStop();
                    }
                    break;
                case 107:
                    // Event 107 steps the play type forward: 6 becomes 4 with an audio URL built
                    // from the current play URL and getAudioSuffix(), and 4 becomes 10 with a
                    // video URL built from getVideoUrl().
                    if (mediaInfo.getPlayType() == 6) {
                        String path = mediaInfo.getPlayUrl();
                        mediaInfo.setPlayUrl(AudioUrlUtil.buildAudioUrl(path, AudioUrlUtil.getAudioSuffix()));
                        // 修改播放模式
                        mediaInfo.setPlayType(4);

                        // The saved position is applied only when it is above zero and before
                        // onPlay, so playback resumes there after the switch.
                        if (playHistory != null && playHistory.getLastPosition() > 0) {
                            restorePosition(playHistory.getLastPosition());
                        }
                        playerCallback.onPlay(mediaInfo);
                        // This break ends the event after one step. Without it, a type 6 turned
                        // into 4 would at once fall into the next check and become 10.
                        break;
                    }
                    if (mediaInfo.getPlayType() == 4) {
                        String path = AudioUrlUtil.buildVideoUrl(mediaInfo.getVideoUrl());
                        mediaInfo.setPlayUrl(path);
                        // 修改播放模式
                        mediaInfo.setPlayType(10);

                        if (playHistory != null && playHistory.getLastPosition() > 0) {
                            restorePosition(playHistory.getLastPosition());
                        }
                        playerCallback.onPlay(mediaInfo);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayComplete() {
            // 上传播放记录后通知界面
            reportPlayHistory();
            if (getPlayerListener() != null) {
                getPlayerListener().onPlayComplete();
            }
        }

        @Override
        public void onPlayStart() {
            if (getPlayerListener() != null) {
                getPlayerListener().onPlayStart();
            }
        }

        @Override
        public void onPlayPause() {
            if (getPlayerListener() != null) {
                getPlayerListener().onPlayPause();
            }
        }

        /**
         * @param progress 当前的进度
         */
        @Override
        public void onSeek(int progress) {
            if (getPlayerListener() != null) {
                getPlayerListener().onSeek(progress);
            }
        }


        @Override
        public void onBack() {
            // The on-screen back button takes the same path as the hardware back key.
            handleBackPressed();
        }

        /**
         * @param isFull true 为全屏，false为非全屏
         */
        @Override
        public void onFullScreen(boolean isFull) {
            // Full-screen requests are passed to screenHelper only for video; in audio mode they
            // do nothing.
            if (isFull) {
                if (!isAudioOnly()) {
                    screenHelper.setFullScreen(true);
                }
            } else {
                if (!isAudioOnly()) {
                    screenHelper.setFullScreen(false);
                }
            }
        }

        @Override
        public void onNext() {
            if (getPlayerListener() != null) {
                getPlayerListener().onNext();
            }
        }

        @Override
        public void onAdStart() {
            if (getPlayerListener() != null) {
                getPlayerListener().onAdStart();
            }
        }

        @Override
        public void onDefinitionChange(int time) {
            // Definition changes go to controlListener, not to the subclass's getPlayerListener.
            if (controlListener != null) {
                controlListener.onDefinitionChange(time);
            }
        }

        @Override
        public void onPlayTypeChange() {
        }
    };

    /**
     * 响应点击回退按键的事件
     */
    private void handleBackPressed() {
        // Audio mode always finishes. Video in portrait finishes. Otherwise the first back press
        // only leaves full screen, and a later press finishes.
        if (!isAudioOnly()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView
                    .getLayoutParams();
            if (screenHelper.isPortrait()) {
                finish();
            } else {
                // 退出全屏
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtil.getPlayerHeight(this);
                // Restores the small player height before flipping the controller button and the
                // subclass full-screen hook; exitFullScreen comes last.
                playerView.setLayoutParams(layoutParams);
                // 切换全屏按钮状态
                playerView.getPlayerViewCotroller().setFullScreen(false);
                setFullScreenMode(false);
                screenHelper.exitFullScreen();
            }
        } else {
            finish();
        }
    }

    /**
     * 实体按键的点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back and headset keys are consumed by returning true; every other key goes to the
        // default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {// 耳机暂停播放按钮
            // A prepared player gets a pause/resume toggle posted to EventBus as the value 1 with
            // tag "event_play_pause"; otherwise the headset key starts playback.
            if (playerView.isPrepared()) {
                EventBus.getDefault().post(1, "event_play_pause");
            } else {
                playerView.start();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 释放播放器相关的资源
     */
    @Override
    protected void onDestroy() {
        // The whole teardown sits in one try block, so an exception in any step skips every later
        // step in it, including the EventBus unregister.
        try {
            playerView.stop();
            playerView.release();

            if (!isAudioOnly()) {
                screenHelper.stop();
            }
            // The loader and reporter are nulled after release so the fields no longer point at
            // freed helpers.
            if (loader != null) {
                loader.release();
                loader = null;
            }

            if (historyReporter != null) {
                historyReporter.release();
                historyReporter = null;
            }
            // 上传播放记录的处理
            reportPlayHistory();
            // 释放其他相关的资源
            releaseResources();
            // 视图清空
            playerView = null;
            // Unregistering here matches the register call in onCreate.
            EventBus.getDefault().unregister(this);//反注册EventBus
        } catch (Exception e) {

        }
        // Called outside the try block, so the framework teardown runs even when cleanup throws.
        super.onDestroy();
    }


    /**
     * 更新播放记录
     */
    private void reportPlayHistory() {
        // Mode "1" uploads through PlayRecordUploader with the course ID and the device UID, and
        // mode "2" through LocalPlayTask with the course ID; any other mode uploads nothing.
        if ("1".equals(historyMode)) {
            String urId = DeviceInfo.getUid(this);
            PlayRecordUploader.upload(courseId, urId);
        } else if ("2".equals(historyMode)) {
            LocalPlayTask.upload(courseId);
        }

    }

    /**
     * 发送播放错误事件
     */
    protected void postPlayError(boolean hasNextStream, String msg) {
        // Every error posted here carries code 404, together with the caller's message and
        // next-stream flag.
        int errorCode = 404;
        EventBus.getDefault().post(new ErrorEvent(msg, hasNextStream, errorCode));
    }

    /**
     * 关闭屏幕常亮
     */

    private void releaseWakeLock() {
        Logger.info("", "屏幕唤醒关闭");
        // The field is nulled after release, so a second onPause without a resume does not release
        // twice.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 打开屏幕常亮
     */
    private void acquireWakeLock() {
        Logger.info("", "屏幕唤醒打开");
        // Any earlier lock is released first, so repeated resumes hold just one lock at a time.
        if (wakeLock != null) {
            wakeLock.release();
        }
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright. ON_AFTER_RELEASE resets the
        // user-activity timer on release, so the screen stays on for a while after pausing.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        //这是组合常亮
        wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                getLocalClassName());
        // Acquired with no timeout, so it stays held until releaseWakeLock runs.
        wakeLock.acquire();
    }

    /**
     * 视频播放的回调处理
     */
    private PlayStateListener playerCallback = new PlayStateListener() {

        @Override
        public void onPlay(final MediaInfo mediaInfo) {
            // After onDestroy has cleared playerView, new media is ignored.
            if (playerView != null) {
                // The field is set on the calling thread, and the Runnable reads the field, not
                // the parameter. If two onPlay calls come before it runs, both runs play the newer
                // media.
                DLSmallPlayerActivity.this.mediaInfo = mediaInfo;

                // 设置播放器的播放媒体
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because onDestroy may clear the view
                        // between posting and running.
                        if (playerView == null) {
                            return;
                        }
                        // Resetting before play clears the previous media so the new MediaInfo
                        // starts fresh.
                        playerView.reset();
                        playerView.play(DLSmallPlayerActivity.this.mediaInfo);
                    }
                });
            }
        }

        @Override
        public void onReload(MediaInfo mediaInfo) {
            if (loader != null) {
                loader.release();
            }
            // 代理环回地址对象
            loader = new PlayerLoader(proxyAddress);
            // This reloads the activity's current mediaInfo, not the argument, and releases the
            // previous loader before replacing it.
            loader.load(DLSmallPlayerActivity.this.mediaInfo, playerCallback);
        }

        @Override
        public void onError(final int errorCode, final String msg, final boolean hasNextStream) {
            // Error 104 retries type 5 through downloadPlayer and type 7 through streamPlayer. Any
            // other type posts an error only when the view is not yet prepared. Codes other than
            // 104, 102 and 205 go to postPlayError and are reported as 404.
            if (errorCode == 104) {
                if (mediaInfo.getPlayType() == 5) {
                    downloadPlayer.play(mediaInfo);
                } else if (mediaInfo.getPlayType() == 7) {
                    streamPlayer.play(mediaInfo);
                } else {
                    if (playerView != null && !playerView.isPrepared()) {
                        postPlayError(hasNextStream, msg);
                    }
                }
            } else if (errorCode == 102) {
                // Code 102 keeps its own code in the event, and its next-stream flag is forced to
                // false whatever the caller passed.
                EventBus.getDefault().post(new ErrorEvent(msg, false, errorCode));
            } else if (errorCode == 205) {
                if (getPlayerListener() != null) {
                    // Code 205 posts no event; it only notifies the subclass listener, if one
                    // exists.
                    getPlayerListener().onAudioError();
                }
            } else {
                // 其他异常
                postPlayError(hasNextStream, msg);
            }
        }
    };


}
