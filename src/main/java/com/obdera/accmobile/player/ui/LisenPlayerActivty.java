/*
 * Runs landscape-only playback of course video, either for a list built from ware entries passed
 * in the intent (source "from_msb") or for one CourseVideo passed directly. initData reads the
 * intent, builds the PlayList and list adapter, then creates the MediaPlayerCore and attaches it.
 * initViews binds the widgets and hands listAdapter to the ListView. Once the surface exists,
 * loadVideo checks connectivity and the mobile-network choice before asking the player to play.
 * Player callbacks drive the progress text, seek bars and savedPosition, and post delayed messages
 * to uiHandler. Network and button events from the base class pause, resume, lock, or record the
 * network choice in AppConfig and in the session flag mobileNetAllowed.
 */
package com.obdera.accmobile.player.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.model.Chapter;
import com.obdera.accmobile.course.model.CourseVideo;
import com.obdera.accmobile.player.adapter.VideoListAdapter;
import com.obdera.accmobile.player.baseplayer.activity.BasePlayerFragmentActivity2;
import com.obdera.accmobile.player.baseplayer.event.ButtonEvent;
import com.obdera.accmobile.player.baseplayer.event.NetworkEvent;
import com.obdera.accmobile.player.baseplayer.event.PlayState;
import com.obdera.accmobile.player.playlist.PlayList;
import com.obdera.accmobile.player.ui.widget.PlayerToast;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.stats.agent.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class LisenPlayerActivty extends BasePlayerFragmentActivity2 {
	/**
	 * Gesture seek target in milliseconds, computed by seekByGesture and applied by onPlayState
	 * only while it is greater than zero. updateProgressText also reads it, so the progress text
	 * shows this value rather than the player position.
	 */
	private int seekTarget;

	private TextView smallProgressText;

	/**
	 * Session-only permission to play on a non-wifi network, set by the NETOLNY choice. Screen
	 * lock, the home key and onDestroy clear it, while choice 1 in AppConfig persists across
	 * sessions.
	 */
	private boolean mobileNetAllowed;
	/**
	 * 播放器
	 */
	private MediaPlayerCore playerController;

	/**
	 * 当前要播放的单个视频（没有播放列表）
	 */
	private CourseVideo singleVideo;

	/**
	 * 外部带人的课程视频列表 长 和 position
	 */
	private List<MakeUpWare.WareListEntity> wareEntities;

	/**
	 * 视频列表
	 */
	protected ArrayList wareList;

	private ListView videoListView;

	private View menuLayout;

	/**
	 * Holds at most one Chapter, which wraps every converted ware entry. It stays empty when the
	 * intent carries no entries, and the PlayList is still built from it.
	 */
	private ArrayList<Chapter> wareGroups = new ArrayList<Chapter>();

	private VideoListAdapter listAdapter;

	private RelativeLayout.LayoutParams videoLayoutParams;

	private RelativeLayout videoFragmentLayout;
	/**
	 * 记录视频上次播放的地点
	 */
	private int savedPosition = 0;

	private RelativeLayout guideLayout;

	protected int startIndex = 1;

	private PlayList playlist;

	/**
	 * -1 means no gesture seek is under way. The first scroll of a gesture replaces it with the
	 * current position, and resetGestureSeek restores -1.
	 */
	private int baseProgress = -1;

	private View videoListButton;

	private View guideView;

	private String fromSource;

	/**
	 * Receives player events and turns them into UI updates. Buffering changes go through
	 * uiHandler messages, and the other events act directly.
	 */
	private PlayerCallback playerCallback = new PlayerCallback() {

		@Override
		public boolean onProgressUpdate() {
			// The first progress tick after loading hides the spinner, in case no buffering-end
			// event arrived.
			if (viewHolder.loadingView.getVisibility() == View.VISIBLE) {
				hideLoading();
			}
			updateProgress();
			return false;
		}

		// 播放器回调的错误码
		@Override
		public boolean onError(int errorCode) {
				// Negative codes map to missing URL, bad file, missing SD card or missing file
				// messages, and 4097 maps to the no-internet message. 4099, 4100 and any unlisted
				// code go to showConnectionError, which shows its layout only while the player is
				// not yet prepared.
				if (errorCode == -1) {
					showError(R.string.player_no_url);
				} else if (errorCode == -2) {
					if(playerController != null && playerController.isPrepared()){
					}
				} else if (errorCode == -3) {
					showError(R.string.player_no_url);
				} else if (errorCode == -4) {
					showError(R.string.player_error_file);
				} else if (errorCode == -5) {
					showError(R.string.player_sdcard_notexists);
				} else if (errorCode == -6) {
					showError(R.string.player_file_notexists);
				}  else if (errorCode == 4100) {
					showConnectionError();
				} else if (errorCode == 4097) {
					showError(R.string.global_no_internet);
				} else if (errorCode == 4099) {
						showConnectionError();
					} else {
						try {
							showConnectionError();
						} catch (Exception e) {
							LogUtil.error("BasePlayerActivity", e.toString());
						}
					}
			return false;
		}

		@Override
		public void onPlayStarted() {
			// Message 131072 fires ten seconds after start and hides the control panel and the
			// lock icon.
			uiHandler.sendEmptyMessageDelayed(131072, 10000L);
		}

		@Override
		public void onSeekComplete() {

		}

		@Override
		public void onPrepared() {
			if (playerController == null) {
				LogUtil.info("BasePlayerActivity", "onPrepared()----->avplayUI=null");
			} else {

				hideLoading();
				// Starts from savedPosition, which is 0 on first open and comes from the progress
				// callback afterwards.
				playerController.start(savedPosition);
				// vd_btn_stop_n is the drawable used while playing. pauseVideo switches both
				// buttons back to vd_btn_play_n.
				viewHolder.playButton
						.setBackgroundResource(R.drawable.vd_btn_stop_n);
				viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				playerController.getVideoView().invalidate();
			}
		}

		@Override
		public void onCompletion() {
			if (playerController != null) {
				playerController.stop();
			}
			// Resetting to 0 makes a later playVideo from the stopped state start at the beginning
			// rather than near the end.
			savedPosition = 0;
		}

		@Override
		public void onBufferingStateChanged(int state) {
			if (uiHandler != null) {
				// State 0 posts 998, which shows the spinner. Any other state posts 997, which
				// hides it.
				if (state == 0)
					uiHandler.sendEmptyMessage(998);
				else
					uiHandler.sendEmptyMessage(997);
			}
		}
	};

	/**
	 * Handles the delayed and buffering message codes posted in this class. onDestroy clears
	 * pending messages and then drops the handler.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 131072:
					hideControlPanel();
					if (viewHolder.lockImage.getVisibility() == View.VISIBLE) {
						viewHolder.lockImage.setVisibility(View.GONE);
					}
					break;
				// 999 is posted three seconds after locking, so the lock icon hides itself.
				case 999:
					viewHolder.lockImage.setVisibility(View.GONE);
					break;
				case 997:
					hideLoading();
					break;
				case 998:
					showLoading();
					break;
				case 131076:
					viewHolder.lockImage.setVisibility(View.GONE);
					break;
				case 994:
					if (uiHandler != null) {
					}
					viewHolder.lockImage.setVisibility(View.GONE);
					break;
			}
			super.handleMessage(msg);
		}
	};


	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// When offline, an item may start only if its video exists and has download status 1.
			// Every other item just shows the no-internet toast.
			if (!NetworkUtil.isConnected(context) && (playlist.getVideo(position) == null || playlist.getVideo(position).getDownloadStatus() != 1)) {
				ToastUtil.showShort(getApplicationContext(), R.string.global_no_internet);
			} else {
				if (playerController != null) {
					playerController.stop();
				}
				// The current video is stopped and the playlist state reset before selection. If
				// select returns false, nothing new starts and the old video stays stopped.
				playlist.resetState();
				boolean isLegal = playlist.select(position);

				if (isLegal) {
					// A newly picked item always starts from the beginning, not from the previous
					// video's saved position.
					savedPosition = 0;
					startPlayback(0);
				}
			}
		}
	};

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// fromSource decides the mode everywhere else: "from_msb" uses the playlist, and other
		// values use singleVideo.
		fromSource = intent.getStringExtra("from");
		if (fromSource.equals("from_msb") ){
			parseIntent(intent);
		} else  {
			singleVideo = (CourseVideo) intent.getSerializableExtra("video");
		}
		// initPlayer reads fromSource and playlist, so it has to run after the intent is parsed.
		// initViews reads fromSource and listAdapter, which are also set here.
		initPlayer();
	}

	private void parseIntent(Intent intent) {
		int position = intent.getIntExtra("position", 0);
		// The extra is cast unchecked to a list of ware entries. A null or empty list takes the
		// toast branch.
		wareEntities = (List<MakeUpWare.WareListEntity>) intent.getExtras().get("wareListEntityList");
		if(wareEntities!=null&&wareEntities.size()>0){
			Chapter _item = new Chapter();

			wareList = new ArrayList<>();
			for(int i=0;i<wareEntities.size();i++){
				// Each entry becomes a CourseVideo with only a name, media type "1" and the
				// entry's URL as video URL.
				CourseVideo courseVideo = new CourseVideo();
				MakeUpWare.WareListEntity wareListEntity = wareEntities.get(i);
				courseVideo.setName(wareListEntity.getCwName());
				courseVideo.setMediaType("1");
				courseVideo.setVideoUrl(wareListEntity.getCwUrl());
				wareList.add(courseVideo);
			}
			_item.setVideos(wareList);
			wareGroups.add(_item);
		}else{
			// With no entries, only a toast is shown. Execution continues and builds a PlayList
			// over the empty wareGroups.
			ToastUtil.show(context, "地址不可为空");
		}

		// Only a positive position is kept as the start index; zero or negative starts at the
		// first entry.
		startIndex = position > 0 ? position : 0;
		playlist = new PlayList(startIndex, wareGroups);
		// startPlayback later calls setMode with the same first argument 3 and the chosen index as
		// the second.
		playlist.setMode(3,0);
		listAdapter = new VideoListAdapter(context, playlist.getVideos());
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.player_small_screen_activity);
	}

	@Override
	protected void initViews() {
		// Orientation is fixed to landscape, and lockState is told so before any view is bound.
		lockState.setLandscape(true);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		videoFragmentLayout = (RelativeLayout) findViewById(R.id.video_fragment_relayout);
		// The initial height comes from ScreenUtil. switchToLandscape, called below, replaces it
		// with fill-parent through setLandscape(true).
		videoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				ScreenUtil.getVideoHeight(this));
		videoFragmentLayout.setLayoutParams(videoLayoutParams);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
		viewHolder.surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		viewHolder.bottomLandLayout = (ViewGroup) findViewById(R.id.rl_bottom_land);
		viewHolder.fullscreenTitleLayout = (ViewGroup) findViewById(R.id.fullscreen_title_layout);
		viewHolder.backButton = findViewById(R.id.backButton);
		viewHolder.smallBackButton = findViewById(R.id.iv_player_s_back);
		findViewById(R.id.shoppingBtn_layout).setVisibility(View.GONE);
		viewHolder.titleText = (TextView) findViewById(R.id.titleTextView);
		viewHolder.batteryImage = (ImageView) findViewById(R.id.sysBatteryImage);
		viewHolder.sysTimeText = (TextView) findViewById(R.id.sysTimeText);
		videoListButton = findViewById(R.id.videolist_view);
		findViewById(R.id.payButton).setVisibility(View.GONE);
		viewHolder.playButton = findViewById(R.id.playButton);
		viewHolder.trackSeekBar = (SeekBar) findViewById(R.id.trackSeekbar);
		viewHolder.progressText = (TextView) findViewById(R.id.progressTextView);
		findViewById(R.id.nextButton).setVisibility(View.GONE);
		findViewById(R.id.paper_btn).setVisibility(View.GONE);
		findViewById(R.id.video_setting).setVisibility(View.GONE);
		viewHolder.fullScreenButton = findViewById(R.id.full_screen_iv);
		smallProgressText = (TextView) findViewById(R.id.small_progressTextView);
		viewHolder.loadingView = findViewById(R.id.loadingView);
		viewHolder.changeModelLayout = findViewById(R.id.change_model_layout);
		viewHolder.cancelButton = findViewById(R.id.tv_cancel_btn);
		viewHolder.okButton = findViewById(R.id.tv_ok_btn);
		guideView = findViewById(R.id.guide_layout);
		findViewById(R.id.fl_player_bottom).setVisibility(View.GONE);
		viewHolder.brightVolumeLayout = (ViewGroup) findViewById(R.id.bright_volume_layout);
		viewHolder.brightVoiceIcon = (ImageView) findViewById(R.id.iv_brightvoice_icon);
		viewHolder.voiceSeekBar = (SeekBar) findViewById(R.id.voice_sbar);
		viewHolder.smallSeekBar = (SeekBar) findViewById(R.id.small_seekbar);
		viewHolder.smallPlayButton = findViewById(R.id.samall_play_btn);
		viewHolder.lockImage = (ImageView) findViewById(R.id.lock_image);
		findViewById(R.id.small_title_layout).setVisibility(View.GONE);
		// The video-list button is shown only in playlist mode. In single-video mode listAdapter
		// is null and the list stays unused.
		if(fromSource.equals("from_msb")){
			videoListButton.setVisibility(View.VISIBLE);
		}else {
			videoListButton.setVisibility(View.GONE);

		}
		viewHolder.lockImage.setVisibility(View.GONE);
		viewHolder.fastForwardLayout = findViewById(R.id.ll_ff_layout);
		viewHolder.fastForwardIcon = (ImageView) findViewById(R.id.ff_player_icon);
		viewHolder.fastForwardText = (TextView) findViewById(R.id.ff_player_text);
		viewHolder.batteryImage.setVisibility(View.GONE);
		viewHolder.errorLayout = findViewById(R.id.player_error_layout);
		viewHolder.errorMessageText = (TextView) findViewById(R.id.tv_player_error_message);
		viewHolder.retryButton = (TextView) findViewById(R.id.tv_player_btn);
		viewHolder.errorCancelButton = (TextView) findViewById(R.id.tv_playercancel_btn);
		menuLayout = findViewById(R.id.rl_menu_video);
		videoListView = (ListView) findViewById(R.id.videoList);
		guideLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing the guide records it as shown and restores the control panel that
				// switchToLandscape hid.
				guideLayout.setVisibility(View.GONE);
				AppConfig.getInstance().setGuideShown();
				showControlPanel();
			}
		});

		// This call touches the title, bottom, guide and surface views, so it must come after they
		// are bound above.
		switchToLandscape();
		videoListButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.onEvent(context, "Player_Contents");
				// The menu and its list are shown and hidden together, keyed on the menu's
				// visibility.
				if (menuLayout.getVisibility() == View.GONE) {
					menuLayout.setVisibility(View.VISIBLE);
					videoListView.setVisibility(View.VISIBLE);
				} else {
					menuLayout.setVisibility(View.GONE);
					videoListView.setVisibility(View.GONE);
				}
			}
		});
		videoListView.setAdapter(listAdapter);
	}

	@Override
	protected void initListeners() {
		videoListView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * SURFACE_TYPE_PUSH_BUFFERS is only needed below Honeycomb. Only playlist mode gives the
	 * player the PlayList; single-video mode passes null and plays through playUrl.
	 */
	private void initPlayer() {
		// 设置surfaceType
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			viewHolder.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		if(fromSource.equals("from_msb")){
			playerController = new MediaPlayerCore(context, 0, playlist);
		}else{
			playerController = new MediaPlayerCore(context, 0, null);
		}

		playerController.setPlayerCallback(playerCallback);
		attachPlayer(playerController);
	}

	@Override
	protected void onNetworkEvent(NetworkEvent networkEvent) {
		// Wifi, 4G and undetected events go to handleNetworkState. PLUGOUT and PLUGIN pause or
		// resume only once the player is prepared. SCREENLOCK and HONEKEY revoke the session
		// mobile permission and downgrade any stored choice other than 1 to 0.
		switch (networkEvent) {
			case DETECTWIFI:
				handleNetworkState(networkEvent);
				break;
			case DETECT4G:
				handleNetworkState(networkEvent);
				break;
			case PLUGOUT:
				if (playerController != null && playerController.isPrepared()) {
					pauseVideo();
					showControlPanel();
				}
				break;
			case PLUGIN:
				if (playerController != null && playerController.isPrepared()) {
					playVideo();
					hideControlPanel();
				}
				break;
			case UNDETECT:
				handleNetworkState(networkEvent);
				break;
			case SCREENLOCK:
				mobileNetAllowed = false;
				if (AppConfig.getInstance().getNetworkChoice() != 1) {
					AppConfig.getInstance().setNetworkChoice(0);
				}
				break;
			case HONEKEY:
				// A home key press while already paused marks the pause as user-made on the
				// player.
				if (playerController != null && !playerController.isPlaying()) {
					playerController.setPausedByUser(true);
				}
				mobileNetAllowed = false;
				if (AppConfig.getInstance().getNetworkChoice() != 1) {
					AppConfig.getInstance().setNetworkChoice(0);
				}
				break;
		}
	}

	@Override
	protected void onButtonEvent(ButtonEvent buttonEvent) {
		switch (buttonEvent) {
			case PLAYBUTTON:
				if (playerController != null && playerController.isPlaying()) {
					pauseVideo();
				} else {
					playVideo();
				}
				break;
			case LOCK:
				// Lock presses are ignored while a player exists but is not prepared.
				if (playerController != null && !playerController.isPrepared()) {
					return;
				}
				if (playerController != null && playerController.isPlaying()) {
					if (lockState.isLocked()) {
						PlayerToast.show(context, "已解锁");
						viewHolder.lockImage.setImageResource(R.drawable.vd_btn_jiesuo);
						lockState.setLocked(false);
						showControlPanel();
					} else {
						PlayerToast.show(context, "已锁屏");
						viewHolder.lockImage.setImageResource(R.drawable.vd_btn_suo);
						lockState.setLocked(true);
						hideControlPanel();
						// Locking while playing hides the control panel, and message 999 hides the
						// lock icon three seconds later.
						uiHandler.sendEmptyMessageDelayed(
								999, 3000L);
					}
				} else {
					if (lockState.isLocked()) {
						PlayerToast.show(context, "已解锁");
						viewHolder.lockImage.setImageResource(R.drawable.vd_btn_jiesuo);
						lockState.setLocked(false);
						showControlPanel();
					} else {
						PlayerToast.show(context, "已锁屏");
						viewHolder.lockImage.setImageResource(R.drawable.vd_btn_suo);
						lockState.setLocked(true);
						// When not playing, locking keeps controlsLayout visible unless the
						// controls were already hidden, in which case the lock icon is hidden too.
						if (!lockState.isControlsHidden()) {
							viewHolder.controlsLayout.setVisibility(View.VISIBLE);
						} else {
							viewHolder.controlsLayout.setVisibility(View.GONE);
							viewHolder.lockImage.setVisibility(View.GONE);
						}
						lockState.setControlsShowing(false);
						if (controlPanel != null) {
							controlPanel.hide();
						}
						uiHandler.sendEmptyMessageDelayed(
								999, 3000L);
					}
				}
				break;
			case RELOADE:
				// Retry hides the error layout and runs the full loadVideo checks again.
				viewHolder.errorLayout.setVisibility(View.GONE);
				loadVideo();
				break;
			case CANCEL:
				finish();
				break;
			case PORTRAITBACKBUTTON:
				pauseVideo();
				exitPlayer();
				break;
			case LANDSPACEBACKBUTTON:
				pauseVideo();
				exitPlayer();
				break;
			// Both choices fall through to the same handler, which tells them apart.
			case NETALL:
			case NETOLNY:
				handleNetworkChoice(buttonEvent);
				break;
		}
	}

	private void exitPlayer() {
		LogUtil.info("BasePlayerActivity", "关闭播放器，释放资源");
		Analytics.onEvent(context, "Player_Return");
		finish();
	}

	@Override
	protected void onVideoSizeChanged(int width, int height) {

	}

	@Override
	protected void onScreenSizeChanged(int width, int height) {
	}

	@Override
	protected void showLoading() {
		// Showing the spinner always clears any visible error layout, so a new load hides a
		// previous error.
		viewHolder.errorLayout.setVisibility(View.GONE);
		viewHolder.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void hideLoading() {
		viewHolder.loadingView.setVisibility(View.GONE);
	}

	@Override
	protected boolean isLandscapeOnly() {
		return true;
	}

	@Override
	protected void onProgressChanged(SeekBar seekBar, int progress) {

		// updateSeekBars sets the bar maximum to the duration in milliseconds, so progress can go
		// straight to seekTo.
		if (playerController != null && playerController.isPrepared()) {
			playerController.seekTo(progress);
		}
	}

	@Override
	protected void onSeekStarted(SeekBar seekBar, int progress) {

	}

	@Override
	protected void onSeekProgress(SeekBar seekBar, int progress, boolean fromUser) {
		if (playerController != null && playerController.isPrepared()) {
			try {
				// The text is built from seekTarget, not from the bar's progress argument.
				updateProgressText();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPlayState(PlayState playState) {
		// PlayState.None closes the video menu if open. PlayState.Pause toggles between pause and
		// play.
		if (playState == PlayState.None) {
			if (menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);

			}
		} else if (playState == PlayState.Pause) {
			if (playerController != null && playerController.isPlaying()) {
				pauseVideo();
			} else {
				playVideo();
			}
		}
		try {
			// A pending gesture target is applied once and then cleared. A target of exactly 0
			// counts as none, so a gesture back to the very start is not sought.
			if (seekTarget > 0) {
				seekToTarget();
				seekTarget = 0;
			}
			resetGestureSeek();
		} catch (Exception e) {
			LogUtil.error("BasePlayerActivity", e.toString());
		}
	}

	@Override
	protected void onGestureScroll(float deltaX) {
		// Scroll distance is scaled by one fifth before it becomes a fraction of the duration. For
		// example, a delta of 0.5 becomes 0.1, and 0.1 of a 600000 ms video is 60000 ms.
		seekByGesture(deltaX / 5);
	}

	private void resetGestureSeek() {
		baseProgress = -1;

		viewHolder.fastForwardLayout.setVisibility(View.GONE);
	}

	@SuppressWarnings("deprecation")
	private void seekByGesture(float deltaX) {

		// The starting position is captured only on the first scroll of a gesture, with negative
		// values raised to 0. Later scrolls in the same gesture are measured from this base, not
		// added up.
		if (baseProgress == -1) {
			baseProgress = playerController.getCurrentPosition();
			if (baseProgress < 0) {
				baseProgress = 0;
			}
			viewHolder.fastForwardLayout.setVisibility(View.VISIBLE);
		}
		try {
			// When duration times delta is positive, the fast_rewind drawable is shown. Otherwise,
			// including zero, fast_foward is shown.
			if (playerController.getDuration() * deltaX > 0) {
				viewHolder.fastForwardIcon.setBackgroundResource(R.drawable.fast_rewind);
			} else {
				viewHolder.fastForwardIcon.setBackgroundResource(R.drawable.fast_foward);

			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		// Example: with base 30000 ms, duration 600000 ms and scaled delta 0.1, the target is
		// 90000 ms. Values past the duration clamp to the duration, and values below zero clamp to
		// 0.
		seekTarget = (int) (playerController.getDuration() * deltaX) + baseProgress;
		if (seekTarget > playerController.getDuration()) {
			seekTarget = playerController.getDuration();
		} else if (seekTarget < 0) {
			seekTarget = 0;
		}
		updateSeekBars(seekTarget);
		updateProgressText();
		viewHolder.fastForwardText.setText(Html.fromHtml("<font color='#249ff6'>"
				+ TimeUtil.formatSeconds((int) (seekTarget / 1000)) + "</font>" + "/"
				+ TimeUtil.formatSeconds((int) (playerController.getDuration() / 1000))));
		viewHolder.fastForwardText.invalidate();
	}

	@Override
	protected void resetPlayerViews() {

	}

	/**
	 * 将播放器移至目标位置
	 */
	private void seekToTarget() {
		// Called only from onPlayState. It hides the fast-forward overlay before jumping.
		viewHolder.fastForwardLayout.setVisibility(View.GONE);
		playerController.seekTo(seekTarget);
	}

	@Override
	protected void onSurfaceCreated(SurfaceHolder holder) {
		// The holder arrives only here, so the player gets its surface before loadVideo asks it to
		// play.
		this.viewHolder.surfaceHolder = holder;
		showLoading();
		playerController.setSurfaceView(viewHolder.surfaceView);
		playerController.setSurfaceHolder(viewHolder.surfaceHolder);
		LogUtil.info("BasePlayerActivity", "surfaceCreated............");
		if(playerCallback != null){
			// Code -3 routes through onError to the missing-URL message. loadVideo then calls
			// showLoading, which hides that error layout again.
			playerCallback.onError(-3);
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

	}

	@Override
	protected void switchToLandscape() {
		// The landscape title and bottom bars are shown, and the control panel is rebound to
		// lockState before the layout switches.
		viewHolder.fullscreenTitleLayout.setVisibility(View.VISIBLE);
		viewHolder.bottomLandLayout.setVisibility(View.VISIBLE);
		if (controlPanel != null) {
			controlPanel.bindState(lockState);
		}
		setLandscape(true);
		//启动左右滑动手势引导
		if (AppConfig.getInstance().getGuideState() == 0) {
			hideControlPanel();
			guideLayout.setVisibility(View.VISIBLE);
		}
		FrameLayout.LayoutParams myLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		viewHolder.surfaceView.setLayoutParams(myLayoutParams);
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy is wrapped so the unregistering and player release below still run if it
		// throws.
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 解除事件绑定
		EventBus.getDefault().unregister(this);
		LogUtil.info("BasePlayerActivity", "onDestroy");
		mobileNetAllowed = false;
		BaseApplication.getInstance().cancelRequests("BasePlayerActivity");
		if (playerController != null) {
			// Progress updates stop before release, so no tick reaches a released player.
			playerController.stopProgressUpdates();
			playerController.release();
		}

		if (uiHandler != null) {
			// 释放handler中的全部未处理消息和所有未处理的callback
			uiHandler.removeCallbacksAndMessages(null);
		}
		// Fields are nulled after cleanup. Most of the methods above check playerController for
		// null before use.
		uiHandler = null;
		playerController = null;
		playerCallback = null;
		savedPosition = 0;

		// Resetting to -1 makes the next 4G detection show the network-choice layout again, since
		// handleNetworkState shows it for -1 as well as 0.
		AppConfig.getInstance().setNetworkChoice( -1);
	}

	@Override
	protected void pauseVideo() {
		if (playerController != null) {
			playerController.pause();
		}
		viewHolder.playButton
				.setBackgroundResource(R.drawable.vd_btn_play_n);
		viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_play_n);
	}

	@Override
	protected void playVideo() {
		// A stopped player restarts from savedPosition, but only with a connection; otherwise the
		// no-internet error is shown. Any other state resumes in place.
		if (null != playerController && playerController.isStopped()) {
			if (NetworkUtil.isConnected(context)) {
				playerController.start(savedPosition);
				viewHolder.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
			} else {
				showError(R.string.global_no_internet);
			}
		} else if(playerController != null){
			playerController.resume();
			viewHolder.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
			viewHolder.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
		}
	}

	private void startPlayback(int index) {
		// The video comes from the playlist's current selection; the index only feeds setMode.
		CourseVideo video = playlist.getCurrentVideo();
		if (video == null) {
			showError(R.string.player_no_url);
		} else if (NetworkUtil.isConnected(context)) {
			// The wifi-only setting blocks start on any connection that is not wifi, with its own
			// error.
			if (AppConfig.getInstance().isWifiOnly() && !NetworkUtil.isWifi(context)) {
				showError(R.string.global_open_only_wifi);
			} else {
				viewHolder.titleText.setText(video.getName());
				playlist.setMode(3,index);
				loadVideo();
				menuLayout.setVisibility(View.GONE);
			}
		} else {
			showError(R.string.global_no_internet);
		}
	}

	protected void loadVideo() {
		// The spinner is shown first, and the early error returns below replace it through
		// showError.
		showLoading();
		if(fromSource.equals("from_msb")){
			if (playlist.getCurrentVideo() == null) {
				showError(R.string.player_no_url);
				return;
			}
			viewHolder.titleText.setText(playlist.getCurrentVideo().getName());

		}else{
			if (singleVideo == null) {
				showError(R.string.player_no_url);
				return;
			}
			viewHolder.titleText.setText(singleVideo.getName());
		}

		if (NetworkUtil.isConnected(context)) {
			// On a non-wifi connection without an always-allow choice or an allow-once answer,
			// nothing is played; the network-choice layout is shown and playback waits for NETALL
			// or NETOLNY.
			if (!NetworkUtil.isWifi(context) && !mobileNetAllowed
					&& AppConfig.getInstance().getNetworkChoice() != 1) {
				viewHolder.changeModelLayout.setVisibility(View.VISIBLE);
			} else {
				if(fromSource.equals("from_msb")){
					// Playlist mode passes the current video, the playlist's play URL and the
					// session user id. Single-video mode passes only the local video path.
					playerController.play(playlist.getCurrentVideo(), true, playlist.getPlayUrl(), UserSession.getUid());
				}else{
					playerController.playUrl(singleVideo.getVideoPath());
				}

			}
		} else {
			showError(R.string.no_net);
		}
	}

	/**
	 * Landscape fills the parent both ways. Portrait uses the ScreenUtil video height, matching
	 * the initial layout in initViews.
	 */
	public void setLandscape(boolean isLand) {
		lockState.setLandscape(isLand);
		if (isLand) {
			videoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			videoFragmentLayout.setLayoutParams(videoLayoutParams);
			videoFragmentLayout.postInvalidate();
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
					ScreenUtil.getVideoHeight(this));
			videoFragmentLayout.setLayoutParams(layoutParams);
			videoFragmentLayout.postInvalidate();
		}
	}

	private void updateProgress() {
		if (playerController != null) {
			// Nothing updates while paused or stopped, so savedPosition keeps the last position
			// seen while playing. Example: at 75500 ms of 600000 ms the text shows 75 s over 600 s
			// in TimeUtil format.
			if (playerController.isPlaying()) {
				updateSeekBars(playerController.getCurrentPosition());
				int currentSec = playerController.getCurrentPosition() / 1000;
				int totalSec = playerController.getDuration() / 1000;
				String currentTime = TimeUtil.formatSeconds(currentSec);
				String totalTime = TimeUtil.formatSeconds(totalSec);
				savedPosition = playerController.getCurrentPosition();
				viewHolder.progressText
						.setText(Html.fromHtml("<font color='#249ff6'>" + currentTime
								+ "</font>" + "/" + totalTime));
				smallProgressText
						.setText(Html.fromHtml("<font color='#249ff6'>" + currentTime
								+ "</font>" + "/" + totalTime));
				// On completion both play buttons revert to the play drawable.
				if (playerController.isCompleted()) {
					pauseVideo();
				}
			}
		}
	}

	private void updateSeekBars(int progress) {
		// A zero duration falls back to 180000 ms so the bars still get a usable maximum.
		int duration = playerController.getDuration();
		if (duration == 0) {
			duration = 180000;
		}
		viewHolder.trackSeekBar.setMax(duration);
		viewHolder.smallSeekBar.setMax(duration);

		// Only 0 ≤ progress < max is applied. A progress equal to the duration, such as a gesture
		// clamped to the end, leaves the bars where they were.
		if (progress >= 0 && progress < viewHolder.trackSeekBar.getMax()) {
			viewHolder.trackSeekBar.setProgress(progress);
			viewHolder.smallSeekBar.setProgress(progress);
		}
	}

	private void handleNetworkState(NetworkEvent networkEvent) {
		switch (networkEvent) {
			// On 4G, playback pauses and the choice layout appears for choice 0 or -1. Choice 0 is
			// also downgraded to -1. The seek bars stay disabled until wifi returns or a choice is
			// made.
			case DETECT4G:
				if (playerController != null && playerController.isPlaying()) {
					pauseVideo();
				}
				if (AppConfig.getInstance().getNetworkChoice() == 0
						|| AppConfig.getInstance().getNetworkChoice() == -1) {
					viewHolder.changeModelLayout.setVisibility(View.VISIBLE);
				}
				if (AppConfig.getInstance().getNetworkChoice() == 0) {
					AppConfig.getInstance().setNetworkChoice( -1);
				}
				viewHolder.trackSeekBar.setEnabled(false);
				viewHolder.smallSeekBar.setEnabled(false);
				break;
			case DETECTWIFI:
				// Wifi drops a one-time choice 0 back to -1, hides the choice layout, re-enables
				// seeking and resumes through playVideo.
				if (AppConfig.getInstance().getNetworkChoice() == 0) {
					AppConfig.getInstance().setNetworkChoice( -1);
				}
				viewHolder.changeModelLayout.setVisibility(View.GONE);
				viewHolder.trackSeekBar.setEnabled(true);
				viewHolder.smallSeekBar.setEnabled(true);

				if (playerController != null) {
					playVideo();
				}
				break;
			case UNDETECT:
				break;
		}

	}

	private void handleNetworkChoice(ButtonEvent buttonEvent) {
		// Making a choice unlocks the screen, hides the choice layout and re-enables both seek
		// bars before the branch-specific settings.
		lockState.setLocked( false);
		viewHolder.changeModelLayout.setVisibility(View.GONE);
		viewHolder.trackSeekBar.setEnabled(true);
		viewHolder.smallSeekBar.setEnabled(true);
		switch (buttonEvent) {
			case NETALL:
				// NETALL stores choice 1 and clears wifi-only, so later loads and 4G events no
				// longer ask.
				AppConfig.getInstance().setWifiOnly(false);
				AppConfig.getInstance().setNetworkChoice(1);
				break;
			case NETOLNY:
				// NETOLNY allows mobile data for this session only. It stores choice 0, which
				// later events downgrade to -1.
				mobileNetAllowed = true;
				AppConfig.getInstance().setNetworkChoice( 0);
				break;
		}
		// Playlist mode plays again from the playlist's current video and URL when not playing,
		// with the spinner shown. Only the source "from_wzw" takes the single-video branch; any
		// other source just hides the layout.
		if (null != playerController && hasPlayableSource() && fromSource.equals("from_msb")) {
			if (!playerController.isPlaying()) {
				showLoading();
				playerController.play(playlist.getCurrentVideo(), true, playlist.getPlayUrl(), UserSession.getUid());
			} else {
				playVideo();
			}
		} else if(fromSource.equals("from_wzw")){
			if (!playerController.isPlaying()) {
				playerController.playUrl(singleVideo.getVideoPath());
			} else {
				playVideo();
			}
		}
	}


	private void updateProgressText() {
		// Both progress texts show the gesture target over the duration, in whole seconds from
		// integer division.
		smallProgressText.setText(Html
				.fromHtml("<font color='#249ff6'>"
						+ TimeUtil.formatSeconds((int) (seekTarget / 1000))
						+ "</font>" + "/"
						+ TimeUtil.formatSeconds((int) (playerController.getDuration() / 1000))));
		smallProgressText.invalidate();
		viewHolder.progressText.setText(Html.fromHtml("<font color='#249ff6'>"
				+ TimeUtil.formatSeconds((int) (seekTarget / 1000)) + "</font>" + "/"
				+ TimeUtil.formatSeconds((int) (playerController.getDuration() / 1000))));
		viewHolder.progressText.invalidate();

	}

	public void showError(int msgResID) {
		hideLoading();
		hideControlPanel();
		// The error layout replaces the spinner and controls, with the retry button hidden.
		viewHolder.errorLayout.setVisibility(View.VISIBLE);
		viewHolder.errorMessageText.setText(getResources().getString(msgResID));
		viewHolder.retryButton.setVisibility(View.GONE);
		viewHolder.errorCancelButton.setText("关闭重试");
	}

	public void showConnectionError() {
		// The error layout is used only while the player exists and is not prepared. The spinner
		// is hidden in every case.
		if (playerController != null && !playerController.isPrepared()) {
			pauseVideo();
			hideLoading();
			viewHolder.errorLayout.setVisibility(View.VISIBLE);
			viewHolder.errorMessageText.setText(getResources().getString(R.string.player_error_connection));
			viewHolder.errorCancelButton.setVisibility(View.GONE);
			viewHolder.retryButton.setVisibility(View.VISIBLE);
			viewHolder.retryButton.setText("重新加载");
		}
		try {
			hideLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean hasPlayableSource() {
		// True only when a current video exists and the playlist gives a non-empty play URL.
		return playlist != null && playlist.getCurrentVideo() != null && !TextUtils.isEmpty(playlist.getPlayUrl());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The headset hook toggles play and pause and is consumed by returning true. All other
		// keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
			LogUtil.debug("BasePlayerActivity", "KEYCODE_HEADSETHOOK");
			if (playerController != null) {
				if (playerController.isPlaying()) {
					pauseVideo();
				} else {
					playVideo();
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


}
