/*
 * Adds the on-screen controls and touch handling on top of the player view. The constructor
 * inflates overlay layouts into mediaView, looks up their widgets and wires them to this class as
 * click, seek-bar and gesture listener. A private Handler drives timed work through three message
 * codes: 2000 refreshes the bars and time texts and reposts itself every second, 2001 clears
 * toggleFlag and reapplies the mode, and 2002 ticks the up-next countdown. setPlayState cancels
 * all three, schedules the ones the new status needs, then notifies subclasses through
 * onStatusChanged and onModeChanged. Gestures pass through onGestureDetected for starting values,
 * onProgressChanged2 for live changes and onGestureScroll to commit.
 */
package com.obdera.briderix.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.log.Logger;
import app.player.core.PlayerEvent;
import app.player.PlayerSettings;
import app.lib.player.R;

import com.obdera.briderix.base.video.dialog.DefinitionListener;
import com.obdera.briderix.base.video.dialog.VideoDefinitionDialog;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.briderix.util.TouchGestureHandler;
import com.obdera.briderix.widget.dialog.BottomDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 播放器帮助类
 *
 */
public abstract class BaseVideoPlayerViewHelp extends BaseVideoPlayerViewController
        implements TouchGestureHandler.GestureListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener
        , DefinitionListener {

    /**
     * Full scale of the seek bar and secondary progress bar; positions are mapped onto 0..1000 of
     * the duration, so each step is one thousandth of the clip.
     */
    protected final int maxProgress = 1000;
    protected final int maxSoonCount = 10;
    protected View contentView;
    protected LinearLayout guideContainer;
    protected ImageView topSwitchAudioButton, screenSwitchButton, lockButton, captureButton, nextButton, soonCloseButton, bottomStartButton;
    protected RelativeLayout evaluateRelativeLayout;
    protected TextView positionText, durationText, netSpeedText, centerTitleText, centerRecordText, errorRestartText, definitionText;
    protected View errorContainer, playSoonLayout;
    protected TextView soonTitleText, soonTimeText, evaluateText, wifiOnceText, wifiAlwaysText;
    protected View evaluateLayout, wifiLayout, centerRecordLayout, topBackView;
    protected View errorBackView;
    protected View guideLayout;
    /**
     * Views that showOnly hides before showing its arguments; this class never assigns it and
     * iterates it without a null check, so it must be set before showOnly or setErrorMsg runs.
     */
    protected List<View> allViews;
    protected ImageView centerStartButton;
    protected SeekBar seekBar;
    protected ProgressBar secondaryProgressBar;
    protected TextView loadingValueText;
    /**
     * Runs the timed refreshes; release sets it to null, after which postMessage and removeMessage
     * do nothing.
     */
    protected MessageHandler messageHandler;
    /**
     * While true, setPlayState skips onModeChanged; the toggle gesture flips it, and
     * refreshPlayState and statuses -1, 0 and 1 reset it to false.
     */
    protected boolean toggleFlag;
    /**
     * True when the last progress tick in status 2 saw the same position as the tick before, and
     * right after seekTo.
     */
    protected boolean positionUnchanged;
    /**
     * Field initializers run after the superclass constructor returns, so getContext() is
     * available here; the audio-switch dialog, hideControls and release all use this one builder.
     */
    final BottomDialog.Builder dialogBuilder = BottomDialog.Builder.getInstance(getContext());
    public VideoDefinitionDialog definitionPopup;
    /**
     * Recomputed on each progress tick by updateShowPlaySoon; setPlayState also reads it to
     * restart the countdown.
     */
    protected boolean showPlaySoon = false;
    /**
     * Set when the user closes the up-next bar; from then on updateShowPlaySoon always yields
     * false.
     */
    protected boolean soonClosed = false;
    /**
     * Seconds shown in the up-next bar; each 2002 message lowers it by one, with a floor of 0.
     */
    protected int soonCountdown = 10;
    TouchGestureHandler gestureHelper;
    /**
     * When true, gestures work in any viewState as long as touch is not locked.
     */
    private boolean tinyGesture = false;
    /**
     * Received-byte count from the previous speed sample; 0 means no sample yet, so the first call
     * only records a baseline.
     */
    private int lastTrafficBytes = 0;
    private OnButtonClickListener buttonClickListener;
    /**
     * Position from the previous progress tick in status 2, compared against to set
     * positionUnchanged.
     */
    private int lastPosition;
    public PlayerConfig playerConfig;

    /**
     * Position at the start of a seek gesture; the commit adds the drag offset to it, then resets
     * it to 0.
     */
    private int seekTarget;
    /**
     * Brightness at gesture start on a 0..255 scale.
     */
    private int initialBrightness;
    /**
     * STREAM_MUSIC volume at gesture start, in the stream's own units.
     */
    private int initialVolume;

    public BaseVideoPlayerViewHelp(Context context) {
        this(context, null);
    }

    public BaseVideoPlayerViewHelp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoPlayerViewHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addRenderView(context);
    }

    /**
     * 更新进度、秒数等数据
     */
    protected void updateProgressAndText() {

        // Returning here without reposting 2000 ends the progress loop while no player exists.
        if (basePlayer == null) {
            Logger.d("BaseVideoPlayerViewHelp", "updateProgressAndText mBasePlayer is null !");
            return;
        }

        int position = getPosition();
        int duration = getDuration();
        // Negative positions become 0 and a non-positive duration becomes 1, so the division below
        // cannot divide by zero.
        if (position < 0) {
            position = 0;
        }
        if (duration <= 0) {
            duration = 1;
        }
        // Scales to the bar range in long arithmetic. For example 30000 ms of 120000 ms gives 250;
        // a position past the end, such as 130000, gives 1083 and is capped to 1000.
        long pos = 1000L * position / duration;
        if (pos < 0 || pos > 1000) {
            pos = 1000;
        }
        setProgressBars((int) pos, seekBar, secondaryProgressBar);
        if (positionText != null) {
            positionText.setText(PlayerUtil.formatTime(Math.min(position, duration)));
        }
        // 总时间
        if (durationText != null) {
            durationText.setText(PlayerUtil.formatTime(duration));
        }
        // Speed is sampled and shown only when isTrialItem() is false; netSpeedText receives the
        // value but is kept hidden.
        if (!isTrialItem()) {
            getSystemPlayerNetSpeed();
            if (netSpeedText != null) {
                netSpeedText.setText(PlayerUtil.formatSpeed(bufferProgress));
                netSpeedText.setVisibility(GONE);
            }
            if (loadingValueText != null) {
                loadingValueText.setText(PlayerUtil.formatSpeed(bufferProgress));
            }
        }
        // 1秒后继续发起更新消息
        postMessage(2000, 1000);
        // 即将播放
        updateShowPlaySoon(duration, position);
        // While the bar is due in status 2, every tick posts 2002 at once, so the countdown drops
        // by one per tick, about once a second.
        if (showPlaySoon) {
            if (playStatus == 2) {
                postMessage(2002, 0);
            }
            playSoonLayout.setVisibility(VISIBLE);
            if (getNextMediaFile() != null) {
                soonTitleText.setText(getNextMediaFile().getTitle());
            }
        } else {
            playSoonLayout.setVisibility(GONE);
        }

        // Only in status 2: an unmoved position since the previous tick calls setFullScreen(true),
        // a moved one setFullScreen(false).
        if (playStatus == 2) {
            positionUnchanged = position == lastPosition;
            if (positionUnchanged) {
                setFullScreen(true);
            } else {
                setFullScreen(false);
            }
            lastPosition = position;
        }
    }

    /**
     * Storing the target as lastPosition makes the next progress tick compare against where the
     * seek landed rather than the old position.
     */
    @Override
    public void seekTo(int position) {
        super.seekTo(position);
        lastPosition = position;
        positionUnchanged = true;
    }

    // region onClick
    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks on registered views that match no branch, such as
        // captureButton, topSwitchAudioButton and evaluateText, do nothing in this method.
        int viewId = view.getId();
        if (viewId == R.id.briderix_video_error_restart) {
            if (buttonClickListener != null) {
                buttonClickListener.onErrorRestart();
            }
            centerRecordLayout.setVisibility(GONE);
        } else if (viewId == R.id.briderix_video_bottom_start || viewId == R.id.briderix_video_center_start) {
            setShowLastRecord(false);
            clickPlay();
            centerRecordLayout.setVisibility(GONE);
        } else if (viewId == R.id.briderix_video_next) {
            if (isLastItem) {
                ToastUtil.show(getContext(), R.string.briderix_video_is_last);
            } else {
                playNext();
            }
        } else if (viewId == R.id.briderix_video_lock) {
            toggleLock();
        } else if (viewId == R.id.briderix_video_screen_switch) {
            switchWindowMode(0, true);
        } else if (viewId == R.id.briderix_video_wifi_once) {
            // The once option prepares without storing a setting and reports false to
            // behaviorListener; the always option below first stores the allow-non-Wi-Fi setting
            // and reports true.
            prepareMedia();
            wifiLayout.setVisibility(GONE);
            if (behaviorListener != null) {
                behaviorListener.onFullscreenChanged(false);
            }

        } else if (viewId == R.id.briderix_video_center_wifi_always) {
            PlayerSettings.getInstance().setAllowNotWifi(true);
            wifiLayout.setVisibility(GONE);
            prepareMedia();
            if (behaviorListener != null) {
                behaviorListener.onFullscreenChanged(true);
            }

        } else if (viewId == R.id.briderix_video_soon_close) {
            // Cancels a queued countdown tick; soonClosed then makes the next progress tick hide
            // the bar.
            removeMessage(2002);
            soonClosed = true;
        } else if (viewId == R.id.briderix_video_guide_layout) {
            guideLayout.setVisibility(GONE);
            // Stored so removeRenderView does not bring the guide back.
            PlayerSettings.getInstance().setVideoShowGuide(false);
        } else if (viewId == R.id.briderix_video_evaluate_layout) {
            evaluateLayout.setVisibility(GONE);
        } else if (viewId == R.id.briderix_video_definition) {
            if (definitionPopup != null) {
                definitionPopup.show(definitionText);
                // Cancels the pending 2001 refresh so onModeChanged is not reapplied while the
                // popup is open.
                removeMessage(2001);
            }
        } else if (viewId == R.id.briderix_video_top_back) {
            onBackPressed();
        } else if (viewId == R.id.briderix_video_error_back) {
            // viewState is set to 10 before onBackPressed runs, so the back handling sees that
            // value.
            viewState = 10;
            onBackPressed();
        }
    }

    @Override
    public void onSdSelected() {

    }

    @Override
    public void onHdSelected() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the time text follows the drag; the seek itself happens in onStopTrackingTouch. A
        // duration of 0 or 1 leaves the text unchanged.
        int duration = getDuration();
        if (duration > 1) {
            // Multiplying in long before dividing keeps the position from being rounded down to
            // whole steps of duration / 1000, so short clips still map across their length.
            int position = (int) ((long) seekBar.getProgress() * duration / maxProgress);
            if (positionText != null) {
                positionText.setText(PlayerUtil.formatTime(position));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the progress loop so it does not move the thumb under the finger, and cancels the
        // pending 2001 refresh.
        removeMessage(2000);
        removeMessage(2001);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int duration = getDuration();
        if (duration > 1) {
            // Uses the same mapping as onProgressChanged. For example, progress 500 on a
            // 120500 ms clip seeks to 500 * 120500 / 1000 = 60250 ms.
            seekTo((int) ((long) seekBar.getProgress() * duration / maxProgress));
        }
        // Restarts the progress loop at once and, in status 2, schedules the 2001 refresh three
        // seconds later.
        postMessage(2000, 0);
        if (playStatus == 2) {
            postMessage(2001, 3000);
        }
    }
    // endregion

    /**
     * 为非空的view设置点击监听
     */
    protected void setClick(View... views) {
        // findViewById returns null for ids a layout lacks, so null entries are skipped.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * 无法播放
     */
    public void setErrorMsg(String msg) {
        // A null or empty message keeps whatever text the view already has, but the error
        // container is still shown alone.
        if (!TextUtils.isEmpty(msg)) {
            TextView tv = findViewById(R.id.briderix_video_error_msg);
            if (tv != null) {
                tv.setText(msg);
            }
        }
        showOnly(errorContainer);
    }

    /**
     * 无法播放
     */
    public void setErrorMsg(int resId) {
        // Unlike the String overload, the text is always replaced.
        TextView tv = findViewById(R.id.briderix_video_error_msg);
        if (tv != null) {
            tv.setText(resId);
        }
        showOnly(errorContainer);
    }

    /**
     * 设置按钮监听
     *
     * @param listener 按钮事件监听器
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * 按钮点击事件
     */
    public interface OnButtonClickListener {
        /**
         * 重新加载
         */
        void onErrorRestart();
    }

    /**
     * removeRenderView is the counterpart that makes these views visible again.
     */
    public void hideControls() {
        nextButton.setVisibility(GONE);
        captureButton.setVisibility(GONE);
        guideLayout.setVisibility(GONE);
        definitionText.setVisibility(GONE);

        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
        }
        if (definitionPopup != null && definitionPopup.isShowing()) {
            definitionPopup.dismiss();
        }
    }

    /**
     * Restores the buttons that hideControls hid. Capture and definition follow playerConfig and
     * count as off while it is null.
     */
    public void removeRenderView() {
        nextButton.setVisibility(VISIBLE);
        if (playerConfig != null && playerConfig.isShowCapture()) {
            captureButton.setVisibility(VISIBLE);
        } else {
            captureButton.setVisibility(GONE);
        }
        if (playerConfig != null && playerConfig.isShowDefinition()) {
            definitionText.setVisibility(VISIBLE);
        } else {
            definitionText.setVisibility(GONE);
        }

        // The guide returns only while the stored setting is still on; tapping the guide turns it
        // off.
        if (PlayerSettings.getInstance().isVideoShowGuide()) {
            guideLayout.setVisibility(View.VISIBLE);
            updateGuideState();
        }
    }

    /**
     * 更新按钮显示状态
     */
    public void updateButtonVisibility() {
        // With no config, button visibilities are left as they are.
        if (playerConfig == null) {
            return;
        }
        // Capture, lock and next show only when not in portrait and only when enabled in
        // playerConfig.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (captureButton != null) {
            if (playerConfig.isShowCapture() && !isPortrait) {
                captureButton.setVisibility(VISIBLE);
            } else {
                captureButton.setVisibility(GONE);
            }
        }
        if (lockButton != null) {
            if (playerConfig.isShowLock() && !isPortrait) {
                lockButton.setVisibility(VISIBLE);
            } else {
                lockButton.setVisibility(GONE);
            }
        }
        if (nextButton != null) {
            if (playerConfig.isShowNext() && !isPortrait) {
                nextButton.setVisibility(VISIBLE);
            } else {
                nextButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Stores the config and applies it to the buttons at once.
     */
    public void setPlayerViewItem(PlayerConfig config) {
        this.playerConfig = config;
        updateButtonVisibility();
    }

    public void setTinyGesture(boolean tiny) {
        this.tinyGesture = tiny;
    }

    @Override
    public void release() {
        super.release();
        Logger.info("BaseVideoPlayerViewHelp", "release");
        // Emptying the queue, clearing the weak reference and nulling the field make later
        // postMessage and removeMessage calls no-ops, so no refresh restarts after release.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler.clearReference();
            messageHandler = null;
        }
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
            dialogBuilder.reset();
        }
        // After this the definition click finds definitionPopup null and does nothing.
        if (definitionPopup != null) {
            definitionPopup.dismiss();
            definitionPopup = null;
        }
    }

    @Override
    protected void setPlayState(int st, int vs) {
        super.setPlayState(st, vs);
        Logger.info("BaseVideoPlayerViewHelp", "setStateAndMode status:" + st);
        // All three timers are cancelled first so each status starts from a clean schedule; the
        // cases below post only what that status needs.
        removeMessage(2001);
        removeMessage(2000);
        removeMessage(2002);
        switch (st) {
            // Status 2 refreshes progress now, starts the countdown if due, and posts 2001 after
            // 3000 ms to clear toggleFlag; status 3 only refreshes progress.
            case 2:
                setFullScreen(true);
                postMessage(2001, 3000);
                if (showPlaySoon) {
                    postMessage(2002, 0);
                }
                postMessage(2000, 0);
                break;
            case 3:
                postMessage(2000, 0);
                break;
            case -1:
                setFullScreen(false);
                toggleFlag = false;
                break;
            case 4:
                setFullScreen(false);
                break;
            case 1:
                setFullScreen(true);
                toggleFlag = false;
                break;
            case 0:
                toggleFlag = false;
                break;
            default:
                break;
        }
        // onStatusChanged runs for every status, onModeChanged only for 2, 3 and 4 while
        // toggleFlag is false. For example, a toggle gesture in status 2 sets toggleFlag, so
        // onModeChanged is skipped until the 2001 message three seconds later calls
        // refreshPlayState.
        onStatusChanged(st, vs);
        boolean condition = st == 2 || st == 3 || st == 4;
        if (!toggleFlag & condition) {
            onModeChanged(st, vs);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void addRenderView(Context context) {
        // Called from the three-argument constructor only. The one- and two-argument constructors
        // chain to it, so this runs once per instance and the overlay views are added once.
        messageHandler = new MessageHandler(this);
        gestureHelper = new TouchGestureHandler(this);
        //即将播放
        playSoonLayout = View.inflate(context, R.layout.briderix_video_play_soon_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, PlayerUtil.dpToPx(context, 40));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = PlayerUtil.dpToPx(context, 14);
        layoutParams.leftMargin = PlayerUtil.dpToPx(context, 14);
        layoutParams.rightMargin = PlayerUtil.dpToPx(context, 14);
        mediaView.addView(playSoonLayout, layoutParams);
        playSoonLayout.setVisibility(GONE);
        soonTitleText = findViewById(R.id.briderix_video_soon_title);
        soonTimeText = findViewById(R.id.briderix_video_soon_time);
        soonCloseButton = findViewById(R.id.briderix_video_soon_close);
        // The countdown text starts from soonCountdown's initial value of 10.
        soonTimeText.setText(String.format(getResources().getString(R.string.briderix_video_play_soon_time), soonCountdown));

        contentView = View.inflate(context, getLayoutId(), null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaView.addView(contentView, params);
        mediaView.setOnTouchListener(new VideoTouchListener(this));
        //录播
        centerRecordLayout = View.inflate(context, R.layout.briderix_video_center_record_layout, null);
        mediaView.addView(centerRecordLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //wifi
        wifiLayout = View.inflate(context, R.layout.briderix_video_center_wifi_layout, null);
        mediaView.addView(wifiLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        wifiLayout.setVisibility(View.GONE);
        //评价
        evaluateLayout = View.inflate(context, R.layout.briderix_video_center_evaluate_layout, null);
        mediaView.addView(evaluateLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //新手引导
        guideLayout = View.inflate(context, R.layout.briderix_video_guide_layout, null);
        mediaView.addView(guideLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        guideLayout.setVisibility(View.GONE);


        // These lookups come after the addView calls above, because findViewById only finds views
        // already in the hierarchy it searches.
        errorContainer = findViewById(R.id.briderix_video_error_container);
        bottomStartButton = findViewById(R.id.briderix_video_bottom_start);
        nextButton = findViewById(R.id.briderix_video_next);
        screenSwitchButton = findViewById(R.id.briderix_video_screen_switch);
        seekBar = findViewById(R.id.briderix_video_seekbar);
        secondaryProgressBar = findViewById(R.id.briderix_video_second_progressbar);

        positionText = findViewById(R.id.briderix_video_position);
        durationText = findViewById(R.id.briderix_video_duration);
        definitionText = findViewById(R.id.briderix_video_definition);
        centerStartButton = findViewById(R.id.briderix_video_center_start);
        centerTitleText = findViewById(R.id.briderix_video_center_title);
        centerRecordText = findViewById(R.id.briderix_video_center_record);

        evaluateText = findViewById(R.id.briderix_video_evaluate);
        evaluateRelativeLayout = findViewById(R.id.briderix_video_evaluate_layout);
        wifiOnceText = findViewById(R.id.briderix_video_wifi_once);
        wifiAlwaysText = findViewById(R.id.briderix_video_center_wifi_always);
        lockButton = findViewById(R.id.briderix_video_lock);
        captureButton = findViewById(R.id.briderix_video_capture);

        guideContainer = findViewById(R.id.briderix_video_guide_layout);

        errorBackView = findViewById(R.id.briderix_video_error_back);
        errorRestartText = findViewById(R.id.briderix_video_error_restart);
        topBackView = findViewById(R.id.briderix_video_top_back);

        netSpeedText = findViewById(R.id.briderix_video_netspeed);
        loadingValueText = findViewById(R.id.briderix_video_loading_value);
        topSwitchAudioButton = findViewById(R.id.briderix_video_top_switch_audio);

        // Both bars share the 0..1000 scale used by updateProgressAndText and the seek listeners.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setMax(maxProgress);
        }
        if (secondaryProgressBar != null) {
            secondaryProgressBar.setMax(maxProgress);
        }
        definitionPopup = new VideoDefinitionDialog(getContext());
        definitionPopup.setListener(this);
        definitionPopup.setDefinitionText(definitionText);
        //初始化点击事件
        setClick(mediaView, centerStartButton, bottomStartButton, nextButton, lockButton, screenSwitchButton,
                topBackView, errorBackView, errorRestartText, evaluateText, captureButton, topSwitchAudioButton, wifiOnceText,
                wifiAlwaysText, soonCloseButton, guideContainer, evaluateRelativeLayout, definitionText);

        lastPosition = 0;
    }

    private void toggleLock() {
        // Re-running setPlayState with the current statuses reschedules the timers and notifies
        // subclasses through onStatusChanged and onModeChanged.
        touchLocked = !touchLocked;
        setPlayState(playStatus, viewState);
    }

    /**
     * 单击时，开始播放
     */
    private void onTapPlayback() {
        // clickPlay runs only in status 2 or 3; taps in other statuses are ignored.
        if (playStatus == 2 || playStatus == 3) {
            clickPlay();
        }
    }

    private boolean isGestureEnabled() {
        // Gestures work when tinyGesture is set or viewState is 11, and never while touch is
        // locked.
        boolean enabled = tinyGesture | viewState == 11;
        return enabled & !touchLocked;
    }

    private void onGestureToggle() {
        // Only statuses 2, 3 and 4 flip toggleFlag; the following setPlayState call then runs or
        // skips onModeChanged according to the new value.
        if (playStatus == 2 || playStatus == 3 || playStatus == 4) {
            toggleFlag = !toggleFlag;
            setPlayState(playStatus, viewState);
        }
    }

    private void adjustBrightness(int gestureType, float scrollRatio) {
        boolean isBrightness = gestureType == 2;
        if (isBrightness) {
            WindowManager.LayoutParams lp = PlayerUtil.getActivity(getContext()).getWindow().getAttributes();
            // Adds the drag's share of 0..255 to the start value, clamps it and converts to the
            // 0..1 window scale. For example 128 with ratio 0.2 gives 128 + 51 = 179, and 179 /
            // 255 ≈ 0.70, checked as 70 of 100.
            int tmp = initialBrightness + ((int) (255 * scrollRatio));
            if (tmp < 0) {
                tmp = 0;
            }
            float value = (tmp > 255 ? 255 : tmp) / 255f;
            // Applied only when the subclass accepts the percentage.
            if (isBrightnessValid((int) (value * 100), 100)) {
                lp.screenBrightness = value;
                PlayerUtil.getActivity(getContext()).getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * The four gesture hooks below are called from onGestureScroll and adjustSeekProgress; their
     * boolean results are not used here.
     */
    protected abstract boolean onBrightnessGesture();

    protected abstract boolean onFlingGesture();

    protected abstract boolean onSeekGestureEnd();

    protected abstract boolean onVolumeGesture();

    /**
     * 检查亮度是否在范围内
     *
     * @param target 现在值
     * @param max    最大值
     */
    protected abstract boolean isBrightnessValid(int target, int max);

    private void adjustVolume(int gestureType, float scrollRatio) {
        if (gestureType == 3) {
            if (audioManager != null) {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Same scheme in stream units: a start of 5 with maximum 15 and ratio 0.4 gives 5
                // + 6 = 11, clamped to 0..15.
                int tmp = initialVolume + ((int) (maxVolume * scrollRatio));
                if (tmp < 0) {
                    tmp = 0;
                }
                if (tmp > maxVolume) {
                    tmp = maxVolume;
                }
                if (isVolumeValid(tmp, maxVolume)) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tmp, 0);
                }
            }
        }
    }

    /**
     * 检查音量是否在范围内
     *
     * @param target 现在值
     * @param max    最大值
     */
    protected abstract boolean isVolumeValid(int target, int max);

    /**
     * Receives the clamped offset, the position at gesture start and the duration on each drag
     * step of a seek.
     */
    protected abstract boolean updateSeekPreview(int offset, int startPosition, int duration);

    private void adjustSeekProgress(int gestureType, float scrollRatio) {
        // Previews a seek without moving playback. The offset is a quarter of the duration times
        // the drag ratio, clamped so start plus offset stays in 0..duration. For example on 200000
        // ms a ratio of 0.5 gives 25000, cut to 10000 if the gesture started at 190000.
        if (gestureType == 1 & canSeek()) {
            int duration = getDuration();
            if (duration <= 1) {
                return;
            }
            int tmp = (int) (duration * scrollRatio / 4);
            if (tmp < -seekTarget) {
                tmp = -seekTarget;
            }
            if (tmp > duration - seekTarget) {
                tmp = duration - seekTarget;
            }
            updateSeekPreview(tmp, seekTarget, duration);
        } else {
            //视频专属的手势功能（除滑动调节功能外）
            boolean bF2 = false;
            // A fling (type 4) reaches onFlingGesture only while seeking is allowed, status is 2
            // and viewState is 11.
            if (gestureType == 4) {
                bF2 = true;
            }
            if (canSeek() & bF2) {
                if (getPlayStatus() == 2 && 11 == viewState) {
                    onFlingGesture();
                }
            }
        }
    }

    private void setProgressBars(int progress, ProgressBar... bars) {
        for (ProgressBar bar : bars) {
            if (bar != null) {
                bar.setProgress(progress);
            }
        }
    }

    private void removeMessage(int what) {
        if (messageHandler != null) {
            messageHandler.removeMessages(what);
        }
    }

    /**
     * A queued message with the same code is removed first, so each code has at most one entry in
     * the queue; a delay of 0 or less posts at once.
     */
    protected void postMessage(int what, long delayMillis) {
        if (messageHandler != null) {
            messageHandler.removeMessages(what);
            if (delayMillis > 0) {
                messageHandler.sendEmptyMessageDelayed(what, delayMillis);
            } else {
                messageHandler.sendEmptyMessage(what);
            }
        }
    }

    private void updateShowPlaySoon(int duration, int position) {
        // Whole seconds left, rounded down: duration 120000 at position 112500 gives 7 and shows
        // the bar, while under 1000 ms left gives 0 and hides it. It also needs viewState 11, a
        // following item and no earlier close.
        int left = (duration - position) / 1000;
        if (left >= 1 && left <= 10 && viewState == 11 && !isLastItem && !soonClosed) {
            showPlaySoon = true;
        } else {
            showPlaySoon = false;
        }
    }

    public void updateSoonCountdown() {
        soonCountdown--;
        if (soonCountdown <= 0) {
            soonCountdown = 0;
        }
        soonTimeText.setText(String.format(getResources().getString(R.string.briderix_video_play_soon_time), soonCountdown));
    }

    public void refreshPlayState() {
        // Runs from the 2001 message: clears toggleFlag and reapplies the mode for the current
        // statuses.
        toggleFlag = false;
        onModeChanged(playStatus, viewState);
    }

    /**
     * 获取系统播放器网速
     */
    private void getSystemPlayerNetSpeed() {
        // For the system player or player type 14, bufferProgress becomes the bytes received since
        // the previous call, about a second earlier on the progress loop; the first call only
        // records the count. Other players keep their value in status 2 and get 0 otherwise.
        if (PlayerSettings.getInstance().isSystemPlayer()
                || PlayerSettings.getInstance().getVideoPlayerType() == 14) {
            if (lastTrafficBytes > 0) {
                bufferProgress = PlayerUtil.getAppRxBytes(getContext()) - lastTrafficBytes;
            }
            lastTrafficBytes = PlayerUtil.getAppRxBytes(getContext());
        } else {
            if (playStatus != 2) {
                bufferProgress = 0;
            }
        }
    }

    /**
     * 隐藏其余view只显示指定view
     */
    protected void showOnly(View... views) {
        // Hides every view in allViews, then shows the given ones; passing no views leaves all of
        // them hidden.
        for (View view : allViews) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    public void showSwitchAudioDialog() {
        // Uses the same builder that hideControls and release dismiss.
        dialogBuilder.setMessage(getResources().getString(R.string.briderix_dialog_switch_audio_title));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setRightButton(getResources().getString(R.string.briderix_audio_dialog_confirm), new VideoControlClickListener(this));
        dialogBuilder.setLeftButton(getResources().getString(R.string.briderix_audio_dialog_cancel), new VideoSimpleClickListener(this));
        dialogBuilder.setLeftTextColor(getResources().getColor(R.color.briderix_font_color_222222));
        dialogBuilder.setRightTextColor(getResources().getColor(R.color.briderix_main_color));
        dialogBuilder.setCheckBoxVisible(true);
        dialogBuilder.build().show();
    }

    @Override
    public void onProgressChanged2(int gestureType, float scrollRatio) {
        // Called during a drag; each adjust method checks the gesture type itself, so only the
        // matching one acts.
        if (!isGestureEnabled()) {
            return;
        }
        adjustSeekProgress(gestureType, scrollRatio);
        adjustBrightness(gestureType, scrollRatio);
        adjustVolume(gestureType, scrollRatio);
    }

    @Override
    public void onVolumeChanged(PlayerEvent event, float volume) {
        super.onVolumeChanged(event, volume);
        if (seekBar != null) {
            // Both bars' secondary progress is the float times 1000 on the 0..1000 scale, so 0.5
            // gives 500.
            seekBar.setSecondaryProgress((int) (1000 * volume));
        }
        if (secondaryProgressBar != null) {
            secondaryProgressBar.setSecondaryProgress((int) (1000 * volume));
        }
    }

    @Override
    public void onGestureDetected(int gestureType) {
        Logger.info("BaseVideoPlayerViewHelp", "onGestureBegin type: " + gestureType);
        // Captures the values that the following drag is measured from.
        if (!isGestureEnabled()) {
            return;
        }
        if (gestureType == 1 & canSeek()) {
            seekTarget = getPosition();
        }
        if (gestureType == 2) {
            // A negative window brightness means no override is set, so the system setting, also
            // on 0..255, is read instead, or 0 if it cannot be found.
            initialBrightness = (int) (PlayerUtil.getActivity(getContext()).getWindow().getAttributes().screenBrightness * 255);
            if (initialBrightness < 0) {
                try {
                    initialBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    initialBrightness = 0;
                }
            }
        }
        if (gestureType == 3 && audioManager != null) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onGestureScroll(int gestureType, float scrollRatio) {
        // The toggle (type 6) is handled before the enabled check, so it works even while touch is
        // locked or outside viewState 11.
        if (gestureType == 6) {
            onGestureToggle();
        }
        if (!isGestureEnabled()) {
            return;
        }
        if (gestureType == 5) {
            onTapPlayback();
        }
        // Commits with the same quarter-duration mapping as the preview: from 60000 ms on a 200000
        // ms clip, a ratio of -0.1 gives -5000 and seeks to 55000.
        if (gestureType == 1 & canSeek()) {
            //手势滑动结束
            int duration = getDuration();

            if (duration <= 0) {
                return;
            }

            //是否可以新的seek
            if (!canSeek2()) {
                //不接受新的seek手势
                return;
            }
            //手势控制播放进度
            int tmp = (int) (scrollRatio * duration / 4);
            seekTarget += tmp;
            if (seekTarget > duration) {
                seekTarget = duration;
            }
            if (seekTarget < 0) {
                seekTarget = 0;
            }
            seekTo(seekTarget);
            //滑动结束后归零
            seekTarget = 0;

        }
        // Brightness and volume were already applied in onProgressChanged2; these hooks run at
        // gesture end and their results are ignored.
        if (gestureType == 2) {
            onBrightnessGesture();
        }
        if (gestureType == 3) {
            onVolumeGesture();
        }
        boolean isFling = false;
        if (gestureType == 4) {
            isFling = true;
        }
        if (canSeek() & isFling) {
            onSeekGestureEnd();
        }
    }

    /**
     * Checked when a seek gesture ends; false discards the drag without seeking.
     */
    protected abstract boolean canSeek2();

    /**
     * @param status     播放状态
     * @param viewStatus 界面状态
     */
    protected abstract void onModeChanged(int status, int viewStatus);

    /**
     * 状态改变
     *
     * @param status     播放状态
     * @param viewStatus 界面状态
     */
    protected abstract void onStatusChanged(int status, int viewStatus);

    protected abstract int getLayoutId();

    /**
     * Holds the view through a weak reference so queued messages do not keep it reachable;
     * messages that arrive after the view is gone or the reference is cleared are dropped.
     */
    private static class MessageHandler extends Handler {

        WeakReference<BaseVideoPlayerViewHelp> helpRef;

        MessageHandler(BaseVideoPlayerViewHelp help) {
            helpRef = new WeakReference<>(help);
        }

        @Override
        public void handleMessage(Message msg) {
            if (helpRef == null || helpRef.get() == null) {
                return;
            }
            BaseVideoPlayerViewHelp help = helpRef.get();
            switch (msg.what) {
                case 2002:
                    help.updateSoonCountdown();
                    break;
                case 2001:
                    help.refreshPlayState();
                    break;
                case 2000:
                    help.updateProgressAndText();
                    break;
                default:
                    break;
            }

        }

        /**
         * Called from release after the queue has been emptied.
         */
        private void clearReference() {

            if (helpRef != null) {
                helpRef.clear();
                helpRef = null;
            }
        }
    }

    /** Puts the first-use guide over every other layer of the player while it shows. */
    private void updateGuideState() {
        if (guideLayout != null) {
            guideLayout.bringToFront();
        }
    }
}
