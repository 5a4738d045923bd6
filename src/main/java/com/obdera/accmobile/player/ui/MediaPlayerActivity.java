/*
 * Plays one video URL passed in by the launching Intent on a SurfaceView, switching between a
 * portrait small-screen layout and a landscape full-screen layout. The base player activity drives
 * it through overridden hooks: initData reads the Intent and adds the bottom fragment, initViews
 * binds the shared viewHolder, preparePlayer builds the MediaPlayerCore, and onSurfaceCreated
 * hands it the surface and calls loadVideo. Player callbacks, network events, button events and
 * seek gestures all end in play, pause, loading or error views. AppConfig's play-net type together
 * with keepPaused decides whether a non-WiFi connection may play or must show the network-choice
 * prompt, and savedPosition lets a restarted player resume where progress was last recorded.
 */
package com.obdera.accmobile.player.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.player.baseplayer.activity.BasePlayerFragmentActivity2;
import com.obdera.accmobile.player.baseplayer.event.ButtonEvent;
import com.obdera.accmobile.player.baseplayer.event.NetworkEvent;
import com.obdera.accmobile.player.baseplayer.event.PlayState;
import com.obdera.accmobile.player.ui.fragment.PlayerBottomFragment;
import com.obdera.accmobile.player.ui.widget.FragmentHost;
import com.obdera.accmobile.player.ui.widget.PlayerToast;
import app.question.view.ScreenUtil;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.model.UiEvent;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.g.b.b_2;

import org.simple.eventbus.EventBus;

public class MediaPlayerActivity extends BasePlayerFragmentActivity2 implements FragmentHost {
	/**
	 * Start position of the current horizontal slide gesture in milliseconds; -1 means no slide is
	 * in progress, and the first slide step replaces it with the player's current position.
	 */
	private int fastForwardBase = -1;

	/**
	 * Built with the default constructor, so it is bound to the thread that constructs the
	 * activity; player callbacks send their UI changes through it so the views are touched on that
	 * thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_MEDIA_CONTROLLER:
				if (handler != null) {
				}
				viewHolder.lockImage.setVisibility(View.GONE);
				break;
			case MSG_BUFFER_END:
				hideLoading();
				break;
			case MSG_BUFFER_START:
				showLoading();
				break;
			case LOCK_HADM:
				viewHolder.lockImage.setVisibility(View.GONE);
				break;
			// Posted ten seconds after playback starts (see onStart); it hides both the controller
			// and any lock icon still on screen.
			case MSG_AUTO_HIDE_CONTROLLER:
				hideController();
				if (viewHolder.lockImage.getVisibility() == View.VISIBLE) {
					viewHolder.lockImage.setVisibility(View.GONE);
				}
				break;
			case MSG_HIDE_LOCK_IMAGE:
				viewHolder.lockImage.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public static int VIEW_MODE_SMALL = 0;
	public static int VIEW_MODE_FULL = 1;
	private static final int HIDE_MEDIA_CONTROLLER = 994;
	private static final int MSG_BUFFER_END = 997;
	private static final int MSG_BUFFER_START = 998;
	/** 隐藏锁屏按钮 */
	private static final int LOCK_HADM = 999;
	/**
	 * All message codes are distinct, so each case in handleMessage matches exactly one sender in
	 * this class.
	 */
	private static final int MSG_AUTO_HIDE_CONTROLLER = 131072;
	private static final int MSG_HIDE_LOCK_IMAGE = 131076;

	private TextView smallProgressText;

	private RelativeLayout smallTitleLayout;

	/** 从上个界面传下来的数据 */
	private String title = "", webUrl = "", url = "";
	private String brief = "";// 简介
	private String summary = "";// 概要
	/**
	 * Value of the Intent's "from" extra, defaulting to 0, which is forwarded unchanged to the
	 * bottom fragment.
	 */
	private int fromType;
	/** 提示的View */
	private View guideView;


	private RelativeLayout guideLayout;
	private RelativeLayout videoFragmentLayout;
	private RelativeLayout.LayoutParams layoutParams;

	private PlayerBottomFragment bottomFragment;
	private FrameLayout bottomContainer;

	/**
	 * 用户已选择在非WiFi网络下播放本视频。
	 */
	private boolean keepPaused;
	/**
	 * Created in initPlayer and set to null in onDestroy, which is why most callers check it for
	 * null before use.
	 */
	private MediaPlayerCore mediaPlayerCore;
	/** 保存播放位置 */
	private int savedPosition = 0;

