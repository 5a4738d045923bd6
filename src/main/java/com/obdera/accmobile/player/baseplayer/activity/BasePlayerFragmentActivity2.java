/*
 * The abstract base screen for video playback. A touch listener turns touches on the player view
 * into single taps, double taps, horizontal seek swipes and vertical brightness or volume swipes,
 * and hands each result to an abstract hook. Control overlays are shown and hidden through delayed
 * handler messages 131072, 131076 and 131077, with shared state kept in playerState and views.
 * Seek bar and surface events go straight to subclass hooks, while the brightness and volume
 * listener also shows an on-screen indicator. Lifecycle methods start and stop PlayerMonitor and
 * release player resources on destroy.
 */
package com.obdera.accmobile.player.baseplayer.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.event.EventCatcher;
import com.obdera.accmobile.player.baseplayer.controller.BrightnessController;
import com.obdera.accmobile.player.baseplayer.controller.ControlPanel;
import com.obdera.accmobile.player.baseplayer.controller.GestureController;
import com.obdera.accmobile.player.baseplayer.controller.PlayerMonitor;
import com.obdera.accmobile.player.baseplayer.controller.VolumeController;
import com.obdera.accmobile.player.baseplayer.listener.OnAdjustListener;
import com.obdera.accmobile.player.baseplayer.model.TouchMode;
import com.obdera.accmobile.player.baseplayer.recevier.BatteryReceiver;
import com.obdera.accmobile.player.baseplayer.state.PlayerState;
import com.obdera.accmobile.player.baseplayer.view.PlayerViews;
import com.obdera.accmobile.player.helper.PlayerHelper;
import com.obdera.baseplayer.VideoPlayer;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 播放页面基类
 * 
 */
public abstract class BasePlayerFragmentActivity2 extends BaseFragmentActivity {
	/** touch用到的变量 */
	protected float touchDownX = 0;
	/**
	 * Together with touchDownX, holds the ACTION_DOWN point that ACTION_MOVE and ACTION_UP measure
	 * their distances from.
	 */
	protected float touchDownY = 0;
	/**
	 * The time of the first ACTION_DOWN. If a second ACTION_DOWN comes within 1000 ms of it,
	 * playback pauses.
	 */
	private long firstTapTime;
	private long secondTapTime;
	/**
	 * Set to None on each ACTION_DOWN and changed during ACTION_MOVE. The last value is passed to
	 * onTouchStateChanged on ACTION_UP.
	 */
	private TouchMode touchMode;

	protected Activity activity;
	/** 当前的横竖屏状态 */
	protected int screenMode = 1;

	/** 视频播放对象 */
	protected VideoPlayer mediaPlayer;

	/** 播放器状态 */
	protected PlayerState playerState;

	/** 播放器辅助类 */
	public PlayerHelper playerHelper;

	/** 控制面板 */
	protected ControlPanel controlPanel;

	/** 手势处理 */
	private GestureController gestureController;

	/** 亮度调节*/
	private BrightnessController brightnessController;

	/** 音量调节*/
	private VolumeController volumeController;

	/** 电池电量广播接收器 */
	private BatteryReceiver batteryReceiver;

	/** 框架的视图 */
	public PlayerViews views;

	/**
	 * Built with no Looper argument, so it runs on the Looper of the thread that creates the
	 * activity. It handles three codes: 131076 hides the lock button, 131072 hides the controls,
	 * and 131077 brings back a back button.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message m) {

			switch (m.what) {
			case 131076:// 隐藏锁定按钮
				// A pinned lock view stays visible even when its hide timer fires.
				if (playerState.isLockViewPinned() == false && views.lockView != null) {
					views.lockView.setVisibility(View.GONE);
				}
				break;
			case 131072:// 隐藏控制
				hideControls();
				break;
			case 131077://设置返回键状态
				if (playerState.isLandscape()) {
					views.landscapeBackView.setVisibility(View.VISIBLE);
					// In landscape the back button comes back but stays disabled. Only
					// showControls enables it again.
					views.landscapeBackView.setEnabled(false);
				} else {
					views.backView.setVisibility(View.VISIBLE);
				}
				break;
			}
			super.handleMessage(m);
		}
	};

	/**
	 * 屏幕触摸事件监听
	 */
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		// This is the up-time of the latest tap. A queued tap runnable acts only if its own time
		// still matches this value.
		private long lastTapTime = 0;		//上次点击的时间
		private int tapCount = 0;	//点击次数
		// Counts the taps that come in before the 500 ms runnable fires. A value of 2 means a
		// double tap, and the runnable resets it to 0.
		private AtomicInteger tapCounter = new AtomicInteger(0);
		private Runnable pendingTap = null;

