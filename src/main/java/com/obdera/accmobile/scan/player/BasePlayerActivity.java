/*
 * Provides the shared lifecycle and device handling for a full-screen video player activity,
 * leaving layout, player and control behaviour to subclass hooks. onCreate runs the abstract init
 * steps in a fixed order, then wires view listeners and registers headset and connectivity
 * receivers, which onDestroy unregisters before releasing the player. adjustVolume and
 * adjustBrightness take a relative fraction, clamp the result, apply it to the music stream or
 * window, and report it through onVolumeChanged and onBrightnessChanged. Control visibility lives
 * in controlsShown and is driven by toggleControls and autoHideControls together with a delayed
 * handler message. A screen wake lock is held between onResume and onPause.
 */
package com.obdera.accmobile.scan.player;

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
import android.net.Uri;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.baseplayer.controller.GestureLayoutController;
import com.obdera.baseplayer.listener.ConnectListener;
import com.obdera.baseplayer.listener.ConnectNetReceiver;
import com.obdera.baseplayer.listener.HeadPhoneListener;
import com.obdera.baseplayer.listener.HeadPhonePlugReceiver;
import com.obdera.baseplayer.listener.MediaStateListener;
import com.obdera.baseplayer.listener.NetChangeListener;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;

import java.util.Properties;

public abstract class BasePlayerActivity extends Activity implements SurfaceHolder.Callback {

	protected VideoPlayer player;
	protected Activity activity;
	protected Dialog dialog;
	protected boolean controlsEnabled = true;
	protected boolean controlsShown = true;
	protected boolean paused = false;
	protected boolean fullScreen = false;
	/**
	 * Sentinel -1 means not yet read; adjustVolume captures the stream volume once on its first
	 * call and offsets every later call from that value.
	 */
	protected int initialVolume = -1;
	protected AudioManager audioManager;
	protected int maxVolume;
	/**
	 * Overwritten with the system brightness on each adjustBrightness call; the -1 start value is
	 * never used in a calculation here.
	 */
	protected float brightness = -1;
	/**
	 * Whether the system was in automatic brightness mode at onCreate; onDestroy turns automatic
	 * mode back on only when this is true.
	 */
	protected boolean autoBrightness = false;
	protected float startPercent = 0;
	protected float startOffset = 0;

	protected boolean volumeEnabled = true;
	protected boolean brightnessEnabled = true;
	protected boolean speedEnabled = true;
	protected boolean seekEnabled = true;
	protected boolean gestureEnabled = true;
	/** 当前倍速 默认为 x1 */
	protected int speedIndex = 1;
	/** 当前是否锁定屏幕*/
	protected boolean locked = false;
	protected boolean touchEnabled = false;

	/**
	 * Built at construction with this activity; autoHideControls and toggleControls cancel and
	 * post message 131072 on it.
	 */
	protected Handler handler = new PlayerHandler(this);

	protected SurfaceView surfaceView;
	protected SurfaceHolder surfaceHolder;
	protected ViewGroup rootView;
	protected ImageView coverImage;

	protected View controlBar;
	protected View playPauseButton;
	protected View rewindButton;
	protected View forwardButton;
	protected TextView timeText;
	protected SeekBar seekBar;
	protected View playButton;
    protected View lockButton;
	protected LinearLayout volumeLayout;
	protected LinearLayout brightLayout;
	protected LinearLayout speedLayout;
	protected GestureLayoutController controller;

	protected TelephonyManager telephonyManager;
	protected PowerManager.WakeLock wakeLock;
	protected KeyguardManager.KeyguardLock keyguardLock;

	protected HeadPhonePlugReceiver headPhoneReceiver;
	protected ConnectNetReceiver connectNetReceiver;

	protected Properties config;

	ContentResolver contentResolver;

	MediaStateListener.Callback playerListener = new ScreenListenerAdapter(this);
	MediaStateListener mediaListener;

	TouchMode touchMode;

	private String tag = "BasePlayerActivity";

    /**
     * Gesture modes with fixed int codes 0 to 3, available through getValues; onTouchModeChanged
     * receives one of these.
     */
    public enum TouchMode {
		None(0), VolumeTouch(1), BrightTouch(2), SpeedTouch(3);

		private int values;

		TouchMode(int values) {
			this.values = values;
		}

		public int getValues() {
			return values;
		}
	}

