/*
 * Full-screen video player that plays one URL from the launching intent through a PlayerCore,
 * built on the gesture, surface and control handling of BasePlayerActivity. findViews reads the
 * title that initData stores, and initPlayer reads the surfaceHolder that findViews stores, so the
 * base class must call them in that order. Each time the surface is created it is attached to the
 * player and playUrl runs. onPrepared then starts playback at resumePosition, which is saved when
 * the surface is destroyed. Player callbacks and click handlers pass delayed UI work, such as
 * hiding the lock icon or the tool bars, to uiHandler by message code. Seek drags move a pending
 * position that is applied when the touch ends.
 */
package com.obdera.accmobile.player.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.player.ui.widget.LoadingView;
import com.obdera.accmobile.player.ui.widget.PlayerToast;
import com.obdera.baseplayer.BasePlayerActivity;
import com.obdera.baseplayer.listener.OrientationSensor;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.classroom.cdelplayer.PlayerCore;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.UiUtil;

import java.util.Timer;

/**
 * A value of -1 means not set yet: the volume and brightness ranges hold it until their first
 * change, and seekStartPosition holds it while no seek drag is in progress.
 */
public class SimplePlayActivity extends BasePlayerActivity {

	/**
	 * 音量范围
	 */
	private int[] volumeRange = { -1, -1 };
	/**
	 * 亮度范围
	 */
	private int[] brightnessRange = { -1, -1 };

	/** 视频title和player的uri */
	private String title = "", url = "";
	/** ui handler */
	private Handler uiHandler;
	private Timer hideTimer;
	/** 横竖切换的感应器 */
	private OrientationSensor orientationSensor;
	private RelativeLayout smallControlLayout;

	private RelativeLayout bigBottomLayout;

	private RelativeLayout smallTitleLayout;

	/** 音量/亮度的layout */
	private ViewGroup brightVolumeLayout;
	/** 音量/亮度标题文字 */
	private TextView brightVolumeTitleText;
	/** 音量/亮度值显示文字 */
	private TextView brightVolumeValueText;

	// 进度控制
	/** 进度img */
	private ImageView progressImage;
	/** 进度文字 */
	private TextView progressText;
	/** 进度控制布局 */
	private ViewGroup progressLayout;

	private RelativeLayout surfaceLayout, titleRightLayout, seekbarLayout;
	private LinearLayout videoLayout;
	private LinearLayout brControlLayout;
	private TextView titleTextView;
	private Button payButton;
	/** 系统时间 */
	private TextView sysTimeText;
	/** 播放loading */
	private LoadingView loadingView;

	/**
	 * Target position of the current seek drag, in the player's position units. updateSeekByDrag
	 * clamps it to [0, duration] and onTouchEnd applies it.
	 */
	private int pendingSeekPosition;
	// 画面销毁时的播放位置，重新准备后从这里继续
	private int resumePosition;
	// 初始快进快退的时候的进度条的值
	private int seekStartPosition = -1;
	/** 播放器引用的实体类 */
	private PlayerCore avPlayer;

	private String logTag = "PlayController";

	// 横竖切换时候，senser的callback
	OrientationSensor.OrientationListener orientationListener = new OrientationSensor.OrientationListener() {

		@Override
		public void onLandscape() {
			// The orientation is requested only when it differs, so repeated sensor callbacks do
			// not request the same landscape mode again.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}

		@Override
		public void onReverseLandscape() {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			}
		}

	};

	@Override
	protected void setLayout() {
			this.setContentView(R.layout.player_layout);
	}