		// Removes the queued tap runnable, so only the runnable from the most recent tap can run.
		public void cancelPendingTap() {
			if (pendingTap != null && handler != null) {
				handler.removeCallbacks(pendingTap);
				pendingTap = null;
			}
		}

		public boolean onTouch(View v, MotionEvent event) {
			WindowManager wm = activity.getWindowManager();
			Display dis = wm.getDefaultDisplay();
			
			// The display width in pixels, stored under the name "weight". It divides seek swipes
			// and splits the screen into left and right halves.
			final int weight = dis.getWidth();
			final int height = dis.getHeight();

			// While locked, every event is consumed and no gesture is handled. In landscape the
			// lock button is shown, and its 10 s hide is rescheduled. Removing the message first
			// makes repeated touches extend the timer instead of queuing several hides.
			if (playerState.isLocked()) {
				// 锁定状态下不处理手势，只显示锁定按钮
				if (views.lockView != null && playerState.isLandscape()) {
					views.lockView.setVisibility(View.VISIBLE);
					handler.removeMessages(131076);
					handler.sendEmptyMessageDelayed(131076, 10000L);
				}
				return true;
			}

			int action = event.getAction();

			float mDistX, mDistY;

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = event.getX();
				touchDownY = event.getY();
				touchMode = TouchMode.None;

				// This down-based check is separate from the up-based tapCounter check. For
				// example, downs at 0 ms and 400 ms call pausePlayback. A second down after 1000
				// ms still resets the counters, so the third down starts a new pair.
				tapCount++;
				if (tapCount == 1) {
					firstTapTime = System.currentTimeMillis();
				} else if (tapCount == 2) {
					secondTapTime = System.currentTimeMillis();
					if (secondTapTime - firstTapTime < 1000) {
						touchMode = TouchMode.Pause;
						ToastUtil.show(activity, "视频已暂停");
						pausePlayback();
						firstTapTime = 0;
						secondTapTime = 0;
						tapCount = 0;
					}
					tapCount = 0;
					firstTapTime = 0;
					secondTapTime = 0;
				}
				break;
			case MotionEvent.ACTION_UP:
				mDistX = Math.abs(touchDownX - event.getX());
				mDistY = Math.abs(touchDownY - event.getY());
				// A touch counts as a tap only if it moved less than 5 px on both axes.
				if (mDistX < 5 && mDistY < 5) {
					// Example: taps lifted at 0 ms and 300 ms. The first runnable is cancelled,
					// and the second fires at 800 ms with tapCounter at 2, so onDoubleTap runs. A
					// third tap within the window makes the count 3, which takes the single-tap
					// branch.
					final long tapTime = lastTapTime = System.currentTimeMillis();
					tapCounter.incrementAndGet();
					cancelPendingTap();
					
					pendingTap = new Runnable() {

						public void run() {
							if (tapTime == lastTapTime) {
								if (tapCounter.get() == 2) {
									//双击
									onDoubleTap();
								} else {
									//单击事件
									playerState.setHorizontalScrolling(false);
									toggleControls();
								}
								tapCounter.set(0);
							}
						}
					};
					
					//当触发单击或多击后，延时handler
					handler.postDelayed(pendingTap, 500L);
				}
				
				// The adjust indicator is hidden only when the gesture changed brightness or
				// volume.
				if (touchMode == TouchMode.BrightTouch || touchMode == TouchMode.VolumeTouch) {
					if (views.adjustLayout != null) {
						views.adjustLayout.setVisibility(View.GONE);
					}
				}
				
				// The subclass gets the final mode first. Then both scroll flags are cleared so
				// the next gesture can pick its direction again.
				onTouchStateChanged(touchMode);
				playerState.setHorizontalScrolling(false);
				playerState.setVerticalScrolling(false);
				break;

			case MotionEvent.ACTION_MOVE:
				// Y is measured the other way, so an upward swipe gives a positive change.
				float mChangeX = event.getX() - touchDownX;
				float mChangeY = touchDownY - event.getY();

				mDistX = Math.abs(mChangeX);
				mDistY = Math.abs(mChangeY);

				// 横向滑动事件
				if (mDistX > mDistY) {
					// Seeking only starts if the finger went down in the top two thirds of the
					// display. On a 1080 px high display, touchDownY must be under 720.
					if (Math.abs(touchDownY) < height * 2.0 / 3.0) {
						// Once a vertical scroll owns the gesture, horizontal motion is ignored.
						// The swipe must also pass 20 px. A 270 px swipe on a 1080 px wide display
						// passes 0.25. Because the value is measured from the down point, each
						// move sends the fraction built up so far.
						if (playerState.isVerticalScrolling() == false && mDistX > 20) {
							playerState.setHorizontalScrolling(true);
							if (playerState.isSeekGestureEnabled()) {
								touchMode = TouchMode.SpeedTouch;
								float percent = mChangeX / weight;
								seekByFraction(percent);
							}
						}
					}
				} else if (mDistX < mDistY) {

					// 纵向滑动事件
					if (playerState.isHorizontalScrolling() == false && mDistY > 20) {
						playerState.setVerticalScrolling(true);
						// The down point decides the mode: left of the middle adjusts brightness,
						// anything else adjusts volume. The middle uses integer division.
						if (touchDownX < weight / 2) {
							if (playerState.isBrightnessGestureEnabled()) {
								touchMode = TouchMode.BrightTouch;
								if (playerState.isLandscape()) {
									// In portrait the mode is still set, but nothing is adjusted.
									// The value passed is the vertical change divided by the
									// display height.
									brightnessController.adjust(mChangeY / height);
								}
							}
						} else {
							if (playerState.isVolumeGestureEnabled()) {
								touchMode = TouchMode.VolumeTouch;
								if (playerState.isLandscape()) {
									volumeController.adjust(mChangeY / height);
								}
							}
						}
					}
				}
				break;

			default:
				break;
			}

