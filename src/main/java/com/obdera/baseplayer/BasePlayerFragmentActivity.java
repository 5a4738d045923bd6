/*
 * Base activity for a video player screen that wires the shared player UI and device state, and
 * leaves layout, surface handling and playback reactions to subclasses through abstract hooks.
 * onCreate sets the content view and keep-screen-on flag and loads configuration. It then calls
 * initData, initViews and setListeners, and registers headset and connectivity receivers that
 * report to adapter objects. Control visibility lives in controlsVisible and is timed by delayed
 * mHandler messages. Drag gestures end in adjustVolume or adjustBrightness. onResume and onPause
 * take and drop a wake lock, and onDestroy undoes the registrations and releases the player.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.obdera.baseplayer.listener.ConnectNetReceiver;
import com.obdera.baseplayer.listener.ControlListener;
import com.obdera.baseplayer.listener.HeadPhonePlugReceiver;
import com.obdera.baseplayer.listener.OrientationListener;
import com.obdera.baseplayer.listener.PhoneCallListener;
import com.obdera.baseplayer.listener.ScreenCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.log.Logger;

import java.util.Properties;

/**
 * Registered as the surface holder callback in setListeners, so the three surface methods below
 * receive the surface lifecycle and forward it to abstract hooks.
 */
public abstract class BasePlayerFragmentActivity extends BaseFragmentActivity implements SurfaceHolder.Callback {

	protected Activity activity;

	protected Dialog dialog;

	private String TAG = "BasePlayerActivity";

	/**
	 * Subclasses supply the player; hideControls and showControls do nothing while it is null, and
	 * onDestroy releases it.
	 */
	protected BasePlayer2 player;

	protected SurfaceView surfaceView;
	protected SurfaceHolder surfaceHolder;

	protected boolean autoPlay = true;

	protected ViewGroup leftPanel;
	protected ViewGroup rightPanel;
	protected ViewGroup centerPanel;

	protected SeekBar progressBar;
	protected SeekBar controlSeekBar;

	/**
	 * True while the control panels are shown; showControls and hideControls each return early
	 * when the flag already matches, so repeated calls do not re-run the animations.
	 */
	protected boolean controlsVisible = true;

	protected boolean dragging = false;

	protected com.obdera.baseplayer.anim.SlideAnimator slideAnimator;

	protected ImageView coverImage;

	protected View backButton;
	protected View playButton;
	protected View replayButton;
	protected View nextButton;
	protected View speedButton;

	protected AudioManager audioManager;
	protected int maxVolume;
	protected boolean landscape = false;

	protected Properties properties;

	protected TelephonyManager telephonyManager;
	private PhoneCallListener playerCallback;

	protected PowerManager.WakeLock wakeLock;

	protected KeyguardManager.KeyguardLock keyguardLock;

	protected HeadPhonePlugReceiver headPhoneReceiver;
	protected ConnectNetReceiver netReceiver;

	/**
	 * Volume baseline for a volume drag; -1 means not yet captured, and adjustVolume fills it from
	 * the current music stream volume.
	 */
	protected int savedVolume = -1;
	/**
	 * Last system brightness read by adjustBrightness, which divides it by 255 to get a window
	 * brightness; -1 until the first read.
	 */
	protected float screenBrightness = -1;
	/**
	 * Records whether the system was in automatic brightness mode when the activity was created;
	 * onDestroy restores automatic mode when this is true.
	 */
	protected boolean autoBrightnessMode = false;
	protected float startBrightness = 0;
	protected float startVolume = 0;
	protected boolean volumeGestureEnabled = true;
	protected boolean touchMode = true;
	protected boolean brightnessGestureEnabled = true;
	protected boolean speedGestureEnabled = true;

	protected boolean seekGestureEnabled = true;

	protected boolean fullScreen = false;
	protected boolean controlsLocked = false;
	protected int layoutMode = 1;

	protected boolean pendingHide = false;

	/**
	 * Names the gesture a touch drove; getValues gives its number, from 0 for None up to 3 for
	 * SpeedTouch.
	 */
	public static enum TouchMode {
		None(0), VolumeTouch(1), BrightTouch(2), SpeedTouch(3);
		private int values;

		private TouchMode(int values) {
			this.values = values;
		}

