/*
 * Extends the base player view with its own controls: a top bar controller, a settings popup, and
 * lazily created seek, volume, brightness and double-speed popups that gesture hooks show and
 * dismiss. Status and mode changes from the base class arrive in onStatusChanged and
 * onModeChanged, which pick the visible layouts, swap button icons and set full screen through
 * PlayerUtil; mode 11 is the one enterFullScreen requests. A fling raises speed to 2.0 until the
 * gesture ends, and the capture button asks for storage permission before saving a frame. release
 * nulls every popup, so enterFullScreen must not follow it.
 */
package com.obdera.briderix.base.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.DrawableIds;
import app.player.IdRes;
import app.player.LayoutRes;
import app.player.PlayerSettings;
import app.resource3.StringRes;
import com.obdera.briderix.base.BaseVideoPlayerViewHelp;
import com.obdera.briderix.base.video.dialog.BrightnessDialog;
import com.obdera.briderix.base.video.dialog.DoubleSpeedDialog;
import com.obdera.briderix.base.video.dialog.ProgressDialog2;
import com.obdera.briderix.base.video.dialog.VolumeDialog;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.briderix.util.TimeFormatter;
import com.obdera.briderix.util.ViewConfigUtil;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.log.Logger;
import app.player.core.PlayerEvent;

import java.util.ArrayList;

public class VideoPlayerView extends BaseVideoPlayerViewHelp implements PlaybackActionListener, VideoPlayerListener {
    /**
     * Created during setup in onTapPlayback; most callers still null-check it and skip their work
     * when it is absent.
     */
    public VideoTopBar playerController;

    protected ViewGroup topLayout;    //顶部标题栏
    /**
     * Public so that the package's dismiss and seek listeners can reach it; release sets it to
     * null, and those listeners check for that.
     */
    public VideoSettingDialog progressPopup;   //视频设置界面


    //*** 视图 ***
    private BrightnessDialog tipPopup;  // 亮度提示框
    private VolumeDialog volumePopup;  //音量弹框
    private ProgressDialog2 seekPopup;  //seek快进
    private TextView playEndText;
    protected ViewGroup bottomLayout;    // 底部控制栏
    private ViewGroup loadingContainer;  //加载loading
    private ImageView coverImage;
    private DoubleSpeedDialog speedPopup;

    //*** 数据 ***
    Context appContext;
    /**
     * Looked up in initVibrator; getSystemService can return null, so onFlingGesture checks it
     * before vibrating.
     */
    private Vibrator vibrator;
    /**
     * True while no fling speed-up is active; onFlingGesture clears it and onSeekGestureEnd sets
     * it back.
     */
    private boolean isNormalSpeed;
    /**
     * The speed read from PlayerSettings just before a fling switches to 2.0, restored when the
     * gesture ends.
     */
    private float savedSpeed;
    /**
     * Per-view gate for the fling speed-up; both this and PlayerSettings.isFastPlay must be true
     * for either fling hook to act.
     */
    private boolean fastPlayEnabled = true;

    /**
     * Set true by onModeChanged and cleared by switchScreenMode, so the animations in
     * updateLayoutVisibility run on a mode change and on the first status switch after it, not on
     * later ones.
     */
    private boolean layoutShown = true;//是否展示其他外层控件，底部，顶部等控件
    /**
     * Requested together by onClick before a screenshot is saved.
     */
    public final String[] storagePermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public VideoPlayerView(Context context) {
        this(context, null);
        appContext = context;
        isGestureEnabled();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        appContext = context;
        isGestureEnabled();
    }