			return true;
		}
	};

	/**
	 * 亮度和音量发生改变时触发事件，用来显示调节指示
	 */
	private OnAdjustListener brightnessVolumeListener = new OnAdjustListener() {
		
		@Override
		public void onBrightnessChanged(int brightness, int maxBrightness) {
			// Shows the indicator first, then forwards the change to the subclass hook.
			showAdjustIndicator("亮度", brightness, maxBrightness);
			BasePlayerFragmentActivity2.this.onBrightnessChanged(brightness, maxBrightness);
		}
		
		@Override
		public void onVolumeChanged(int volume, int maxVolume) {
			showAdjustIndicator("音量", volume, maxVolume);
			BasePlayerFragmentActivity2.this.onVolumeChanged(volume, maxVolume);
		}
	};

	/**
	 * 显示调节指示
	 * @param adjustTitle 调节类型，亮度或音量
	 * @param adjustVolume 当前值
	 * @param maxVolume 最大值
	 */
	private void showAdjustIndicator(String adjustTitle, int adjustVolume, int maxVolume) {
		// If any of the three indicator views is missing, nothing is shown.
		if (views.adjustLayout == null || views.adjustIcon == null || views.adjustProgressBar == null) {
			return;
		}
		views.adjustLayout.setVisibility(View.VISIBLE);

		// Only the exact brightness title picks the brightness icon. Any other title gets the
		// volume icon.
		if (adjustTitle.equals("亮度")) {
			views.adjustIcon.setImageResource(R.drawable.vd_sz_icon_ld2);
		} else {
			views.adjustIcon.setImageResource(R.drawable.vd_sz_icon_sy2);
		}
		// The max is set before the progress so the new value is not clamped against the old max.
		views.adjustProgressBar.setMax(maxVolume);
		views.adjustProgressBar.setProgress(adjustVolume);
	}

	/**
	 * 快进快退的监听事件
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			onSeekProgress(seekBar, progress, fromUser);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			onSeekStart(seekBar, seekBar.getProgress());
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			// The seek bar release is recorded before the subclass reacts to it.
			EventCatcher.record(this, seekBar);
			onSeekStop(seekBar, seekBar.getProgress());
		}
	};

	/**
	 * Surface监听事件，对Surface的创建、改变和销毁进行监听
	 */
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			Logger.debug("BasePlayerActivity", "surfaceChanged..........");
			onSurfaceChanged(holder, format, width, height);
		}

		public void surfaceCreated(SurfaceHolder holder) {
			Logger.debug("BasePlayerActivity", "surfaceCreated..........");
			// A null holder is not passed on, so onSurfaceCreated is skipped.
			if (holder != null) {
				onSurfaceCreated(holder);
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			Logger.debug("BasePlayerActivity", "surfaceDestroyed..........");
			onSurfaceDestroyed(holder);
		}
	};

	/**
	 * 注销电池电量广播接收器
	 */
	private void unregisterBatteryReceiver() {
		// The field is cleared afterwards, so a second call does nothing.
		if (null != batteryReceiver) {
			this.unregisterReceiver(batteryReceiver);
		}
		batteryReceiver = null;
	}

	/**
	 * 释放播放器
	 */
	protected abstract void releasePlayer();

	/**
	 * 根据百分比快进快退
	 * @param percent 百分比
	 */
	protected abstract void seekByFraction(float percent);

	/**
	 * 亮度变化时调用的方法
	 * @param brightness 当前亮度
	 * @param maxBrightness 最大亮度
	 */
	protected abstract void onBrightnessChanged(int brightness, int maxBrightness);

	/**
	 * surface创建时触发
	 * @param holder
	 */
	protected abstract void onSurfaceCreated(SurfaceHolder holder);

	/**
	 * surface大小改变时触发
	 * @param holder
	 * @param format
	 * @param width
	 * @param height
	 */
	protected abstract void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

	/**
	 * 进度条拖动完成时触发
	 * @param seekBar 进度条控件
	 * @param progress 拖动到的进度
	 */
	protected abstract void onSeekStop(SeekBar seekBar, int progress);

	/**
	 * 进度条进度改变时触发
	 * @param seekBar
	 * @param progress
	 * @param fromUser
	 */
	protected abstract void onSeekProgress(SeekBar seekBar, int progress, boolean fromUser);

	/**
	 * 当手势停止后，对手势状态进行处理
	 * @param touchMode 手势状态，有暂停，快进快退，音量调节，亮度调节等状态
	 */
	protected abstract void onTouchStateChanged(TouchMode touchMode);

	/**
	 * 双击时触发
	 *
	 */
	protected abstract void onDoubleTap();

	/**
	 *  音量变化时调用的方法
	 * @param volume 设定的音量
	 * @param maxVolume 最大音量
	 */
	protected abstract void onVolumeChanged(int volume, int maxVolume);

	/**
	 * surface销毁时触发
	 * @param holder
	 */
	protected abstract void onSurfaceDestroyed(SurfaceHolder holder);

	/**
	 * 进度条开始拖动时触发
	 * @param seekBar 进度条控件
	 * @param progress 当前进度
	 */
	protected abstract void onSeekStart(SeekBar seekBar, int progress);

	/**
	 * 切换至竖屏播放时要执行的操作
	 *
	 */
	protected abstract void onPortraitLayout();

	/**
	 * 切换至全屏横屏播放时要执行的操作
	 *
	 */
	protected abstract void onLandscapeLayout();

	/**
	 * 判断视频是否准备好
	 * @return
	 */
	protected abstract boolean isVideoReady();

	/**
	 * 暂停播放
	 */
	protected abstract void pausePlayback();

	/**
	 * 显示、隐藏控制
	 */
	protected void toggleControls() {
		if (playerState.isControlsShown()) {
			hideControls();
		} else {
			showControls();
		}
	}

	/**
	 * 隐藏控制
	 */
	protected void hideControls() {
		// Nothing is hidden if there is no player, the controls are already hidden, or the player
		// reports that controls must stay shown.
		if (mediaPlayer == null || !playerState.isControlsShown() || mediaPlayer.keepsControlsShown()) {
			return;
		}
		if (playerState.isLandscape()) {
			// In landscape, hiding the controls also hides the navigation bar.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		playerState.setControlsShown(false);
		if (controlPanel != null) {
			controlPanel.hide();
		}
		if (!playerState.isLockViewPinned() && views.lockView != null) {
			views.lockView.setVisibility(View.GONE);
		}
		// The back button is handled again 500 ms later through message 131077. Earlier pending
		// runs are removed first.
		if (views.landscapeBackView != null && playerState.isLandscape()) {
			handler.removeMessages(131077);
			handler.sendEmptyMessageDelayed(131077, 500L);
		}
	}

	/**
	 *显示控制
	 */
	protected void showControls() {
		// Returns early if there is no player or the controls are already shown, so the hide timer
		// below is not restarted.
		if (mediaPlayer == null || playerState.isControlsShown()) {
			return;
		}
		playerState.setControlsShown(true);
		if (controlPanel != null) {
			controlPanel.show();
		}
		if (views.lockView != null) {
			if (playerState.isLandscape()) {
				views.lockView.setVisibility(View.VISIBLE);
			} else {
				views.lockView.setVisibility(View.GONE);
			}
		}
		if (views.landscapeBackView != null && playerState.isLandscape()) {
			views.landscapeBackView.setVisibility(View.VISIBLE);
			views.landscapeBackView.setEnabled(true);
		}
		// Every show restarts the 10 s auto-hide.
		handler.removeMessages(131072);
		handler.sendEmptyMessageDelayed(131072, 10000L);
	}

	/**
	 * 根据配置改变而调整显示大小
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (playerHelper != null) {
			// The portrait layout is used only when playerHelper reports portrait, the video is
			// ready and the screen is unlocked. If it is locked while in landscape, the landscape
			// orientation is requested again. Every other case goes to the landscape branch below.
			if (playerHelper.isPortrait() && isVideoReady()) {
				if (!playerState.isLocked()) {
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					playerState.setLandscape(false);
					onPortraitLayout();
				} else {
					if (playerState.isLandscape()) {
						if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						}
					}
				}
			} else {
				if (!playerState.isLocked()) {
					playerState.setLandscape(true);
					try {
						// The flag was set just above, so this check is true whenever it is
						// reached.
						if (playerState.isLandscape()) {
							getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
						}
					} catch (Exception e) {
						Logger.error("BasePlayerActivity", e.toString());
					}
					onLandscapeLayout();
				}
			}
		}
	}

	/**
	 * 页面销毁时释放资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The subclass's releasePlayer runs before the shared mediaPlayer is stopped and released.
		// Pending messages and tap runnables are removed before the handler is nulled.
		if (gestureController != null) {
			gestureController.release();
		}
		unregisterBatteryReceiver();
		PlayerMonitor.getInstance(this).stop();
		releasePlayer();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		// playerHelper is released only when the video reports it is ready, the same condition
		// onResume uses for attach.
		if (isVideoReady()) {
			playerHelper.release();
		}
		handler = null;
		mediaPlayer = null;
	}

	/**
	 * 页面暂停时停止监控
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Monitoring stops whenever the screen is paused, and onResume starts it again.
		PlayerMonitor.getInstance(this).stop();
	}

	/**
	 * 页面恢复时启动监控并关联播放辅助类
	 */
	@Override
	protected void onResume() {
		super.onResume();
		PlayerMonitor.getInstance(this).start();
		if (isVideoReady()) {
			// The helper is attached only once the video is ready.
			playerHelper.attach(this);
		}
	}

	/**
	 * 页面启动时输出日志
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Logger.debug("BasePlayerActivity", "onStart");
	}

	/**
	 * 页面停止时的方法，预留页面停止钩子函数；
	 */
	@Override
	protected void onStop() {
		// Only calls the superclass.
		super.onStop();
	}

}
