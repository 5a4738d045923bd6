/*
 * Runs the full-screen playback screen for one VideoInfo taken from the launching intent, built on
 * BasePlayerActivity's hooks. initData finds the views and initViews reads the video. initPlayer
 * needs both: it wires click listeners, the message handler, a clock timer, a battery receiver,
 * the slide animator and a VideoPlayer. When the surface is created, acquireWakeLock shows a
 * loading dialog and starts preparing the play URL. Touch gestures become seek targets that are
 * applied when the touch mode changes, and control hiding is timed by message 131072 queued ten
 * seconds ahead. Back while playing pauses and opens a close popup; otherwise back finishes the
 * activity.
 */
package com.obdera.accmobile.scan.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.scan.player.model.VideoInfo;
import com.obdera.accmobile.scan.player.popup.ActionPopupWindow;
import com.obdera.accmobile.scan.player.utils.Buffer;
import com.obdera.accmobile.scan.player.utils.SlideAnimator;
import com.obdera.accmobile.scan.view.dialog.ScanLoadingDialog;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import e.e.theme.ThemeColor;

import java.util.Calendar;
import java.util.Timer;

public class PlayController extends BasePlayerActivity {
    /**
     * Slides the root layout, top bar and bottom bar in and out; it is created in initPlayer, so
     * showControls, autoHideControls and toggleControls need initPlayer to have run first.
     */
    private SlideAnimator controlsAnimator;
    protected boolean autoHide = true;
    private int lastPosition = 0;
    /**
     * Player position when the current seek gesture began, or -1 while no gesture is in progress;
     * resetSeek puts it back to -1.
     */
    private int seekStartPosition = -1;
    /**
     * Target position in milliseconds, computed by seekByDistance and applied by
     * onTouchModeChanged only when positive.
     */
    private int seekPosition;
    private TextView batteryPercent;
    TextView batteryText;
    private ImageView batteryIcon;
    private int[] volumeRange = {-1, -1};
    private int[] brightnessRange = {-1, -1};
    /**
     * Runs the once-a-second ClockTickTask started from initPlayer and is cancelled in onDestroy;
     * a cancelled Timer cannot schedule tasks again.
     */
    Timer timer = new Timer();
    Buffer bufferView;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private TextView seekTimeView;
    private LinearLayout controlLayout;
    private String logTag = "PlayController";
    private RelativeLayout rootLayout;
    ScanLoadingDialog fullscreenDialog;
    private PlayerCallback playerCallback;
    private TextView titleView;
    /**
     * Created lazily by showCloseDialog and reused; dismissClosePopup nulls it, so the next
     * showCloseDialog builds a new popup.
     */
    private ActionPopupWindow closePopup;
    private PlayController.BatteryReceiver batteryReceiver;
    /**
     * All four listeners hold this activity. unregisterHeadPhoneReceiver puts screenClickListener
     * on controlBar and fullscreenClickListener on coverImage, and popupClickListener is handed to
     * the close popup.
     */
    private View.OnClickListener fullscreenClickListener = new LockToggleListener(this);
    private View.OnClickListener secondaryClickListener = new EmptyClickListener(this);
    private View.OnClickListener screenClickListener = new ControlsClickListener(this);
    private View.OnClickListener popupClickListener = new ViewIdClickListener(this);

    final void dismissClosePopup() {
        if (this.closePopup != null && this.closePopup.isShowing()) {
            this.closePopup.dismiss();
            this.closePopup = null;
        }
    }

    /**
     * Acts only while controls are shown. If the player is not started or is paused, message
     * 131072 is first re-queued ten seconds out. The control bar visibility is then set from
     * seekEnabled and the bars slide out.
     */
    final void showControls() {
        if (this.controlsShown) {
            if (!this.player2.isStarted() || this.player2.isPaused()) {
                handler.removeMessages(131072);
                handler.sendEmptyMessageDelayed(131072, 10000L);
            }
            if (this.seekEnabled) {
                this.controlBar.setVisibility(View.GONE);
                this.coverImage.setVisibility(View.GONE);
            } else {
                this.controlBar.setVisibility(View.VISIBLE);
            }
            this.controlsShown = false;
            this.controlsAnimator.hideViews();
        }
    }

    private void resetSeek() {
        this.initialVolume = -1;
        this.seekStartPosition = -1;
    }

    private void seekToCurrent() {
        this.player2.seekTo(this.seekPosition);
    }