    /**
     * appContext is set before isGestureEnabled because initVibrator, reached from it, calls
     * getSystemService on it.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
        isGestureEnabled();
    }

    // 仅在全屏模式(11)下按配置调整外层控件
    private void updateLayoutVisibility() {
        if (viewState != 11) {
            return;
        }
        if (!layoutShown) {
            return;
        }
        // The lock button animates even while touch is locked; the bars and capture button animate
        // only when it is not.
        ViewConfigUtil.animateContainer(lockButton, appContext, "briderix_left");
        if (touchLocked) {
            return;
        }
        ViewConfigUtil.animateContainer(topLayout, appContext, "briderix_top");
        ViewConfigUtil.animateContainer(bottomLayout, appContext, "briderix_bottom");
        ViewConfigUtil.animateContainer(captureButton, appContext, "briderix_right");
    }

    private void initVibrator() {
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Speed starts as normal, so the first fling saves the current speed.
        isNormalSpeed = true;
    }

    void captureScreenshot() {
        // Debounces repeated taps through ClickUtil before doing any work.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Frames are grabbed only when the render view is backed by a TextureView, whose getBitmap
        // supplies the image.
        if (renderView == null || !(renderView.getView() instanceof TextureView)) {
            return;
        }

        // The bitmap is saved only when a listener exists to receive the resulting path.
        if (videoStateListener != null) {
            String imgPath = PlayerUtil.saveBitmap(getContext(), ((TextureView) renderView).getBitmap());
            videoStateListener.onScreenshotSaved(imgPath);
        }
    }


    /**
     * Lays out the controls for the playing, paused or completed states; isPlayComplete adds
     * playEndText to the visible set. It ends by running updateLayoutVisibility and clearing
     * layoutShown, so the bar animations do not repeat on later status changes.
     */
    private void switchScreenMode(boolean isPlayComplete) {
        if (viewState == 11) {
            if (playerController != null) {
                playerController.setFullScreenLayout();
            }
            // While touch is locked, the lock button is the only control left visible.
            if (touchLocked) {
                PlayerUtil.setFullScreen(getContext(), false);
                showOnly(lockButton);
            } else {
                showOnly(bottomLayout, topLayout, lockButton, captureButton, isPlayComplete ? playEndText : null);
                PlayerUtil.setFullScreen(getContext(), false);
            }
            hideControls();
        } else {
            onGestureToggle();
            showOnly(bottomLayout, topLayout, isPlayComplete ? playEndText : null);
            PlayerUtil.setFullScreen(getContext(), true);
            hideControls();
            // Resets the top bar's top margin to 0. The cast requires topLayout's layout params to
            // be RelativeLayout.LayoutParams, or it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            layoutParams.topMargin = PlayerUtil.dpToPx(getContext(), 0);
            topLayout.setLayoutParams(layoutParams);
        }
        updateLayoutVisibility();
        layoutShown = false;
    }


    /**
     * 根据状态改变视图样式
     *
     * @param status 状态
     * @param mode   模式
     */
    @Override
    protected void onStatusChanged(int status, int mode) {
        // Status 0 shows the cover, 1 shows the loading view, 2 to 4 go through switchScreenMode,
        // and -1 shows the error view with its message text.
        switch (status) {
            case 0:
                showOnly(coverImage, topLayout);
                // Without a controller the method returns here, so updateControlIcons is skipped
                // too.
                if (playerController == null) {
                    return;
                }
                if (mode == 11) {
                    playerController.setFullScreenLayout();
                } else {
                    onGestureToggle();
                }

                break;
            case 1:
                showOnly(loadingContainer, topLayout);
                if (playerController == null) {
                    return;
                }
                if (mode == 11) {
                    playerController.setFullScreenLayout();
                } else {
                    onGestureToggle();
                }
                break;

            case 2:
            case 3:
            case 4:
                // flag becomes isPlayComplete: for status 4 it is true when continued play is off
                // or this is the last item. For example, status 4 with continued play on and more
                // items left keeps it false, so playEndText stays hidden.
                boolean flag = false;
                if (status == 4) {
                    if (!PlayerSettings.getInstance().isContinuedPlay()) {
                        flag = true;
                    }
                    //不是最后一个视频并且开启连续播放，不显示播放完成样式
                    if (isLastItem) {
                        flag = true;
                    }
                }
                switchScreenMode(flag);
                break;
            case -1:
                // findViewById can return null, so the text is set only when the view is found.
                TextView tv_error_msg = (TextView) findViewById(IdRes.briderix_video_error_msg);
                if (tv_error_msg != null) {
                    tv_error_msg.setText(StringRes.briderix_video_failure);
                }
                showOnly(errorContainer);
                break;
            default:
                break;
        }
        // Icons refresh for every status except the early returns in cases 0 and 1.
        updateControlIcons(status, mode);
    }

