/*
 * Hosts a video surface and a PlayerController inside a FrameLayout and connects them to a
 * SystemVideoPlayer. init inflates the layout, builds the controller, registers this view as the
 * SurfaceHolder callback and as an EventBus subscriber, and attaches the player callbacks. User
 * actions travel from the controller and the surface through controlListener into the player.
 * Player events come back through playerListener to the controller and to an optional
 * PlayerViewListener. The shared flags prepared, isSeeking and surfaceReady coordinate these two
 * paths, and startPlayback retries through checkHandler until the surface is ready.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.player.R;
import com.obdera.player.core.AppInfoHolder;
import com.obdera.player.model.ErrorEvent;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.listener.PlayerCallback;
import com.obdera.player.listener.PlayerControlListener;
import com.obdera.player.listener.PlayerViewListener;
import com.obdera.player.media.SystemVideoPlayer;
import com.obdera.player.media.VideoPlayer;
import com.obdera.accmobile.home.utils.AnalyticsUtils;
import com.obdera.framework.util.NetworkUtil;

import io.vov.vitamio.utils.CPUUtils;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 系统自带播放器的播放器View
 */
public class DLSysPlayerView extends FrameLayout implements SurfaceHolder.Callback{
    // 调用环境的Activity
    private AppCompatActivity activity;
    /**
     * After init this holds the same object as activity, and it is used for toasts and network
     * checks.
     */
    private Context context;
    private String tag = "BrideRixView";
    // 播放器界面控制器
    public PlayerController controller;
    // SurfaceView，用于播放视频
    private DLSurfaceView surfaceView;
    /**
     * Taken from surfaceView in init; it receives the pixel format and is passed to every
     * mediaPlayer.play call.
     */
    private SurfaceHolder surfaceHolder;
    // 开始拖动时的播放位置
    private int seekBasePosition = -1;
    // 拖动后要跳转到的位置
    private int pendingSeekPosition = 0;
    // 用于手机网络下的播放确认
    private boolean forceReload = false;
    // SurfaceView是否已经创建完成
    private boolean surfaceReady = false;
    // Media播放器
    private VideoPlayer mediaPlayer;
    // 要播放的视频的播放数据类
    private MediaInfo playData;
    // 用于保存播放某个视频的地址
    private String videoUrl = "";
    // 上次播放的进度
    private int lastPosition = 0;
    // Surface未就绪时延迟重试播放
    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 3 is the only one handled, and it is the deferred playback retry.
            if (msg.what == 3) {
                // The retry is dropped if the player was paused, is already playing or has been
                // released.
                if(!mediaPlayer.paused && !isPlaying() && !mediaPlayer.released) {
                    startPlayback();
                    // Requeue another attempt two seconds later while the surface is still
                    // missing.
                    if (!surfaceReady) {
                        checkHandler.sendEmptyMessageDelayed(3, 2000);
                    }
                }
            }
        }
    };
    // 界面部分的事件监听器
    private PlayerControlListener controlListener = new PlayerControlListener() {

        @Override
        public void onPauseRequest() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }

        }

        @Override
        public void onBack() {
            if (DLSysPlayerView.this.playerViewListener != null) {
                DLSysPlayerView.this.playerViewListener.onBack();
            }
        }

        /** 拖动进度 */
        @Override
        public void onSeeking(float nextPercent) {
            // While isSeeking is true, onProgress stops pushing positions to the controller, so
            // the bar does not jump back under the finger.
            isSeeking = true;
            setSeekNotice(nextPercent);
        }

        /**
         * 手指离开屏幕
         *
         */
        @Override
        public void onSeekEnd(int to) {
            isSeeking = false;
            controller.isDragging = false;
            // A negative target means the gesture ended without choosing a position, so no seek is
            // made.
            if (to >= 0) {
                mediaPlayer.seekTo(to);
            }
        }

        @Override
        public void onPositionUpdate(int last) {
            // Positions of 0 or less are ignored.
            if (last > 0 && mediaPlayer != null) {
                controller.setProgress(last);
            }
        }

        /** 处理各种点击事件 */
        @Override
        public void onClick(int action) {
            switch (action) {
                case 1:
                    // The network indicator is refreshed only after onPrepared has set prepared.
                    if (prepared) {
                        if (NetworkUtil.isConnected(getContext())) {
                            controller.setNetworkState(true);
                            break;
                        }
                        controller.setNetworkState(false);
                    }
                    break;
                case 2:
                    if (mediaPlayer != null) {
                        // Toggles playback and confirms the new state with a toast; nothing
                        // happens without a player.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            new MessageToast(context).show("视频已暂停");
                            break;
                        }
                        mediaPlayer.start();
                        new MessageToast(context).show("视频开始播放");
                    }
                    break;
                // 全屏切换
                case 5:
                    controller.toggleFullScreen();
                    break;
                case 6:
                    // Clears both drag flags so that progress updates resume.
                    controller.isDragging = false;
                    isSeeking = false;
                    if (DLSysPlayerView.this.playerViewListener != null) {
                        DLSysPlayerView.this.playerViewListener.onGestureEnd();
                    }
                    break;
                // 开始拖动
                case 7:
                    controller.isDragging = true;
                    isSeeking = true;
                    break;
                // 拖动结束，跳转到拖动的位置
                case 8:
                    // Applies the target computed by setSeekNotice and then clears it; a target of
                    // exactly 0 counts as no pending seek and is skipped.
                    if (pendingSeekPosition > 0) {
                        mediaPlayer.seekTo(pendingSeekPosition);
                        controller.setSeekPosition(pendingSeekPosition);
                        pendingSeekPosition = 0;
                    }
                    controller.isDragging = false;
                    isSeeking = false;
                    // The preview is hidden whether or not a seek was made.
                    controller.setSeekPreviewVisible(false);
                    break;
                case 9:
                    if (DLSysPlayerView.this.playerViewListener != null) {
                        DLSysPlayerView.this.playerViewListener.onExtraButtonClick();
                    }
                    break;
                // 视频访问失败
                case 10:
                    controller.showErrorTip("加载视频资源超时，点击重试", true);
                    break;
                case 12:
                    if (mediaPlayer != null) {
                        // Same toggle as case 2, but it updates the play button and sends two
                        // analytics events instead of a toast.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            controller.setPlayState(false);
                            AnalyticsUtils.trackClick("点击-播放页面-播放", "功能名称", "暂停");
                            trackNavigationButton("暂停");
                            break;
                        }
                        mediaPlayer.start();
                        controller.setPlayState(true);
                        AnalyticsUtils.trackClick("点击-播放页面-播放", "功能名称", "播放");
                        trackNavigationButton("播放");
                    }
                    break;
                // 允许手机网络播放后重试
                case 15:
                    // The flag is set before the retry so that the next startPlayback skips the
                    // mobile-network confirmation.
                    forceReload = true;
                    if (mediaPlayer != null) {
                        DLSysPlayerView.this.playerViewListener.onRetry(101);
                    }
                    break;
                // 点击重试
                case 16:
                    // Retries with code 101 whenever a view listener is set, whether or not
                    // playData exists.
                    if (DLSysPlayerView.this.playerViewListener != null) {
                        if (playData != null) {
                            DLSysPlayerView.this.playerViewListener.onRetry(101);
                        } else {
                            DLSysPlayerView.this.playerViewListener.onRetry(101);
                        }
                    }
                    break;
                case 21:
                    if (mediaPlayer != null) {
                        DLSysPlayerView.this.playerViewListener.onRetry(101);
                    }
                    break;
                default:
                    break;
            }
        }

        // Builds the analytics parameters from the course id and name in AppInfoHolder and adds
        // the button label.
        private void trackNavigationButton(String buttonName) {
            Map<String, String> extraMap = AnalyticsUtils.buildParams("课程播放",
                    "", "", "", AppInfoHolder.getInstance().getCourseId(),
                    AppInfoHolder.getInstance().getCourseName());
            extraMap.put("按钮名称", buttonName);
            AnalyticsUtils.trackEvent("APP-点击-功能导航按钮", extraMap);
        }
    };

    // 状态监听器
    private PlayerCallback playerListener = new PlayerCallback() {

        @Override
        public void onLoading() {
            // The loading overlay is skipped for media type 9.
            if (playData.getMediaType() != 9) {
                controller.showLoading("视频拼命加载中...");
            }

        }

        @Override
        public void onPrepared() {
            // Set first so that later clicks (case 1) can refresh the network state.
            prepared = true;
            if (playData.getMediaType() != 9) {
                controller.resetView();
                if (NetworkUtil.isConnected(getContext())) {
                    controller.setNetworkState(true);
                } else {
                    controller.setNetworkState(false);
                }
                controller.hideLoading();
            }
            controller.setPlayState(true);
            if (playerViewListener != null) {
                playerViewListener.onPrepared();

            }
            if (mediaPlayer != null) {
                // The duration is read only after preparation, when the player can report it.
                controller.setDuration(mediaPlayer.getDuration());
            }

            if (lastPosition > 0 && mediaPlayer != null) {

                // Resume rule, in getDuration units: with duration 60000, a lastPosition of 59998
                // or more shows the toast and playback starts from 0; a lastPosition of 30000
                // seeks to 30000.
                if (lastPosition >= mediaPlayer.getDuration() - 2) {
                    new MessageToast(context).show("该视频已看完，将自动从头播放");
                } else {
                        Log.d("history", "seekto" + lastPosition);
                        mediaPlayer.seekTo(lastPosition);
                }
                // Cleared so that the saved position is applied only once and a later prepare does
                // not seek again.
                lastPosition = 0;
            }
        }

        @Override
        public void onInfo(int nFlag, String message) {
            // Only flag 105 is handled, and only remote media gets a tip: a mobile-data warning
            // when connected, otherwise a disconnected warning.
            switch (nFlag) {
                case 105:
                    if (NetworkUtil.isNetConnected(context) && mediaPlayer != null) {
                        if (playData != null && !playData.isLocal()) {
                            controller.showNetworkTip("正在使用非wifi网络播放，播放将产生流量");
                        }
                        break;
                    }
                    if (playData != null && !playData.isLocal()) {
                        controller.showNetworkTip("网络已断开连接，请检查网络");
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgress(PlayProgress progress) {
            // Progress is dropped while the user is seeking, and the listener also receives only
            // the non-seeking positions.
            if (mediaPlayer != null && !isSeeking) {
                int currentPosi = progress.position;
                controller.setProgress(currentPosi);
                if(playerViewListener != null){
                    playerViewListener.onProgress(progress.position);
                }
            }
        }

        @Override
        public void onPause() {
            controller.setPlayState(false);
            if (playerViewListener != null) {
                playerViewListener.onPause();
            }
        }

        @Override
        public void onPlay() {
            controller.setPlayState(true);
            if (playerViewListener != null) {
                playerViewListener.onPlayStateChanged(2);
            }
        }

        @Override
        public void onCompletion() {
            controller.setPlayState(false);
            if (playerViewListener != null) {
                playerViewListener.onPlayStateChanged(3);
            }
        }

        @Override
        public void onError(String message) {
            // The message is passed unchanged to the controller.
            controller.showPlayError(message);
        }

        @Override
        public void onStopped() {
            if (playerViewListener != null) {
                playerViewListener.onPlayStateChanged(1);
            }
        }
    };
    // 视频播放界面回调
    private PlayerViewListener playerViewListener;
    // 播放历史回调
    private HistoryListener historyListener;
    /**
     * Becomes true in onPrepared and is never reset in this class.
     */
    private boolean prepared = false;
    // 是否正在拖动进度
    private boolean isSeeking = false;

    /**
     * 构造方法
     *
     * @param context
     */
    public DLSysPlayerView(Context context) {
        // This constructor does not call init, so controller and mediaPlayer stay null until init
        // is called with an AppCompatActivity.
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public DLSysPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     */
    public void init(Context ctx) {
        // Precondition: the controller and the player both need an AppCompatActivity, so any other
        // context fails immediately.
        if (!(ctx instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("Context must be AppCompatActivity");
        }
        this.activity = (AppCompatActivity) ctx;
        context = ctx;

        // Registers for @Subscriber methods such as onError; onAttachedToWindow and
        // onDetachedFromWindow later balance this registration.
        EventBus.getDefault().register(this);
        inflate(ctx, R.layout.payer_base_layout, this);
        // 播放器界面控制器，设置事件监听器
        surfaceView = (DLSurfaceView) findViewById(R.id.dl_surfaceView);
        // The controller is built after the layout is inflated because it needs the surface view
        // found in it.
        controller = new PlayerController(this, surfaceView, activity);
        controller.setControlListener(controlListener);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        mediaPlayer = new SystemVideoPlayer(ctx);
        mediaPlayer.setPlayerCallback(playerListener);
        mediaPlayer.setSurfaceView(surfaceView);
        // A negative config value lets CPUUtils choose the format; 1 selects RGBA_8888, and any
        // other non-negative value selects RGB_565.
        if (PlayerConfig.getInstance().getPixelFormatMode() < 0) {
            CPUUtils.setPixelFormat(surfaceHolder);
        } else {
            surfaceHolder.setFormat(PlayerConfig.getInstance().getPixelFormatMode() == 1 ? PixelFormat.RGBA_8888 : PixelFormat.RGB_565);
        }
        controller.init();

        // The surface forwards its touch events to the same listener that the controller uses.
        surfaceView.setSurfaceTouchLisener(controlListener);
    }

    /**
     * 获取控制器
     *
     * @return
     */
    public PlayerController getPlayerViewCotroller() {
        return controller;
    }

    /**
     * 设置当前播放进度
     */
    public void setLastPosition(int lastPosition) {
        // The value is applied, and then cleared, at the next onPrepared.
        this.lastPosition = lastPosition;
    }

    /**
     * 添加播放状态监听事件
     *
     * @param playerViewListener
     */
    public void setPlayerViewListenser(PlayerViewListener playerViewListener) {
        this.playerViewListener = playerViewListener;
    }

    public void setHistoryListener(HistoryListener historyListener){
        this.historyListener = historyListener;
    }

    /**
     * 当自身被创建的时候，即surfaceHolder准备好的时候
     * 播放视频
     *
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Marking the surface as ready lets the next startPlayback play instead of scheduling a
        // retry.
        surfaceReady = true;
        // The surface is not drawn on with a canvas, so the decoder can attach to it.
        Logger.debug(tag, "surfaceCreated");
        // The display is attached only when there is something to play; otherwise the surface is
        // just marked ready.
        if (playData != null && mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            mediaPlayer.start();
        }
    }

    /**
     * 播放视频
     */
    private void startPlayback() {
        // Decision order: first the surface, then the connection, then Wi-Fi or local media, then
        // permission for mobile data.
        if (surfaceReady) {
            Logger.debug("EncodeUtil startMedia", "111");
            // Queued retries are cancelled because this attempt can use the surface now.
            checkHandler.removeMessages(3);
            if (NetworkUtil.isNetConnected(context)) {
                // Wi-Fi and local files play without asking.
                if (NetworkUtil.isWifi(context) || playData.isLocal()) {
                    mediaPlayer.play(activity, playData.getMediaType(), videoUrl, surfaceHolder);
                } else {
                    if (forceReload || PlayerConfig.getInstance().isMobileNetworkAllowed()) {
                        mediaPlayer.play(activity, playData.getMediaType(), videoUrl, surfaceHolder);
                    } else {
                        // On mobile data without permission the user must confirm; a confirmation
                        // comes back as case 15 of onClick.
                        controller.showMobileNetworkConfirm(forceReload);
                    }
                }
            } else {
                // Without a connection only local media can play; remote media shows a retryable
                // error.
                if (playData.isLocal()) {
                    mediaPlayer.play(activity, playData.getMediaType(), videoUrl, surfaceHolder);
                } else {
                    // 隐藏进度条,显示没有网络提示
                    controller.showErrorTip("网络已断开连接，请连接网络重试", true);
                }
            }
        } else {
            // The surface is not ready yet, so another try is scheduled in two seconds unless the
            // user paused or playback is running.
            if (!mediaPlayer.paused && !isPlaying()) {
                checkHandler.sendEmptyMessageDelayed(3, 2000);
            }
        }
    }

    /**
     * surface变化时只标记为已就绪
     *
     * @param holder
     * @param format
     * @param width
     * @param height
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Any size or format change counts as readiness; nothing is resized here.
        surfaceReady = true;
        Logger.debug(tag, "surfaceChanged");
    }

    /**
     * 关闭Surface
     *
     * @param holder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is released before surfaceReady is cleared, and the pause event is posted
        // only if something was loaded.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            surfaceReady = false;

            if (playData != null && mediaPlayer != null) {
                EventBus.getDefault().post(Integer.valueOf(1), "event_play_pause");
                Logger.debug(tag, "surfaceDestroyed");
            }
        } catch (Exception e) {
            // Failures during teardown are logged and swallowed so that surface destruction always
            // completes.
            Logger.error(tag, "DLSysPlayerView surfaceDestroyed is fail,because :" + e.toString());
        }
    }

    /**
     * 处理显示错误提示
     *
     * @param event
     */
    @Subscriber
    private void onError(ErrorEvent event) {
        // Only code 404 is shown; other codes are ignored.
        if (event.getCode() == 404) {
            controller.showError(event.getTitle(), event.getMessage());
        }
    }

    /**
     * 获取当前播放的进度
     *
     * @return
     */
    public int getCurrentPosition() {
        // Returns 0 when there is no player.
        int position = 0;
        if (mediaPlayer != null) {
            position = mediaPlayer.getCurrentPosition();
        }
        return position;
    }

    /**
     * 设置显示seek，计算拖动后的位置
     *
     * @param nextPercent seek完成的百分比
     */
    private void setSeekNotice(float nextPercent) {
        // Example with duration 100000 and current position 40000: 0.25 gives 25000+40000=65000;
        // -0.5 gives -10000, clamped to 0; 0.8 gives 120000, clamped to 100000. Nothing is
        // computed unless the player is playing.
        seekBasePosition = getCurrentPosition();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Logger.debug(tag, nextPercent + "");
            pendingSeekPosition = (int) (mediaPlayer.getDuration() * nextPercent) + seekBasePosition;
            if (pendingSeekPosition > mediaPlayer.getDuration()) {
                pendingSeekPosition = mediaPlayer.getDuration();
            } else if (pendingSeekPosition < 0) {
                pendingSeekPosition = 0;
            }
            // 设置显示预览
            controller.showSeekPreview(pendingSeekPosition, nextPercent, mediaPlayer.getDuration());
        }
    }

    public boolean isPlaying(){
        // A missing player counts as not playing.
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null controller means init already registered this view; unregistering first keeps
        // the subscription from being added twice.
        if (controller != null) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that has left the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
