/*
 * Hosts a video surface and a PlayerController inside a FrameLayout, drives a VideoPlayer
 * (SystemVideoPlayer or VitamioVideoPlayer) through them, and relays player and control events to
 * the registered listeners. The call order matters. The two-argument constructor runs init, which
 * needs an AppCompatActivity and registers on EventBus. initPlayer must then create the player
 * before playMedia does anything. playMedia hands off to startMedia, which opens the video only
 * once surfaceReady is set; until then it posts message 3 and the handler retries every 2000 ms.
 * The surface callbacks keep surfaceReady and pausedBySurfaceLoss current, so playback pauses when
 * the surface goes away and resumes when it returns. release unwinds EventBus, controller, player
 * and handler.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.player.R;
import com.obdera.player.config.AppInfoHolder;
import com.obdera.player.model.ErrorEvent;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.core.SystemVideoPlayer;
import com.obdera.player.core.VideoPlayer;
import com.obdera.player.core.VitamioVideoPlayer;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.listener.PlayerCallback;
import com.obdera.player.listener.PlayerControlListener;
import com.obdera.player.listener.PlayerErrorListener;
import com.obdera.player.listener.PlayerViewListener;
import com.obdera.accmobile.home.utils.AnalyticsUtils;
import com.obdera.framework.util.NetworkUtil;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.CPUUtils;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 播放界面接口
 */