    /**
     * 更新屏幕模式相关view显示
     * @param state
     */
    private void updateControlIcons(int state, int mode) {
        // The bottom button shows the pause icon only in status 2, and the start icon otherwise.
        if (bottomStartButton != null) {
            bottomStartButton.setImageResource(state == 2 ?
                    DrawableIds.briderix_video_bottom_pause : DrawableIds.briderix_video_bottom_start);
        }
        if (lockButton != null) {
            lockButton.setImageResource(touchLocked ? DrawableIds.briderix_video_lock_selector :
                    DrawableIds.briderix_video_unlock_selector);
        }
        // The switch button changes only when playerConfig exists. portraitLocked, set through
        // setBanRotate, hides it regardless of isFullScreen, and its icon depends on whether the
        // mode is 11.
        if (screenSwitchButton != null) {
            if (playerConfig != null) {
                if (portraitLocked) { //禁止旋转
                    screenSwitchButton.setVisibility(GONE);
                } else {
                    if (playerConfig.isFullScreen()) {
                        screenSwitchButton.setVisibility(VISIBLE);
                    } else {
                        screenSwitchButton.setVisibility(GONE);
                    }

                }
                screenSwitchButton.setImageResource(mode == 11 ?
                        DrawableIds.briderix_video_fullscreen : DrawableIds.briderix_video_smallscreen);
            }
        }

        if (captureButton != null) {
            // Capture is visible only in mode 11, with showCapture on and touch unlocked.
            if (mode == 11 &&
                    playerConfig != null &&
                    playerConfig.isShowCapture()) {
                if (touchLocked) {
                    captureButton.setVisibility(GONE);
                } else {
                    captureButton.setVisibility(VISIBLE);
                }
            } else {
                captureButton.setVisibility(GONE);
            }
        }

        if (nextButton != null) {
            // When the config hides the next button the method returns here; this is the last
            // step, so nothing else is skipped.
            if (playerConfig != null && !playerConfig.isShowNext()) {
                nextButton.setVisibility(GONE);
                return;
            }
            // On the last item the button stays visible but is disabled and half transparent.
            if (isLastItem()) {
                nextButton.setEnabled(false);
                nextButton.setAlpha(0.5f);
            } else {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1.0f);
            }
        }
    }

    /**
     * 根据模式改变视图样式
     *
     * @param status 状态
     * @param mode   模式
     */
    @Override
    protected void onModeChanged(int status, int mode) {
        // Mode 11 passes false to PlayerUtil.setFullScreen and every other mode passes true, the
        // same pairing switchScreenMode uses.
        if (viewState == 11) {
            PlayerUtil.setFullScreen(getContext(), false);
        } else {
            PlayerUtil.setFullScreen(getContext(), true);
        }
        // INVISIBLE rather than GONE keeps the bars' layout space while they are hidden.
        bottomLayout.setVisibility(View.INVISIBLE);
        topLayout.setVisibility(View.INVISIBLE);

        // The last-record layout stays visible only when the status is 4.
        if (status != 4) {
            centerRecordLayout.setVisibility(View.INVISIBLE);
        }

        netSpeedText.setVisibility(View.INVISIBLE);
        lockButton.setVisibility(View.INVISIBLE);
        captureButton.setVisibility(View.GONE);
        secondaryProgressBar.setVisibility(View.VISIBLE);
        // Re-arms the control animation for this mode change and for the next switchScreenMode.
        layoutShown = true;
        updateLayoutVisibility();
    }

    /**
     * 显示设置弹窗并同步音量进度
     */
    @Override
    public boolean updateProgress() {
        // Anchors the settings popup to the top bar's title view and syncs its audio seek bar to
        // the current volume percent from audioManager. Nothing happens once release has nulled
        // the popup.
        if (progressPopup != null && playerController != null) {
            progressPopup.showAt(playerController.titleView);
            if (progressPopup.audioProgress != null) {
                progressPopup.audioProgress.setProgress(progressPopup.getVolumePercent(audioManager));
            }
        }
        return false;
    }


    /**
     * Puts the top bar in its portrait layout and closes the settings popup; onStatusChanged and
     * switchScreenMode call it on their paths for modes other than 11.
     */
    protected void onGestureToggle() {
        if (playerController != null) {
            playerController.setPortraitLayout();
        }
        if (progressPopup != null && progressPopup.isShowing()) {
            progressPopup.dismiss();
        }
    }

    @Override
    protected boolean onSeekGestureEnd() {
        // Undoes a fling speed-up by restoring savedSpeed if a fling changed the speed, closing
        // the double-speed popup and marking the speed normal. For example, a fling that raised
        // 1.25 to 2.0 gets 1.25 back here. It returns false and does nothing when fast play is
        // off.
        if (fastPlayEnabled && PlayerSettings.getInstance().isFastPlay()) {
            if (!isNormalSpeed) {
                setSpeed(savedSpeed);
            }
            if (speedPopup != null) {
                speedPopup.dismiss();
            }
            isNormalSpeed = true;
            return true;
        }
        return false;
    }

    @Override
    protected boolean canSeek2() {
        // This hook and the next two close the popup that their matching show hook opened, and
        // always return true.
        if (seekPopup != null) {
            seekPopup.dismiss();
        }
        return true;
    }

    @Override
    protected boolean onBrightnessGesture() {
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        return true;
    }

    @Override
    protected boolean onVolumeGesture() {
        if (volumePopup != null) {
            volumePopup.dismiss();
        }
        return true;
    }

    @Override
    protected boolean updateSeekPreview(int seekDirection, int newPostion, int currentPostion) {
        // The seek, volume and brightness popups are built on first use and reused until release
        // nulls them.
        if (seekPopup == null) {
            seekPopup = new ProgressDialog2(getContext());
        }
        seekPopup.show(mediaView, seekBar, seekDirection, newPostion, currentPostion);
        return true;
    }

    @Override
    protected boolean isVolumeValid(int percent, int maxIndex) {
        if (volumePopup == null) {
            volumePopup = new VolumeDialog(getContext());
        }
        volumePopup.show(percent, maxIndex);
        return true;
    }

    @Override
    protected boolean isBrightnessValid(int percent, int maxValue) {
        if (tipPopup == null) {
            tipPopup = new BrightnessDialog(getContext());
        }
        tipPopup.show(percent, maxValue);
        return true;
    }

    @Override
    protected boolean onFlingGesture() {
        // Only one speed-up per gesture: a second fling before onSeekGestureEnd returns false.
        if (fastPlayEnabled && PlayerSettings.getInstance().isFastPlay()) {
            if (!isNormalSpeed) {
                return false;
            }
            // Saves the current speed so that onSeekGestureEnd can restore it.
            savedSpeed = PlayerSettings.getInstance().getPlayerSpeed();
            // At exactly 2.0 there is nothing to raise, so only a toast appears; isNormalSpeed is
            // still cleared, and the later restore sets 2.0 again. At 1.25, for example, the
            // device vibrates for 30 ms, the speed becomes 2.0 and the double-speed popup shows
            // over mediaView.
            if (savedSpeed == 2.0f) {
                ToastUtil.show(appContext, StringRes.briderix_speed_play_msg);
            } else {
                if (vibrator != null) {
                    vibrator.vibrate(30);
                }
                setSpeed(2.0f);
                if (speedPopup == null) {
                    speedPopup = new DoubleSpeedDialog(getContext());
                }
                speedPopup.show(mediaView);
            }
            isNormalSpeed = false;
            return true;
        }
        return false;
    }

    /**
     * Wires the settings popup to this view for setting actions, dismiss handling and its audio
     * seek bar; audioProgress must already exist in the dialog.
     */
    protected void initProgressPopup() {
        progressPopup = new VideoSettingDialog(getContext());
        //设置控件的点击事件
        progressPopup.setSettingListener(this);
        //设置控件的dismiss事件
        progressPopup.setOnDismissListener(new PopupDismissListener(this));
        //设置seekbar的事件
        progressPopup.audioProgress.setOnSeekBarChangeListener(new VideoSeekListener(this));
    }

    /**
     * Finds the layouts, registers them in allViews and sets play state 0 in the current
     * viewState. It then creates the top bar, the settings popup and the vibrator, in that order.
     */
    protected void isGestureEnabled() {
        topLayout = (ViewGroup) this.findViewById(IdRes.briderix_video_top_layout);
        bottomLayout = (ViewGroup) this.findViewById(IdRes.briderix_video_bottom_layout);
        loadingContainer = (ViewGroup) this.findViewById(IdRes.briderix_video_loading_container);
        coverImage = (ImageView) this.findViewById(IdRes.briderix_video_cover);
        playEndText = (TextView) findViewById(IdRes.briderix_video_play_end);

        // allViews mixes the views found here with fields inherited from the base class.
        allViews = new ArrayList<View>();
        allViews.add(topLayout);
        allViews.add(bottomLayout);
        allViews.add(loadingContainer);
        allViews.add(errorContainer);
        allViews.add(coverImage);
        allViews.add(playEndText);
        allViews.add(centerRecordLayout);
        allViews.add(evaluateLayout);
        allViews.add(wifiLayout);
        allViews.add(lockButton);
        allViews.add(captureButton);
        allViews.add(secondaryProgressBar);
        allViews.add(netSpeedText);

        setPlayState(0, this.viewState);

        // enterFullScreen and updateProgress rely on the controller and the settings popup created
        // here.
        onTapPlayback();
        initProgressPopup();
        initVibrator();

    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.briderix_video_layout;
    }

    /**
     * 创建顶部栏控制器
     */
    protected void onTapPlayback() {

        // Builds the top bar over contentView and registers this view as its listener.
        playerController = new VideoTopBar(getContext(), contentView);
        playerController.setListener(this);
        playerController.setVideoInfo(playerConfig);
    }

    /**
     * Locks rotation, moves to state 0 in mode 11 and resizes the settings popup. Call it only
     * before release, which nulls progressPopup.
     */
    public void enterFullScreen() {
        setBanRotate(true);
        setPlayState(0, 11);
        progressPopup.adjustSize(getContext(), true);
    }

    /**
     * Hides the given views; with none given, hides the top and bottom bars.
     */
    protected void hideViews(View... views) {
        if (views == null || views.length == 0) {
            views = new View[]{topLayout, bottomLayout};
        }
        for (View view : views) {
            // Null entries in the array are skipped.
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * The screen is shown again: restarts the progress ticks and refreshes the buttons.
     */
    public void onResume() {
        postMessage(2000, 0);
        updateButtonVisibility();
    }

    public ImageView getCoverImageView() {
        return coverImage;
    }

    @Override
    public void release() {
        // The base release runs first, then each popup is dismissed and dropped. The lazily built
        // popups are recreated on the next gesture, but the settings popup is not.
        super.release();
        Logger.info("VideoPlayerView", "release");
        if (seekPopup != null) {
            seekPopup.dismiss();
            seekPopup = null;
        }
        if (volumePopup != null) {
            volumePopup.dismiss();
            volumePopup = null;
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
        if (progressPopup != null) {
            progressPopup.dismiss();
            progressPopup = null;
        }

        if (speedPopup != null) {
            speedPopup.dismiss();
            speedPopup = null;
        }
    }

    protected void replayVideo() {
        // Refreshes the item list from playerListManager when it is present, then rebuilds the
        // player for the current playerItem.
        if (playerListManager != null) {
            setPlayerItemList(playerListManager.getPlayerItems());
        }
        createPlayer(playerItem, 2);
    }

    @Override
    public boolean onAspectRatioChanged(int aspectRatio) {
        Logger.debug("VideoPlayerView", "onAspectRatioSetCallback: " + aspectRatio);
        setAspectRatio(aspectRatio);
        return true;
    }

    @Override
    public boolean onReplayRequested() {
        replayVideo();
        return true;
    }

    @Override
    public boolean onPlayPause() {
        // With the audio-switch setting on, the tap goes to videoStateListener.onAudioPlay and
        // clickPlay is not called.
        if (PlayerSettings.getInstance().isSwitchAudioStatus()) {
            if (videoStateListener != null) {
                videoStateListener.onAudioPlay();
            }
        } else {
            clickPlay();
        }
        return true;
    }

    @Override
    public boolean onSpeedChanged(float speed) {
        setSpeed(speed);
        return false;
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        // Trial playback ignores this; otherwise the flag only toggles the loading container's
        // visibility.
        if (isTrial()) {
            return;
        }
        if (loadingContainer != null) {
            loadingContainer.setVisibility(isFullScreen ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPrepared(PlayerEvent arg0) {
        super.onPrepared(arg0);
        // On prepare, the title goes to the top bar and the play-soon countdown restarts at 10,
        // formatted into soonTimeText through the resource string. This is skipped without an item
        // or a controller.
        if (playerItem != null && playerController != null) {
            playerController.setTitle(playerItem.getTitle());
            soonCountdown = 10;
            soonTimeText.setText(
                    String.format(getResources().getString(StringRes.briderix_video_play_soon_time), soonCountdown));
            soonClosed = false;
        }
    }

    @Override
    public boolean onReplayClick() {
        // Switches PlayerSettings to the system player before replaying the same item.
        PlayerSettings.getInstance().enableSystemPlayer();
        replayVideo();
        return true;
    }

    @Override
    public void onClick(View v) {
        // In an Activity context the screenshot waits for storage permission through
        // StoragePermissionCallback; otherwise it is taken at once. The base onClick runs for
        // every view, including the capture button.
        if (v.getId() == IdRes.briderix_video_capture) {
            if (appContext != null && appContext instanceof Activity) {
                PermissionRequester.request((Activity) appContext, new StoragePermissionCallback(this),
                        appContext.getString(StringRes.player_request_storage_hint), storagePermissions);
            } else {
                captureScreenshot();
            }
        }
        super.onClick(v);
    }

    // 全屏设置横竖屏的转换
    public void setBanRotate(boolean banRotate) {
        // Read by updateControlIcons to hide the screen-switch button.
        portraitLocked = banRotate;
    }

    public void setFastPlay(boolean mFastPlayBanEnabled) {
        // Combined with PlayerSettings.isFastPlay in both fling hooks; false turns the speed-up
        // off for this view only.
        this.fastPlayEnabled = mFastPlayBanEnabled;
    }

    public void showLastRecord(PlayerItem playerItem) {
        // A null item logs an error and leaves the views unchanged.
        if (playerItem == null) {
            Logger.error("VideoPlayerView", "showLastRecord is fail");
            return;
        }
        showOnly(centerRecordLayout, topLayout);
        centerTitleText.setText(playerItem.getTitle());
        // The position is divided by 1000 before formatting, so 95000 gives 95; zero or a negative
        // value hides the line.
        if (playerItem.getPosition() <= 0) {
            centerRecordText.setVisibility(View.GONE);
        } else {
            centerRecordText.setText("上次学到:" + TimeFormatter.formatTime(playerItem.getPosition() / 1000));
            centerRecordText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播控信息设置
     *
     * @param item
     */
    @Override
    public void setPlayerViewItem(PlayerConfig item) {
        // After the base method runs, the top bar is updated from playerConfig.
        super.setPlayerViewItem(item);
        if (playerController != null) {
            playerController.setVideoInfo(playerConfig);
        }
    }

    public void showContentView() {
        evaluateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * All three arguments must be non-null, or the call only logs an error.
     */
    public void adjustForOrientation(Configuration configuration, View videoView, View tinyVideoPeripheryLayout) {
        //横竖屏设置(沉浸式)
        if (configuration == null || videoView == null ||
                tinyVideoPeripheryLayout == null) {
            Logger.error("VideoPlayerView", "onConfigurationChangedVideo videoView null, return!");
            return;
        }

        // Any orientation other than portrait fills the parent and hides the surrounding layout;
        // portrait uses the 16:9 size and shows it.
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(params);
            tinyVideoPeripheryLayout.setVisibility(View.GONE);
        } else {
            setTinyVideoParams(videoView);
            tinyVideoPeripheryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置小屏视频宽高(16:9)
     */
    public void setTinyVideoParams(View videoView) {
        if (videoView == null) {
            Logger.error("VideoPlayerView", "setVideoParams videoView null, return!");
            return;
        }
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is width times 9/16 with integer division, so a 1080-pixel-wide screen gives 9720
        // / 16 = 607.
        params.height = (getResources().getDisplayMetrics().widthPixels * 9) / 16;
        videoView.setLayoutParams(params);
    }

}
