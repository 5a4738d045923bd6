/*
 * Audio player view base that inflates its layout into the inherited container, wires the buttons,
 * seek bar and touch gestures, and drives them from the shared AudioServiceManager. A HelpHandler
 * delivers message 2000 to updateProgressUi, which maps position and duration onto the 0..1000
 * seek bar, updates the time labels and queues itself again 1000 ms later. State changes and
 * seek-bar drags cancel or restart that loop. A gesture first records a start value (position,
 * brightness or volume), then adds the scaled drag to it, clamps it and asks a subclass hook
 * before applying it. One shared BottomDialog.Builder is reconfigured by each dialog method.
 */
package com.obdera.briderix.base;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.briderix.base.audio.dialog.SpeedPopupWindow;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.briderix.util.TouchGestureHandler;
import com.obdera.briderix.widget.dialog.BottomDialog;

import app.player.ColorRes;
import app.player.DrawableIds;
import app.player.IdRes;
import app.player.PlayerSettings;
import app.resource3.StringRes;

import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.log.Logger;
import app.player.core.PlayerEvent;

import java.lang.ref.WeakReference;

/**
 * 音频player帮助方法
 */
@SuppressWarnings({"WeakerAccess", "unused",})
public abstract class BaseAudioPlayerViewHelp extends BaseAudioPlayerViewController implements
        TouchGestureHandler.GestureListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    // rootView holds the getLayoutId layout; it is added to the container before any findViewById
    // lookup, so every id below must exist in that layout or in the bottom child layout.
    public View rootView, centerLayout;
    private Window window;
    public ViewGroup bottomLayout;
    public LinearLayout coverLayout;
    public ImageView coverImage;
    public Button speedButton;
    public ImageView startButton, nextButton, preButton;
    protected TextView positionView, durationView, downloadStatusView;
    protected SeekBar seekBar;

    protected ImageView progressBackButton, forwardButton, switchVideoButton;
    protected View titleBackView;
    protected TextView titleView;
    // Scale of the seek bar: progress and buffering are thousandths of the duration, the same 1000
    // that initViews passes to setMax.
    protected final int maxProgress = 1000;

    // Carries the progress loop (what 2000) and the delayed control hiding (what 2001);
    // releaseViews sets it to null, and every sender checks for null, so later calls do nothing.
    protected HelpHandler handler;
    public SpeedPopupWindow speedDialog;

    // One builder serves every dialog; each dialog method sets the message, buttons and visibility
    // flags it needs, so a field a method leaves unset keeps whatever the previous dialog gave it.
    BottomDialog.Builder dialog;
    // Position in ms seen at the previous progress tick in state 2; an unchanged value on the next
    // tick marks playback as stalled.
    private int lastProgress;

    TouchGestureHandler gestureHelper;
    // Start values captured in onGestureDetected; the scroll and progress callbacks add the drag
    // amount to them.
    private int seekStartPosition, brightnessStart, volumeStart;
    private boolean stalled;
    // Received-byte total at the previous tick; 0 means there is no baseline yet, so the first
    // tick records the total but computes no speed.
    private int lastNetBytes = 0;
    // Flipped by toggleSpeedPanel to choose between showing and hiding the speed panel.
    boolean speedPanelOpen = false;

    public BaseAudioPlayerViewHelp(Context context) {
        this(context, null);
    }

    public BaseAudioPlayerViewHelp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Both shorter constructors end here, and initViews runs inside the constructor, so subclass
    // overrides of getLayoutId and getChildrenLayoutId are called before the subclass's own field
    // initialisers have run and must not depend on them.
    public BaseAudioPlayerViewHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected abstract void hideControls();

    public abstract int getChildrenLayoutId();

    protected abstract boolean canAdjustBrightness();

    protected abstract boolean canSeek();

    protected abstract boolean canAdjustVolume();

    protected abstract void refreshControls();

    protected abstract void onStateUpdated(int state, int mode);

    // Receives an offset in ms relative to seekStart, already clamped so that seekStart plus the
    // offset lies within 0..duration.
    protected abstract boolean trySeekTo(int position, int seekStart, int duration);

    // Receives the brightness on a 0..max scale, with max always 100; only a true result writes
    // the new value to the window.
    protected abstract boolean canSetBrightness(int brightness, int max);

    // Receives the clamped target volume and the stream maximum; only a true result applies the
    // volume.
    protected abstract boolean canSetVolume(int volume, int max);

    protected abstract int getLayoutId();

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews(Context context) {
        handler = new HelpHandler(this);
        gestureHelper = new TouchGestureHandler(this);
        // Inflated without a parent, then attached to the container at full width and height.
        rootView = inflate(context, getLayoutId(), null);
        container.addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        centerLayout = findViewById(IdRes.briderix_audio_center_layout);
        coverImage = (ImageView) findViewById(IdRes.briderix_audio_cover);
        coverLayout = (LinearLayout) findViewById(IdRes.briderix_audio_cover_layout);
        coverLayout.setOnTouchListener(new TouchDelegateListener(this));
        speedDialog = new SpeedPopupWindow(context);
        startButton = (ImageView) findViewById(IdRes.briderix_audio_start);
        nextButton = (ImageView) findViewById(IdRes.briderix_audio_next);
        preButton = (ImageView) findViewById(IdRes.briderix_audio_pre);
        seekBar = (SeekBar) findViewById(IdRes.briderix_audio_seekbar);
        titleView = (TextView) findViewById(IdRes.briderix_audio_title);
        positionView = (TextView) findViewById(IdRes.briderix_audio_position);
        durationView = (TextView) findViewById(IdRes.briderix_audio_duration);
        titleBackView = findViewById(IdRes.briderix_audio_title_back);
        progressBackButton = (ImageView) findViewById(IdRes.briderix_audio_progress_back);
        forwardButton = (ImageView) findViewById(IdRes.briderix_audio_forward);
        switchVideoButton = (ImageView) findViewById(IdRes.briderix_audio_title_switch_video);
        downloadStatusView = (TextView) findViewById(IdRes.briderix_audio_download_status);

        //bottom view
        bottomLayout = (ViewGroup) findViewById(IdRes.briderix_audio_bottom);
        // The subclass's bottom row is inflated separately into bottomLayout, and speedButton is
        // looked up inside that row, so without the speed tab id in the child layout speedButton
        // stays null.
        View view = inflate(context, getChildrenLayoutId(), null);
        bottomLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        speedButton = (Button) view.findViewById(IdRes.briderix_audio_tab_speed);

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
            // 1000 steps, the same scale used by updateProgressUi, setBufferProgress and the
            // seek-bar callbacks.
            seekBar.setMax(1000);
        }
        titleView.setSelected(true);

        // The speed panel's back and forward buttons are registered too, so their clicks arrive in
        // onClick; setClick skips null views.
        setClick(startButton, nextButton, preButton, titleBackView,
                progressBackButton, forwardButton, speedDialog.forwardButton,
                speedDialog.backButton, switchVideoButton, coverLayout, speedButton);

        dialog = BottomDialog.Builder.getInstance(getContext());
        // Starting at 0 means the first tick in state 2 counts as stalled only if the position is
        // still 0.
        lastProgress = 0;
    }

    @Override
    public void onPlayerEvent(PlayerEvent event) {
        // After the superclass handles the event, the title is reset from playerItem on every
        // event while an item is set.
        super.onPlayerEvent(event);
        if (playerItem != null) {
            if (titleView != null) {
                titleView.setText(playerItem.getTitle());
            }
        }
    }

    /**
     * 检查是否是wifi
     *
     * @return true:不是wifi, false:是wifi
     */
    @Override
    public boolean showNoNetworkTip() {
        // Returns true and posts the warning dialog only when Wi-Fi is not connected and playing
        // on other networks is not allowed; the dialog is posted to the view's queue rather than
        // shown inside the caller.
        if (!PlayerUtil.isWifiConnected(getContext()) && !PlayerSettings.getInstance().isAllowNotWifi()) {
            post(new WifiDialogRunnable(this));
            return true;
        }
        return false;
    }

    /**
     * 用于弹出弹框，错误dialog
     *
     * @param message 播放错误的内容
     */
    @Override
    public void showErrorMessage(String message) {
        post(new ShowMessageRunnable(this, message));
    }

    /**
     * 切换视频
     */
    public void showSwitchVideoDialog() {
        // Only configures the shared builder and shows the check box; the caller must call
        // dialog.build().show() afterwards, as onClick does.
        if (dialog == null) {
            return;
        }
        dialog.setMessage(getResources().getString(StringRes.briderix_dialog_switch_video_title));
        dialog.setCancelable(false);
        dialog.setRightButton(getResources().getString(StringRes.briderix_audio_dialog_confirm), new PlayClickListener(this));
        dialog.setLeftButton(getResources().getString(StringRes.briderix_audio_dialog_cancel), new DialogDismissClickListener(this));
        dialog.setLeftTextColor(getResources().getColor(ColorRes.briderix_font_color_222222));
        dialog.setRightTextColor(getResources().getColor(ColorRes.briderix_main_color));
        dialog.setCheckBoxVisible(true);
        dialog.setLeftButtonVisible(true);
    }

    // Net speed is the change in the app's received bytes between ticks, and ticks come about
    // every 1000 ms. Example: totals of 500000 and then 620000 give 120000. It is measured only
    // for the system player with a media player present; in any other case the value is set to 0
    // unless the state is 2.
    private void getSystemPlayerNetSpeed() {
        if (mediaPlayer != null && PlayerSettings.getInstance().isSystemPlayer()) {
            if (lastNetBytes > 0) {
                netSpeed = PlayerUtil.getAppRxBytes(getContext()) - lastNetBytes;
            }
            lastNetBytes = PlayerUtil.getAppRxBytes(getContext());
        } else if (currentState != 2) {
            netSpeed = 0;
        }
    }

    void showErrorDialog(String message) {
        if (dialog == null) {
            return;
        }
        dialog.setMessage(message);
        // A null or empty message falls back to the default audio error text.
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage(getResources().getString(StringRes.briderix_dialog_audio_error_title));
        }
        dialog.setCancelable(false);
        dialog.setRightButton(getResources().getString(StringRes.briderix_video_error_restart), new AudioStopClickListener(this));
        dialog.setLeftButton(getResources().getString(StringRes.briderix_audio_dialog_cancel), new ControllerClickListener(this));
        dialog.setLeftTextColor(getResources().getColor(ColorRes.briderix_font_color_222222));
        dialog.setRightTextColor(getResources().getColor(ColorRes.briderix_main_color));
        dialog.setLeftButtonVisible(true);
        dialog.setCheckBoxVisible(false);
        // Exceptions from building or showing the dialog are printed and not rethrown.
        try {
            dialog.build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Unlike the switch and notice dialogs, this one shows itself, and only its right button is
    // visible.
    public void showPlayEndDialog() {
        if (dialog == null) {
            return;
        }
        dialog.setMessage(getResources().getString(StringRes.briderix_audio_is_end));
        dialog.setCancelable(false);
        dialog.setRightButton(getResources().getString(StringRes.briderix_audio_dialog_confirm), new DialogCloseClickListener(this));
        dialog.setLeftButtonVisible(false);
        dialog.setCheckBoxVisible(false);
        dialog.setRightTextColor(getResources().getColor(ColorRes.briderix_main_color));
        dialog.build().show();
    }

    /**
     * 播放提示弹框
     */
    public void showNoticeDialog() {
        // Only configures the shared builder; onSpeedTabClick shows it afterwards.
        if (dialog == null) {
            return;
        }
        dialog.setMessage(getResources().getString(StringRes.briderix_audio_dialog_notice));
        dialog.setCancelable(false);
        dialog.setRightButton(getResources().getString(StringRes.briderix_audio_dialog_confirm), new StopClickListener(this));
        dialog.setLeftButton(getResources().getString(StringRes.briderix_audio_dialog_cancel), new PopupToggleClickListener(this));
        dialog.setLeftTextColor(getResources().getColor(ColorRes.briderix_font_color_222222));
        dialog.setRightTextColor(getResources().getColor(ColorRes.briderix_main_color));
        dialog.setLeftButtonVisible(true);
        dialog.setCheckBoxVisible(false);
    }

    /**
     * 弹出的弹窗消失
     */
    public void dismissDialog() {
        // Dismisses only when the dialog returned by build() reports that it is showing.
        if (dialog != null && dialog.build().isShowing()) {
            dialog.dismiss();
        }
    }

    public void playCurrentItem() {
        // The title update is posted to the view's queue; the listener is told only when both it
        // and the current item are non-null; the seek thumb is set back to the normal drawable at
        // the end.
        PlayerItem item = AudioServiceManager.getInstance().getPlayerItem();
        post(new TitleUpdateRunnable(this, item));
        if (AudioServiceManager.getInstance().listener != null && item != null) {
            AudioServiceManager.getInstance().listener.onPlayItemChanged();
            AudioServiceManager.getInstance().listener.onPlayItem(item);
        }

        setLoadingThumb(false);
    }

    /**
     * 设置哪些按钮可点击
     *
     * @param views 控件
     */
    public void setClick(View... views) {
        // Null views are skipped, so a layout can leave out any of the buttons passed in.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * 释放
     */
    @Override
    public void releaseViews() {
        Logger.info("BaseAudioPlayerViewHelp", "release");
        // The player and its service are stopped unless the service reports play status 2, in
        // which case the service is left running after this view is released.
        if (AudioServiceManager.getInstance().getPlayStatus() != 2) {
            releasePlayer();
        }

        if (handler != null) {
            // Removing all callbacks and messages ends the progress loop and any pending hide;
            // clearing the weak reference and nulling the handler then turns later
            // sendDelayedMessage and removeMessage calls into no-ops.
            handler.removeCallbacksAndMessages(null);
            handler.clearRef();
            handler = null;
        }

        if (window != null) {
            window = null;
        }

        if (dialog != null) {
            dialog.dismiss();
            // The shared builder is also reset, so the next dialog starts from its reset values.
            dialog.reset();
        }
    }

    /**
     * 播放器释放
     */
    /**
     * Stops this view's player and stops polling the progress.
     */
    public void stopPlayback() {
        stopPlayer();
        removeMessage(2000);
    }

    /**
     * Shows the item's duration (milliseconds) in the duration view.
     */
    public void setDuration(int duration) {
        if (durationView != null) {
            durationView.setText(PlayerUtil.formatTime(duration));
        }
    }

    public void releasePlayer() {
        stopPlayer();
        // Unlike stopPlayback, this also stops the audio service.
        AudioServiceManager.getInstance().stopService((getContext()));
    }

    // Runs on each 2000 message. A position below 0 becomes 0, and a duration of 0 or less becomes
    // 1, so the division never divides by zero. Example: position 30000 and duration 120000 give
    // 1000 * 30000 / 120000 = 250. The long multiply keeps long media from overflowing int, and
    // results above 1000 are capped at 1000.
    protected void updateProgressUi() {
        int position = AudioServiceManager.getInstance().getPosition();
        int duration = AudioServiceManager.getInstance().getDuration();
        if (position < 0) {
            position = 0;
        }

        if (duration <= 0) {
            duration = 1;
        }
        long pos = 1000L * position / duration;
        pos = pos < 0 ? 1000 : (pos > 1000 ? 1000 : pos);
        //播放器内置进度条更新
        setProgressBars((int) pos, seekBar);

        if (positionView != null) {
            positionView.setText(PlayerUtil.formatTime(position));
        }

        if (durationView != null) {
            durationView.setText(PlayerUtil.formatTime(duration));
        }

        // Net speed is sampled only for non-local media.
        if (!isLocalMedia()) {
            getSystemPlayerNetSpeed();
        }

        // Queues the next tick 1000 ms later; sendDelayedMessage first drops any pending 2000, so
        // only one tick is ever queued.
        sendDelayedMessage(2000, 1000);

        if (AudioServiceManager.getInstance().listener != null) {
            AudioServiceManager.getInstance().listener.onProgressUpdate(position);
        }

        // Only in state 2: a position equal to the previous tick's shows the loading indicator,
        // and any change hides it. onProgressRestored primes lastProgress with the restored value,
        // so a restore with no movement afterwards counts as stalled.
        if (currentState == 2) {
            //play is stalled if last progress equals
            stalled = position == lastProgress;
            if (stalled) {
                showLoading(true);
            } else {
                showLoading(false);
            }
            lastProgress = position;
        }
    }

    @Override
    public void onProgressRestored(int progress) {
        super.onProgressRestored(progress);
        lastProgress = progress;
        stalled = true;
    }

    /**
     * 加载缓冲条的时候设置缓冲小球
     */
    public void setLoadingThumb(boolean isLoading) {
        // SeekBar.getThumb exists from API 16, hence the version check; on older versions the
        // thumb never changes. The replacement takes the current thumb's bounds so it sits where
        // the old one was, and the swap is posted to the seek bar's queue.
        if (seekBar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Drawable loadingDrawable;
            Rect bounds = seekBar.getThumb().getBounds();
            if (isLoading) {
                loadingDrawable = ContextCompat.getDrawable(this.getContext(), DrawableIds.briderix_audio_loading);
                if (loadingDrawable != null) {
                    loadingDrawable.setBounds(bounds);
                }
                seekBar.post(new ThumbAnimationRunnable(this, loadingDrawable));
            } else {
                Drawable drawable = ContextCompat.getDrawable(this.getContext(), DrawableIds.briderix_seek_thumb);
                if (drawable != null) {
                    drawable.setBounds(bounds);
                }
                seekBar.post(new ThumbSetRunnable(this, drawable));
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Every branch runs inside this try, so any exception raised by a click is printed and
            // dropped.
            int id = v.getId();
            //开始暂停按钮
            if (id == IdRes.briderix_audio_start) {
                if (AudioServiceManager.getInstance().getPlayStatus() == 3 ||
                        AudioServiceManager.getInstance().getPlayStatus() == 2) {
                    AudioServiceManager.getInstance().playPreviousItem();
                } else {
                    AudioServiceManager.getInstance().playNextItem();
                }

            } else if (id == IdRes.briderix_audio_title_switch_video) {
                // When the switch-video setting is on, the player and service stop and the
                // listener receives the current item directly; otherwise the user must confirm in
                // the switch dialog first.
                if (PlayerSettings.getInstance().isSwitchVideoStatus()) {
                    releasePlayer();
                    if (AudioServiceManager.getInstance().listener != null) {
                        AudioServiceManager.getInstance().listener.onSwitchVideo(AudioServiceManager.getInstance().getPlayerItem());
                    }
                } else {
                    showSwitchVideoDialog();
                    dialog.build().show();
                }

            } else if (id == IdRes.briderix_audio_next) {
                AudioServiceManager.getInstance().resume();
                seekBar.setProgress(0);
                positionView.setText(PlayerUtil.formatTime(0));
                durationView.setText(PlayerUtil.formatTime(0));
                if (AudioServiceManager.getInstance().listener != null) {
                    AudioServiceManager.getInstance().listener.onItemEvent("briderix_audio_next", AudioServiceManager.getInstance().getPlayerItem());
                }
            } else if (id == IdRes.briderix_audio_pre) {
                AudioServiceManager.getInstance().release();
                seekBar.setProgress(0);
                positionView.setText(PlayerUtil.formatTime(0));
                durationView.setText(PlayerUtil.formatTime(0));
                if (AudioServiceManager.getInstance().listener != null) {
                    AudioServiceManager.getInstance().listener.onItemEvent("briderix_audio_pre", AudioServiceManager.getInstance().getPlayerItem());
                }
            } else if (id == IdRes.briderix_audio_progress_back) {
                // Steps back 15000 ms but never below 0: at 40000 it seeks to 25000, and at 9000
                // it seeks to 0.
                rotateView(progressBackButton, 360, 0);
                int seekTime = 15;
                int time = seekTime * 1000;
                int position = AudioServiceManager.getInstance().getPosition();
                if (position <= time) {
                    AudioServiceManager.getInstance().seekTo(0);
                } else {
                    AudioServiceManager.getInstance().seekTo(position - time);
                }
                if (AudioServiceManager.getInstance().listener != null) {
                    AudioServiceManager.getInstance().listener.onItemEvent("briderix_audio_progress_back", AudioServiceManager.getInstance().getPlayerItem());
                }
            } else if (id == IdRes.briderix_audio_forward) {
                // Steps ahead 15000 ms but stops at the end: with duration 120000, position 110000
                // lies in the last 15 s and seeks to 120000, while 60000 seeks to 75000.
                rotateView(forwardButton, 0, 360);
                int seekTime = 15;
                int time = seekTime * 1000;
                int position = AudioServiceManager.getInstance().getPosition();
                int duration = AudioServiceManager.getInstance().getDuration();
                if (position >= duration - time) {
                    AudioServiceManager.getInstance().seekTo(duration);
                } else {
                    AudioServiceManager.getInstance().seekTo(position + time);
                }
                if (AudioServiceManager.getInstance().listener != null) {
                    AudioServiceManager.getInstance().listener.onItemEvent("briderix_audio_forward", AudioServiceManager.getInstance().getPlayerItem());
                }
            } else if (id == IdRes.briderix_audio_tab_speed) {
                onSpeedTabClick();
            } else if (id == IdRes.briderix_audio_pop_back) {
                decreaseSpeed();
            } else if (id == IdRes.briderix_audio_pop_forward) {
                increaseSpeed();
            } else if (id == IdRes.briderix_audio_title_back) {
                onTitleBack();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onSpeedTabClick() {
        // Below API 23, with a player type that PlayerUtil.isActiveState accepts, the notice
        // dialog is shown as well; the panel toggles in every case, and the listener then receives
        // the current speed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && PlayerUtil.isActiveState(AudioServiceManager.getInstance().getBasePlayerType())) {
            showNoticeDialog();
            dialog.build().show();
        }
        toggleSpeedPanel();
        if (AudioServiceManager.getInstance().listener != null) {
            AudioServiceManager.getInstance().listener.onSpeedEvent("briderix_click_speed_tab", AudioServiceManager.getInstance().getSpeed());
        }
    }

    // The seek bar runs 0..1000, so progress is a thousandth of the duration. Example: duration
    // 120500 and progress 500 give 60250 ms. A duration of 1 or less means nothing is
    // loaded yet, so the label is left alone.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int duration = AudioServiceManager.getInstance().getDuration();
        if (duration <= 1) {
            return;
        }
        int currentProgress = seekBar.getProgress();
        long position = (long) currentProgress * duration / 1000;
        if (positionView != null) {
            positionView.setText(PlayerUtil.formatTime((int) (position)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the progress loop while the user drags, so no tick moves the thumb under their
        // finger.
        removeMessage(2000);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the released thumb back to ms on the same 0..1000 scale (progress 250 of
        // duration 120000 seeks to 30000). It skips the seek when no duration is known, then
        // restarts the loop at once.
        int duration = AudioServiceManager.getInstance().getDuration();
        if (duration > 1) {
            int progress = seekBar.getProgress();
            long position = (long) progress * duration / 1000;
            AudioServiceManager.getInstance().seekTo((int) position);
        }
        sendDelayedMessage(2000, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The first-focus flag lives in PlayerSettings and is cleared below, so only the first
        // focus it records schedules hiding the controls after 3000 ms.
        if (!PlayerSettings.getInstance().isFirstFocus()) {
            return;
        }
        sendDelayedMessage(2001, 3000);
        refreshControls();
        PlayerSettings.getInstance().setFirstFocus(false);
    }

    @Override
    public void onStateChanged(int status, int mode) {
        super.onStateChanged(status, mode);
        Logger.info("BaseAudioPlayerViewHelp", "setStateAndMode status:" + status);
        // Polling is cancelled on every state change and restarted only for states 2 and 3. State
        // 2 shows loading and falls through into 3, so it also starts the loop; -1 and 4 hide
        // loading, 1 shows it, and 0 changes nothing here. The subclass hook runs last for every
        // status.
        removeMessage(2000);
        switch (status) {
            case -1:
            case 4:
                showLoading(false);
                break;
            case 1:
                showLoading(true);
                break;
            case 2:
                showLoading(true);
            case 3:
                sendDelayedMessage(2000, 0);
                break;
            case 0:
                break;
        }
        onStateUpdated(status, mode);
    }

    @Override
    public void onGestureDetected(int type) {
        // Type 1 records the seek start position, type 2 the brightness on 0..255, and type 3 the
        // music stream volume. The single & means isGestureSeekEnabled is evaluated even when the
        // type is not 1.
        Logger.info("BaseAudioPlayerViewHelp", "onGestureBegin type: " + type);
        if (type == 1 & isGestureSeekEnabled()) {
            seekStartPosition = AudioServiceManager.getInstance().getPosition();
        }

        if (type == 2) {
            // screenBrightness is a 0..1 fraction and is scaled to 0..255. A negative value means
            // the window follows the system default, so the system setting (0..255) is read
            // instead, or 0 if it is missing.
            brightnessStart = (int) (PlayerUtil.getActivity(getContext()).getWindow().getAttributes().screenBrightness * 255);
            if (brightnessStart < 0) {
                try {
                    brightnessStart = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    brightnessStart = 0;
                }
            }
        }

        if (type == 3) {
            volumeStart = AudioServiceManager.getInstance().getAttribute(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onGestureScroll(int type, float scrollY) {
        // Type 6 ends a swipe and restores the tip or state for the current state; type 5 is a
        // release and only hides the tip.
        if (type == 6) {
            onSwipeEndByState();
        }
        if (type == 5) {
            onSwipeRelease();
        }
        if (type == 1 & isGestureSeekEnabled()) {
            int duration = AudioServiceManager.getInstance().getDuration();
            if (duration <= 0) {
                return;
            }

            if (!canSeek()) {
                return;
            }

            // scrollY is a fraction of the duration: duration 200000, start 50000 and scrollY 0.1
            // seek to 70000. The target is clamped to 0..duration, and seekStartPosition is reset
            // to 0 after each seek.
            seekStartPosition += (int) (scrollY * duration);
            if (seekStartPosition > duration) {
                seekStartPosition = duration;
            }
            if (seekStartPosition < 0) {
                seekStartPosition = 0;
            }

            AudioServiceManager.getInstance().seekTo(seekStartPosition);
            seekStartPosition = 0;
        }
        if (type == 2) {
            canAdjustBrightness();
        }

        if (type == 3) {
            canAdjustVolume();
        }
    }

    @Override
    public void onProgressChanged2(int type, float percent) {
        // Each adjuster checks the type itself, so at most one of the three acts on a call.
        adjustSeekByGesture(type, percent);
        adjustBrightnessByGesture(type, percent);
        adjustVolumeByGesture(type, percent);
    }


    /**
     * 通过手势来调整进度条位置
     *
     * @param type    手势类型
     * @param percent 手势百分比
     */
    private void adjustSeekByGesture(int type, float percent) {
        if (type == 1 & isGestureSeekEnabled()) {
            int duration = AudioServiceManager.getInstance().getDuration();
            if (duration <= 1) {
                return;
            }
            // The offset is clamped so that start plus offset stays within 0..duration. Example:
            // duration 100000, start 90000 and percent 0.2 give 20000, which is cut to 10000.
            int time = (int) (percent * duration);
            if (time < -seekStartPosition) {
                time = -seekStartPosition;
            }
            if (time > duration - seekStartPosition) {
                time = duration - seekStartPosition;
            }
            trySeekTo(time, seekStartPosition, duration);
        }
    }

    /**
     * 通过手势调整亮度
     *
     * @param type    手势类型
     * @param percent 手势百分比
     */
    private void adjustBrightnessByGesture(int type, float percent) {
        if (type == 2) {
            WindowManager.LayoutParams lp = PlayerUtil.getActivity(getContext()).getWindow().getAttributes();
            // Example: start 128 and percent 0.2 give 128 + 51 = 179. That is clamped to 0..255,
            // then 179/255 ≈ 0.70 becomes value 70 of 100 for the hook and the 0..1 fraction
            // written to the window.
            int brightness = brightnessStart + (int) (255 * percent);
            if (brightness < 0) {
                brightness = 0;
            }
            if (brightness > 255) {
                brightness = 255;
            }
            float per = brightness / 255f;
            int max = 100;
            int value = (int) (max * per);
            boolean setBright = canSetBrightness(value, max);
            if (setBright) {
                lp.screenBrightness = per;
                PlayerUtil.getActivity(getContext()).getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * 通过手势调整声音
     *
     * @param type    手势类型
     * @param percent 手势百分比
     */
    private void adjustVolumeByGesture(int type, float percent) {
        if (type == 3) {
            // The maximum comes from getPlayStateOf for the music stream. Example: maximum 15,
            // start 5 and percent 0.4 give 5 + 6 = 11, clamped to 0..maximum before the hook is
            // asked.
            int volumeMax = AudioServiceManager.getInstance().getPlayStateOf(AudioManager.STREAM_MUSIC);
            int volume = volumeStart + (int) (volumeMax * percent);
            if (volume < 0) {
                volume = 0;
            }
            if (volume > volumeMax) {
                volume = volumeMax;
            }
            boolean setVolume = canSetVolume(volume, volumeMax);
            if (setVolume) {
                AudioServiceManager.getInstance().updateSettings(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }
    }

    /**
     * 设置荧屏滑动结束时界面上的提示
     */
    private void onSwipeEndByState() {
        // In states 0 and -1 the gesture tip is only hidden; in 2, 3 and 4 onStateChanged runs
        // again with the current state and mode, which restores the loading indicator and the
        // progress loop; any other state does nothing.
        if (currentState == 0 || currentState == -1) {
            hideGestureTip();
        } else if (currentState == 2
                || currentState == 3 || currentState == 4) {
            onStateChanged(currentState, currentMode);
        }
    }

    /**
     * 手势松开，隐藏提示图标
     */
    private void onSwipeRelease() {
        hideGestureTip();
    }


    /**
     * 播放速度加
     */
    private void increaseSpeed() {
        // A click within 300 ms of the previous one, as ClickUtil judges it, only shows a hint. At
        // 2.0 or above the speed stays put; otherwise it rises by 0.2, for example from 1.0 to
        // 1.2, and the panel and speed button show it with one decimal in the default locale.
        if (ClickUtil.isFastClick(300)) {
            ToastUtil.showToast(getContext(), getResources().getString(StringRes.player_request_hiht));
            return;
        }
        float speed = AudioServiceManager.getInstance().getSpeed();
        if (speed >= 2.0f) {
            if (getContext() != null) {
                ToastUtil.showToast(getContext(), getResources().getString(StringRes.briderix_toast_speed_fast));
            }
            return;
        }
        speed = speed + .2f;
        AudioServiceManager.getInstance().setSpeed(speed);
        speedDialog.speedText.setText(String.format("%.1f", speed));
        speedButton.setText(String.format(getResources().getString(StringRes.briderix_audio_tab_speed), speed));

        if (AudioServiceManager.getInstance().listener != null) {
            AudioServiceManager.getInstance().listener.onSpeedEvent("briderix_property_player_speed_up", AudioServiceManager.getInstance().getSpeed());
        }
    }

    /**
     * 播放速度减
     */
    private void decreaseSpeed() {
        // Works like increaseSpeed, with a floor instead of a cap: at 0.8 or below nothing
        // changes; otherwise the speed drops by 0.2 (1.0 becomes 0.8). This path also stores the
        // new speed in PlayerSettings.
        if (ClickUtil.isFastClick(300)) {
            ToastUtil.showToast(getContext(), getResources().getString(StringRes.player_request_hiht));
            return;
        }

        float speed = AudioServiceManager.getInstance().getSpeed();
        if (speed <= 0.8f) {
            if (getContext() != null) {
                ToastUtil.showToast(getContext(), getResources().getString(StringRes.briderix_toast_speed_low));
            }
            return;
        }
        speed = speed - .2f;
        AudioServiceManager.getInstance().setSpeed(speed);
        PlayerSettings.getInstance().setPlayerSpeed(speed);
        speedDialog.speedText.setText(String.format("%.1f", speed));
        speedButton.setText(String.format(getResources().getString(StringRes.briderix_audio_tab_speed), speed));
        if (AudioServiceManager.getInstance().listener != null) {
            AudioServiceManager.getInstance().listener.onSpeedEvent("briderix_property_player_speed_down", AudioServiceManager.getInstance().getSpeed());
        }
    }

    private void toggleSpeedPanel() {
        if (speedDialog == null) {
            return;
        }
        speedPanelOpen = !speedPanelOpen;
        if (speedPanelOpen) {
            showSpeedPanel();
        } else {
            hideSpeedPanel();
        }
    }

    /**
     * 显示播放速度控制面板
     */
    final void showSpeedPanel() {
        speedDialog.showAbove(speedButton);
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.briderix_audio_tab_spees_press);
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first; while open, the button shows the pressed icon in the main
            // colour.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        speedButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.briderix_main_color));
        speedButton.setCompoundDrawables(null, drawable, null, null);
        speedDialog.speedText.setText(String.format("%.1f", AudioServiceManager.getInstance().getSpeed()));
    }

    /**
     * 隐藏播放速度控制面板
     */
    protected void hideSpeedPanel() {
        speedDialog.dismiss();
        // Same bounds rule as in showSpeedPanel; the button goes back to the normal icon and the
        // grey text colour.
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.briderix_audio_tab_speed_normal);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        speedButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.briderix_font_color_999999));
        speedButton.setCompoundDrawables(null, drawable, null, null);
    }

    // Null bars are skipped, so a missing seek bar does not stop the tick.
    private void setProgressBars(int progress, ProgressBar... progressBars) {
        for (ProgressBar progressBar : progressBars) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }

    /**
     * 定时器发消息
     *
     * @param what  消息
     * @param delay 延迟时间
     */
    protected void sendDelayedMessage(int what, long delay) {
        if (handler != null) {
            // A pending message with the same what is removed first, so repeated calls reschedule
            // it instead of stacking copies; a delay of 0 or less sends at once.
            handler.removeMessages(what);
            if (delay > 0) {
                handler.sendEmptyMessageDelayed(what, delay);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * 移除消息
     *
     * @param what 消息
     */
    private void removeMessage(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * 旋转动画
     *
     * @param view  控件
     * @param start 起始角度
     * @param end   结束角度
     */
    public static void rotateView(View view, float start, float end) {
        // Animates the rotation property over 1000 ms; the back button turns 360 to 0 and the
        // forward button 0 to 360.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", start, end);
        animator.setDuration(1000);
        animator.start();
    }

    public void setDownloadStatusVisible(boolean visible) {
        if (visible) {
            downloadStatusView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, so the neighbouring views do not shift.
            downloadStatusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新缓冲进度
     *
     * @param buffering 缓存缓冲进度
     */
    public void setBufferProgress(float buffering) {
        if (seekBar != null) {
            // buffering is a 0..1 fraction on the same 1000 scale as the progress; 0.35 gives a
            // secondary progress of 350.
            seekBar.setSecondaryProgress((int) (buffering * 1000));
        }
    }

    /**
     * 消息处理
     */
    private static class HelpHandler extends Handler {
        /**
         * Holds the view only weakly, so queued messages do not keep a released view alive;
         * messages that arrive after the view is gone or after clearRef are ignored.
         */
        WeakReference<BaseAudioPlayerViewHelp> helpRef;

        HelpHandler(BaseAudioPlayerViewHelp help) {
            helpRef = new WeakReference<>(help);
        }

        @Override
        public void handleMessage(Message msg) {
            if (helpRef == null || helpRef.get() == null) {
                return;
            }
            BaseAudioPlayerViewHelp help = helpRef.get();
            switch (msg.what) {
                case 2000:
                    help.updateProgressUi();
                    break;

                case 2001:
                    help.hideControls();
                    break;
                default:
                    break;

            }
        }

        private void clearRef() {
            if (helpRef != null) {
                helpRef.clear();
                helpRef = null;
            }
        }

    }

    /** Shows the warning that playback would use the mobile network. */
    public void showNetTip() {
        post(new WifiDialogRunnable(this));
    }

    /** Closes the mobile-network warning. */
    public void hideNetTip() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