	/**
	 * 初始化界面
	 */
	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		// The bottom fragment is added only when an Intent exists; without one, no fragment is
		// placed in fl_player_bottom.
		if (intent != null) {
			// 界面类型
			this.fromType = intent.getIntExtra("from", 0);
			// 课程简介
			brief = intent.getStringExtra("brief");
			// 课程描述
			summary = intent.getStringExtra("summary");
			// 课程名称
			title = intent.getStringExtra("title");
			// 课程url
			webUrl = intent.getStringExtra("webUrl");
			url = intent.getStringExtra("url");

			// The fragment receives the same four values that getFragmentArguments returns, so
			// either path gives it the same data.
			bottomFragment = new PlayerBottomFragment<>();
			Bundle b = new Bundle();
			b.putInt("from", fromType);
			b.putString("webUrl", webUrl);
			b.putSerializable("brief", brief);
			b.putString("summary", summary);
			bottomFragment.setArguments(b);
			addFragment(bottomFragment, R.id.fl_player_bottom);
		}

	}

	/**
	 * 设置界面
	 */
	@Override
	protected void setContentLayout() {
		setContentView(R.layout.player_small_screen_activity);

	}

	/**
	 * 初始化全局变量
	 */
	@Override
	protected void initViews() {
		// The activity always opens in portrait, so the video area starts at the height ScreenUtil
		// gives rather than filling the screen.
		playerState.setFullScreen(false);
		videoFragmentLayout = (RelativeLayout) findViewById(R.id.video_fragment_relayout);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getVideoHeight(this));
		videoFragmentLayout.setLayoutParams(layoutParams);
		this.guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
		viewHolder.surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		viewHolder.landBottomLayout = (ViewGroup) findViewById(R.id.rl_bottom_land);
		viewHolder.smallControlLayout = (ViewGroup) findViewById(R.id.samall_control_layout);
		viewHolder.fullScreenTitleLayout = (ViewGroup) findViewById(R.id.fullscreen_title_layout);
		viewHolder.backButton = findViewById(R.id.backButton);
		viewHolder.smallBackButton = findViewById(R.id.iv_player_s_back);

		// Several shared layout controls (shopping, video list, pay, next, paper, settings) are
		// hidden because this player offers none of those actions.
		findViewById(R.id.shoppingBtn_layout).setVisibility(View.GONE);
		viewHolder.titleText = (TextView) findViewById(R.id.titleTextView);
		viewHolder.batteryImage = (ImageView) findViewById(R.id.sysBatteryImage);
		viewHolder.sysTimeText = (TextView) findViewById(R.id.sysTimeText);
		findViewById(R.id.videolist_view).setVisibility(View.GONE);
		findViewById(R.id.payButton).setVisibility(View.GONE);
		viewHolder.playButton = findViewById(R.id.playButton);
		viewHolder.trackSeekBar = (SeekBar) findViewById(R.id.trackSeekbar);
		viewHolder.progressText = (TextView) findViewById(R.id.progressTextView);
		findViewById(R.id.nextButton).setVisibility(View.GONE);
		findViewById(R.id.paper_btn).setVisibility(View.GONE);
		findViewById(R.id.video_setting).setVisibility(View.GONE);
		viewHolder.fullScreenButton = findViewById(R.id.full_screen_iv);
		this.smallProgressText = (TextView) findViewById(R.id.small_progressTextView);
		viewHolder.loadingView = (View) findViewById(R.id.loadingView);
		viewHolder.changeModelLayout = (View) findViewById(R.id.change_model_layout);
		viewHolder.cancelButton = (View) findViewById(R.id.tv_cancel_btn);
		viewHolder.okButton = (View) findViewById(R.id.tv_ok_btn);
		guideView = (View) findViewById(R.id.guide_layout);
		this.bottomContainer = (FrameLayout) findViewById(R.id.fl_player_bottom);

		viewHolder.brightVolumeLayout = (ViewGroup) findViewById(R.id.bright_volume_layout);
		viewHolder.brightVolumeIcon = (ImageView) findViewById(R.id.iv_brightvoice_icon);

		viewHolder.volumeSeekBar = (SeekBar) findViewById(R.id.voice_sbar);
		viewHolder.smallSeekBar = (SeekBar) findViewById(R.id.small_seekbar);
		viewHolder.smallPlayButton = findViewById(R.id.samall_play_btn);
		viewHolder.lockImage = (ImageView) findViewById(R.id.lock_image);
		smallTitleLayout = (RelativeLayout) findViewById(R.id.small_title_layout);
		smallTitleLayout.setVisibility(View.VISIBLE);
		viewHolder.smallControlLayout.setVisibility(View.VISIBLE);
		viewHolder.lockImage.setVisibility(View.GONE);
		viewHolder.titleText.setText(title);
		viewHolder.fastForwardLayout = findViewById(R.id.ll_ff_layout);
		viewHolder.fastForwardIcon = (ImageView) findViewById(R.id.ff_player_icon);
		viewHolder.fastForwardText = (TextView) findViewById(R.id.ff_player_text);
		// The battery indicator is bound but kept hidden in every mode.
		viewHolder.batteryImage.setVisibility(View.GONE);

		// 添加播放出错
		viewHolder.errorLayout = findViewById(R.id.player_error_layout);
		viewHolder.errorMessageText = (TextView) findViewById(R.id.tv_player_error_message);
		viewHolder.reloadButton = (TextView) findViewById(R.id.tv_player_btn);
		viewHolder.errorCancelButton = (TextView) findViewById(R.id.tv_playercancel_btn);

		// Tapping the guide overlay dismisses it and records in AppConfig that it was shown, so
		// switchToFullScreen will not display it again once getGuideState no longer returns 0.
		guideLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaPlayerActivity.this.guideLayout.setVisibility(View.GONE);
				AppConfig.getInstance().setGuideShown();// 引导动画只显示一次设置
				showController();
			}
		});

	}

	@Override
	protected void preparePlayer() {
		initPlayer();
	}

	private void initPlayer() {
		// Below Honeycomb, Android requires a SurfaceHolder to be set to push buffers before a
		// media player can render into it.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			viewHolder.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		mediaPlayerCore = new MediaPlayerCore(context, 0, null);

		// The callback must be set before attachPlayer so that no player event is emitted without
		// a listener.
		mediaPlayerCore.setPlayerCallback(playerListener);
		attachPlayer(mediaPlayerCore);
	}

	/**
	 * 处理目前的播放状态
	 */
	@Override
	protected void onNetworkEvent(NetworkEvent networkEvent) {
		switch (networkEvent) {
		case DETECT4G:
		case UNDETECT:
		case DETECTWIFI:
			this.handleNetworkState(networkEvent);
			break;
		// Resets the non-WiFi choice: keepPaused is cleared and a play-net type other than 1
		// becomes 0, so the next loadVideo on mobile data prompts again unless the user chose to
		// always allow it.
		case HONEKEY:
			if (mediaPlayerCore != null && !mediaPlayerCore.isPlaying()) {
				mediaPlayerCore.setKeepPause(true);
			}
			keepPaused = false;
			if (AppConfig.getInstance().getPlayNetType() != 1)
				AppConfig.getInstance().setPlayNetType(0);
			break;
		// The two plug events only act once the player is prepared; before that there is nothing
		// to resume or pause.
		case PLUGIN:
			if (mediaPlayerCore != null && mediaPlayerCore.isPrepared()) {// 可播放时显示
				play();
				hideController();
			}
			break;
		case PLUGOUT:
			if (mediaPlayerCore != null && mediaPlayerCore.isPrepared()) {// 可播放时显示
				this.pause();
				showController();
			}
			break;
		case SCREENLOCK:
			keepPaused = false;
			if (AppConfig.getInstance().getPlayNetType() != 1)
				AppConfig.getInstance().setPlayNetType(0);
			break;
		case KEYCODE_HEADSETHOOK:
			if (mediaPlayerCore != null) {
				if (mediaPlayerCore.isPlaying())
					pause();
				else
					this.play();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 处理界面事件
	 */
	@Override
	protected void onButtonEvent(ButtonEvent buttonEvent) {
		switch (buttonEvent) {
		case LANDSPACEBACKBUTTON:
			this.pause();
			exitPlayer();
			break;
		case PORTRAITBACKBUTTON:
			this.pause();
			exitPlayer();
			break;
		case PLAYBUTTON:
			if (mediaPlayerCore != null && mediaPlayerCore.isPlaying()) {
				this.pause();
			} else {
				this.play();
			}
			break;
		case NETALL:
		case NETOLNY:
			handleButtonNetChoice(buttonEvent);
			break;
		case LOCK:
			// Locking is ignored until the video is prepared; with a null player the check passes
			// and the not-playing branch runs.
			if (mediaPlayerCore != null && !mediaPlayerCore.isPrepared()) {
				break;
			}
			if (mediaPlayerCore != null && mediaPlayerCore.isPlaying())
			{
				if (playerState.isLocked()) {
					// 解锁
					PlayerToast.show(context, "已解锁");
					viewHolder.lockImage.setImageResource(R.drawable.vd_btn_jiesuo);
					playerState.setLocked(false);
					showController();
				} else {
					// 锁屏
					PlayerToast.show(context, "已锁屏");
					viewHolder.lockImage.setImageResource(R.drawable.vd_btn_suo);
					playerState.setLocked(true);
					hideController();
					// While playing, locking hides the controller at once, and LOCK_HADM hides the
					// lock icon three seconds later.
					this.handler.sendEmptyMessageDelayed(LOCK_HADM, 3000);
				}
			} else {
				if (playerState.isLocked()) {
					PlayerToast.show(context, "已解锁");
					viewHolder.lockImage.setImageResource(R.drawable.vd_btn_jiesuo);
					playerState.setLocked(false);
					showController();
				} else {
					{

						PlayerToast.show(context, "已锁屏");
						viewHolder.lockImage.setImageResource(R.drawable.vd_btn_suo);
						playerState.setLocked(true);

						// When paused, locking keeps the control layer visible unless the
						// controller was already hidden, marks the controller as not shown and
						// tells screenListener about the lock.
						if (playerState.isControllerHidden()) {
							viewHolder.controlLayer.setVisibility(View.GONE);
							viewHolder.lockImage.setVisibility(View.GONE);
						} else {
							viewHolder.controlLayer.setVisibility(View.VISIBLE);
						}
					}
					playerState.setControllerShown(false);
					if (screenListener != null) {
						screenListener.onLock();
					}
					this.handler.sendEmptyMessageDelayed(LOCK_HADM, 3000);
				}
			}
			break;
		case RELOADE:
			// Hides the error panel before retrying, since loadVideo only re-shows it when a new
			// error occurs.
			viewHolder.errorLayout.setVisibility(View.GONE);
			loadVideo();
			break;
		case CANCEL:
			this.finish();
			break;
		default:
			break;
		}

	}
	/**
	 * 退出播放器
	 */
	private void exitPlayer() {
		LogUtil.info("BasePlayerActivity", "关闭播放器，释放资源");

		// Reports the "Player_Return" tag through b_2.a before the activity closes.
		b_2.a(context, "Player_Return");
		finish();
	}

	@Override
	protected void onPlayerSizeChanged(int mPlayerWidth, int mPlayerHeight) {
	}

	@Override
	protected void onPlayerPositionChanged(int left, int top) {
	}

	@Override
	protected void showLoading() {
		viewHolder.errorLayout.setVisibility(View.GONE);

		viewHolder.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void hideLoading() {
		viewHolder.loadingView.setVisibility(View.GONE);

	}

	@Override
	protected void onSeekStop(SeekBar seekBar, int progress) {
		// Seeks only on release and only when prepared; dragging before then moves the bar without
		// moving playback.
		if (mediaPlayerCore != null && mediaPlayerCore.isPrepared()) {
			mediaPlayerCore.seekTo(progress);
		}
	}

	@Override
	protected void onSeekStart(SeekBar seekBar, int progress) {

	}

	@Override
	protected void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (mediaPlayerCore != null && mediaPlayerCore.isPrepared()) {
			try {
				// Programmatic setProgress calls arrive with fromUser false, so only a drag
				// changes seekTarget; the time text is refreshed either way.
				if (fromUser) {
					seekTarget = progress;
				}
				updateTimeText();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	// 播放和暂停触摸时取消快进功能
	protected void onGestureFinished(PlayState state) {
		try {
			// The target is committed only when a slide gesture set it, including one that clamps
			// to the very start; the target is cleared afterwards so a later plain tap does
			// not seek again.
			if (fastForwardBase != -1) {
				commitSeek();
				seekTarget = 0;
			}
			// Runs after every gesture, whether or not a seek was committed, so the next slide
			// captures a fresh base position.
			resetSeek();
		} catch (Exception e) {
			LogUtil.error("BasePlayerActivity", e.toString());
		}
	}

	@Override
	protected void onHorizontalSlide(float position) {
		// The slide amount is scaled down to a fraction of the duration; for example a raw value
		// of 0.5 becomes 0.1, which is 60000 ms on a 600000 ms video.
		position = position / 5;
		this.seekByGesture(position);

	}

	/**
	 * Clearing the base to -1 is what tells onGestureFinished that no slide seek is pending.
	 */
	private void resetSeek() {
		fastForwardBase = -1;
		viewHolder.fastForwardLayout.setVisibility(View.GONE);
	}

	/**
	 * 手势滑动跳转的目标位置
	 */
	private int seekTarget;

	// 手势滑动跳转
	private void seekByGesture(float x) {
		if (fastForwardBase == -1) {
			// The base is taken only on the first step of a gesture, so later steps measure from
			// the same start point instead of accumulating offsets.
			fastForwardBase = mediaPlayerCore.getCurrentPosition();
			if (fastForwardBase < 0) {
				fastForwardBase = 0;
			}
			viewHolder.fastForwardLayout.setVisibility(View.VISIBLE);
		}
		try {
			if (mediaPlayerCore.getDuration() * x > 0) {
				viewHolder.fastForwardIcon.setBackgroundResource(R.drawable.fast_rewind);
			} else {
				viewHolder.fastForwardIcon.setBackgroundResource(R.drawable.fast_foward);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// Worked example: duration 600000 ms, x 0.1 and base 30000 give 90000; a result past the
		// duration is clamped to it, and a negative result is clamped to 0.
		seekTarget = (int) (mediaPlayerCore.getDuration() * x) + fastForwardBase;
		if (seekTarget > mediaPlayerCore.getDuration()) {
			seekTarget = mediaPlayerCore.getDuration();
		} else if (seekTarget < 0) {
			seekTarget = 0;
		}

		updateSeekBar(seekTarget);
		updateTimeText();
		// Shows the target and the total in seconds, e.g. 90000 / 600000 ms is formatted from 90
		// and 600, with the target coloured.
		viewHolder.fastForwardText.setText(Html.fromHtml("<font color='#249ff6'>"
				+ TimeUtil.formatTime(seekTarget / 1000) + "</font>/"
				+ TimeUtil.formatTime(mediaPlayerCore.getDuration() / 1000)));
		viewHolder.fastForwardText.invalidate();
	}

	@Override
	protected void onGestureStart() {
	}

	/**
	 * Hides the fast-forward overlay and seeks to the last clamped target from seekByGesture.
	 */
	private void commitSeek() {
		viewHolder.fastForwardLayout.setVisibility(View.GONE);
		mediaPlayerCore.seekTo(seekTarget);
	}

	@Override
	protected void onSurfaceCreated(SurfaceHolder holder) {
		// The holder must be stored and given to the player before loadVideo, because playback
		// renders into this surface.
		viewHolder.surfaceHolder = holder;
		showLoading();
		mediaPlayerCore.setSurfaceView(viewHolder.surfaceView);
		mediaPlayerCore.setSurfaceHolder(viewHolder.surfaceHolder);
		LogUtil.info("BasePlayerActivity", "surfaceCreated............");
		if (playerListener != null) {
			playerListener.onError(-3);
		}
		loadVideo();
	}

	@Override
	protected void onSurfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	protected void switchToPortrait() {
		// Leaving full screen restores the status bar, hides the landscape controls, guide and
		// lock icon, and shows the small controls and title again.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		guideLayout.setVisibility(View.GONE);
		viewHolder.fullScreenTitleLayout.setVisibility(View.GONE);
		viewHolder.landBottomLayout.setVisibility(View.GONE);
		viewHolder.smallControlLayout.setVisibility(View.VISIBLE);
		viewHolder.trackSeekBar.setVisibility(View.GONE);
		viewHolder.lockImage.setVisibility(View.GONE);
		smallTitleLayout.setVisibility(View.VISIBLE);
		// 切换到竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Restores the video area to the portrait height from ScreenUtil, while the SurfaceView
		// keeps filling that area.
		setFullScreen(false);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		viewHolder.surfaceView.setLayoutParams(param);

	}

	@Override
	protected void switchToFullScreen() {

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 切换到横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		smallTitleLayout.setVisibility(View.GONE);
		viewHolder.fullScreenTitleLayout.setVisibility(View.VISIBLE);
		viewHolder.landBottomLayout.setVisibility(View.VISIBLE);
		viewHolder.smallControlLayout.setVisibility(View.GONE);
		// The listener is told before setFullScreen enlarges the video area.
		if (screenListener != null) {
			screenListener.onFullScreen(playerState);
		}
		setFullScreen(true);

		// The guide is shown only while AppConfig reports a guide state of 0, and the controller
		// is hidden so the guide is not covered.
		if (AppConfig.getInstance().getGuideState() == 0) {
			hideController();
			guideLayout.setVisibility(View.VISIBLE);
		}
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		viewHolder.surfaceView.setLayoutParams(param);
	}

	@Override
	protected boolean isGestureEnabled() {
		return true;
	}

	@Override
	protected void onDestroy() {

		// A failure in the base onDestroy is caught so that the unregistering and player release
		// below still run.
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

		EventBus.getDefault().unregister(this);
		LogUtil.info("BasePlayerActivity", "onDestroy");
		keepPaused = false;
		BaseApplication.getInstance().cancelPendingRequests("BasePlayerActivity");
		// The player is stopped before it is released, and the field is then nulled so later
		// callbacks see no player.
		if (mediaPlayerCore != null) {
			mediaPlayerCore.stop();
			mediaPlayerCore.release();
		}
		{
			if (handler != null) {
				// Passing null removes every pending message and runnable, including the delayed
				// hide posts, so none runs after the activity is gone.
				handler.removeCallbacksAndMessages(null);
			}
		}
		handler = null;
		mediaPlayerCore = null;
		playerListener = null;
		savedPosition = 0;
		// Setting the play-net type to -1 makes the next player on mobile data show the
		// network-choice prompt again unless the user picked "all networks".
		AppConfig.getInstance().setPlayNetType(-1);
	}

	@Override
	protected void pause() {
		if (mediaPlayerCore != null) {
			mediaPlayerCore.pause();
		}
		// The play icons are switched even when the player is null, so the buttons always show the
		// paused state after this call.
		viewHolder.playButton.setBackgroundResource(R.drawable.vd_btn_play_n);
		viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_play_n);

	}

	@Override
	protected void play() {
		// A stopped player is restarted from savedPosition, and only when a connection exists;
		// otherwise the no-internet error is shown.
		if (mediaPlayerCore != null && mediaPlayerCore.isStopped()) {
			// 如果有网
			if (NetworkUtil.isConnected(context)) {
				mediaPlayerCore.startAt(savedPosition);
				viewHolder.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
			} else {
				showError(R.string.global_no_internet);
			}
		} else if (mediaPlayerCore != null) {
			mediaPlayerCore.start();
			viewHolder.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
			viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In full screen, Back returns to portrait and is consumed; in portrait it finishes
			// the activity and still passes the key to the base class.
			if (playerState.isFullScreen()) {
				orientationHelper.reset();
				this.switchToPortrait();
				return true;
			} else {
				this.finish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
			LogUtil.debug("BasePlayerActivity", "KEYCODE_HEADSETHOOK");
			// The headset button toggles play and pause and is always consumed, even when there is
			// no player.
			if (mediaPlayerCore != null) {
				if (mediaPlayerCore.isPlaying())
					pause();
				else
					play();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setFullScreen(boolean isFull) {
		playerState.setFullScreen(isFull);
		// Full screen makes the video area match the parent; portrait restores the height from
		// ScreenUtil.
		if (isFull) {
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			videoFragmentLayout.setLayoutParams(layoutParams);
			videoFragmentLayout.postInvalidate();
		} else {
			RelativeLayout.LayoutParams layoutParamsTem = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					ScreenUtil.getVideoHeight(this));
			videoFragmentLayout.setLayoutParams(layoutParamsTem);
			videoFragmentLayout.postInvalidate();
		}
	}

	protected void loadVideo() {
		// 显示加载进度圈
		showLoading();
		// Checks are made in order: a URL must exist, then a connection; WiFi plays at once, and
		// other networks obey the "WiFi only" setting.
		if (StringUtil.isNotEmpty(url)) {
			if (NetworkUtil.isConnected(context)) {
				if (NetworkUtil.isWifi(context)) {
					mediaPlayerCore.play(url);
				} else {
					if (AppConfig.getInstance().isOnlyWifiPlay()) {// 系统设置中播放设置的状态
						int net = AppConfig.getInstance().getPlayNetType();

						// Trace: play-net type 1 plays; type 0 plays only when keepPaused is true;
						// -1, or 0 without keepPaused, shows the prompt and locks the player with
						// both seek bars disabled.
						if (net != -1 && (net != 0 || (keepPaused))) {
							playUrl();
						} else {
							playerState.setLocked(true);
							viewHolder.changeModelLayout.setVisibility(View.VISIBLE);
							hideLoading();
							viewHolder.trackSeekBar.setEnabled(false);
							viewHolder.smallSeekBar.setEnabled(false);
						}
					} else { // 设置中打开了非wifi网络可以播放
							playUrl();
					}

				}
			} else {
				showError(R.string.global_no_internet);
			}
		} else {
			showError(R.string.player_no_url);
		}
	}

	/**
	 * Used for non-WiFi playback that has been allowed; it hides the spinner and the prompt, then
	 * after two seconds sends HIDE_MEDIA_CONTROLLER, which hides the lock icon.
	 */
	private void playUrl() {
		mediaPlayerCore.play(url);
		hideLoading();
		viewHolder.changeModelLayout.setVisibility(View.GONE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(HIDE_MEDIA_CONTROLLER);
			}
		}, 2000);
	}

	// 播放器监听器
	private PlayerCallback playerListener = new PlayerCallback() {

		@Override
		public void onBufferingChanged(int type) {
			if (handler != null) {
				// Type 0 means buffering began and shows the spinner; any other value hides it.
				if (type == 0) {
					handler.sendEmptyMessage(MSG_BUFFER_START);
				} else {
					handler.sendEmptyMessage(MSG_BUFFER_END);
				}
			}
		}

		@Override
		public void onSeekComplete() {
		}

		@Override
		public boolean onError(int status) {
			// Statuses -1 and -3 show the missing-URL text, -4 to -6 show file and SD card texts,
			// 4097 shows the no-internet text, and 4099, 4100 and all other values go to
			// showNetworkError; false is always returned.
			if (status == -1) {
				showError(R.string.player_no_url);
			} else if (status == -2) {
				if (mediaPlayerCore != null && mediaPlayerCore.isPrepared()) {
				}

			} else if (status == -3) {
				showError(R.string.player_no_url);

			} else if (status == -4) {
				showError(R.string.player_error_file);
			} else if (status == -5) {
				showError(R.string.player_sdcard_notexists);
			} else if (status == -6) {
				showError(R.string.player_file_notexists);
			} else if (status == 4100) {
				showNetworkError();
			} else if (status == 4097) {
				showError(R.string.global_no_internet);
			} else if (status == 4099) {
				showNetworkError();
			} else {// 提示链接错误
				try {
					showNetworkError();
				} catch (Exception e) {
					LogUtil.error("BasePlayerActivity", e.toString());
				}

			}
			return false;
		}

		@Override
		public void onCompletion() {
			// 视频结束
			if (mediaPlayerCore != null) {
				mediaPlayerCore.complete();
			}
		}

		@Override
		public void onPrepared() {
			if (mediaPlayerCore == null) {
				LogUtil.info("BasePlayerActivity", "onPrepared()----->avplayUI=null");
			} else {
				// A prepared player starts at savedPosition, so a reload resumes where
				// refreshProgress last recorded progress instead of at zero.
				hideLoading();
				mediaPlayerCore.startAt(savedPosition);
				viewHolder.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				mediaPlayerCore.getVideoView().invalidate();
			}
		}

		@Override
		public boolean onProgressUpdate() {
			// The first progress tick proves playback is running, so a spinner that is still
			// visible is removed.
			if (viewHolder.loadingView.getVisibility() == View.VISIBLE) {
				hideLoading();
			}
			refreshProgress();
			return false;
		}

		@Override
		public void onStart() {
			// Schedules the controller to auto-hide ten seconds after playback starts.
			handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE_CONTROLLER, 10 * 1000);

		}
	};

	/**
	 * 更新播放相关按钮显示进度
	 */
	private void refreshProgress() {
		// Does nothing unless the player is playing, so savedPosition and the bars freeze while
		// paused.
		if (mediaPlayerCore != null && mediaPlayerCore.isPlaying()) {
			updateSeekBar(mediaPlayerCore.getCurrentPosition());
			// Example: position 75000 ms of 600000 ms gives 75 and 600 seconds, and the text shows
			// the current time coloured before the total.
			int currentTimeSecond = mediaPlayerCore.getCurrentPosition() / 1000;
			int totalTime = mediaPlayerCore.getDuration() / 1000;
			String currentTime = TimeUtil.formatTime(currentTimeSecond);
			String totalTimeStr = TimeUtil.formatTime(totalTime);
			savedPosition = mediaPlayerCore.getCurrentPosition();
			viewHolder.progressText.setText(Html.fromHtml("<font color='#249ff6'>" + currentTime + "</font>/" + totalTimeStr));
			smallProgressText.setText(Html.fromHtml("<font color='#249ff6'>" + currentTime + "</font>/" + totalTimeStr));
			// Calling pause on completion switches both play buttons back to the play icon.
			if (mediaPlayerCore.isCompleted()) {
				this.pause();
			}
		}
	}

	private void updateSeekBar(int progress) {
		int totalDurationTemp = mediaPlayerCore.getDuration();
		// Before the duration is known (reported as 0), a 180000 ms maximum is used so the bars
		// still have a range.
		if (totalDurationTemp == 0) {
			totalDurationTemp = 180000;
		}
		viewHolder.trackSeekBar.setMax(totalDurationTemp);
		viewHolder.smallSeekBar.setMax(totalDurationTemp);

		// Progress outside 0 up to (but not including) the maximum is ignored, which keeps both
		// bars unchanged rather than pinned at the end.
		if (progress >= 0 && progress < viewHolder.trackSeekBar.getMax()) {
			viewHolder.trackSeekBar.setProgress(progress);
			viewHolder.smallSeekBar.setProgress(progress);
		}
	}

	@Override
	public Bundle getFragmentArguments() {
		// A fresh Bundle with the same values initData gave the fragment; the fields are empty
		// strings until initData replaces them.
		Bundle b = new Bundle();
		b.putString("webUrl", webUrl);
		b.putString("brief", brief);
		b.putString("summary", summary);
		b.putInt("from", fromType);
		return b;
	}

	/**
	 * 处理网络状况变化
	 *
	 * @param networkEvent 网络变化事件
	 */
	private void handleNetworkState(NetworkEvent networkEvent) {
		switch (networkEvent) {
		case DETECT4G:
			if (mediaPlayerCore != null && mediaPlayerCore.isPlaying()) {
				this.pause();
			}
			// The prompt appears on mobile data unless the user chose "all networks" (type 1); a
			// type of 0 then becomes -1 so the earlier "this video only" choice does not carry
			// over.
			if (AppConfig.getInstance().getPlayNetType() == 0 || AppConfig.getInstance().getPlayNetType() == -1) {

				viewHolder.changeModelLayout.setVisibility(View.VISIBLE);
			}
			if (AppConfig.getInstance().getPlayNetType() == 0) {
				AppConfig.getInstance().setPlayNetType(-1);
			}
			viewHolder.trackSeekBar.setEnabled(false);
			viewHolder.smallSeekBar.setEnabled(false);
			break;
		case DETECTWIFI:
			// On WiFi a type of 0 is likewise reset to -1, the prompt is removed, seeking is
			// re-enabled and playback resumes.
			if (AppConfig.getInstance().getPlayNetType() == 0) {
				AppConfig.getInstance().setPlayNetType(-1);
			}
			viewHolder.changeModelLayout.setVisibility(View.GONE);
			viewHolder.trackSeekBar.setEnabled(true);
			viewHolder.smallSeekBar.setEnabled(true);
			if (mediaPlayerCore != null) {
				play();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 处理切换网络设置
	 *
	 * @param buttonEvent
	 */
	private void handleButtonNetChoice(ButtonEvent buttonEvent) {

		// Either choice unlocks the player, hides the prompt and re-enables seeking before the
		// setting is stored.
		playerState.setLocked(false);
		viewHolder.changeModelLayout.setVisibility(View.GONE);
		viewHolder.trackSeekBar.setEnabled(true);
		viewHolder.smallSeekBar.setEnabled(true);

		switch (buttonEvent) {
		case NETOLNY:
			// "This video only" sets keepPaused with type 0, which loadVideo accepts; "all
			// networks" switches off the WiFi-only setting and stores type 1.
			keepPaused = true;
			AppConfig.getInstance().setPlayNetType(0);
			break;
		case NETALL:
			AppConfig.getInstance().setOnlyWifiPlay(false);
			AppConfig.getInstance().setPlayNetType(1);
			break;
		default:
			break;
		}
		// The spinner is shown only when not already playing, and the URL is loaded again in both
		// cases.
		if (mediaPlayerCore != null && StringUtil.isNotEmpty(url)) {
			if (!mediaPlayerCore.isPlaying()) {
				showLoading();
			}
			mediaPlayerCore.play(url);
		}

	}

	/**
	 * 时间发生变化时,对应修改
	 */
	private void updateTimeText() {
		// Both time labels show seekTarget, not the playback position, so they preview a drag or
		// slide target.
		this.smallProgressText.setText(Html.fromHtml("<font color='#249ff6'>" + TimeUtil.formatTime(seekTarget / 1000) + "</font>/"
				+ TimeUtil.formatTime(mediaPlayerCore.getDuration() / 1000)));
		this.smallProgressText.invalidate();
		viewHolder.progressText.setText(Html.fromHtml("<font color='#249ff6'>" + TimeUtil.formatTime(seekTarget / 1000) + "</font>/"
				+ TimeUtil.formatTime(mediaPlayerCore.getDuration() / 1000)));
		viewHolder.progressText.invalidate();
	}

	/**
	 * Hides the controller and shows the message, with only the close button visible and no reload
	 * button.
	 */
	public void showError(int resId) {
		hideLoading();
		hideController();
		viewHolder.errorLayout.setVisibility(View.VISIBLE);
		viewHolder.errorMessageText.setText(getResources().getString(resId));
		viewHolder.reloadButton.setVisibility(View.GONE);
		viewHolder.errorCancelButton.setVisibility(View.VISIBLE);
		viewHolder.errorCancelButton.setText("关闭重试");
	}

	public void showNetworkError() {
		// The connection error panel with its reload button appears only while the player is not
		// yet prepared; the spinner is hidden in every case.
		if (mediaPlayerCore != null && !mediaPlayerCore.isPrepared()) {
			// 已加载完毕的时候，不再显示
			pause();
			hideLoading();
			viewHolder.errorLayout.setVisibility(View.VISIBLE);
			viewHolder.errorMessageText.setText(getResources().getString(R.string.player_error_connection));
			viewHolder.errorCancelButton.setVisibility(View.GONE);
			viewHolder.reloadButton.setVisibility(View.VISIBLE);
			viewHolder.reloadButton.setText("重新加载");
		}
		try {
			hideLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUiEvent(UiEvent event) {
	}
}
