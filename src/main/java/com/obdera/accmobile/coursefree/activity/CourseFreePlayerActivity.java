/*
 * Plays one free course video from the URL and title passed in the launching intent, on top of a
 * base player activity that supplies the controller, the view holder and the event hooks
 * overridden here. initViews binds the views and creates and attaches the player core. Playback
 * starts once the surface exists: startPlayback checks the URL, connectivity and the mobile-data
 * policy, then either plays the lesson directly on Wi‑Fi or prepares it and shows the network
 * prompt. The PlayerCallback and an internal Handler feed loading, progress and control-bar
 * changes back to the views. Button, headset and network events are routed to pause, resume, exit
 * and seek, and scroll gestures build a target position in seekPosition that is applied once the
 * seek completes.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.course.entity.CourseVideo;
import com.obdera.accmobile.player.baseplayer.activity.BasePlayerFragmentActivity2;
import com.obdera.accmobile.player.baseplayer.event.ButtonEvent;
import com.obdera.accmobile.player.baseplayer.event.NetworkEvent;
import com.obdera.accmobile.player.baseplayer.event.PlayState;
import com.obdera.accmobile.player.ui.MediaPlayerCore;
import app.question.view.ScreenUtil;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.stats.agent.Analytics;

public class CourseFreePlayerActivity extends BasePlayerFragmentActivity2 {

    // =====控制器所需变量==============
    private String title;
    /**
     * Filled from the intent extras; a null or empty url makes startPlayback stop at the no-URL
     * error.
     */
    private String url;
    /**
     * Set only by the NETOLNY button and kept for this activity instance, so startPlayback and
     * handleStateEvent stop prompting about mobile data; NETALL instead changes the stored network
     * mode.
     */
    private boolean mobileDataAllowed = false;

    // ===================
    private int seekStartPosition = -1;
    /**
     * Target position in milliseconds, computed by seekByScroll, shown by updateSeekText and
     * applied by onSeekComplete only when it is above 0, after which it is cleared to 0.
     */
    private int seekPosition;
    private MediaPlayerCore playerUi;
    private FrameLayout playerContainer;

    @Override
    protected void onPlayerCreated() {
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.coursefree_player_activity);
    }

    @Override
    protected void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        // Auto-hide is off, so the control bar is hidden only by explicit calls, such as the
        // 131072 message posted ten seconds after onPlayStarted.
        controller.setAutoHide(false);
        views.surfaceView = (SurfaceView) this.findViewById(R.id.float_player_surfaceview);
        playerContainer = (FrameLayout) this.findViewById(R.id.fp_player_view);
        ((RelativeLayout.LayoutParams) playerContainer.getLayoutParams()).height = ScreenUtil.getPlayerHeight(this);
        views.errorLayout = this.findViewById(R.id.player_error_layout);
        views.errorMessageText = (TextView) this.findViewById(R.id.tv_player_error_message);
        views.reloadButton = (TextView) this.findViewById(R.id.tv_player_btn);
        views.errorCancelButton = (TextView) this.findViewById(R.id.tv_playercancel_btn);
        views.loadingView = findViewById(R.id.loadingView);
        views.changeModelLayout = findViewById(R.id.change_model_layout);
        views.changeModelCancelButton = findViewById(R.id.tv_cancel_btn);
        views.changeModelOkButton = findViewById(R.id.tv_ok_btn);
        views.titleText = (TextView) findViewById(R.id.titleTextView);
        views.backButton = findViewById(R.id.backButton);
        views.smallBackButton = findViewById(R.id.iv_player_s_back);
        views.playButton = findViewById(R.id.samall_play_btn);
        views.progressText = (TextView) findViewById(R.id.small_progressTextView);
        views.seekBar = (SeekBar) findViewById(R.id.small_seekbar);
        views.fastForwardLayout = findViewById(R.id.ll_ff_layout);
        views.fastForwardIcon = (ImageView) findViewById(R.id.ff_player_icon);
        views.fastForwardText = (TextView) findViewById(R.id.ff_player_text);
        views.smallControlLayout = (ViewGroup) findViewById(R.id.samall_control_layout);
        views.fullscreenTitleLayout = (ViewGroup) findViewById(R.id.fullscreen_title_layout);
        findViewById(R.id.sysBatteryImage).setVisibility(View.GONE);
        views.sysTimeText = (TextView) findViewById(R.id.sysTimeText);
        findViewById(R.id.payButton).setVisibility(View.GONE);
        findViewById(R.id.videolist_view).setVisibility(View.GONE);
        // controlLayout is pointed at the small control layout, so the base class's show and hide
        // of controls act on this bar.
        views.controlLayout = views.smallControlLayout;
        views.fullScreenButton = findViewById(R.id.full_screen_iv);

        // 初始化视频播放器
        initPlayer();
        // initPlayer creates playerUi here, and onSurfaceCreated and seekByScroll call it without
        // a null check, so it has to exist before those callbacks run.
        showControlBar();
    }

    /**
     * 初始化视频播放器
     */
    private void initPlayer() {
        // 初始化视频播放器
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Before Honeycomb a SurfaceView used for video needs the push-buffers surface type.
            views.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playerUi = new MediaPlayerCore(context, 0, null);
        // The callback is registered before attachPlayer, so every prepare, error, buffering and
        // progress event from the core reaches playerListener below.
        playerUi.setPlayerCallback(playerListener);
        // 将播放器交付给控制器
        attachPlayer(playerUi);
        if (!TextUtils.isEmpty(title)) {
            views.titleText.setText(title);
        }
    }

    /**
     * 播放器监听事件
     */
    private PlayerCallback playerListener = new PlayerCallback() {

        @Override
        public boolean onError(int errorCode) {
            // Negative codes map to URL and file messages, 4097 to the no-internet message, and
            // 4099, 4100 and any unlisted code to showConnectionError, which shows its panel only
            // while playerUi is not prepared.
            if (errorCode == -1) {
                CourseFreePlayerActivity.this.showError(R.string.player_no_url);
            } else if (errorCode == -2) {
                if (playerUi != null && playerUi.isPrepared()) {
                }
            } else if (errorCode == -3) {
                CourseFreePlayerActivity.this.showError(R.string.player_no_url);
            } else if (errorCode == -4) {
                CourseFreePlayerActivity.this.showError(R.string.player_error_file);
            } else if (errorCode == -5) {
                CourseFreePlayerActivity.this.showError(R.string.player_sdcard_notexists);
            } else if (errorCode == -6) {
                CourseFreePlayerActivity.this.showError(R.string.player_file_notexists);
            } else if (errorCode == 4100) {
                CourseFreePlayerActivity.this.showConnectionError();
            } else if (errorCode == 4097) {
                CourseFreePlayerActivity.this.showError(R.string.global_no_internet);
            } else if (errorCode == 4099) {
                CourseFreePlayerActivity.this.showConnectionError();
            } else {
                try {
                    CourseFreePlayerActivity.this.showConnectionError();
                } catch (Exception e) {
                    LogUtil.error("BasePlayerActivity", e.toString());
                }
            }
            // Returns false for every code.
            return false;
        }

        @Override
        public void onPrepared() {
            if (playerUi == null) {
                LogUtil.info("BasePlayerActivity", "onPrepared()----->avplayUI=null");
            } else {
                // Once prepared, loading is hidden and playback starts at position 0, and the play
                // button switches to the stop drawable to match.
                hideLoading();
                // 开始正常播放
                playerUi.play(0);
                views.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
                // 刷新MediaController的UI
                playerUi.getControllerView().invalidate();
            }
        }

        @Override
        public void onStopped() {


        }

        @Override
        public void onFinished() {
            if (playerUi != null) {
                playerUi.stop();
            }
        }

        @Override
        public void onBufferingUpdate(int percent){
                if (handler != null) {
                    // A percent of 0 posts 998 (showLoading) and any other value posts 997
                    // (hideLoading), so the loading view stays up only while the buffer reports 0.
                    if (percent == 0) {
                        handler.sendEmptyMessage(998);
                    } else {
                        handler.sendEmptyMessage(997);
                    }
                }
        }

        @Override
        public void onPlayStarted() {
            // 10秒后隐藏控制栏
            handler.sendEmptyMessageDelayed(131072, 10 * 1000);
        }

        @Override
        public boolean onPlaying() {
            // Hides loading here too, for the case where playback resumes without a buffering
            // update that clears it.
            if (views.loadingView.getVisibility() == View.VISIBLE) {
                hideLoading();
            }
            // Called on each playing tick, this is what moves the seek bar and the progress text;
            // updateProgressUi does nothing unless the core is playing.
            updateProgressUi();
            return false;
        }
    };

    /**
     * 处理网络状态
     *
     * @param networkState
     */
    private void handleNetworkState(NetworkEvent networkState) {
        // Reached only from handleStateEvent when the network mode is 0 and mobile data was not
        // allowed. DETECT4G pauses, shows the prompt and locks the seek bar, and DETECTWIFI undoes
        // all three and resumes.
        switch (networkState) {
            case DETECT4G:
                if (playerUi != null && playerUi.isPlaying()) {
                    pausePlayback();
                }
                views.changeModelLayout.setVisibility(View.VISIBLE);
                views.seekBar.setEnabled(false);
                break;
            case DETECTWIFI:
                views.changeModelLayout.setVisibility(View.GONE);
                views.seekBar.setEnabled(true);
                if (playerUi != null) {
                    resumePlayback();
                }
                break;
            default:
                break;
        }

    }

    /**
     * buffer百分比
     */
    @Override
    protected void onBufferUpdate(int arg0, int arg1) {

    }

    @Override
    protected void handleButtonEvent(ButtonEvent buttonEvent) {
        switch (buttonEvent) {
            // Both back buttons pause first and then exitPlayer, which stops, releases and
            // finishes the activity.
            case LANDSPACEBACKBUTTON:// 横屏下返回
                pausePlayback();
                exitPlayer();
                break;
            case PORTRAITBACKBUTTON:// 竖屏下返回
                pausePlayback();
                exitPlayer();
                break;
            case PLAYBUTTON:// 播放按钮
                if (playerUi != null && playerUi.isPlaying()) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
                break;
            case NETOLNY:// 仅此一次播放按钮
                // Allows mobile data for this instance only; a prepared core resumes, otherwise
                // startPlayback runs again and now passes the mobile-data check.
                mobileDataAllowed = true;
                if (playerUi != null && playerUi.isPrepared()) {
                    resumePlayback();
                } else {
                    startPlayback();
                }
                views.changeModelLayout.setVisibility(View.GONE);
                break;
            case NETALL:// 全部允许播放按钮
                // Stores network mode 1, which startPlayback's check (mode -1, or 0 without
                // permission) and handleStateEvent's mode-0 test no longer act on.
                AppConfig.getInstance().setNetworkMode(1);
                if (playerUi != null && playerUi.isPrepared()) {
                    resumePlayback();
                } else {
                    startPlayback();
                }
                views.changeModelLayout.setVisibility(View.GONE);
                break;
            case RELOADE:
                views.errorLayout.setVisibility(View.GONE);

                break;
            case CANCEL:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 处理网络的状态
     */
    @Override
    protected void handleStateEvent(NetworkEvent netEvent) {
        // All three network events fall through to one check, and DETECT4G and DETECTWIFI are then
        // handled by handleNetworkState.
        switch (netEvent) {
            case DETECT4G:
            case UNDETECT:
            case DETECTWIFI:
                // 判断是否只允许WIFI状态下上网
                if (AppConfig.getInstance().getNetworkMode() == 0) {
                    // With the mode at 0, a NETOLNY tap in this instance turns off all later
                    // network-event handling.
                    if (!mobileDataAllowed) {
                        handleNetworkState(netEvent);
                    }
                }
                break;

            // Headset events act only on a prepared core, so they have no effect before playback
            // has been set up.
            case PLUGIN:
                if (playerUi != null && playerUi.isPrepared()) {
                    resumePlayback();
                    hideControlBar();
                }
                break;
            case PLUGOUT:// 耳机拔出
                if (playerUi != null && playerUi.isPrepared()) {
                    pausePlayback();
                    showControlBar();
                }
                break;
            case KEYCODE_HEADSETHOOK:// 播放暂停媒体（耳机线控）
                if (playerUi != null) {
                    if (playerUi.isPlaying()) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 大小变化
     */
    @Override
    protected void onVideoSizeChanged(int width, int height) {

    }

    @Override
    protected void showLoading() {
        views.loadingView.setVisibility(View.VISIBLE);
        views.errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void hideLoading() {
        views.loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onProgressChanged(SeekBar seekBar, int progress) {
        // The seek bar's max is the duration in milliseconds (see updateSeekBar), so progress can
        // be passed straight to seekTo.
        if (playerUi != null && playerUi.isPrepared()) {
            playerUi.seekTo(progress);
        }
    }

    @Override
    protected void onStartTrackingTouch(SeekBar seekBar, int progress) {
    }

    @Override
    protected void onSeekProgress(SeekBar seekBar, int progress, boolean fromUser) {
        if (playerUi != null && playerUi.isPrepared()) {
            try {
                // The text comes from seekPosition, the scroll target, not from the core's current
                // position.
                updateSeekText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateSeekText() {
        // Milliseconds are turned into whole seconds by integer division, so 95,900 ms becomes 95
        // before formatting.
        int position = seekPosition / 1000;
        int duration = playerUi.getDuration() / 1000;
        String current = TimeUtil.formatSeconds(position).toString();
        String total = TimeUtil.formatSeconds(duration).toString();
        // 设置文字标签
        views.progressText.setText(Html.fromHtml("<font color='#249ff6'>" + current + "</font>" + "/" + total));
        views.progressText.invalidate();
    }

    @Override
    protected void onSeekComplete(PlayState arg0) {
        try {
            // Because 0 also means cleared, a scroll target of exactly 0 is not applied here.
            if (seekPosition > 0) {
                // The seek is applied before seekPosition is cleared, so each gesture leads to a
                // single seekTo.
                applySeek();
                seekPosition = 0;
            }
            resetSeek();
        } catch (Exception e) {
            LogUtil.error("BasePlayerActivity", e.toString());
        }
    }

    /**
     * seek,应当仅调用一次(保证seekTo只调用一次)
     */
    private void applySeek() {
        views.fastForwardLayout.setVisibility(View.GONE);
        playerUi.seekTo(seekPosition);
    }

    /**
     * 重置seek
     */
    private void resetSeek() {
        // Back to -1 so that the next scroll gesture takes a fresh starting position.
        seekStartPosition = -1;
        views.fastForwardLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollSeek(float speed) {
        // The scroll speed is scaled down by 5 into a fraction of the duration: a speed of 0.5
        // moves by 10% of the video.
        seekByScroll(speed / 5);
    }

    @Override
    protected void togglePlayPause() {
        // Same toggle as the play button, with a toast saying whether the video paused or started.
        if (playerUi != null && playerUi.isPlaying()) {
            pausePlayback();
            ToastUtil.show(context, "视频已暂停");
        } else {
            ToastUtil.show(context, "视频开始播放");
            resumePlayback();
        }
    }

    /**
     * surface准备
     */
    @Override
    protected void onSurfaceCreated(SurfaceHolder holder) {

        // 为了支持视频播放
        Canvas canvas = holder.lockCanvas();
        // Fills the new surface with black before any frame is drawn.
        canvas.drawColor(Color.BLACK);
        holder.unlockCanvasAndPost(canvas);

        showLoading();

        // 将界面ui交付给播放器
        playerUi.setSurfaceView(views.surfaceView);
        // The surface view and holder go to the core here, before startPlayback, so the video has
        // somewhere to render.
        playerUi.setSurfaceHolder(views.surfaceHolder);

        LogUtil.info("BasePlayerActivity", "surfaceCreated............");
        if (playerListener != null) {
            // Code -3 takes the same path as -1 and shows the no-URL panel; startPlayback then
            // begins with showLoading, which hides that panel again.
            playerListener.onError(-3);
        }

        startPlayback();
    }

    protected void startPlayback() {
        showLoading();
        // A null or empty url stops here with the no-URL error, so neither the network check nor
        // the player runs.
        if (!StringUtil.isNotEmpty(url)) {
            showError(R.string.player_no_url);
            return;
        }
        // 判断是否有网络
        if (!NetworkUtil.isConnected(context)) {
            showError(R.string.global_no_internet);
            return;
        }

        // 判断是否使用手机流量
        if (!NetworkUtil.isWifi(context)) {
            if (AppConfig.getInstance().isMobileDataCheckEnabled()) {
                int netWorkType = AppConfig.getInstance().getNetworkMode();
                // && binds tighter than ||, so this is mode -1, or mode 0 without permission: mode
                // 0 with mobileDataAllowed true, or mode 1, falls through to playWithDelay.
                if (netWorkType == -1 || netWorkType == 0
                        && !mobileDataAllowed) {
                    // The prompt is shown and the seek bar locked until NETOLNY or NETALL calls
                    // startPlayback or resumePlayback.
                    controller.setNetworkPromptShown(true);
                    views.changeModelLayout.setVisibility(View.VISIBLE);
                    hideLoading();
                    views.seekBar.setEnabled(false);
                    return;
                }
            }

            // Reached when the data check is disabled or the stored mode permits mobile playback.
            playWithDelay();

        } else {

            // On Wi‑Fi the URL and title are wrapped in a CourseVideo of type "1" and handed to
            // playLesson with the current user id.
            CourseVideo onlineLesson = new CourseVideo();
            onlineLesson.setVideoName(title);
            onlineLesson.setType("1");
            onlineLesson.setVideoUrl(url);

            playerUi.playLesson(onlineLesson, true, url, UserSession.getUserId());
        }
    }

    /**
     * 延时播放
     */
    private void playWithDelay() {

        // Only prepares the URL here; onPrepared then starts playback at 0.
        playerUi.prepare(url);
        hideLoading();
        views.changeModelLayout.setVisibility(View.VISIBLE);
        // Posts message 994 two seconds later through the same handler.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                handler.sendEmptyMessage(994);
            }
        }, 2000L);

    }

    @Override
    protected void onSurfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 通过滑动来改变播放位置
     *
     * @param scrollSeek
     */
    private void seekByScroll(float scrollSeek) {

        // scrollSeek>0快进，<0快退
        if (seekStartPosition == -1) {
            // The starting position is captured once per gesture, so each later scroll is measured
            // from it rather than from the moving playhead.
            seekStartPosition = playerUi.getCurrentPosition();
            if (seekStartPosition < 0) {
                seekStartPosition = 0;
            }
            views.fastForwardLayout.setVisibility(View.VISIBLE);
        }

        try {
            // With a positive duration the sign of scrollSeek picks the icon: above 0 uses
            // fast_rewind, otherwise fast_foward.
            if (playerUi.getDuration() * scrollSeek > 0) {
                views.fastForwardIcon.setBackgroundResource(R.drawable.fast_rewind);
            } else {
                views.fastForwardIcon.setBackgroundResource(R.drawable.fast_foward);
            }
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
        }

        // Target = duration × fraction + start, clamped to 0..duration: a duration of 600,000 ms,
        // a fraction of 0.1 and a start of 30,000 ms give 90,000 ms.
        seekPosition = (int) (playerUi.getDuration() * scrollSeek) + seekStartPosition;
        if (seekPosition > playerUi.getDuration()) {
            seekPosition = playerUi.getDuration();
        } else if (seekPosition < 0) {
            seekPosition = 0;
        }

        // The seek bar and the small progress text follow the target during the gesture, while the
        // core is moved only in onSeekComplete.
        updateSeekBar(seekPosition);
        updateSeekText();

        int position = seekPosition / 1000;
        int duration = playerUi.getDuration() / 1000;
        String current = TimeUtil.formatSeconds(position).toString();
        String total = TimeUtil.formatSeconds(duration).toString();

        // 设置文字标签
        views.fastForwardText.setText(Html.fromHtml("<font color='#249ff6'>" + current + "</font>" + "/" + total));
        views.fastForwardText.invalidate();
    }

    @Override
    protected void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    protected void exitFullScreen() {
        // Undoes enterFullScreen: it clears the fullscreen flag, locks portrait and puts the
        // container back to its ScreenUtil height.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer
                .getLayoutParams();
        params.height = ScreenUtil.getPlayerHeight(this);
        playerContainer.setLayoutParams(params);
        views.smallBackButton.setVisibility(View.VISIBLE);
        views.fullScreenButton.setVisibility(android.view.View.VISIBLE);
        showControlBar();
        views.fullscreenTitleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void enterFullScreen() {
        // Fullscreen landscape stretches both the container and the surface view to fill the
        // parent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer
                .getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams params_sufaceView = (FrameLayout.LayoutParams) views.surfaceView
                .getLayoutParams();
        params_sufaceView.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params_sufaceView.height = ViewGroup.LayoutParams.MATCH_PARENT;
        views.surfaceView.setLayoutParams(params_sufaceView);
        playerContainer.setLayoutParams(params);
        views.smallBackButton.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        views.fullScreenButton.setVisibility(android.view.View.INVISIBLE);
    }

    /**
     * 是否支持全屏
     *
     * @return
     */
    @Override
    protected boolean isFullScreenSupported() {
        return true;
    }

    @Override
    protected void pausePlayback() {
    	// The play button drawable changes even when there is no core, so the icon always shows
    	// the paused state.
    	if(playerUi!=null){
            playerUi.pause();
    	}
        views.playButton.setBackgroundResource(R.drawable.vd_btn_play_n);
    }

    @Override
    protected void resumePlayback() {
        // A stopped core restarts at position 0 and only with a connection; otherwise it resumes
        // from where it paused.
        if (playerUi != null && playerUi.isStopped()) {
            if (NetworkUtil.isConnected(context)) {
                playerUi.play(0);
                views.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
            } else {
                showError(R.string.global_no_internet);
            }
        } else {
            if (playerUi != null) {
                playerUi.resume();
                views.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
            }
        }
    }

    /**
     * 视频播放出错
     */
    public void showError(int errorMessageId) {
        // Loading and the control bar are hidden so the error panel stands alone; the reload
        // button is hidden, leaving only the cancel button, whose CANCEL event finishes the
        // activity.
        hideLoading();
        hideControlBar();
        views.errorLayout.setVisibility(View.VISIBLE);
        views.errorMessageText.setText(getResources().getString(errorMessageId));
        views.reloadButton.setVisibility(View.GONE);
        views.errorCancelButton.setText("关闭重试");
    }

    /**
     * 网络异常导致播放器停止播放的处理
     */
    public void showConnectionError() {
        // 视频播放暂停
        if (playerUi != null) {
            // The connection panel with its reload button appears only before the core is
            // prepared; after that only the loading view is hidden.
            if (!playerUi.isPrepared()) {
                // 播放暂停
                pausePlayback();
                hideLoading();
                views.errorLayout.setVisibility(View.VISIBLE);
                views.errorMessageText.setText(getResources().getString(R.string.player_error_connection));
                views.errorCancelButton.setVisibility(View.GONE);
                views.reloadButton.setVisibility(View.VISIBLE);
                views.reloadButton.setText("重新加载");

            }
        }
        try {
            // hideLoading runs in every case, prepared or not.
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实时更新播放进度
     */
    private void updateProgressUi() {
        if (playerUi != null && playerUi.isPlaying()) {
            // 进度条位置纠正
            updateSeekBar(playerUi.getCurrentPosition());
            int position = playerUi.getCurrentPosition() / 1000;
            int duration = playerUi.getDuration() / 1000;
            String current = TimeUtil.formatSeconds(position).toString();
            String total = TimeUtil.formatSeconds(duration).toString();

            views.progressText.setText(Html.fromHtml("<font color='#249ff6'>" + current + "</font>" + "/"
                    + total));
            // On completion the player pauses, which also sets the play button to the play
            // drawable.
            if (playerUi.isCompleted()) {// 播放结束
                pausePlayback();
            }
        }
    }

    /**
     * 更新seekBar的进度
     */
    private void updateSeekBar(int progress) {
        int duration = playerUi.getDuration();
        // With an unknown (0) duration the bar falls back to a three-minute max of 180,000 ms.
        if (duration == 0) {
            duration = 3 * 60 * 1000;
        }
        views.seekBar.setMax(duration);
        // Progress must be at least 0 and below the max, so a value equal to the duration is not
        // applied.
        if (progress >= 0 && progress < views.seekBar.getMax()) {
            views.seekBar.setProgress(progress);
        }
    }

    /**
     * Maps message codes to UI actions on the main thread: 997 hides loading, 998 shows it, 131072
     * hides the control bar.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 997:
                    hideLoading();
                    break;
                case 998:
                    showLoading();
                    break;
                case 994:
                    if (handler != null) {
                    }
                    break;
                case 131072:

                    hideControlBar();
                    break;

            }
            // Unlisted codes reach the default Handler behaviour.
            super.handleMessage(msg);
        }
    };
    private void exitPlayer() {
        LogUtil.info("BasePlayerActivity", "关闭播放器，释放资源");

        if (playerUi != null) {
            // The core is stopped before it is released, and the "Player_Return" event is logged
            // before the activity finishes.
            playerUi.stop();
            playerUi.release();
        }
        Analytics.onEvent(context, "Player_Return");
        finish();
    }

}