public class BrideRixView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Toast texts shown by control code 2 when it pauses or starts playback.
     */
    private final String pausedText = "视频已暂停";
    private final String playingText = "视频开始播放";
    /**
     * 播放界面
     */
    private DLSurfaceView surfaceView;
    public View shareView;
    private AppCompatActivity activity;
    private PlayerController controller;
    private MediaInfo mediaInfo;
    private VideoPlayer player;
    private Context context;
    private String tag = "BrideRixView";
    private MessageToast tipDialog;
    /**
     * seekBasePosition holds the playback position sampled at the latest swipe and stays -1 until
     * setSeekNotice first runs. seekTargetPosition is written by setSeekNotice, consumed by
     * control code 8 and then reset to 0, so 0 means no pending target and a target of exactly 0
     * is never applied.
     */
    private int seekBasePosition = -1;
    private int seekTargetPosition = 0;
    private SurfaceHolder surfaceHolder;
    private PlayerErrorListener errorListener;
    /**
     * Set by control code 15; lets startMedia open online media over a non-Wi-Fi network, and
     * release clears it again.
     */
    private boolean mobileDataAllowed = false;
    private PlayerViewListener viewListener;
    private HistoryListener historyListener;
    private String videoUrl = "";
    /**
     * Resume position in the units of getDuration. onPrepared applies it once and then resets it
     * to 0.
     */
    private int lastPosition = 0;
    /**
     * Set by surfaceCreated and surfaceChanged, cleared by surfaceDestroyed and release;
     * startMedia opens a video only while it is true.
     */
    private boolean surfaceReady = false;
    /**
     * Records whether surfaceDestroyed paused an actively playing video, so surfaceCreated
     * restarts playback only in that case.
     */
    private boolean pausedBySurfaceLoss = false;
    /**
     * Set by onPrepared and resume; control code 1 refreshes the Wi-Fi indicator only after it is
     * true.
     */
    private boolean playStarted = false;
    /**
     * True while a seek gesture is active; onProgress skips controller updates during that time so
     * the dragged position is not overwritten.
     */
    private boolean seeking = false;
    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the view. Message 3 is the only one it handles: a delayed retry of startMedia.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    Log.d(tag, "handleMessage: isPaper == " + player.isPrepared);
                    Log.d(tag, "handleMessage: isPlaying == " + isPlaying());
                    Log.d(tag, "handleMessage: isError == " + player.isError);
                    // The retry runs only while the player is neither prepared, nor playing, nor
                    // in error, so a video that already opened or failed is not reopened.
                    if (!player.isPrepared && !isPlaying() && !player.isError) {
                        startMedia();
                        // 验证是否再次初始化
                        if (!surfaceReady) {
                            Log.d(tag, "resend -- handleMessage: ");
                            messageHandler.removeMessages(3);
                            messageHandler.sendEmptyMessageDelayed(3, 2000);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * 触摸与控制监听
     */
    private PlayerControlListener touchListener = new PlayerControlListener() {
        @Override
        public void onControl(int control) {
            switch (control) {
                // Toggles play/pause and shows a toast. The previous toast is cancelled and
                // replaced so that only the latest state message is visible. init always creates
                // tipDialog, so the non-null check passes after init.
                case 2:
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            if (tipDialog != null) {
                                tipDialog.cancel();
                                tipDialog = new MessageToast(context);
                                tipDialog.showMessage(pausedText);

                            }
                        } else {
                            player.start();
                            if (tipDialog != null) {
                                tipDialog.cancel();
                                tipDialog = new MessageToast(context);
                                tipDialog.showMessage(playingText);
                            }
                        }
                    }
                    break;
                // Code 5 hides the controls. Codes 7 and 6 start and end a seek without applying
                // it, while code 8 applies the pending seek target.
                case 5:
                    controller.hideController();
                    break;

                case 9:
                    if (viewListener != null) {
                        viewListener.onControllerTouch();
                    }
                    break;

                case 7:
                    controller.isSeeking = true;
                    seeking = true;
                    break;

                case 6:
                    controller.isSeeking = false;
                    seeking = false;
                    if (viewListener != null) {
                        viewListener.onSeekStop();
                    }
                    break;

                case 8:

                    // A non-positive target means no swipe computed a position, so only the seek
                    // flags and the notice are reset.
                    if (seekTargetPosition > 0) {
                        player.seekTo(seekTargetPosition);
                        controller.seekProgressTo(seekTargetPosition);
                        seekTargetPosition = 0;
                    }
                    if (viewListener != null) {
                        viewListener.onPlayStateChanged(4);
                    }

                    controller.isSeeking = false;
                    seeking = false;
                    controller.setSeekNoticeVisible(false);
                    break;

                // Play/pause button: updates the play icon and records an analytics click plus the
                // navigation-button event built by setZhuGe. The icon is set before start and
                // after pause.
                case 12:
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            controller.setPlayIcon(false);
                            AnalyticsUtils.trackClick("点击-播放页面-播放", "功能名称", "暂停");
                            setZhuGe("暂停");

                        } else {
                            controller.setPlayIcon(true);
                            player.start();
                            AnalyticsUtils.trackClick("点击-播放页面-播放", "功能名称", "播放");
                            setZhuGe("播放");

                        }
                    }
                    break;
                case 20:
                    if (viewListener != null) {
                        viewListener.onShare();
                    }
                    break;
                // Codes 16, 15 and 21 all report error 101 to viewListener; 15 and 21 only do so
                // when a player exists. Code 15 also permits mobile data for later startMedia
                // calls, but does not reopen the video itself.
                case 16:
                    if (viewListener != null) {
                        viewListener.onError(101);
                    }
                    break;
                case 19:
                    if (viewListener != null) {
                        viewListener.onDownload();
                    }
                    break;
                case 18:
                    if (viewListener != null) {
                        viewListener.onShowPanel(true);
                    }
                    break;
                case 17:
                    if (viewListener != null) {
                        viewListener.onShowPanel(false);
                    }
                    break;
                case 15:
                    mobileDataAllowed = true;
                    if (player != null && viewListener != null) {
                        viewListener.onError(101);
                    }
                    break;
                case 21:
                    if (player != null && viewListener != null) {
                        viewListener.onError(101);
                    }
                    break;
                // Code 10 shows a load-timeout error with a retry option.
                case 10:
                    controller.showError("加载视频资源超时，点击重试", true);
                    break;

                // Code 1 refreshes the Wi-Fi indicator, but only once playback has started.
                case 1:
                    if (playStarted) {
                        if (NetworkUtil.isWifiConnected(getContext())) {
                            controller.setWifiState(true);
                        } else {
                            controller.setWifiState(false);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onSeekMove(float percent) {
            seeking = true;
            setSeekNotice(percent / 3);
        }

        @Override
        public void onSeekEnd(final int position) {
            seeking = false;
            controller.isSeeking = false;
            if (position >= 0) {
                try {
                    player.seekTo(position);
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onSeekProgress(int progress) {
            if (viewListener != null) {
                viewListener.onPlayStateChanged(4);
            }
            if (progress > 0) {
                if (player != null) {
                    controller.updateProgress(progress);
                }
            }
        }

        @Override
        public void onSurfaceClick() {
            if (viewListener != null) {
                viewListener.onSurfaceClick();
            }
        }

        @Override
        public void onPauseRequest() {
            if (player != null) {
                try {
                    player.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Receives playback events from the VideoPlayer and turns them into controller UI changes and
     * viewListener or errorListener notifications.
     */
    private PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onBuffering() {
            if (errorListener != null) {
                errorListener.onBuffering();
            }
            controller.showTip("正在缓冲...");
        }

        @Override
        public void onPrepared() {
            // Marks playback as started, then hides loading, sets the Wi-Fi indicator, starts
            // progress polling, sets the play icon and the duration before handling the resume
            // position.
            playStarted = true;
            controller.hideLoading();
            if (NetworkUtil.isWifiConnected(getContext())) {
                controller.setWifiState(true);
            } else {
                controller.setWifiState(false);
            }
            controller.startProgressUpdate();
            controller.setPlayIcon(true);
            if (viewListener != null) {
                viewListener.onPrepared();
            }
            if (player != null) {
                controller.setDuration(player.getDuration());
            }
            // 已看完则从头播放，否则跳到上次位置
            if (lastPosition > 0 && player != null) {
                // A saved position within 2 units of the end counts as fully watched, so no seek
                // happens and playback starts from the beginning. For example, with duration 600,
                // lastPosition 599 plays from the start, while lastPosition 300 calls seekTo(300).
                // Resetting lastPosition to 0 afterwards limits this to the first prepare.
                if (lastPosition >= player.getDuration() - 2) {
                    if (errorListener != null) {
                        errorListener.onPlayInfo("该视频已看完，将自动从头播放");
                    }
                    new MessageToast(context).showMessage("该视频已看完，将自动从头播放");
                } else {
                    if (errorListener != null) {
                        errorListener.onPlayInfo("seekto" + lastPosition);
                    }
                    Log.d(tag, "seekto" + lastPosition);
                    player.seekTo(lastPosition);
                }
                lastPosition = 0;

            } else {
                if (errorListener != null) {
                    errorListener.onPlayInfo("开始播放");
                }
            }
        }

        @Override
        public void onError(int pr, String message) {
            // errorListener receives every code before the switch. The switch then handles 105
            // (network notice for online media), -38 and 101 (both forwarded as 101), 107, 109 and
            // 102 (repair notice) and 404 (retryable error); other codes get no UI.
            if (errorListener != null) {
                errorListener.onError(pr, message);
            }
            switch (pr) {
                case 105:
                    // For code 105 a notice appears only for non-local media: a mobile-data
                    // warning while some network is available and a player exists, otherwise a
                    // disconnect warning.
                    if (NetworkUtil.isNetworkAvailable(context) && player != null) {
                        // 正在使用非WiFi网络播放
                        if (mediaInfo != null && !mediaInfo.isLocal()) {
                            controller.showNetworkNotice("正在使用非wifi网络播放，播放将产生流量");
                        }
                    } else {
                        // 网络断开连接,请检查网络
                        if (mediaInfo != null && !mediaInfo.isLocal()) {
                            controller.showNetworkNotice("网络已断开连接，请检查网络");
                        }

                    }
                    break;
                case -38:
                case 101:
                    if (viewListener != null) {
                        viewListener.onError(101);
                    }
                    break;

                case 107:
                    if (viewListener != null) {
                        viewListener.onError(107);
                    }
                    break;
                case 109:
                    //解密文件失败，尝试修复可更换加密方式，若修复失败请重新下载
                    controller.showRepairNotice("解密文件失败，尝试修复可更换加密方式，若修复失败请重新下载");
                    break;
                case 102:
                    //本地文件播放失败，可尝试修复，若修复失败请重新下载
                    controller.showRepairNotice("本地文件播放失败，可尝试修复，若修复失败请重新下载");
                    break;
                case 404:
                    controller.showError(message, true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgress(final PlayProgress progress) {
            // Ignored when there is no player or while a seek gesture is active.
            if (player == null) {
                return;
            }
            if (seeking) {
                return;
            }
            int cp = progress.position;
            controller.updateProgress(cp);
            if (viewListener != null) {
                viewListener.onProgress(progress.position);
            }
        }

        //播放完成
        @Override
        public void onCompletion() {
            // On completion only the icon changes and viewListener is told; playback is not
            // restarted here.
            controller.setPlayIcon(false);
            if (viewListener != null) {
                viewListener.onCompletion();
            }
        }

        // onStart, onPause and onStopped report states 2, 3 and 1 to viewListener; control code 8
        // and onSeekProgress use 4.
        @Override
        public void onStart() {
            controller.setPlayIcon(true);
            if (viewListener != null) {
                viewListener.onPlayStateChanged(2);
            }
        }

        @Override
        public void onPause() {
            controller.setPlayIcon(false);
            if (viewListener != null) {
                viewListener.onPlayStateChanged(3);
            }
        }

        @Override
        public void onMessage(String message) {
            controller.showMessage(message);

        }

        @Override
        public void onStopped() {
            if (viewListener != null) {
                viewListener.onPlayStateChanged(1);
            }

        }


    };
    /**
     * Builds course analytics parameters with the current user id and app version, adds the button
     * label under the button-name key, and tracks it as a navigation-button click.
     */
    private void setZhuGe(String zhuge){
        Map<String, String> params = AnalyticsUtils.buildCourseParams("课程播放","",
                "", "", AppInfoHolder.getInstance().getUserId(), AppInfoHolder.getInstance().getVersionName());
        params.put("按钮名称", zhuge);
        AnalyticsUtils.trackEvent("APP-点击-功能导航按钮", params);
    }

    /**
     * This constructor does not call init, so controller, surface and activity stay null until
     * init(context) is called explicitly.
     */
    public BrideRixView(Context context) {
        super(context);
    }

    /**
     * The XML inflation path; it runs init immediately, which fails for a non-AppCompatActivity
     * context.
     */
    public BrideRixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public void setDlErrorLienser(PlayerErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * 初始化播放器
     *
     * @param context (必须是AppCompatActivity)
     */
    public void init(Context context) {
        // Throws IllegalArgumentException for any other context type, because the activity is
        // passed to PlayerController and to openVideo.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        } else {
            throw new IllegalArgumentException("Context must be AppCompatActivity");
        }
        this.context = context;
        tipDialog = new MessageToast(context);
        // Registration makes the @Subscriber onError method receive ErrorEvent posts; release
        // unregisters it.
        EventBus.getDefault().register(this);
        inflate(context, R.layout.payer_base_layout, this);
        surfaceView = (DLSurfaceView) findViewById(R.id.dl_surfaceView);
        shareView = findViewById(R.id.iv_share);
        // The controller must exist before its listener is set and before controller.init runs.
        controller = new PlayerController(this, surfaceView, activity);
        controller.setControlListener(touchListener);
        surfaceHolder = surfaceView.getHolder();
        // Registering this view as the surface callback is what lets surfaceReady track the
        // surface lifecycle.
        surfaceHolder.addCallback(this);
        controller.init();
        surfaceView.setSurfaceTouchLisener(touchListener);
    }

    /**
     * 初始化播放器
     *
     * @param context      (必须是AppCompatActivity)
     * @param isHardDecode 是否是硬解码
     */
    public void initPlayer(Context context, boolean isHardDecode) {
        // Vitamio is used only for soft decoding with soft decode enabled in PlayerConfig; every
        // other case uses SystemVideoPlayer.
        if (!isHardDecode) {// 软解码
            if (PlayerConfig.getInstance().isSoftDecodeEnabled() == false) {
                player = new SystemVideoPlayer(context);
            } else {
                player = new VitamioVideoPlayer(context);
                Vitamio.isInitialized(activity.getApplicationContext());
            }
        } else {// 硬解码
            player = new SystemVideoPlayer(context);
        }

        player.setSurfaceView(surfaceView);
        player.setPlayerCallback(playerCallback);
        // selectDecoder runs after the callback is attached, so any events from stop or
        // initDecoder reach playerCallback.
        selectDecoder(isHardDecode);
        // A negative configured pixel format lets CPUUtils choose the format; 1 selects RGBA_8888,
        // and any other non-negative value selects RGB_565.
        if (PlayerConfig.getInstance().getPixelFormat() < 0)
            CPUUtils.setPixelFormat(surfaceHolder);
        else
            surfaceHolder.setFormat(
                    PlayerConfig.getInstance().getPixelFormat() == 1
                            ? PixelFormat.RGBA_8888 : PixelFormat.RGB_565);
    }

    // 对外方法
    //获得播放控制对象
    public PlayerController getPlayerViewCotroller() {
        return controller;
    }

    public void setLastPosition(int position) {
        // To take effect, this must be set before the next onPrepared, which consumes it once.
        lastPosition = position;
    }

    //对内回调监听
    public void setPlayerViewListenser(PlayerViewListener playViewListener) {
        this.viewListener = playViewListener;
    }

    public void setHistoryListener(HistoryListener listener) {
        this.historyListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        Logger.debug(tag, "surfaceCreated");
        // The display is reattached only if media was already assigned, which covers returning
        // from the background; playback restarts only if surface loss paused it. A first play
        // still goes through playMedia.
        if (null != mediaInfo && null != player) {
            player.setDisplay(holder);
            if (pausedBySurfaceLoss) {
                player.start();
            }
            // Cleared after use so that a later surface recreation without a fresh pause does not
            // restart playback.
            pausedBySurfaceLoss = false;
            player.hasSurface = true;
        }
    }

    /**
     * 播放入口
     */
    public void playMedia(MediaInfo mediaInfo) {
        // Does nothing until initPlayer has created a player.
        if (player != null) {
            if (historyListener != null) {
                player.setHistoryListener(historyListener);
            }
            // If something is already playing, a value of 1 is posted on EventBus with the tag
            // "event_play_pause" before the new media replaces it.
            if (player != null && player.isPlaying()) {
                EventBus.getDefault().post(1, "event_play_pause");
            }
            this.mediaInfo = mediaInfo;
            controller.showTip("即将播放：" + mediaInfo.getTitle());//播放前文本提示
            controller.setTitle(this.mediaInfo.getTitle());
            videoUrl = mediaInfo.getUrl();
            // An empty or null URL shows a contact-support error and reports code 404 to
            // errorListener instead of opening.
            if (!TextUtils.isEmpty(videoUrl)) {
                Logger.debug(tag, "play startMedia");
                startMedia();
            } else {
                controller.showError("视频地址为空，请与客服联系", true);
                if (errorListener != null) {
                    errorListener.onError(404, "播放地址为空");
                }
                Logger.debug(tag, "视频地址为空");
            }
        }
    }

    /**
     * 开始索引播放
     */
    private void startMedia() {
        // Opening requires a ready surface. With a network, Wi-Fi or local media opens directly
        // (source "4" or "3"), mobile data opens only when allowed (source "1"), and otherwise a
        // mobile-network notice is shown. Without a network, only local media opens (source "2").
        if (surfaceReady) {
            Logger.debug(tag, "EncodeUtil startMedia", "111");

            // Playback is opening now, so any queued retry is dropped to avoid a second open.
            messageHandler.removeMessages(3);

            if (NetworkUtil.isNetworkAvailable(context)) {// 有网络

                if (NetworkUtil.isWifi(context)
                        || mediaInfo.isLocal()) {// 有WiFi网络或本地视频 直接播放
                    if (errorListener != null) {
                        if (mediaInfo.isLocal()) {
                            // 正在播放本地视频
                            errorListener.onPlaySource(mediaInfo, "3");
                        } else {
                            // 正在使用WiFi播放
                            errorListener.onPlaySource(mediaInfo, "4");
                        }
                    }
                    player.openVideo(activity, mediaInfo.getVideoId(), videoUrl,
                            surfaceHolder);
                } else if (mobileDataAllowed || PlayerConfig.getInstance().isMobilePlayAllowed()) {// 直接播放
                    new MessageToast(context).showMessage("正在使用非wifi网络播放，播放将产生数据流量");
                    if (errorListener != null) {
                        // 正在非WiFi网络播放
                        errorListener.onPlaySource(mediaInfo, "1");
                    }
                    player.openVideo(activity, mediaInfo.getVideoId(), videoUrl,
                            surfaceHolder);
                } else {// 移动网络播放(专门针对移动网络)
                    controller.showMobileNetworkNotice(mobileDataAllowed);
                }
            } else {// 无网络
                if (mediaInfo.isLocal()) {// 本地视频
                    if (errorListener != null) {
                        errorListener.onPlaySource(mediaInfo, "2");
                    }
                    player.openVideo(activity, mediaInfo.getVideoId(), videoUrl,
                            surfaceHolder);
                } else {// 在线视频
                    controller.showError("网络已断开连接，请连接网络重试", true);
                }
            }
        } else {
            // When the surface is not ready message 3 is posted so the delayed retry checks the
            // surface again. Any pending message 3 is removed first so only one retry is queued.
            if (!player.isPrepared && !isPlaying()) {
                messageHandler.removeMessages(3);
                messageHandler.sendEmptyMessageDelayed(3, 2000);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Also marks the surface ready in case a change arrives without a preceding create.
        surfaceReady = true;
        Logger.debug(tag, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (player != null) {
                // The display is detached before any state changes, so the player stops drawing to
                // a surface that is being destroyed.
                player.detachDisplay();
            }
            surfaceReady = false;
            if (null != mediaInfo && null != player) {
                // 播放中则暂停，已暂停则保持暂停，否则停止
                pausedBySurfaceLoss = player.isPlaying();
                if (player.isPlaying()) {
                    player.pause();
                } else if (player.isPaused) {
                    if (player != null) {
                        player.hasSurface = false;
                    }
                    Log.e(tag, "暂停状态退出");
                } else {
                    stop();
                }

                Logger.debug(tag, "surfaceDestroyed");
            }
        } catch (Exception e) {
            // Exceptions during teardown are logged rather than rethrown, so the surface callback
            // always returns.
            Logger.error(tag,
                    "BrideRixView surfaceDestroyed is fail,because :" + e.toString());
        }
    }

    /**
     * 错误码统计
     */
    @Subscriber
    private void onError(ErrorEvent event) {
        // Handles ErrorEvent posts delivered through EventBus. 404 shows an error whose retry
        // option comes from the event; 102 and 109 show the repair notice with the event message.
        // Other codes only reach errorListener.
        if (errorListener != null) {
            errorListener.onError(event.getCode(), event.getMessage());
        }
        if (event.getCode() == 404) {
            controller.showError(event.getMessage(), event.canRetry());
        } else if (event.getCode() == 102) {
            controller.showRepairNotice(event.getMessage());
        } else if (event.getCode() == 109) {
            controller.showRepairNotice(event.getMessage());
        }
    }

    /**
     * 获取当前播放时间
     */
    public int getCurrentPosition() {
        // Returns 0 when no player exists.
        return (player != null ? player.getCurrentPosition() : 0);
    }

    private void setSeekNotice(float swipeMove) {
        // Computes the target as current position plus duration times swipeMove, clamped to [0,
        // duration]. For example, duration 600000, position 100000 and swipeMove 0.1 give 160000.
        // A negative swipeMove rewinds. Only a playing video updates the target and the notice.
        seekBasePosition = getCurrentPosition();//当前播放位置
        if (player != null) {//正在播放视频或者暂停

            if (player != null && player.isPlaying()) {//正在播放视频
                Logger.debug(tag, "" + swipeMove);
                seekTargetPosition = (int) ((player.getDuration()) * swipeMove) + seekBasePosition;
                if (seekTargetPosition > player.getDuration()) {
                    seekTargetPosition = player.getDuration();
                } else if (seekTargetPosition < 0) {
                    seekTargetPosition = 0;
                }
                controller.showSeekNotice(seekTargetPosition, swipeMove, player.getDuration());
            }
        }

    }

    public void resume() {
        // Marks playback as started and refreshes the Wi-Fi indicator; playback itself is not
        // restarted here.
        playStarted = true;
        if (NetworkUtil.isWifiConnected(getContext())) {
            controller.setWifiState(true);
        } else {
            controller.setWifiState(false);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        // Stops the player before releasing it, and drops any pending retry before clearing the
        // handler. Afterwards player is null, so the guarded public methods do nothing, and mobile
        // data must be allowed again.
        stop();
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.release();
        }
        if (player != null) {
            player.release();
        }
        if (messageHandler != null) {
            messageHandler.removeMessages(3);
            messageHandler = null;
        }
        player = null;
        surfaceReady = false;
        mobileDataAllowed = false;
    }

    public void seekTo(int msec) {
        // Seeks only while playing and only to non-negative positions.
        if (msec >= 0 && player != null && player.isPlaying()) {
            player.seekTo(msec);
        }
    }

    public void play() {
        if (player != null)
            player.start();
    }

    public void pause() {
        // Skipped when the player reports it is stopped; exceptions are printed and swallowed.
        if (player != null && !player.isStopped) {
            try {
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public boolean isPlaying() {
        // Reports false when no player exists.
        return player == null ? false : player.isPlaying();
    }

    public int getPlayDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public void showNotice(String noticeTitle, String noticeMessage,
                           boolean status) {
        if (controller != null) {
            if (status) {
                controller.showNotice(noticeTitle, noticeMessage);
            } else {
                controller.hideNotice();
            }
        }
    }

    public void setAudioEnabled(boolean status) {
        // Delegates to switchAudio on the player when one exists.
        if (player != null) {
            player.switchAudio();
        }
    }

    public void selectDecoder(boolean isHardware) {
        if (player != null) {
            // With soft decoding enabled and hardware not requested, the player is stopped;
            // otherwise its decoder is initialised.
            if (PlayerConfig.getInstance().isSoftDecodeEnabled() && !isHardware) {
                player.stop();
            } else {
                player.initDecoder();
            }

        }
    }
}