	/** 设置自动亮度 */
	public static void enableAutoBrightness(Activity mContext) {
		// Any failure, such as a SecurityException when the app may not write system settings, is
		// printed and swallowed, so the mode may stay manual.
		try {
			Settings.System.putInt(mContext.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when the brightness mode setting is not found, because the exception is caught
	 * and the initial false is kept.
	 */
	public static boolean isAutoBrightness(ContentResolver aContentResolver) {
		boolean automicBrightness = false;
		try {
			automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/** 取消自动亮度 */
	public static void disableAutoBrightness(Activity mContext) {
		// 6.0以上需要权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(mContext)) {
			// Without the write-settings grant on API 23 and above, the mode is left unchanged and
			// the system screen for granting it is opened for this package instead.
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			intent.setData(Uri.parse("package:" + mContext.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} else {
			Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

	private void acquireWakeLock() {
		Logger.info("", "屏幕唤醒打开");
		// An existing lock is released first, so repeated onResume calls hold at most one lock.
		if (wakeLock != null) {
			wakeLock.release();
		}
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held; ON_AFTER_RELEASE
		// makes release reset the user-activity timer. The local class name serves as the lock
		// tag.
		wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
				this.getLocalClassName());
		wakeLock.acquire();
	}

    public void adjustBrightness(float percent) {
		// Automatic mode is switched off only when it was on at onCreate and still is now; on API
		// 23+ without permission this opens settings instead.
		if (autoBrightness && isAutoBrightness(contentResolver)) {
			disableAutoBrightness(activity);
		}

		WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();

		try {
			// Reads the system brightness (0 to 255, default 200 if unset) on every call, so
			// percent is an offset from the system value, not from the last window value.
			brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("slide", "percent is " + percent + "____" + brightness);

		// Example: system 200 and percent 0.1 give 0.1 + 0.784 = 0.884; any result is then clamped
		// to the range 0.005 to 1.0.
		layoutParams.screenBrightness = percent + (brightness / 255f);
		if (layoutParams.screenBrightness > 1.0f) {
			layoutParams.screenBrightness = 1.0f;
		}
		if (layoutParams.screenBrightness < 0.005f) {
			layoutParams.screenBrightness = 0.005f;
		}

		this.getWindow().setAttributes(layoutParams);
		// Reports on a 0 to 15 scale by truncation: 0.884 * 15 = 13.26 gives
		// onBrightnessChanged(13, 15), and 1.0 gives 15.
		onBrightnessChanged((int) (layoutParams.screenBrightness * 15), 15);
	}

	protected abstract void onBrightnessChanged(int current, int max);

    public void adjustVolume(float percent) {
		// The audio manager and music-stream maximum are looked up lazily on first use and cached
		// in the fields.
		if (audioManager == null) {
			audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}

		if (initialVolume == -1) {
			initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (initialVolume < 0) {
				initialVolume = 0;
			}
		}

		// Example: maxVolume 15, initialVolume 5, percent 0.4 give 6 + 5 = 11; percent -0.5 gives
		// -7 + 5 = -2, clamped to 0. The cast truncates toward zero, and flags 0 shows no system
		// volume UI.
		int toSet = (int) (percent * maxVolume) + initialVolume;
		if (toSet > maxVolume) {
			toSet = maxVolume;
		} else if (toSet < 0) {
			toSet = 0;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toSet, 0);
		onVolumeChanged(toSet, maxVolume);
	}

	protected abstract void onVolumeChanged(int toSet, int maxVolume);

	private void releaseWakeLock() {
		Logger.info("", "屏幕唤醒关闭");
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	protected abstract void initData();

	protected abstract void initLayout();

	protected abstract void initViews();

	protected abstract void initSeekBar(SeekBar seekBar);

	protected abstract void onSeekStart(SeekBar seekBar);

	protected abstract void initPlayer();

	protected abstract void initContent();

	protected abstract void initDialog();

	protected abstract void onSurfaceCreated(SurfaceHolder holder);

	protected abstract void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

	protected abstract void onSurfaceDestroyed(SurfaceHolder holder);

	protected abstract void onSpeedChanged(float speed);

	protected abstract void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);


	protected abstract void onTouchModeChanged(TouchMode touchMode);


	protected abstract void onPlayClick();

	protected abstract void onPauseClick();

	protected abstract void onPrevClick();

	protected abstract void onNextClick();

	protected abstract void onLockClick();

    protected abstract void onSpeedClick();

	protected abstract void onFullScreenClick();

	/**
	 * Each listener is attached only if initViews assigned that view, so a subclass may leave any
	 * control null.
	 */
	protected void bindListeners() {
		if (playPauseButton != null) {
			playPauseButton.setOnClickListener(new PlayerLeftClickListener(this));
		}

		if (forwardButton != null) {
			forwardButton.setOnClickListener(new PlayerSideClickListener(this));
		}

		if (rewindButton != null) {
			rewindButton.setOnClickListener(new PlayerRightClickListener(this));
		}

		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
		}

		if (playButton != null) {
			playButton.setOnClickListener(new PlayerClickListener(this));
		}

		if (lockButton != null) {
		    lockButton.setOnClickListener(new ControlClickListener(this));
		}

		// Registering this as the surface callback is what routes surfaceCreated, surfaceChanged
		// and surfaceDestroyed to the abstract surface hooks.
		if (surfaceView != null) {
			surfaceHolder = surfaceView.getHolder();
			surfaceView.setOnTouchListener(touchListener);
			surfaceHolder.addCallback(this);
		}

		// One controller serves all three gesture layouts when at least one exists; any of the
		// three passed to it may be null.
		if (volumeLayout != null || brightLayout != null || speedLayout != null) {
			controller = new GestureLayoutController();
			controller.setLayouts(volumeLayout, brightLayout, speedLayout);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.info(tag, newConfig.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(tag, "onCreate");
		activity = this;
		// initContent runs before initViews, and config is loaded before initViews, initData and
		// initPlayer so those hooks can read it.
		initContent();
		// A failure to register with the application's activity manager, including an application
		// that is not a BaseApplication, is only logged and startup continues.
		try {
			((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		} catch (Exception e) {
			Logger.error(tag, e.getMessage());
		}
		config = ConfigManager.getInstance().getProperties();
		initViews();

		initData();

		initPlayer();

		// bindListeners must follow initViews because it binds only the view fields that are
		// non-null by then.
		bindListeners();

		// Both receivers are created here; onDestroy unregisters them and relies on this having
		// run.
		registerHeadPhoneReceiver();
		registerNetReceiver();

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		contentResolver = activity.getContentResolver();
		// Captured after the hooks run; adjustBrightness and onDestroy use it to decide whether to
		// switch automatic mode off and later back on.
		autoBrightness = isAutoBrightness(contentResolver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterHeadPhoneReceiver();
		unregisterNetReceiver();
		releaseWakeLock();

		dismissDialog();

		telephonyManager = null;
		keyguardLock = null;
		headPhoneReceiver = null;
        // Undoes any switch to manual made by adjustBrightness, but only if automatic mode was on
        // at creation.
        if (autoBrightness) {
            enableAutoBrightness(activity);
        }

		if (connectListener != null) {
			connectListener.setListener(null);
			connectListener = null;
		}

		if (mediaListener != null) {
			mediaListener.release();
			mediaListener = null;
		}

		// Nulling the player makes a later autoHideControls call return early.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	private void unregisterHeadPhoneReceiver() {
		unregisterReceiver(headPhoneReceiver);
		// The listener is detached after unregistering so the receiver no longer refers to this
		// activity's listener.
		headPhoneReceiver.setHeadPhoneListener(null);
	}

	private void unregisterNetReceiver() {
		unregisterReceiver(connectNetReceiver);
	}

	protected void dismissDialog() {
		// The dialog field is not cleared, so the same dialog is dismissed on every onPause and
		// again in onDestroy.
		if (dialog != null) {
			dialog.dismiss();
			dialog.cancel();
		}
	}

	protected void autoHideControls() {
		// Does nothing while controls are already hidden.
		if (controlsShown) {
			if (player == null) {
				return;
			}

			// Hides only during steady playback; while paused, stopped or buffering it cancels any
			// pending message 131072 and posts a new one in 10 seconds, so at most one stays
			// queued.
			if (player.isPlaying() && !player.isBuffering()) {
				controlsShown = false;
				if (controller != null) {
					controller.hide();
				}
			} else {
				handler.removeMessages(131072);
				handler.sendEmptyMessageDelayed(131072, 10 * 1000L);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissDialog();
		releaseWakeLock();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The wake lock is held only while resumed; onPause releases it.
		acquireWakeLock();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info(tag, "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private ConnectListener connectListener;

	protected void registerNetReceiver() {
		// A new receiver is made on each call, and the listener is attached after registration.
		connectNetReceiver = new ConnectNetReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectNetReceiver, intentFilter);
		connectNetReceiver.setNetChangeListener(netChangeListener);
	}

	protected void registerHeadPhoneReceiver() {
		headPhoneReceiver = new HeadPhonePlugReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Filters on the headset plug broadcast by its action string.
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(headPhoneReceiver, intentFilter);
		headPhoneReceiver.setHeadPhoneListener(headPhoneListener);
	}

	protected void toggleControls() {
		// Showing controls posts the 10-second delayed message; toggling while shown cancels it
		// and calls autoHideControls, which hides only during steady playback and otherwise posts
		// the message again.
		if (!controlsShown) {
			controlsShown = true;
			if (controller != null) {
				controller.show();

			}
			handler.removeMessages(131072);
			handler.sendEmptyMessageDelayed(131072, 10 * 1000L);
		} else {
			handler.removeMessages(131072);
			autoHideControls();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger.info(tag, "surfaceChanged..........");
		// Logged, then forwarded unchanged to the subclass hook; the same holds for the other two
		// surface callbacks.
		onSurfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.info(tag, "surfaceCreated..........");
		onSurfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.info(tag, "surfaceDestroyed..........");
		onSurfaceDestroyed(holder);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return this.locked;
	}

	/**
	 * Field initializers run when the activity is constructed, so touchListener, netChangeListener
	 * and headPhoneListener exist before onCreate binds and registers them.
	 */
	public View.OnTouchListener touchListener = new PlayerTouchListener(this);



	private NetChangeListener netChangeListener = new NetChangeListenerImpl(this);

	private HeadPhoneListener headPhoneListener = new HeadPhoneListenerImpl(this);

}
