/*
 * Gives full-screen player screens shared lifecycle and control handling, and leaves views,
 * playback and display updates to subclasses through abstract hooks. onCreate calls initWindow,
 * initView, initParams and initData in that order, then setupListeners wires whichever view fields
 * the subclass filled, and headset and connectivity receivers are registered. onDestroy undoes
 * these and releases the player. A wake lock is held between onResume and onPause. uiHandler hides
 * the control bar on one message and polls the playback position every 500 ms on another, while
 * touch gestures move volume and window brightness relative to values read from the system.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.baseplayer.controller.PlayerController;
import com.obdera.baseplayer.listener.ConnectNetCallback;
import com.obdera.baseplayer.listener.ConnectNetReceiver;
import com.obdera.baseplayer.listener.HeadPhoneCallback;
import com.obdera.baseplayer.listener.HeadPhonePlugReceiver;
import com.obdera.baseplayer.listener.NetworkListener;
import app.lib.player.listener.PlayerStateListener;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;

import java.util.Properties;

public abstract class BasePlayerActivity extends Activity implements
		SurfaceHolder.Callback {
	private String TAG = BasePlayerActivity.class.getSimpleName();
	protected PowerManager.WakeLock wakeLock;
	protected KeyguardManager.KeyguardLock keyguardLock;
	protected TelephonyManager telephonyManager;
	protected HeadPhonePlugReceiver headPhonePlugReceiver;
	protected ConnectNetReceiver connectNetReceiver;
	private NetworkListener networkListener;
	PlayerStateListener lifecycleListener;
	protected boolean seekEnabled = true;
	/**
	 * Tracks whether the control bar is shown; it starts true, and hideControllerIfPlaying and
	 * showController keep it in step with playerController.
	 */
	protected boolean controllerVisible = true;
	protected boolean pausedByUser = false;
	protected boolean isCompleted = false;
	/**
	 * -1 means the volume has not been read yet. adjustVolume fills it lazily at the first volume
	 * move of each touch gesture and reuses it for the rest of that gesture.
	 */
	protected int streamVolume = -1;
	/**
	 * Last system brightness read by setBrightness, on the 0 to 255 scale of
	 * Settings.System.SCREEN_BRIGHTNESS; -1 until the first read.
	 */
	protected float screenBrightness = -1f;
	/**
	 * Whether the system was in automatic brightness mode when onCreate ran; if so, setBrightness
	 * switches it to manual and onDestroy switches it back.
	 */
	protected boolean autoBrightness = false;
	protected float touchStartX = 0f;
	protected float touchStartY = 0f;
	protected boolean volumeGestureEnabled = true;
	protected boolean brightnessGestureEnabled = true;
	protected boolean speedGestureEnabled = true;
	protected boolean seekGestureEnabled = true;
	protected boolean doubleTapEnabled = true;
	/**
	 * When true, hiding the controller leaves coverImage visible.
	 */
	protected boolean keepCoverImage = false;
	protected int speedLevel=1;

	/**
	 * Gesture kinds a subclass learns about through onTouchModeChanged; getValues returns the
	 * fixed number, 0 to 3, attached to each.
	 */
	public enum TouchMode {
		None(0), VolumeTouch(1), BrightTouch(2), SpeedTouch(3);

		private int values;

		TouchMode(int values) {
			this.values = values;
		}

		public int getValues() {
			return this.values;
		}
	}

	protected Dialog dialog = null;
	ContentResolver contentResolver;
	protected Properties properties;
	protected Activity activity;
	protected BasePlayer player;
	protected SurfaceHolder surfaceHolder;
	protected PlayerController playerController;
	protected SurfaceView surfaceView;
	protected SeekBar progressBar;
	protected ImageView coverImage;
	protected View controlPanel;
	protected View topPanel;
	protected View bottomPanel;
	protected ViewGroup brightPanel;
	protected ViewGroup volumePanel;
	protected ViewGroup speedPanel;
	protected View playButton;
	protected View lockButton;
	/**
	 * Filled together with audioManager on the first adjustVolume call; 0 until then.
	 */
	protected int maxVolume;
	protected AudioManager audioManager;
	protected boolean coverShown = false;

	/**
	 * Pauses started playback when the connection drops to mobile data or to none, and only logs
	 * on wifi; registerConnectNetReceiver attaches it.
	 */
	private ConnectNetCallback connectNetCallback = new ConnectNetCallback() {

		public void onMobileNet() {
			Logger.info(TAG, "手机网络");
			if(player!=null) {
				if (player.isStarted()) {
					pausePlayer();
				}
			}
			// The toast appears on every switch to mobile data, whether or not a player exists.
			Toast.makeText(BasePlayerActivity.this, R.string.player_toast_mobile_net, Toast.LENGTH_SHORT).show();
		}

		public void onNoNet() {
			Logger.info(TAG, "无网络");
			if(player!=null) {
				if (player.isStarted()) {
					pausePlayer();
				}
			}
		}

		public void onWifiNet() {
			Logger.info(TAG, "wifi网络");
		}
	};
	private HeadPhoneCallback headPhoneCallback = new HeadPhoneCallback() {
		public void onPlugedIn() {
			Logger.info(TAG, "插入耳机");
		}

		public void onPlugedOut() {
			Logger.info(TAG, "拔出");

		}
	};

	/**
	 * Relays each player state event to the matching abstract hook after logging it.
	 */
	PlayerStateListener.Callback playInfoListener = new PlayerStateListener.Callback() {
		@Override
		public void onBufferEnd() {
			Logger.info(TAG, "onBufferEnd..........");
			onBufferingEnd();
		}

		@Override
		public void onBufferStart() {
			Logger.info(TAG, "onBufferStart..........");
			onBufferingStart();
		}

		@Override
		public void onCompleted() {
			Logger.info(TAG, "onCompleted..........");
			onPlayCompleted();
		}

		@Override
		public void onError() {
			Logger.error(TAG, "onError..........");
			onPlayerError();
		}

		@Override
		public void onSeekComplete() {
			Logger.info(TAG, "onSeekComplete..........");
			BasePlayerActivity.this.onSeekComplete();
		}

		@Override
		public void onStop() {
			Logger.error(TAG, "onStop..........");
			onPlayerStop();
		}
	};
	/**
	 * Handles two message codes: 131072 hides the control bar, and 131073 is a self-repeating 500
	 * ms tick that refreshes volume and the progress bar.
	 */
	protected Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Hiding also removes any pending position tick, so polling stops until showController
			// starts it again.
			case 131072:// 隐藏播放控制栏
				hideControllerIfPlaying();
				removeMessages(131072);
				removeMessages(131073);
				break;
			case 131073:// 更新播放时间
				if (player != null) {
					// Runs on every tick while a player exists, including when it is paused.
					player.syncSystemVolume();// 更新系统音量
					// The progress bar only moves while playing or seeking, so a paused position
					// stays put.
					if (player.isStarted() || player.isSeeking()) {// 拖动时更新时间
						progressBar.setProgress((int) player.getCurrentPosition());
					}
					// Reschedules itself, so the loop runs until the player is null or a message
					// of this code is removed.
					sendEmptyMessageDelayed(131073, 500);
				}
				break;
			default:
				break;
			}
		}
	};
	TouchMode touchMode;
	/**
	 * Created with this activity and attached to surfaceView in setupListeners.
	 */
	public View.OnTouchListener surfaceTouchListener = new SurfaceTouchListener(this);
	protected boolean destroyed = false;

	/**
	 * Releases any lock already held first, so repeated onResume calls do not leave an older lock
	 * acquired.
	 */
	@SuppressWarnings("deprecation")
	private void acquireWakeLock() {
		Logger.info("", "屏幕唤醒打开");
		if (this.wakeLock != null)
			this.wakeLock.release();
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness, and ON_AFTER_RELEASE
		// keeps it lit a short time after release; the tag is the activity's class name relative
		// to its package.
		this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(
						PowerManager.SCREEN_BRIGHT_WAKE_LOCK
								| PowerManager.ON_AFTER_RELEASE,
						getLocalClassName());
		this.wakeLock.acquire();
	}

	@SuppressWarnings("deprecation")
	private void releaseWakeLock() {
		Logger.info("", "屏幕唤醒关闭");
		// Nulling the field makes a second call a no-op.
		if (this.wakeLock != null) {
			this.wakeLock.release();
			this.wakeLock = null;
		}
	}

	/**
	 * Precondition: registerConnectNetReceiver has run, since Android throws
	 * IllegalArgumentException when unregistering a receiver that is not registered.
	 */
	private void unregisterConnectNetReceiver() {
		unregisterReceiver(this.connectNetReceiver);
	}

	/**
	 * Same precondition as above with registerHeadPhoneReceiver; the callback is also detached
	 * from the receiver.
	 */
	private void unregisterHeadPhoneReceiver() {
		unregisterReceiver(this.headPhonePlugReceiver);
		this.headPhonePlugReceiver.setCallback(null);
	}

	/**
	 * Sets STREAM_MUSIC from a gesture offset. activity must already be set, as onCreate does,
	 * because the AudioManager is fetched through it on first use.
	 */
	public void adjustVolume(float appendNumber) {
		if (audioManager == null) {
			audioManager = (AudioManager) activity
					.getSystemService(Context.AUDIO_SERVICE);
			maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}
		if (streamVolume == -1) {
			streamVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// A negative reading becomes 0 so the baseline stays in range.
			if (streamVolume < 0)
				streamVolume = 0;
		}
		// appendNumber is a fraction of the full range added to the baseline read at the start
		// of this gesture. For example, with max 15, baseline 5 and appendNumber 0.2, the new
		// volume is 3 + 5 = 8, clamped to the range 0..15.
		int newVolume = (int) (appendNumber * maxVolume) + streamVolume;
		// The cast truncates toward zero before clamping: appendNumber -0.1 with max 15 gives
		// -1.5, truncated to -1 and then added to the baseline.
		if (newVolume > maxVolume)
			newVolume = maxVolume;
		else if (newVolume < 0)
			newVolume = 0;

		// Flag 0 shows no system volume panel; the subclass displays the level through
		// updateVolume.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

		updateVolume(newVolume, maxVolume);
	}

	/**
	 * Hides only while the player is in a playback state and not seeking, so the bar stays up
	 * during preparation or while the seek bar is dragged.
	 */
	protected void hideControllerIfPlaying() {
		if ((this.player != null) && (this.controllerVisible)
				&& (this.player.isInPlaybackState()) && (!this.player.isSeeking())) {
			this.controllerVisible = false;
			if (this.playerController != null) {
				this.playerController.hide();
			}
			if (!this.keepCoverImage && this.coverImage != null) {
				this.coverImage.setVisibility(View.GONE);
			}
		}
	}

	protected abstract void onPlayerReady();

	/**
	 * Receives the window brightness on a 0 to 15 scale from setBrightness.
	 */
	protected abstract void updateBrightness(int nowBright, int maxBright);

	protected abstract void onSurfaceCreated(SurfaceHolder surfaceHolder);

	protected abstract void onSurfaceChanged(SurfaceHolder surfaceHolder,
			int format, int width, int height);

	protected abstract void onStartTrackingTouch(SeekBar seekBar);

	protected abstract void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser);

	protected abstract void onTouchModeChanged(TouchMode touchModeTemp);

	protected abstract void initParams();

	/**
	 * Receives the clamped STREAM_MUSIC level and its maximum from adjustVolume.
	 */
	protected abstract void updateVolume(int newVolume, int maxVolume);

	protected abstract void onSurfaceDestroyed(SurfaceHolder surfaceHolder);

	protected abstract void onStopTrackingTouch(SeekBar seekBar);

	/**
	 * Must assign the view fields that setupListeners wires; fields left null are skipped there.
	 */
	protected abstract void initView();

	protected abstract void setSpeed(float speed);

	protected abstract void initData();

	/**
	 * Called by the play button and by connectNetCallback when the network drops to mobile or to
	 * none.
	 */
	protected abstract void pausePlayer();

	protected abstract void resumePlayer();

	protected abstract void onPlayerError();

	protected abstract void onSeekComplete();

	protected abstract void onPlayCompleted();

	protected abstract void onBufferingStart();

	protected abstract void onBufferingEnd();

	protected abstract void initWindow();

	protected abstract void onPlayerStop();

	/**
	 * Both dismiss and cancel are called; dialog keeps its reference, so later calls repeat them
	 * on the same dialog.
	 */
	protected void dismissDialog() {
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog.cancel();
		}
	}

	protected void registerConnectNetReceiver() {
		IntentFilter intentFilter;
		this.connectNetReceiver = new ConnectNetReceiver();
		intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(this.connectNetReceiver, intentFilter);
		this.connectNetReceiver.setCallback(connectNetCallback);
	}

	/**
	 * HEADSET_PLUG is a sticky broadcast, so the receiver can get the current plug state as soon
	 * as it is registered.
	 */
	protected void registerHeadPhoneReceiver() {
		this.headPhonePlugReceiver = new HeadPhonePlugReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(this.headPhonePlugReceiver, intentFilter);
		this.headPhonePlugReceiver.setCallback(this.headPhoneCallback);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.info(TAG, newConfig.toString());
	}

	/**
	 * The order matters: properties are loaded before initView, view fields must exist before
	 * setupListeners, and the brightness mode is read last.
	 */
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		Logger.info(this.TAG, "onCreate");

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.activity = this;
		initWindow();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Failure to join the application's activity list, including the ClassCastException when
		// the application is not a BaseApplication, is logged and ignored.
		try {
			((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		} catch (Exception e) {
			Logger.error(this.TAG, e.toString());
		}
		this.properties = ConfigManager.getInstance().getProperties();
		initView();
		initParams();
		initData();
		setupListeners();
		registerHeadPhoneReceiver();
		registerConnectNetReceiver();
		contentResolver = activity.getContentResolver();
		autoBrightness = isAutoBrightness(contentResolver);
	}

	protected void onDestroy() {
		super.onDestroy();
		unregisterHeadPhoneReceiver();
		unregisterConnectNetReceiver();
		releaseWakeLock();
		dismissDialog();
		// Restores automatic brightness only if it was automatic when onCreate ran.
		if (autoBrightness)
			setAutoBrightnessMode(activity);
		if (this.networkListener != null) {
			this.networkListener.setCallback(null);
		}
		if (this.lifecycleListener != null) {
			this.lifecycleListener.clear();
		}
		// Playback is stopped before release, and the player field is then set to null.
		if (this.player != null) {
			this.player.stopPlayback();
			this.player.release();
			this.player = null;
		}
		// Drops the pending hide and position messages so neither runs after destruction; the
		// handler is then nulled.
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		uiHandler = null;
		this.player = null;
		this.telephonyManager = null;
		this.keyguardLock = null;
		this.headPhonePlugReceiver = null;
		try {
			((BaseApplication) getApplication()).getActivityManager().removeActivity(this);
		} catch (Exception e) {
			Logger.error(this.TAG, e.toString());
		}
	}

	/**
	 * Releases the wake lock that onResume acquired, so the screen may sleep while the activity is
	 * not in front.
	 */
	protected void onPause() {
		super.onPause();
		dismissDialog();
		releaseWakeLock();
	}

	protected void onResume() {
		super.onResume();
		acquireWakeLock();
	}

	protected void onStart() {
		super.onStart();
		Logger.info(this.TAG, "onStart");
	}

	protected void onStop() {
		super.onStop();
	}

	protected void setupListeners() {
		if (this.controlPanel != null) {
			// Each of the three panels toggles the control bar on tap.
			this.controlPanel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (BasePlayerActivity.this.controllerVisible) {
						BasePlayerActivity.this.hideControllerIfPlaying();
					} else {
						BasePlayerActivity.this.showController();
					}
				}
			});
		}
		if (this.topPanel != null) {
			this.topPanel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (BasePlayerActivity.this.controllerVisible) {
						BasePlayerActivity.this.hideControllerIfPlaying();
					} else {
						BasePlayerActivity.this.showController();
					}
				}
			});
		}
		if (this.bottomPanel != null) {
			this.bottomPanel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (BasePlayerActivity.this.controllerVisible) {
						BasePlayerActivity.this.hideControllerIfPlaying();
					} else {
						BasePlayerActivity.this.showController();
					}
				}
			});
		}
		if (this.progressBar != null) {
			this.progressBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							BasePlayerActivity.this.onStartTrackingTouch(seekBar);
						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							BasePlayerActivity.this.onStopTrackingTouch(seekBar);
						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							BasePlayerActivity.this.onProgressChanged(seekBar,progress, fromUser);
						}
					});
		}
		// Decides from player.isStarted(), so player must be set before the button is tapped.
		if (this.playButton != null) {
			this.playButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (BasePlayerActivity.this.player.isStarted()) {
						BasePlayerActivity.this.pausePlayer();
					} else {
						BasePlayerActivity.this.resumePlayer();
					}
				}
			});
		}
		if (this.lockButton != null) {
			this.lockButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
				}
			});
		}
		// Registering the activity as SurfaceHolder.Callback routes surface creation, change and
		// destruction to the abstract hooks.
		if (this.surfaceView != null) {
			this.surfaceHolder = this.surfaceView.getHolder();
			this.surfaceView.setOnTouchListener(surfaceTouchListener);
			surfaceHolder.addCallback(this);
		}
		// The PlayerController exists only when at least one gesture panel is present; code using
		// it checks for null.
		if ((this.brightPanel != null) || (this.volumePanel != null)
				|| (this.speedPanel != null)) {
			this.playerController = new PlayerController();
			this.playerController.setPanels(this.brightPanel, this.volumePanel,this.speedPanel);
		}
	}

	/**
	 * Shows only when a player exists and the bar is hidden. The position poll restarts at once
	 * and the bar hides itself after 10 seconds.
	 */
	protected void showController() {
		if ((this.player != null) && (!this.controllerVisible)) {
			this.controllerVisible = true;
			if (this.playerController != null) {
				this.playerController.show();
			}
			if (this.coverImage != null) {
				this.coverImage.setVisibility(View.VISIBLE);
			}
			// Removing pending messages first keeps a single poll chain and restarts the 10 second
			// hide timer on every show.
			this.uiHandler.removeMessages(131072);
			this.uiHandler.removeMessages(131073);
			this.uiHandler.sendEmptyMessage(131073);
			this.uiHandler.sendEmptyMessageDelayed(131072, 10000L);
		}
	}
	/**
	 * The three SurfaceHolder callbacks log and pass straight to the matching abstract hooks.
	 */
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
			int width, int height) {
		Logger.info(TAG, "surfaceChanged..........");
		onSurfaceChanged(surfaceHolder, format, width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Logger.info(TAG, "surfaceCreated..........");
		onSurfaceCreated(holder);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.info(TAG, "surfaceDestroyed..........");
		onSurfaceDestroyed(holder);
	}

	protected void toggleController() {
		if (controllerVisible) {
			hideControllerIfPlaying();
		} else {
			showController();
		}
	}

	//手势调节亮度
	public void setBrightness(float appendNumber) {
		// Switches the system to manual mode only when it was automatic at creation and still is;
		// later calls find it manual and skip the write.
		if (autoBrightness) {
			if (isAutoBrightness(contentResolver))
				setManualBrightnessMode(activity);
		}
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		try {
			// Reads the system brightness on each call, defaulting to 200 when the setting is
			// absent, so the offset applies to the system value rather than to the current window
			// brightness.
			screenBrightness = Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("slide", "percent is "+appendNumber +"____"+screenBrightness);
		// screenBrightness is a float, so the division keeps fractions: a system value of 102
		// gives 0.4, and with appendNumber 0.2 the window brightness becomes 0.6.
		layoutParams.screenBrightness = (appendNumber + (screenBrightness / 255));
		if (layoutParams.screenBrightness > 1) {
			layoutParams.screenBrightness = 1;
		}
		// Keeps the value positive, since a negative window brightness means no override of the
		// system setting.
		if (layoutParams.screenBrightness < 0.005f) {
			layoutParams.screenBrightness = 0.005f;
		}

		getWindow().setAttributes(layoutParams);
		// Scales to 0 to 15 with truncation: 0.6 becomes 9.
		updateBrightness((int) (layoutParams.screenBrightness * 15), 15);
	}

	/**
	 * Writes the system-wide setting, which needs the WRITE_SETTINGS permission.
	 */
	public static void setManualBrightnessMode(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public static void setAutoBrightnessMode(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	/**
	 * Used both in onCreate and before each brightness gesture, so the system mode is checked
	 * afresh each time.
	 */
	public static boolean isAutoBrightness(ContentResolver resolver) {
		boolean automatic = false;
		try {
			// A missing setting counts as manual.
			automatic = (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automatic;
	}

}