    /**
     * Called from initPlayer for the first screen: it sets seekEnabled, puts the theme colour on
     * the time text, hides the control bar and control layout, and shows coverImage.
     */
    private void setPausedState() {
        this.seekEnabled = true;
        this.timeText.setTextColor(ThemeColor.themeColor);
        this.controlBar.setVisibility(View.GONE);
        this.controlLayout.setVisibility(View.GONE);
        this.coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level right after
     * registering; onDestroy unregisters it, so it must have been registered by initPlayer first.
     */
    private void registerBatteryReceiver() {
        this.batteryReceiver = new PlayController.BatteryReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        this.registerReceiver(this.batteryReceiver, filter);
    }

    final void pausePlayback() {
        try {
            if ((this.player2.isPlaying() || this.player2.isBuffering()) && !this.player2.isBuffering() && this.player2.getCurrentPosition() <= 0) {
                return;
            }
        } catch (Exception e) {
            Logger.info(this.logTag, e.getMessage());
        }

    }

    /**
     * Pauses the player and switches the play/pause button background to the play drawable.
     */
    private void pauseVideo() {
        this.player2.pause();
        this.playPauseButton.setBackgroundResource(R.drawable.player_play);
    }

    /**
     * When isLooping reports true and there is no network, only a play_error toast is shown.
     * Otherwise the player is started and the button gets the pause drawable. VideoPlayer.play
     * itself does nothing until the source is prepared.
     */
    final void resumeVideo() {
        if (this.player2.isLooping() && !NetworkUtil.isNetworkAvailable(this.activity)) {
            ToastUtils.showMessage(this.activity, R.string.play_error);
        } else {
            this.player2.play();
            this.playPauseButton.setBackgroundResource(R.drawable.player_pause);
        }
    }

    private void unregisterBatteryReceiver() {
        this.unregisterReceiver(this.batteryReceiver);
    }

    /**
     * Ticks every 1000 ms starting at once, and every run of the task receives the same Calendar
     * instance.
     */
    private void startClock() {
        Calendar calendar = Calendar.getInstance();
        this.timer.schedule(new ClockTickTask(this, calendar), 0L, 1000L);
    }

    /**
     * Refreshes the seek bar and the current/total text only once the player has started;
     * positions are in milliseconds and are divided by 1000 for formatClock.
     */
    final void updateProgressText() {
        if (this.player2.isStarted()) {
            this.updateProgress(this.player2.getCurrentPosition());
            String currentTime = TimeUtil.formatClock(this.player2.getCurrentPosition() / 1000);
            String totalTime = TimeUtil.formatClock(this.player2.startProgressTimer() / 1000);
            this.timeText.setText(currentTime + "/" + totalTime);
        }
    }

    /**
     * Uses 180000 ms as the bar maximum while the duration is still 0, and ignores progress
     * outside 0 to max-1. Example: with duration 0 and progress 200000, the bar is left unchanged
     * because 200000 is not below 180000.
     */
    private void updateProgress(int progress) {
        int maxProgress = this.player2.startProgressTimer();
        int duration = maxProgress != 0 ? maxProgress : 180000;
        this.seekBar.setMax(duration);
        if (progress >= 0 && progress < this.seekBar.getMax()) {
            this.seekBar.setProgress(progress);
        }

    }

    /**
     * The start position is captured on the first call of a gesture and kept until resetSeek.
     * Example: duration 200000 ms, start 30000 and distance 5 give 5/25*200000+30000 = 70000.
     * Results are clamped to 0..duration and shown on both the time text and the centre seek
     * label.
     */
    private void seekByDistance(float distance) {
        if (this.seekStartPosition == -1) {
            this.seekStartPosition = this.player2.getCurrentPosition();
            if (this.seekStartPosition < 0) {
                this.seekStartPosition = 0;
            }
        }

        // The result of this first duration call is discarded; an OutOfMemoryError from it is
        // printed and the seek calculation continues.
        try {
            this.player2.startProgressTimer();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // a distance of 25 spans the whole duration
        this.seekPosition = (int) (distance / 25.0F * ((float) this.player2.startProgressTimer())) + this.seekStartPosition;
        if (this.seekPosition > this.player2.startProgressTimer()) {
            this.seekPosition = this.player2.startProgressTimer();
        } else if (this.seekPosition < 0) {
            this.seekPosition = 0;
        }

        this.updateProgress(this.seekPosition);
        this.timeText.setText(TimeUtil.formatClock(this.seekPosition / 1000) + "/" + TimeUtil.formatClock(this.player2.startProgressTimer() / 1000));
        this.timeText.invalidate();
        this.seekTimeView.setText(Html.fromHtml("<font color='#0E85C5'>" + TimeUtil.formatClock(this.seekPosition / 1000) + "</font>/" + TimeUtil.formatClock(this.player2.startProgressTimer() / 1000)));
        this.seekTimeView.invalidate();
    }

    /**
     * Exceptions from pausing or finishing are logged rather than propagated to the key handler.
     */
    final void exitPlayer() {
        try {
            this.pausePlayback();
            this.finish();
        } catch (Exception e) {
            Logger.error(this.logTag, e.toString());
        }

    }

    /**
     * Reached from PlayerClickListener clicks: it pauses the video and opens the close popup.
     */
    @Override
    protected void initLayout() {
        this.pauseVideo();
        this.showCloseDialog();
    }

    /**
     * The dialog is built once with the first text resource, and later calls with another
     * textResId reuse it unchanged. It is not shown while the activity is finishing.
     */
    public void showLoadingDialog(int textResId) {
        if (this.fullscreenDialog == null) {
            this.fullscreenDialog = new ScanLoadingDialog(this, textResId, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }

        if (!this.isFinishing() && !this.fullscreenDialog.isShowing()) {
            this.fullscreenDialog.show();
        }

    }

    @Override
    protected void onBrightnessChanged(int curBrightness, int maxBrightness) {
    }

    /**
     * Hands the new surface to the player and reports -3 to the callback; acquireWakeLock then
     * starts loading the video once a surface exists.
     */
    @Override
    protected void onSurfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        this.player2.setSurfaceView(this.surfaceView);
        this.player2.setSurfaceHolder(this.surfaceHolder);
        Logger.info(this.logTag, "surfaceCreated............");
        if (this.playerCallback != null) {
            this.playerCallback.onError(-3);
        }

        this.acquireWakeLock();
    }

    @Override
    protected void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    protected void initSeekBar(SeekBar seekBar) {
    }

    @Override
    protected void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            this.timeText.setText(TimeUtil.formatClock(progress / 1000) + "/" + TimeUtil.formatClock(this.player2.startProgressTimer() / 1000));
            this.timeText.invalidate();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onTouchModeChanged(TouchMode touchMode) {
        if (touchMode == TouchMode.VolumeTouch) {
            String volumeText = this.volumeRange[0] + "-" + this.volumeRange[1];
        } else if (touchMode == TouchMode.BrightTouch) {
            String brightnessText = this.brightnessRange[0] + "-" + this.brightnessRange[1];
        }

        if (this.seekPosition > 0) {
            this.seekToCurrent();
            this.seekPosition = 0;
        }

        this.resetSeek();
    }

    @Override
    protected void initData() {
        this.surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.rootView = (LinearLayout) this.findViewById(R.id.abl_main_rl);
        this.seekBar = (SeekBar) this.findViewById(R.id.seekBar);
        this.timeText = (TextView) this.findViewById(R.id.pd_time_text);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.show_RL);
        this.bottomBar = (LinearLayout) this.findViewById(R.id.bottomBar);
        this.topBar = (LinearLayout) this.findViewById(R.id.top_bar);
        this.seekTimeView = (TextView) this.findViewById(R.id.seek_time_centel);
        this.bufferView = (Buffer) this.findViewById(R.id.buffer_view);
        this.lockButton = this.findViewById(R.id.pd_lock_layout);
        this.playPauseButton = this.findViewById(R.id.pd_play_pause_btn);
        this.forwardButton = this.findViewById(R.id.pd_forward_btn);
        this.rewindButton = this.findViewById(R.id.pd_rewind_btn);
        this.playButton = this.findViewById(R.id.bar_btn_play);
        UiUtil.expandTouchArea(this.playButton, 80, 80, 80, 80);
        this.controlBar = this.findViewById(R.id.control_bar);
        this.titleView = (TextView) this.findViewById(R.id.pd_title);
        this.batteryText = (TextView) this.findViewById(R.id.pd_system_time);
        this.batteryPercent = (TextView) this.findViewById(R.id.pd_battery_num);
        this.batteryIcon = (ImageView) this.findViewById(R.id.pd_battery_icon);
        this.controlLayout = (LinearLayout) this.findViewById(R.id.bol_play_con);
        this.coverImage = (ImageView) this.findViewById(R.id.play_help);
    }

    @Override
    protected void onVolumeChanged(int curVolume, int maxVolume) {
    }

    @Override
    protected void onSurfaceDestroyed(SurfaceHolder holder) {
        Logger.info(this.logTag, "surfaceDestroyed..........");
        if (this.playerCallback != null) {
            this.playerCallback.onError(-2);
        }

        if (this.player2 != null) {
            this.player2.stop();
        }

    }

    @Override
    protected void onSeekStart(SeekBar seekBar) {
        if (this.player2.isPlaying()) {
            this.player2.seekTo(seekBar.getProgress());
        }
    }

    @Override
    protected void initViews() {
        this.videoInfo = (VideoInfo) this.getIntent().getSerializableExtra("video");
    }

    @Override
    protected void onSpeedChanged(float distance) {
        this.seekByDistance(distance / 5.0F);
    }

    @Override
    public void autoHideControls() {
        if (this.controlsShown) {
            if (this.player2.isStarted() && !this.player2.isPaused()) {
                if (this.seekEnabled) {
                    this.controlBar.setVisibility(View.GONE);
                    this.coverImage.setVisibility(View.GONE);
                } else {
                    this.controlBar.setVisibility(View.VISIBLE);
                }

                this.controlsShown = false;
                this.controlsAnimator.hideViews();
            } else {
                handler.removeMessages(131072);
                handler.sendEmptyMessageDelayed(131072, 10000L);
            }
        }

    }

    @Override
    public void dismissDialog() {
        if (this.fullscreenDialog != null && this.fullscreenDialog.isShowing()) {
            this.fullscreenDialog.dismiss();
        }

    }

    @Override
    protected void initPlayer() {
        this.unregisterHeadPhoneReceiver();
        this.startClock();
        this.registerBatteryReceiver();
        this.unregisterNetReceiver();
        this.titleView.setText(this.videoInfo.getVideoName());
        this.setPausedState();
        this.playerCallback = new PlayerEventListener(this);
        this.controlsAnimator = new SlideAnimator();
        this.controlsAnimator.setViews(this.rootLayout, this.topBar, this.bottomBar);
        // Below API 11, a SurfaceView used for MediaPlayer output needs SURFACE_TYPE_PUSH_BUFFERS.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        this.player2 = new VideoPlayer(this.activity, 0, this.videoInfo);
        this.lockButton.setVisibility(View.GONE);
        this.player = this.player2;
        this.player.setProgressListener(this.playerCallback);
    }

    @Override
    protected void onPlayClick() {
        if (this.player2 != null && this.player2.isLooping()) {
            this.resumeVideo();
        }

    }

    @Override
    protected void onPauseClick() {
        if (this.player2 != null && this.player2.isLooping()) {
            this.pauseVideo();
        }

    }

    @Override
    protected void onNextClick() {
    }

    @Override
    protected void onPrevClick() {
        if (this.player2.isPlaying()) {
            if (this.player2.isStarted()) {
                this.pauseVideo();
            } else {
                this.resumeVideo();
                handler.sendEmptyMessageDelayed(131072, 10000L);
            }

        }
    }

    @Override
    protected void onLockClick() {
        if (this.player2.isPlaying()) {
            this.resumeVideo();
            this.autoHideControls();
        }

    }

    @Override
    protected void onSpeedClick() {
        if (this.player2.isPlaying()) {
            this.pauseVideo();
            this.toggleControls();
        }

    }

    @Override
    protected void onFullScreenClick() {
    }

    @Override
    protected void onDestroy() {
        Logger.info(this.logTag, "onDestroy");
        this.player2.releasePlayer();
        this.dismissClosePopup();
        super.onDestroy();
        this.unregisterBatteryReceiver();
        this.timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info(this.logTag, "onKeyDown");
        // Only the first back event counts, because repeats are skipped.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu while locked shows a toast and returns false; otherwise the controls are
            // toggled and the key still goes on to super.onKeyDown.
            if (this.isLocked()) {
                Toast.makeText(this.activity, "已锁屏", Toast.LENGTH_SHORT).show();
                return false;
            }

            this.toggleControls();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back is refused while locked unless the player is buffering.
            if (this.isLocked() && !this.player2.isBuffering()) {
                Toast.makeText(this.activity, "已锁屏", Toast.LENGTH_SHORT).show();
                return false;
            }

            // A first back while playing pauses and opens the close popup; if the popup is already
            // showing, the player exits instead.
            if (this.player2.isPlaying()) {
                this.pauseVideo();
                if (this.closePopup == null || !this.closePopup.isShowing()) {
                    this.showCloseDialog();
                    return true;
                }
            }

            this.exitPlayer();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Logger.info(this.logTag, "onPause");
        if (this.player2.isPlaying()) {
            this.pausePlayback();
            this.pauseVideo();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.info(this.logTag, "onResume");
        if (!this.isLocked()) {
            this.toggleControls();
        }

        super.onResume();
    }

    @Override
    protected void onStart() {
        Logger.info(this.logTag, "onStart");
        this.onLockClick();
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.info(this.logTag, "onStop");
        super.onStop();
    }

    @Override
    protected void initContent() {
        this.setContentView(R.layout.play_controller_view);
    }

    @Override
    public void toggleControls() {
        if (!this.controlsShown) {
            this.controlsShown = true;
            this.controlBar.setVisibility(View.GONE);
            this.controlsAnimator.showViews();
            if (this.seekEnabled) {
                this.coverImage.setVisibility(View.VISIBLE);
            }

            handler.removeMessages(131072);
            handler.sendEmptyMessageDelayed(131072, 10000L);
        } else {
            handler.removeMessages(131072);
            this.autoHideControls();
        }

    }

    @Override
    protected void initDialog() {
    }

    private VideoInfo videoInfo;

    /**
     * Shows the loading dialog and prepares the play URL. With network available and an empty URL,
     * it shows an error toast, closes the dialog and returns false. With no network, the URL is
     * still prepared.
     */
    protected boolean acquireWakeLock() {
        this.showLoadingDialog(R.string.for_player_loading);
        if (NetworkUtil.isNetworkAvailable(this.activity) && !StringUtils.isNotEmpty(this.videoInfo.getPlayUrl())) {
            ToastUtils.showMessage(this.getApplicationContext(), "播放地址为空");
            this.dismissDialog();
            return false;
        }
        this.player2.prepareSource(this.videoInfo.getPlayUrl());
        return true;
    }

    /**
     * Prepares the URL again only when the network is available; otherwise it shows play_error and
     * closes the loading dialog.
     */
    protected void releaseWakeLock() {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            ToastUtils.showMessage(this.getApplicationContext(), R.string.play_error);
            this.dismissDialog();
        } else {
            this.player2.prepareSource(this.videoInfo.getPlayUrl());
        }

    }

    /**
     * Installs the PlayerMessageHandler that receives the 131072 messages; it must run before any
     * show or hide method queues one.
     */
    protected void unregisterNetReceiver() {
        this.handler = new PlayerMessageHandler(this);
    }

    protected void unregisterHeadPhoneReceiver() {
        this.controlBar.setOnClickListener(this.screenClickListener);
        this.coverImage.setOnClickListener(this.fullscreenClickListener);
    }

    /**
     * Builds the popup once with popupClickListener and shows it only when it is hidden, so
     * repeated calls do not stack popups.
     */
    public void showCloseDialog() {
        Logger.info("", "打开关闭对话");
        if (this.closePopup == null) {
            this.closePopup = new ActionPopupWindow(this.activity, this.popupClickListener);
        }

        if (!this.closePopup.isShowing()) {
            View parent = this.findViewById(R.id.pd_play_show);
            this.closePopup.setAnimationStyle(R.style.popwindow_anim_style);
            // The popup is anchored at the bottom centre.
            this.closePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    VideoPlayer player2;

    /**
     * Turns level and scale into a percentage and always writes it to the text, but changes the
     * icon only for status 2 to 5. Example: level 45 of scale 100 gives 45 and the 40 icon.
     * Missing extras give -1, which shows -1% and leaves the icon as it was.
     */
    class BatteryReceiver extends BroadcastReceiver {
        BatteryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            int status = intent.getIntExtra("status", -1);
            // Integer maths truncates: level 199 of scale 200 gives 99, which falls in the 85-99
            // band rather than 100.
            int battery = level >= 0 && scale > 0 ? level * 100 / scale : -1;
            if (status == 2 || status == 3 || status == 4 || status == 5) {
                if (battery > 0 && battery <= 10) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery);
                } else if (10 < battery && battery <= 20) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_10);
                } else if (20 < battery && battery <= 30) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_20);
                } else if (30 < battery && battery <= 40) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_30);
                } else if (40 < battery && battery <= 50) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_40);
                } else if (50 < battery && battery <= 60) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_50);
                } else if (60 < battery && battery <= 75) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_60);
                } else if (75 < battery && battery <= 85) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_80);
                } else if (85 < battery && battery <= 99) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_90);
                } else if (battery == 100) {
                    PlayController.this.batteryIcon.setBackgroundResource(R.drawable.uikit_battery_100);
                }
            }

            PlayController.this.batteryPercent.setText(battery + "%");
        }
    }
}