	@Override
	protected void initData() {
		// Either extra may be missing and leave title or url null, so findViews and playUrl check
		// both with StringUtil.isNotEmpty before using them.
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			url = intent.getStringExtra("url");
		}

	}

	@Override
	protected void findViews() {
		// Sets the layout up for full-screen use: the small control bar, video list and surface
		// container start hidden, while the big bottom bar and seek bar start visible.
		smallControlLayout = (RelativeLayout) findViewById(R.id.samall_control_layout);
		smallControlLayout.setVisibility(View.GONE);
		bigBottomLayout = (RelativeLayout) findViewById(R.id.big_bottom_layout);
		bigBottomLayout.setVisibility(View.VISIBLE);
		videoLayout = (LinearLayout) findViewById(R.id.video_layout);
		videoLayout.setVisibility(View.GONE);
		surfaceLayout = (RelativeLayout) findViewById(R.id.surface_layout);
		surfaceLayout.setVisibility(View.GONE);
		seekbarLayout = (RelativeLayout) findViewById(R.id.seekbar_layout);
		seekbarLayout.setVisibility(View.VISIBLE);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceView.setVisibility(View.VISIBLE);
		surfaceHolder = surfaceView.getHolder();
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		paperView = (LinearLayout) findViewById(R.id.paperView);
		showToolButton = findViewById(R.id.player_show_tool_btn);
		{

			smallTitleLayout = (RelativeLayout) findViewById(R.id.small_title_layout);
			smallTitleLayout.setVisibility(View.GONE);
			titleLayout = (ViewGroup) findViewById(R.id.title_layout);
			titleLayout.setVisibility(View.VISIBLE);
			titleRightLayout = (RelativeLayout) findViewById(R.id.title_right_layout);
			titleRightLayout.setVisibility(View.GONE);
			titleTextView = (TextView) findViewById(R.id.titleTextView);
			// The title view is shown only when the intent supplied a non-empty title, so initData
			// must already have run.
			if (StringUtil.isNotEmpty(title)) {
				titleTextView.setText(title);
				titleTextView.setVisibility(View.VISIBLE);
			}

			backButton = findViewById(R.id.backButton);
			// Enlarges the back button's touch area by the same amount on all four sides.
			UiUtil.expandTouchArea(backButton, 80, 80, 80, 80);
			payButton = (Button) findViewById(R.id.payButton);
			sysTimeText = (TextView) findViewById(R.id.sysTimeText);
			// 控制条的布局
			toolsLayout = (ViewGroup) findViewById(R.id.tools_layout);
			lockImageView = (ImageView) findViewById(R.id.imageLock);
			controlLayout = (ViewGroup) findViewById(R.id.controlLayout);
			trackSeekbar = (SeekBar) findViewById(R.id.trackSeekbar);
			progressTextView = (TextView) findViewById(R.id.progressTextView);
			playButton = (View) findViewById(R.id.playButton);
			previousButton = (View) findViewById(R.id.previousButton);
			nextButton = (View) findViewById(R.id.nextButton);
			nextButton.setVisibility(View.GONE);
			// 控制音量的布局
			brControlLayout = (LinearLayout) findViewById(R.id.br_control_layout);
			brControlLayout.setVisibility(View.GONE);
			speedView = (View) findViewById(R.id.speed_btn);

			brightVolumeLayout = (ViewGroup) findViewById(R.id.bright_volume_layout);
			brightVolumeTitleText = (TextView) findViewById(R.id.bright_volume_title_text);
			brightVolumeValueText = (TextView) findViewById(R.id.bright_volume_value_text);

			progressImage = (ImageView) findViewById(R.id.play_progress_image);
			progressText = (TextView) findViewById(R.id.play_progress_text);
			progressLayout = (ViewGroup) findViewById(R.id.play_progress_layout);
		}

	}

	@Override
	protected void init() {
		// initHandler must run before any callback posts to uiHandler.
		initHandler();
		initPlayer();

		// showTools and the lock listener both read isFullScreen to decide whether to show or hide
		// the lock icon.
		isFullScreen = true;
		paperView.setVisibility(View.GONE);
		showToolButton.setVisibility(View.GONE);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Set after super.initListeners(), so this listener replaces any click listener already on
		// the lock icon.
		lockImageView.setOnClickListener(lockClickListener);
	}

	/**
	 * 解锁按钮，加锁会隐藏其他一切东西
	 */
	private android.view.View.OnClickListener lockClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Taps are ignored while a player exists but is not yet prepared.
			if (avPlayer != null && !avPlayer.isPrepared()) {
				return;
			}
			// Both branches toggle isLocked and the icon. While playing, locking hides all tools.
			// While paused in full screen, locking hides only the tool button and the lock icon
			// and turns auto-hide off.
			if (avPlayer != null && avPlayer.isPlaying()) {
				if (isLocked) {
					PlayerToast.show(context, "已解锁");
					lockImageView.setImageResource(R.drawable.vd_btn_jiesuo);
					setLocked(false);
					showTools();
				} else {
					PlayerToast.show(context, "已锁屏");
					lockImageView.setImageResource(R.drawable.vd_btn_suo);
					setLocked(true);
					hideTools();
					// Message 999 hides the lock icon after 3000 ms, so a locked screen ends up
					// with no visible controls.
					uiHandler.sendEmptyMessageDelayed(999, 3000);
				}
			} else {
				if (isLocked) {
					PlayerToast.show(context, "已解锁");
					lockImageView.setImageResource(R.drawable.vd_btn_jiesuo);
					setLocked(false);
					showTools();
				} else {
					PlayerToast.show(context, "已锁屏");
					lockImageView.setImageResource(R.drawable.vd_btn_suo);
					setLocked(true);
					//暂停状态
					if (isFullScreen) {
						showToolButton.setVisibility(View.GONE);
						lockImageView.setVisibility(View.GONE);
					}
					// Clearing isAutoHidden lets a later showTools call bring the lock icon back
					// in full screen.
					isAutoHidden = false;
					if (controlTimer != null) {
						controlTimer.cancel();
					}
					uiHandler.sendEmptyMessageDelayed(999, 3000);
				}
			}
		}
	};

	private void initHandler() {
		// A Handler created without a Looper binds to the Looper of the thread that calls
		// initHandler, so the view updates below run on that thread.
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 999:	
					lockImageView.setVisibility(View.GONE);
					break;
				case 998:
					loadingView.setVisibility(View.VISIBLE);
					break;
				case 997:
					loadingView.setVisibility(View.GONE);
					break;
				// Sent from onPlayClick and onStarted, so the tool bars and the lock icon hide ten
				// seconds after playback starts.
				case 131072:// 等待index为131072的消息10秒过后执行
					hideTools();
					if (lockImageView.getVisibility() == View.VISIBLE) {	
						lockImageView.setVisibility(View.GONE);
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.info(logTag, "onResume");
		// While locked, the tools stay hidden on return. A new orientation sensor is created on
		// each resume and dropped again in onPause.
		if (!isLocked) {
			showTools();
		} 
		startOrientationSensor();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.info(logTag, "onPause");
		stopOrientationSensor();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.info(logTag, "onDestroy");
		if (avPlayer != null) {
			// Stops and then releases the player. Removing all pending messages keeps the delayed
			// 999 and 131072 hides from running after destruction.
			avPlayer.stop();
			avPlayer.release();
		}
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		// These fields are cleared after super.onDestroy(). Callbacks that check uiHandler for
		// null, such as onBufferingChanged, then post nothing.
		uiHandler = null;
		avPlayer = null;
		hideTimer = null;
		playerListener = null;
		orientationSensor = null;
		orientationListener = null;
	}

	/** 启动感应 */
	private void startOrientationSensor() {
		orientationSensor = new OrientationSensor();
		orientationSensor.setListener(orientationListener);
		orientationSensor.start();
	}

	/** 停止感应 */
	private void stopOrientationSensor() {
		if (orientationSensor != null) {
			orientationSensor.stop();
		}
		orientationSensor = null;
	}

	@Override
	protected void onPlayClick() {
		// A tap before preparation is ignored. Otherwise the tap toggles playback, and starting
		// also schedules the ten-second tool hide.
		if (avPlayer != null && !avPlayer.isPrepared()) {
			return;
		}
		if (avPlayer != null && avPlayer.isPlaying()) {
			pausePlayback();
		} else {
			startPlayback();
			uiHandler.sendEmptyMessageDelayed(131072, 10000);
		}
	}

	@Override
	protected void onPreviousClick() {

	}

	@Override
	protected void onNextClick() {

	}

	@Override
	protected void onBackClick() {
		// Playback is paused before finish(). The player itself is stopped and released later, in
		// onDestroy.
		pausePlayback();
		finish();
	}

	@Override
	protected void onSpeedClick() {

	}

	@Override
	protected void onTouchEnd(TouchType touchType) {
		try {
			// Volume and brightness gestures both only hide the shared overlay.
			if (touchType == TouchType.VolumeTouch) {
				//隐藏
				brightVolumeLayout.setVisibility(View.GONE);
			} else if (touchType == TouchType.BrightTouch) {
				//隐藏音量和亮度设置
				brightVolumeLayout.setVisibility(View.GONE);
			}
			// 如果有需要拖拽修改的时候，要进行重新计算时间，先判断能否设置时间
			if (seekStartPosition != -1) {
				// seekStartPosition is set only while a seek drag is in progress, so the pending
				// position is applied once per drag and then cleared.
				applyPendingSeek();
				pendingSeekPosition = 0;
			}
			// 重置拖拽的初始值
			resetSeekState();
		} catch (Exception e) {
			// Exceptions here are only logged.
			LogUtil.error(logTag, e.toString());
		}
	}

	/**
	 * Called at the end of every touch, so the next seek drag captures a fresh start position.
	 */
	private void resetSeekState() {
		gestureState = -1;
		seekStartPosition = -1;
		progressLayout.setVisibility(View.INVISIBLE);
	}

	private void applyPendingSeek() {
		// Seeks to the clamped position that updateSeekByDrag computed.
		avPlayer.seekTo(pendingSeekPosition);
	}

	@Override
	protected void onSeekDrag(float seekDelta) {

		// seekDelta is divided by 5 and then used as a multiplier of the duration. For example, a
		// seekDelta of 0.5 becomes 0.1, which on a 600000 duration moves 60000 from the start
		// position.
		float secondsDelta = seekDelta / 5;
		updateSeekByDrag(secondsDelta);
	}

	private void updateSeekByDrag(float secondsDelta) {

		if (progressLayout != null) {
			// The first event of a drag records the current position as the base, with negatives
			// turned into 0. Later events measure from this same start instead of adding up.
			if (seekStartPosition == -1) {
				seekStartPosition = avPlayer.getCurrentPosition();
				if (seekStartPosition < 0) {
					seekStartPosition = 0;
				}
				progressLayout.setVisibility(View.VISIBLE);
			}
			// An OutOfMemoryError while the drawable loads is caught and printed, so the drag
			// keeps working.
			try {
				if (avPlayer.getDuration() * secondsDelta > 0) {
					progressImage.setImageResource(R.drawable.fast_rewind);
				} else {
					progressImage.setImageResource(R.drawable.fast_foward);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

			// 设置拖动的点
			pendingSeekPosition = (int) (avPlayer.getDuration() * secondsDelta)
					+ seekStartPosition;

			// Example: start 30000, duration 600000 and delta 0.1 give 90000. A delta of -0.1
			// gives -30000, which is clamped to 0, and any result past the duration is clamped to
			// the duration.
			if (pendingSeekPosition > avPlayer.getDuration()) {
				pendingSeekPosition = avPlayer.getDuration();
			} else if (pendingSeekPosition < 0) {
				pendingSeekPosition = 0;
			}

			// 更新进度条
			updateSeekBar(pendingSeekPosition);

			// The bottom bar text and the seek overlay both show the pending position over the
			// duration. Both values are divided by 1000 before TimeUtil.formatTime.
			progressTextView.setText(TimeUtil.formatTime(pendingSeekPosition / 1000)
					+ "/" + TimeUtil.formatTime(avPlayer.getDuration() / 1000));
			progressTextView.invalidate();

			progressText
					.setText(Html.fromHtml("<font color='#0E85C5'>"
							+ TimeUtil.formatTime(pendingSeekPosition / 1000)
							+ "</font>"
							+ "/"
							+ TimeUtil.formatTime(avPlayer.getDuration() / 1000)));
			progressText.invalidate();
		}
	}

	@Override
	protected void onVolumeChanged(int volume, int maxVolume) {
		brightVolumeLayout.setVisibility(View.VISIBLE);
		brightVolumeTitleText.setText("音量");
		brightVolumeValueText.setText(volume + "/" + maxVolume);
		
		if (volumeRange[0] == -1) {
			// Values are stored as integer percentages: volume 7 of 15 gives 700 / 15 = 46. The
			// first change sets both entries and later ones update only the second, so index 0
			// keeps the starting value.
			volumeRange[0] = volume * 100 / maxVolume;
			volumeRange[1] = volume * 100 / maxVolume;
		} else {
			volumeRange[1] = volume * 100 / maxVolume;
		}
		
	}

	@Override
	protected void onBrightnessChanged(int bright, int maxBright) {
		brightVolumeLayout.setVisibility(View.VISIBLE);
		brightVolumeTitleText.setText("亮度");

		brightVolumeValueText.setText(bright + "/" + maxBright);
		if (brightnessRange[0] == -1) {
			// Uses the same percentage scheme as the volume range, so brightness 128 of 255 gives
			// 50.
			brightnessRange[0] = bright * 100 / maxBright;
			brightnessRange[1] = bright * 100 / maxBright;
		} else {
			brightnessRange[1] = bright * 100 / maxBright;
		}
	}

	@Override
	protected void onStopTrackingTouch(SeekBar view) {
		// Seek bar progress is in the same units as getDuration, because updateSeekBar sets the
		// max from it. Releasing the thumb before preparation does nothing.
		if (avPlayer != null && avPlayer.isPrepared()) {
			avPlayer.seekTo(view.getProgress());
		}
	}

	@Override
	protected void onStartTrackingTouch(SeekBar view) {

	}

	@Override
	protected void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
		try {
			// Runs for both user drags and updates made in code, so the label follows the thumb.
			// Exceptions raised here are printed and ignored.
			progressTextView.setText(Html
					.fromHtml("<font color='#249ff6'>"
							+ TimeUtil.formatTime(progress / 1000) + "</font>" + "/"
							+ TimeUtil.formatTime(avPlayer.getDuration() / 1000)));
			progressTextView.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPayClick() {

	}

	@Override
	protected void onShowToolClick() {

	}

	@Override
	protected void onPaperClick() {

	}

	@Override
	protected void onSysTimeUpdate() {

	}

	@Override
	protected void onSurfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {

	}

	@Override
	protected void onSurfaceCreated(SurfaceHolder holder) {
		// The surface is attached again on every creation, and playUrl then starts loading again.
		// onPrepared resumes from resumePosition.
		surfaceHolder = holder;
		avPlayer.setSurfaceView(surfaceView);
		avPlayer.setSurfaceHolder(surfaceHolder);
		LogUtil.info(logTag, "surfaceCreated............");
		if (playerListener != null) {
			playerListener.onError(-3);

		}
		playUrl();
	}

	@Override
	protected void onSurfaceDestroyed(SurfaceHolder holder) {
		LogUtil.info(logTag, "surfaceDestroyed..........");
		if (playerListener != null) {
			playerListener.onError(-2);
		}
		if (avPlayer != null) {
			// The position is saved only when the player is prepared, clamped to at least 0. A
			// surface lost during loading therefore keeps the previous resumePosition.
			if (avPlayer.isPrepared()) {
				resumePosition = Math.max(avPlayer.getCurrentPosition(), 0);
			}
			avPlayer.detachSurface();
		}
	}

	private void initPlayer() {
		// Before Honeycomb, a SurfaceHolder needs the push-buffers type for video output, while
		// later versions set it automatically.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Uses surfaceHolder from findViews and playerListener, which field initialization has
		// already created.
		avPlayer = new MediaPlayerCore(context, 0, null);
		avPlayer.setPlayerListener(playerListener);
		setPlayer(avPlayer);
	}

	private void refreshProgress() {
		// Called from the periodic onProgressUpdate callback. It does nothing while paused, so the
		// seek bar and time label keep their last values.
		if (avPlayer != null && avPlayer.isPlaying()) {
			updateSeekBar(avPlayer.getCurrentPosition());

			String currentStr = TimeUtil.formatTime(avPlayer.getCurrentPosition() / 1000);
			String totalStr = TimeUtil.formatTime(avPlayer.getDuration() / 1000);
			progressTextView.setText(Html.fromHtml("<font color='#249ff6'>"
					+ currentStr + "</font>" + "/" + totalStr));
		}
	}

	private void updateSeekBar(int position) {
		int total = avPlayer.getDuration();
		// A zero duration falls back to 180000, so setMax never receives 0.
		if (total == 0) {
			total = 180000;
		}
		trackSeekbar.setMax(total);
		// Positions outside [0, max) leave the progress unchanged; a position equal to the
		// duration, for example, is not applied.
		if (position >= 0) {
			if (position < trackSeekbar.getMax()) {
				trackSeekbar.setProgress(position);
			}
		}
	}

	private PlayerCallback playerListener = new PlayerCallback() {
		@Override
		public boolean onProgressUpdate() {
			refreshProgress();
			return false;
		}

		@Override
		public void onPrepared() {
			if (avPlayer == null) {
				LogUtil.info(logTag, "onPrepared()----->avplayUI=null");
			} else {
				loadingView.setVisibility(View.GONE);
				// Once prepared, playback starts at the position saved when the surface was last
				// destroyed, or at 0.
				avPlayer.playFrom(resumePosition);
				// 直接播放
				playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				avPlayer.getVideoView().invalidate();
			}
		}

		@Override
		public void onBufferingChanged(int state) {
			if (uiHandler != null) {
				// State 0 shows the loading view and any other state hides it, through uiHandler
				// message codes 998 and 997. Nothing is posted after onDestroy clears the handler.
				if (state == 0) {
					uiHandler.sendEmptyMessage(998);
				} else {
					uiHandler.sendEmptyMessage(997);
				}
			}
		};

		@Override
		public void onStarted() {
			// Each start schedules the ten-second hide of the tools and the lock icon.
			uiHandler.sendEmptyMessageDelayed(131072, 10000);
		}

		@Override
		public void onStopped() {
		}

		@Override
		public void onCompletion() {
		}

		@Override
		public boolean onError(int errorCode) {
			// -1是无url -2是surface销毁 -3是surface创建 -4文件读写有问题
			if (errorCode == -1) {
				ToastUtil.show(context, R.string.player_no_url);
				loadingView.setVisibility(View.GONE);
			} else if (errorCode == -2) {
				if (avPlayer != null && avPlayer.isPrepared()) {
				}
			} else if (errorCode == -3) {
				if (avPlayer != null && avPlayer.isPrepared()) {
				}
			} else if (errorCode == -4) {
				ToastUtil.show(context, R.string.player_error_file);
			} else if (errorCode == -5) {
				// Codes -5 and -6 show their message and then call playUrl again with the same
				// url.
				ToastUtil.show(context, R.string.player_sdcard_notexists);
				playUrl();
			} else if (errorCode == -6) {
				ToastUtil.show(context, R.string.player_file_notexists);
				playUrl();
			} else if (errorCode == 4100) {
				// Codes 4100 and 4099, and any unlisted code while a player exists, show a
				// connection error, and 4097 shows a no-internet message. Each of them hides the
				// loading view.
				ToastUtil.show(getApplicationContext(),
						R.string.player_error_connection);
				loadingView.setVisibility(View.GONE);
			} else if (errorCode == 4097) {
				ToastUtil.show(getApplicationContext(),
						R.string.global_no_internet);
				loadingView.setVisibility(View.GONE);
			} else if (errorCode == 4099) {
				ToastUtil.show(getApplicationContext(),
						R.string.player_error_connection);
				loadingView.setVisibility(View.GONE);
			} else {
				// Unlisted error codes show a connection error while a player exists.
				try {
					if (avPlayer != null) {
						ToastUtil.show(SimplePlayActivity.this, R.string.player_error_connection);
					}
					loadingView.setVisibility(View.GONE);
				} catch (Exception e) {
					LogUtil.error(logTag, e.toString());
				}
			}
			return false;
		}
	};

	protected void playUrl() {
		// The loading view stays visible only when play is actually called, and every failure path
		// hides it again.
		loadingView.setVisibility(View.VISIBLE);
		if (StringUtil.isNotEmpty(url)) {
			if (NetworkUtil.isConnected(context)) {
				// Mobile data only triggers a warning toast, and playback still goes ahead.
				if (!NetworkUtil.isWifi(context)) {
					ToastUtil.show(getApplicationContext(),
							R.string.play_by_wifi);
				}
				avPlayer.play(url);
			} else {
				ToastUtil.show(getApplicationContext(),
						R.string.global_no_internet);
				loadingView.setVisibility(View.GONE);
			}
		} else {
			ToastUtil.show(getApplicationContext(),
					R.string.player_no_url);
			loadingView.setVisibility(View.GONE);
		}
	}

	private void startPlayback() {
		// A player whose isOnline is true needs a network connection to start, while any other
		// player starts directly.
		if (avPlayer != null && avPlayer.isOnline()) {
			if (NetworkUtil.isConnected(context)) {
				avPlayer.start();
				playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
			} else {
				ToastUtil.show(context,
						R.string.global_no_internet);
			}
		} else if (avPlayer != null) {
			avPlayer.start();
			playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
		}
	}

	private void pausePlayback() {
		if (avPlayer != null) {
			avPlayer.pause();
		}
		// The play icon is restored even when no player exists.
		playButton.setBackgroundResource(R.drawable.vd_btn_play_n);

	}

	@Override
	protected void showTools() {
		super.showTools();
		// Once the lock listener has cleared isAutoHidden in the paused-lock case, later calls
		// here show the lock icon again in full screen.
		if (!isAutoHidden) {
			if (isFullScreen) {
				lockImageView.setVisibility(View.VISIBLE);
			}
		}
	}
}