		public int getValues() {
			return values;
		}
	};

	TouchMode lastTouchMode;

	private ControlListener controlListener = new PlayerControlAdapter(BasePlayerFragmentActivity.this);

	private ScreenCallback screenCallback = new ScreenCallbackAdapter2(BasePlayerFragmentActivity.this);

	OrientationListener screenGestureCallback;

	OrientationListener.OrientationCallback orientationCallback = new OrientationCallbackAdapter(
			BasePlayerFragmentActivity.this);
	ContentResolver contentResolver;


	public View.OnTouchListener touchListener = new PlayerTouchListener(BasePlayerFragmentActivity.this);

	/**
	 * Carries the delayed hide and show messages; onDestroy clears its queue and sets it to null.
	 */
	protected Handler mHandler = new PlayerHandler(BasePlayerFragmentActivity.this);

	protected boolean gestureConsumed = false;

	protected abstract void initData();

	/**
	 * Releases any lock still held before creating a new one, so a repeated onResume never leaves
	 * two screen-bright locks active.
	 */
	private void acquireWakeLock() {
		Logger.info("", "屏幕唤醒打开");
		if (wakeLock != null) {
			wakeLock.release();
		}
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = pm.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, getLocalClassName());
		wakeLock.acquire();
	}

	private void releaseWakeLock() {
		Logger.info("", "屏幕唤醒关闭");
		// Nulling the field makes a second call do nothing, which matters because both onPause and
		// onDestroy call this.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}

	}

	private void unregisterNetReceiver() {
		unregisterReceiver(netReceiver);
	}

	/**
	 * Pairs with registerHeadPhoneReceiver from onCreate; the listener is detached after
	 * unregistering so the receiver no longer points at the callback.
	 */
	private void unregisterHeadPhoneReceiver() {
		unregisterReceiver(headPhoneReceiver);
		headPhoneReceiver.setListener(null);
	}

	protected void hideControls() {
		if (player == null || !this.controlsVisible)
			return;
		// A paused player keeps its controls on screen.
		if (player.isPaused())
			return;

		this.controlsVisible = false;
		if (this.slideAnimator != null) {
			this.slideAnimator.hide();
		}
		// In full screen the cover image is left as it is.
		if (!this.fullScreen && this.coverImage != null) {
			this.coverImage.setVisibility(View.GONE);
		}

		// Removing before sending keeps at most one pending 131077 message, 500 ms after the last
		// hide; nothing is scheduled while the controls are locked.
		if (this.controlSeekBar != null && !controlsLocked) {
			this.mHandler.removeMessages(131077);
			this.mHandler.sendEmptyMessageDelayed(
					131077, 500);
		}
	}

	protected void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog.cancel();
		}
	}

	protected void registerNetReceiver() {
		netReceiver = new ConnectNetReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, filter);
		netReceiver.setListener(controlListener);
	}

	protected void registerHeadPhoneReceiver() {
		headPhoneReceiver = new HeadPhonePlugReceiver();
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headPhoneReceiver, filter);
		headPhoneReceiver.setListener(screenCallback);
	}

	protected void showControls() {
		if (player == null || this.controlsVisible)
			return;
		this.controlsVisible = true;
		if (this.slideAnimator != null) {
			this.slideAnimator.show();
		}
		if (this.coverImage != null && !controlsLocked) {
			this.coverImage.setVisibility(View.VISIBLE);
		}
		// The separate control seek bar is hidden whenever the full controls are shown.
		if (this.controlSeekBar != null) {
			this.controlSeekBar.setVisibility(View.GONE);
		}

		// Restarts the 10-second 131072 delay from this show, dropping any earlier pending one.
		this.mHandler.removeMessages(131072);
		this.mHandler.sendEmptyMessageDelayed(131072, 10000);
	}

	protected void toggleControls() {
		if (controlsVisible) {
			hideControls();
		} else {
			showControls();
		}
	}

	/**
	 * Sets the music stream to the baseline plus distanceRatio times the maximum, clamped to
	 * 0..max, then reports it. Example: max 15, baseline 5 and ratio 0.4 give 6 + 5 = 11; ratio
	 * -0.5 gives -7 + 5 = -2, which clamps to 0.
	 */
	public void adjustVolume(float distanceRatio) {
		// The audio service and maximum volume are fetched once, on the first call.
		if (audioManager == null) {
			audioManager = (AudioManager) this.activity
					.getSystemService(Context.AUDIO_SERVICE);
			maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}

		// The baseline is captured only while it is -1, so later calls are measured from the
		// volume at that first call and not from the previous step; a negative reading counts as
		// 0.
		if (savedVolume == -1) {
			savedVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (savedVolume < 0) {
				savedVolume = 0;
			}
		}

		// The cast truncates toward zero, so a ratio too small to reach one step leaves the volume
		// unchanged.
		int volumeTo = (int) (distanceRatio * maxVolume) + savedVolume;
		if (volumeTo > maxVolume) {
			volumeTo = maxVolume;
		} else if (volumeTo < 0) {
			volumeTo = 0;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeTo, 0);
		onVolumeChanged(volumeTo, maxVolume);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.info(TAG, newConfig.toString());
	}

	/**
	 * Order matters here. setListeners reads the views that initViews assigned, and a view left
	 * null there simply gets no listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(TAG, "onCreate");
		activity = this;
		setContentView();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Failures are logged and do not stop creation, for example when the application is not a
		// BaseApplication.
		try {
			((BaseApplication) getApplication()).getActivityManager().updateActivity(this);
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
		}
		properties = ConfigManager.getInstance().getProperties();
		initData();
		initViews();
		setListeners();
		registerHeadPhoneReceiver();
		registerNetReceiver();

		// The resolver is kept for adjustBrightness, and the brightness mode is recorded here so
		// onDestroy can restore it.
		contentResolver = activity.getContentResolver();
		autoBrightnessMode = isAutoBrightness(contentResolver);
	}

	protected abstract void initLayout();

	/**
	 * Undoes what onCreate and onResume set up: receivers, wake lock, dialog, brightness mode,
	 * orientation listener and player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterHeadPhoneReceiver();
		unregisterNetReceiver();
		releaseWakeLock();
		dismissDialog();
		if (autoBrightnessMode) {
			setAutoBrightness(activity);
		}
		if (playerCallback != null) {
			playerCallback.setScreenCallback(null);
			throw null;
		}
		if (screenGestureCallback != null) {
			screenGestureCallback.disable();
			screenGestureCallback = null;
		}
		// releasePlayer stops playback and cancels the progress timer before release() is called.
		if (player != null) {
			player.releasePlayer();
			player.release();

			player = null;
		}
		// Passing null removes every pending message and callback, so no delayed control message
		// runs after destruction.
		if (this.mHandler != null) {
			this.mHandler.removeCallbacksAndMessages(null);
		}
		this.mHandler = null;
		player = null;
		telephonyManager = null;
		keyguardLock = null;
		headPhoneReceiver = null;
		try {
			((BaseApplication) getApplication()).getActivityManager().updateActivity(this);
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
		}
	}

	/**
	 * The dialog is dismissed and the wake lock is dropped whenever the activity leaves the
	 * foreground; onResume takes the lock again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		dismissDialog();
		releaseWakeLock();
	}

	@Override
	protected void onResume() {
		super.onResume();
		acquireWakeLock();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info(TAG, "onStart");

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected abstract void initViews();

	protected abstract void initPlayer();

	protected abstract void initSurface();

	protected abstract void initPanels();

	/**
	 * Each listener is attached only when its view exists, so subclasses may leave any of these
	 * views null.
	 */
	@Override
	protected void setListeners() {
		if (backButton != null) {
			backButton.setOnClickListener(new PrevClickListener(
					BasePlayerFragmentActivity.this));
		}

		if (playButton != null) {
			playButton.setOnClickListener(new PlayClickListener2(
					BasePlayerFragmentActivity.this));
		}

		if (nextButton != null) {
			nextButton.setOnClickListener(new NextClickListener2(
					BasePlayerFragmentActivity.this));
		}

		if (progressBar != null) {
			progressBar
					.setOnSeekBarChangeListener(new ProgressSeekListener(BasePlayerFragmentActivity.this));
		}

		if (replayButton != null) {
			replayButton.setOnClickListener(new ReplayClickListener2(
					BasePlayerFragmentActivity.this));
		}

		if (speedButton != null) {
			speedButton.setOnClickListener(new ShareClickListener(
					BasePlayerFragmentActivity.this));
		}

		// The holder callback makes the surface methods below fire, and the touch listener turns
		// touches on the surface into gestures.
		if (surfaceView != null) {
			surfaceHolder = surfaceView.getHolder();
			surfaceView.setOnTouchListener(touchListener);
			surfaceHolder.addCallback(BasePlayerFragmentActivity.this);
		}

		// The new SlideAnimator takes the current lock state and all three panels, any of which
		// may be null.
		if (this.leftPanel != null || this.rightPanel != null
				|| (this.centerPanel != null && this.slideAnimator != null)) {
			slideAnimator = new com.obdera.baseplayer.anim.SlideAnimator();
			slideAnimator.setLocked(this.controlsLocked);
			slideAnimator.bindViews(this.leftPanel, this.rightPanel,
					this.centerPanel);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.info(TAG, "surfaceChanged..........");
		onSurfaceResized(holder, format, width, height);

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.info(TAG, "surfaceCreated..........");
		onSurfaceCreated(holder);
	}

	protected abstract void onSurfaceCreated(SurfaceHolder holder);

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.info(TAG, "surfaceDestroyed..........");
		onSurfaceDestroyed(holder);
	}

	protected abstract void onSurfaceDestroyed(SurfaceHolder holder);

	protected abstract void onSurfaceResized(SurfaceHolder holder, int format,
			int width, int height);

	/**
	 * Sets the window brightness to distanceRatio plus the system brightness divided by 255,
	 * clamped to 0.005..1, then reports it on a 0..15 scale. Example: system 128 and ratio 0.2
	 * give 0.2 + 0.502 = 0.702, reported as 10 of 15.
	 */
	public void adjustBrightness(float distanceRatio) {
		// If automatic mode was on at creation and still is, the system is switched to manual mode
		// first.
		if (autoBrightnessMode && isAutoBrightness(contentResolver)) {
			setManualBrightness(activity);
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The system value is read again on every call, with 200 when unset, so the ratio always
		// applies to it and not to the window value from the last call.
		try {
			screenBrightness = (float) Settings.System.getInt(contentResolver,
					Settings.System.SCREEN_BRIGHTNESS, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("slide", "percent is " + distanceRatio + "____"
				+ screenBrightness);
		lp.screenBrightness = distanceRatio + screenBrightness
				/ 255.0f;
		lp.screenBrightness = lp.screenBrightness > 1.0f ? 1.0f
				: lp.screenBrightness;
		// The lower bound keeps the window brightness from reaching zero.
		lp.screenBrightness = lp.screenBrightness < 0.005f ? 0.005f
				: lp.screenBrightness;
		getWindow().setAttributes(lp);
		onBrightnessChanged((int) (lp.screenBrightness * 15),
				15);
	}

	protected abstract void onVolumeChanged(int volume, int maxVolume);

	protected abstract void onBrightnessChanged(int brightness,
			int maxBrightness);

	protected abstract void startPlayback();

	protected abstract void onSeekStart(SeekBar seekBar);

	protected abstract void onSeekProgress(SeekBar seekBar, int progress,
			boolean fromUser);

	protected abstract void onSeekStop(SeekBar seekBar);

	protected abstract void onSpeedChanged(float toSpeed);

	protected abstract void onTouchModeChanged(TouchMode mode);

	protected abstract void onPlayStart();

	protected abstract void onPlayEnd();

	protected abstract void onPlayError();

	protected abstract void onPlayPause();

	protected abstract void onPlayRetry();

	/**
	 * The share button was clicked; a screen that offers sharing overrides this.
	 */
	protected void onShare() {
	}

	/**
	 * Writing system settings needs the write-settings permission; a failure is printed and
	 * ignored.
	 */
	public static void setManualBrightness(Activity activity) {
		try {
			Settings.System.putInt(activity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setAutoBrightness(Activity activity) {
		try {
			Settings.System.putInt(activity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when the mode setting cannot be read, because the exception is caught and the
	 * default stays.
	 */
	public static boolean isAutoBrightness(ContentResolver resolver) {
		boolean automicBrightness = false;
		try {
			automicBrightness = Settings.System.getInt(resolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}
}
