/*
 * Runs a full-screen landscape course player that plays chapter videos, shows a handout panel
 * beside them, and pauses for quiz questions at set playback seconds. initData reads the launch
 * extras, finds the starting chapter and video, and builds StudyState, StudyTimeRecorder and the
 * PlayerView. initViews binds the widgets and builds the paper view, and onSurfaceCreated starts
 * the first loadCurrentVideo, which picks local or network playback. PlayerCallback progress ticks
 * count study time, move the seek bars and check question trigger points. The completion, next,
 * pause and exit paths save the counted time and position, then start an upload task, while
 * EventBus bundles tagged sync_player and sync_paper keep the player and the paper view in step.
 */
package com.obdera.accmobile.jijiao.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.course.model.Chapter;
import com.obdera.accmobile.jijiao.download.DownloadHelper;
import com.obdera.accmobile.jijiao.model.ChapterGroup;
import com.obdera.accmobile.jijiao.model.ChapterItem;
import com.obdera.accmobile.jijiao.model.CourseItem;
import com.obdera.accmobile.jijiao.model.JijiaoUser;
import com.obdera.accmobile.jijiao.player.paper.PaperController;
import com.obdera.accmobile.jijiao.player.paper.PaperPageAdapter;
import com.obdera.accmobile.jijiao.player.study.StudyState;
import com.obdera.accmobile.jijiao.player.study.StudyTimeRecorder;
import com.obdera.accmobile.jijiao.service.JijiaoCourseService;
import com.obdera.accmobile.jijiao.service.JijiaoDataService;
import com.obdera.accmobile.jijiao.service.JijiaoUrlHelper;
import com.obdera.accmobile.jijiao.service.StudyTimeSyncTask;
import com.obdera.accmobile.jijiao.service.SyncPolicy;
import com.obdera.accmobile.player.baseplayer.activity.BasePlayerFragmentActivity2;
import com.obdera.accmobile.player.baseplayer.event.ButtonEvent;
import com.obdera.accmobile.player.baseplayer.event.NetworkEvent;
import com.obdera.accmobile.player.baseplayer.event.PlayState;
import com.obdera.accmobile.player.ui.widget.PlayerToast;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.classroom.cdelplayer.paper.PaperForClass;
import com.obdera.framework.crypto.EncryptUtil;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.stats.agent.Analytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 极教通的播放场景Activity
 *
 */

public class JijiaoPlayerActivty extends BasePlayerFragmentActivity2 {

	/**
	 * Used both as the log tag and as the Volley request tag, so onDestroy can cancel the
	 * study-length request that reportStudyTime queued under the same name.
	 */
	private static final String TAG = JijiaoPlayerActivty.class.getName();
	/**
	 * 课程ID；
	 */
	private String cwId;
	/**
	 * 课件ID；
	 */
	private String cwareId;
	/**
	 * 课件所在地址；
	 */
	private String cwareUrl;
	/**
	 * 学生Id
	 */
	private String studyId;
	/**
	 * 是否试听
	 */
	private boolean isFree = false;
	/**
	 * 指定章节的指定视频；
	 */
	protected int videoIndex = 1;
	/**
	 * Created in initPlayer and set to null at the end of onDestroy, which is why most callbacks
	 * check it for null before use.
	 */
	private PlayerView playerView;
	/**
	 * 播放控件的容器布局
	 */
	private RelativeLayout.LayoutParams containerParams;
	/**
	 * Looked up in initViews and kept hidden there.
	 */
	private View videoListView;
	/**
	 * 记录试题的容器类；
	 */
	private PaperPageAdapter paperPageAdapter;
	/**试题的控制类；*/
	private PaperController paperController;
	/**播放器上显示的当前播放时间；*/
	private TextView smallProgressText;
	/**——————入口传进来的变量，用来记录当前播放的章节；——————*/
	/*记录当前播放的具体是第几章*/
	private int chapterIndex;

	/**
	 * Set true only when the NETOLNY choice is handled, and cleared again on HONEKEY, SCREENLOCK
	 * and onDestroy.
	 */
	private boolean netOnlySelected;

	/**
	 * Chapter groups passed in through the intent; chapterIndex indexes this list and videoIndex
	 * indexes the chosen group's videos.
	 */
	private List<ChapterGroup> videoChapters;
	/**
	 * Tracks the current video, its display mode, local download state and play URL; it is built
	 * in initPlayData and built again in reloadVideo.
	 */
	private StudyState studyState;
	private List<CourseItem> courseItems;
	private CourseItem courseItem;
	private String testType;
	/**
	 * Trigger points for the current video, compared in updateProgress against the playback
	 * position in whole seconds; loadCurrentVideo reloads them for each video.
	 */
	private ArrayList<Integer> triggerTimes;
	/**
	 * Set in updateProgress when a trigger second matches, then read by questionHandler to show
	 * the question and by onReplay to find the knowledge-point start time.
	 */
	private String questionId;
	private ArrayList<Chapter> chapters = new ArrayList<>();
	/**
	 * Cleared by loadCurrentVideo when the audio play mode setting blocks an audio item; while it
	 * is false, showVideoMode calls reloadVideo.
	 */
	private boolean playAllowed = true;
	/**
	 * Receives message 11124, which updateProgress posts 1100 ms after the position reaches a
	 * trigger second.
	 */
	private Handler questionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				/*
				 * 到达触发点时，如果有试题则弹出试题；
				 */
				case 11124:
					// With no stored questions for questionId, nothing happens and playback goes
					// on. Otherwise the video pauses, the question opens and questionShown is set,
					// which onPrepared later reads.
					if (JijiaoDataService.getQuestions(questionId).size() != 0) {
						pause();
						paperController.showQuestion(testType, questionId, studyState, cwId);
						// The listener is attached after showQuestion; its onContinue and onReplay
						// callbacks are the way playback resumes after the question.
						paperController.setListener(paperListener);
						questionShown = true;
						hideControls();
					}
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Turns player events into UI changes. Every onError branch returns false, and codes outside
	 * the listed set go through uiHandler message 991 to showNetError.
	 */
	private PlayerCallback playerCallback = new PlayerCallback() {

		@Override
		public boolean onError(int errorCode) {
			// Codes -1 and -3 show the no-URL message, -4 to -6 show file and storage messages,
			// 4099 and 4100 go to showNetError, and 4097 shows the no-internet message.
			if (errorCode == -1) {
				showErrorMessage(R.string.player_no_url);
			} else if (errorCode == -2) {
				if (playerView != null && playerView.isPrepared()) {
				}
			} else if (errorCode == -3) {
				showErrorMessage(R.string.player_no_url);
			} else if (errorCode == -4) {
				// 文件损坏
				showErrorMessage(R.string.player_error_file);
			} else if (errorCode == -5) {
				// sdcard不可用
				showErrorMessage(R.string.player_sdcard_notexists);
			} else if (errorCode == -6) {
				// 文件不存在
				showErrorMessage(R.string.player_file_notexists);
			} else if (errorCode == 4100) {
				showNetError();
			} else if (errorCode == 4097) {
				showErrorMessage(R.string.global_no_internet);
			} else if (errorCode == 4099) {
				showNetError();
			} else {
				// After onDestroy sets uiHandler to null this call throws, and the catch only logs
				// it.
				try {
					uiHandler.sendEmptyMessage(991);
				}
				catch (Exception e) {
					LogUtil.error(TAG, e.toString());
				}
			}
			return false;
		}

		@Override
		public void onBuffering(int percent) {
			// A percent of 0 posts 998 to show the spinner; any other value posts 997 to hide it.
			if (uiHandler != null) {
				if (percent == 0) {
					uiHandler.sendEmptyMessage(998);
				} else {
					uiHandler.sendEmptyMessage(997);
				}

			}
		}

		@Override
		public void onSeekComplete() {
		}

		@Override
		public boolean onProgressUpdate() {
			// The first progress tick after buffering hides the spinner if it is still showing.
			if (playerViews.loadingView.getVisibility() == View.VISIBLE) {
				hideLoading();
			}
			// Counts one unit per progress callback; free trial lessons never count. The total is
			// written through saveStudyTime and then reset to 0.
			if (!isFree) {
				studyTimeCounter++;
			}
			updateProgress();
			return false;
		}

		@Override
		public void onPrepared() {
			if (playerView == null) {
				LogUtil.info(TAG, "onPrepared()----->avplayUI=null");
			} else {
				hideLoading();
				// The video's study time is reset first, then its saved position is read, so
				// playback resumes from where it was last saved.
				studyTimeRecorder.resetStudyTime(studyState.getCurrentVideo().getVideoId(), 0);
				int progress = 0;
				progress = studyTimeRecorder.getProgress(studyState.getCurrentVideo().getVideoId());
				// 判断是否是从试题弹出的地方退出
				if (questionShown == true) {
					// Tells the player that playback restarts from a shown question, using the
					// flag questionHandler set.
					playerView.setFromQuestion(true);
				}
				playerView.setStartPosition(progress);
				// 修改成停止按钮
				playerViews.playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				playerViews.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
				// Stretches the video view to fill its frame, centred, each time a video gets
				// ready.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				layoutParams.gravity = Gravity.CENTER;
				playerView.getVideoView().setLayoutParams(layoutParams);
				playerView.getVideoView().invalidate();
			}
		}

		@Override
		public void onCompletion() {
			// 保存播放进度并同步
			if (studyTimeCounter > 0 && isFree == false) {
				// Flushes the counted time with the current position before stopping. The counter
				// goes back to 0 so the same ticks are not saved twice if exitPlayer or onPause
				// runs afterwards.
				studyTimeRecorder.saveStudyTime(studyState.getCurrentVideo().getVideoId(), cwId, studyTimeCounter, JijiaoUser.getUid(), playerView.getCurrentPosition() + "");
				studyTimeCounter = 0;

			}
			saveStudyProgress();
			startSyncService();
			if (playerView != null) {
				playerView.stop();
			}

			// 是否最后一个视频
			if (studyState.isLastVideo()) {
				// On the last video only a toast is shown and the player stays stopped.
				ToastUtil.show(context,
						R.string.player_last_video);
			} else {
				// 切换到下一个视频
				if (studyState.moveToNext() == true) {
					if (!checkLocalVideo(0)) {
						studyState.moveToPrevious();
					}
				}
				if (playerView != null) {
					playerView.stop();
				}

			}
		}

		@Override
		public void onShowControls() {
			// Posts 131072 after 10 seconds, which hides the controls and the lock icon unless
			// something else hides them first.
			uiHandler.sendEmptyMessageDelayed(131072, 10000L);
		}
	};
	/**
	 * Target position in ms of a horizontal swipe. A value above 0 means a swipe is pending, and
	 * onPlayStateChanged commits it through finishFastForward.
	 */
	private int fastForwardPosition;
	private RelativeLayout videoContainer;
	private View guideLayout;
	private View paperParent;
	/** 当前单位播放时间 */
	private int currentUnitTime;
	/** 播放单位时间 */
	private int unitTime;
	/**
	 * Runs UI changes on the main thread: 991 shows the network error, 997 and 998 hide and show
	 * the spinner, 131072 hides the controls, and 994, 999 and 131076 hide the lock icon.
	 * onDestroy clears its queue and nulls it.
	 */
	private Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 991:
					showNetError();
					break;

				case 994:
					if (uiHandler != null) {
					}
					playerViews.lockImage.setVisibility(View.GONE);
					break;

				case 997:
					hideLoading();
					break;

				case 998:
					showLoading();
					break;

				/*
				 * 锁屏后隐藏锁图标
				 */
				case 999:
					playerViews.lockImage.setVisibility(View.GONE);
					break;

				case 131072:
					hideControls();
					if (playerViews.lockImage.getVisibility() == View.VISIBLE) {
						playerViews.lockImage.setVisibility(View.GONE);
					}
					break;
				case 131076:
					playerViews.lockImage.setVisibility(View.GONE);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * A value of -1 means no swipe is in progress; the first fastForward call of a swipe stores
	 * the start position here.
	 */
	private int fastForwardStart = -1;
	/**
	 * requiredLength, studiedLength and remainingLength are filled in loadCurrentVideo and only
	 * choose the loading hint text; remainingLength never goes below 0.
	 */
	private int requiredLength;
	private int studiedLength;
	private int remainingLength;

	// 学习时间上传
	private StudyTimeSyncTask syncTask;
	/***播放视频时的播放时间计时器*/
	private int studyTimeCounter = 0;
	/**
	 * Stores study time and resume positions for each video; it is created in initPlayData with
	 * the user id, course id and study id.
	 */
	private StudyTimeRecorder studyTimeRecorder;
	/**是否已弹出试题*/
	private boolean questionShown = false;
	/***用于同步播放器与试题的上一时刻时间；*/
	private int lastSyncPosition = 0;
	/**
	 * Built by initPaper from a new PaperPageAdapter and added to paperLayout; initPaper runs
	 * again when the next button moves to another video.
	 */
	private PaperForClass paperView;
	/***当前播放界面是否为试题界面*/
	private boolean paperMode = false;

	/**
	 * Resumes playback after a question. If the player is not prepared, both callbacks reload the
	 * item through checkLocalVideo(2) instead of seeking.
	 */
	private PaperController.PaperListener paperListener = new PaperController.PaperListener() {

		@Override
		public void onContinue() {
			if (!playerView.isPrepared()) {
				checkLocalVideo(2);
			} else {
				play();
			}
		}

		@Override
		public void onReplay() {
			questionShown = false;
			if (!playerView.isPrepared()) {
				checkLocalVideo(2);
			} else {
				// 回到知识点开始的位置并同步讲义
				int pointTime = JijiaoDataService.getPointTime(cwId, studyState.getVideoId(), questionId);
				// pointTime is in seconds. For example, 75 gives a seek to 75000 ms, but only when
				// that is inside the duration. The handout is moved to the matching time key only
				// when one is found.
				String timeKey = paperView.getTimelist().getTimeAt(pointTime);
				if (pointTime * 1000 > -1 && pointTime * 1000 < playerView.getDuration()) {
					playerView.seekTo(pointTime * 1000);
				}
				if (StringUtil.isNotEmpty(timeKey)) {
					paperView.syncPaper(timeKey);
				}
				play();
			}
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.player_small_screen_activity);
		// Registers for the sync_paper subscriber below; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Intent传过来的数据
	 */
	@Override
	protected void initData() {
		// Assumes the launching intent carries extras, because bunde is used without a null check.
		Intent intent = getIntent();
		Bundle bunde = intent.getExtras();
		cwId = bunde.getString("cwID");
		cwareId = bunde.getString("cwareID");
		cwareUrl = bunde.getString("cwareUrl");
		studyId = bunde.getString("studyID");
		isFree = bunde.getBoolean("isFree"); // 是否是试听课程
		// The serialized chapter list is cast straight to the ArrayList type that StudyState
		// expects.
		videoChapters = (ArrayList<ChapterGroup>) bunde.getSerializable("videoChapters");
		//利用章节id和视频id找到是哪个视频；
		findChapter(bunde.getString("videoChapterID"), bunde.getString("videoID"));
		LogUtil.info(TAG, "cwID=" + cwId + " cwareID="+cwareId + " cwareUrl=" + cwareUrl + " videoIndex=" + videoIndex);
		// 初始化播放器和播放的数据
		initPlayData();
		// initPlayData must run before initPlayer, because the PlayerView constructor takes the
		// studyState built there.
		initPlayer();
	}

	/**
	 * 根据传入的章节id和视频id找到具体是哪一个视频；
	 * @param videoChapterID
	 * @param videoID
	 */
	private void findChapter(String videoChapterID, String videoID) {
		// On a missing or empty list, chapterIndex stays 0 and videoIndex keeps its default of 1.
		if (videoChapters == null || videoChapters.size() <= 0) {
			return;
		}
		/*遍历所有的章节视频*/
		for (ChapterGroup chapterGroup : videoChapters) {
			// Compares every group and every video with no early exit, so the last matching group
			// and video decide the indexes. If nothing matches, the defaults stay.
			if (chapterGroup.getChapterId().equals(videoChapterID)) {
				chapterIndex = videoChapters.indexOf(chapterGroup);
				ArrayList<ChapterItem> videos = chapterGroup.getVideos();
				/*遍历该章节的所有视频+试题*/
				for (ChapterItem video : videos) {
					if (video.getVideoId().equals(videoID)) {
						videoIndex = videos.indexOf(video);
					}
				}
			}
		}

	}

	@Override
	protected void initViews() {
		// Forces full screen and landscape orientation before any layout is applied.
		screenLock.setFullScreen(true);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		videoContainer = (RelativeLayout) findViewById(R.id.video_fragment_relayout);
		containerParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		videoContainer.setLayoutParams(containerParams);
		playerViews.surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		playerViews.bottomLayout = (ViewGroup) this.findViewById(R.id.rl_bottom_land);
		playerViews.titleLayout = (ViewGroup) this
				.findViewById(R.id.fullscreen_title_layout);
		playerViews.backButton = this.findViewById(R.id.backButton);
		playerViews.smallBackButton = this.findViewById(R.id.iv_player_s_back);
		// Shopping, pay, settings, bottom-bar and small-title views from the shared layout are
		// hidden for this player.
		this.findViewById(R.id.shoppingBtn_layout).setVisibility(View.GONE);
		playerViews.titleText = (TextView) this.findViewById(R.id.titleTextView);
		playerViews.batteryImage = (ImageView) this
				.findViewById(R.id.sysBatteryImage);
		playerViews.sysTimeText = (TextView) this.findViewById(R.id.sysTimeText);
		videoListView = this.findViewById(R.id.videolist_view);
		this.findViewById(R.id.payButton).setVisibility(View.GONE);
		playerViews.playButton = this.findViewById(R.id.playButton);
		playerViews.trackSeekBar = (SeekBar) this.findViewById(R.id.trackSeekbar);
		playerViews.progressText = (TextView) this.findViewById(R.id.progressTextView);
		playerViews.nextButton = this.findViewById(R.id.nextButton);
		playerViews.paperButton = (TextView) this.findViewById(R.id.paper_btn);
		playerViews.paperButton.setVisibility(View.VISIBLE);
		this
				.findViewById(R.id.video_setting).setVisibility(View.GONE);
		playerViews.fullScreenButton = this.findViewById(R.id.full_screen_iv);
		smallProgressText = (TextView) this
				.findViewById(R.id.small_progressTextView);
		playerViews.loadingView = this.findViewById(R.id.loadingView);
		playerViews.changeModelLayout = this.findViewById(R.id.change_model_layout);
		playerViews.cancelButton = this.findViewById(R.id.tv_cancel_btn);
		playerViews.okButton = this.findViewById(R.id.tv_ok_btn);
		guideLayout = this.findViewById(R.id.guide_layout);
		this.findViewById(R.id.fl_player_bottom).setVisibility(View.GONE);
		playerViews.brightVolumeLayout = (ViewGroup) this
				.findViewById(R.id.bright_volume_layout);
		playerViews.brightVoiceIcon = (ImageView) this
				.findViewById(R.id.iv_brightvoice_icon);
		playerViews.voiceSeekBar = (SeekBar) this.findViewById(R.id.voice_sbar);
		playerViews.smallSeekBar = (SeekBar) this.findViewById(R.id.small_seekbar);
		playerViews.smallPlayButton = this.findViewById(R.id.samall_play_btn);
		playerViews.lockImage = (ImageView) this.findViewById(R.id.lock_image);
		this.findViewById(R.id.small_title_layout).setVisibility(View.GONE);
		paperParent = findViewById(R.id.paper_parent);
		playerViews.paperToolbarButton = findViewById(R.id.iv_paper_toolbar);

		// 下载菜单不展示
		videoListView.setVisibility(View.GONE);
		playerViews.lockImage.setVisibility(View.GONE);
		playerViews.fastForwardLayout = this.findViewById(R.id.ll_ff_layout);
		playerViews.fastForwardIcon = (ImageView) this
				.findViewById(R.id.ff_player_icon);
		playerViews.fastForwardText = (TextView) this.findViewById(R.id.ff_player_text);
		playerViews.batteryImage.setVisibility(View.GONE);
		playerViews.errorLayout = this.findViewById(R.id.player_error_layout);
		playerViews.errorMessageText = (TextView) this
				.findViewById(R.id.tv_player_error_message);
		playerViews.retryButton = (TextView) this.findViewById(R.id.tv_player_btn);
		playerViews.exitButton = (TextView) this
				.findViewById(R.id.tv_playercancel_btn);
		playerViews.surfaceView.setFitsSystemWindows(true);

		//试题
		playerViews.paperLayout = (ViewGroup) findViewById(R.id.player_paper_layout);

		adjustLayout();

		// initPaper reads studyState, so this method depends on initData having run first.
		initPaper();
		/*初始化为播放视频界面*/
		if (studyState.getDisplayMode() == 0) {
			showVideoMode();
		} else {
			showPaperMode();
		}

		// Must exist before the first loadCurrentVideo, which calls setStudyState on it; that
		// first load comes from onSurfaceCreated.
		paperController = new PaperController(this);

	}

	@Override
	protected void initListeners() {
	}

	/**
	 * 初始化播放数据
	 */
	private void initPlayData() {
		// 初始化学习进度
		studyTimeRecorder = new StudyTimeRecorder(context, JijiaoUser.getUid(), cwId, studyId);
		// 获取播放单位时间
		try {
			// Reads the unit time from the first course only. A null list keeps the value at 0,
			// and an empty list or a bad number throws; in each case unitTime falls back to 3000.
			courseItems = JijiaoCourseService.getCourses(JijiaoUser.getUserKey());
			if (courseItems != null) {
				courseItem = courseItems.get(0);
				unitTime = Integer.parseInt(courseItem.getUnitTime());

			}
			if (unitTime <= 0) {
				unitTime = 3 * 1000;
			}
		} catch (Exception e) {
			LogUtil.error(TAG, e.getMessage().toString());

			unitTime = 3 * 1000;
		}
		// currentUnitTime starts equal to unitTime and is reset to it whenever a seek-bar drag
		// starts.
		currentUnitTime = unitTime;
		// testType "0" turns off question triggers in updateProgress, and "1" or "2" change the
		// loading hint in loadCurrentVideo.
		testType = JijiaoUrlHelper.getTestType(cwId);
		studyState = new StudyState(chapterIndex,
				videoIndex, (ArrayList<ChapterGroup>) videoChapters);
		// 本地播放：获取本地文件MP3 or MP4
		int localState = DownloadHelper.getLocalState(cwId, studyState.getVideoId());
		// The download state is stored with play mode 0; checkLocalVideo treats -1 as not
		// downloaded.
		studyState.updateState(localState,0);
	}

	/**
	 * 初始化播放器
	 */
	private void initPlayer() {
		// 低版本需要设置SurfaceHolder类型
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		} else {
			// Before Honeycomb the surface holder must be set to push-buffer type for video
			// output.
			playerViews.surfaceHolder
					.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		playerView = new PlayerView(context,0,studyState);
		// 初始化监听器
		playerView.setPlayerListener(playerCallback);
		// Hands the PlayerView to the base activity so it can route player events.
		attachPlayer(playerView);
	}



	@Override
	protected void onNetworkEvent(NetworkEvent event) {
		// The three detection events share handleNetworkState; the rest are handled here.
		switch (event) {
			case DETECTWIFI:
			case DETECT4G:
			case UNDETECT:
				handleNetworkState(event);
				break;
			case HONEKEY:
				// A player that is not playing is told to stay paused. The network mode goes back
				// to 0 unless the user chose 1 through NETALL.
				if (playerView != null && !playerView.isPlaying()) {
					playerView.setKeepPaused(true);
				}
				netOnlySelected = false;
				if (AppConfig.getInstance().getNetworkMode() != 1) {
					AppConfig.getInstance().setNetworkMode(0);
				}
				break;
			case SCREENLOCK:
				netOnlySelected = false;
				if (AppConfig.getInstance().getNetworkMode() != 1) {
					AppConfig.getInstance().setNetworkMode(0);
				}
				break;
			case PLUGIN:
				if (playerView.isPrepared() && !questionShown) {
					play();
				}
				if (playerView != null && playerView.isPrepared()) {
					play();
					hideControls();
				}
				break;
			case PLUGOUT:
				// Unplugging pauses the player only if it is prepared.
				if (playerView != null && playerView.isPrepared()) {
					pause();
				}
				break;
			default:
				break;
		}

	}

	@Override
	protected void onPause() {
		// Progress and time are saved only for a prepared player. In paper mode playback is not
		// paused here, but progress is still saved.
		if (playerView.isPrepared()) {
			/*保存学习进度，视频模式下暂停播放*/
			if (studyState.getDisplayMode() == 0) {
				saveStudyProgress();
				pause();
			} else {
				saveStudyProgress();
			}
			// 保存播放进度
			if (studyTimeCounter > 0 && isFree == false) {
				studyTimeRecorder.saveStudyTime(studyState.getCurrentVideo().getVideoId(), cwId, studyTimeCounter, JijiaoUser.getUid(), playerView.getCurrentPosition() + "");
				studyTimeCounter = 0;
			}
			startSyncService();
		}
		super.onPause();

	}

	/**
	 * 按钮点击事件
	 */
	@Override
	protected void onButtonEvent(ButtonEvent buttonEvent) {
		// Each case either changes the display, controls playback, or saves progress and moves to
		// another video.
		switch (buttonEvent) {
			case LANDSPACEBACKBUTTON:
				pause();
				exitPlayer();
				break;
			case PORTRAITBACKBUTTON:
				pause();
				exitPlayer();
				break;
			case PAPERBTN:
				// Toggles between the video layout and the handout layout.
				if (paperMode) {
					showVideoMode();
				} else {
					showPaperMode();
				}
				break;
			case PAPERSHOWTOOLBAR:
				showPaperToolbar();
				break;
			case PLAYBUTTON:
				if (playerView != null && playerView.isPlaying()) {
					pause();
				} else {
					play();
				}
				break;
			case LOCK:
				// Runs only for a prepared player. Both branches switch the lock state and
				// schedule 999 to hide the lock icon after 3 seconds. The not-playing branch also
				// sets the small controls from the full-screen flag and resets screenHelper.
				if (playerView == null || playerView.isPrepared()) {
					if (playerView != null && playerView.isPlaying()) {
						if (screenLock.isLocked()) {
							PlayerToast.show(context,"已解锁");
							playerViews.lockImage
									.setImageResource(R.drawable.vd_btn_jiesuo);
							screenLock.setLocked(false);
							showPaperToolbar();

						} else {
							PlayerToast.show(context,"已锁屏");
							playerViews.lockImage
									.setImageResource(R.drawable.vd_btn_suo);
							screenLock.setLocked(true);
							hideControls();
							// 3秒后隐藏锁屏标志
							uiHandler.sendEmptyMessageDelayed(
									999, 3000);
						}
					} else {
						if (screenLock.isLocked()) {
							PlayerToast.show(context,"已解锁");
							playerViews.lockImage
									.setImageResource(R.drawable.vd_btn_jiesuo);
							screenLock.setLocked(false);
							showPaperToolbar();

						} else {
							PlayerToast.show(context,"已锁屏");
							playerViews.lockImage
									.setImageResource(R.drawable.vd_btn_suo);
							screenLock.setLocked(true);
							if (screenLock.isFullScreen()) {
								playerViews.smallControlLayout
										.setVisibility(View.GONE);
								playerViews.lockImage.setVisibility(View.GONE);
							} else {
								playerViews.smallControlLayout
										.setVisibility(View.VISIBLE);

							}
							screenLock.setShowControls(false);
							if (screenHelper != null) {
								screenHelper.reset();
							}
							// 3秒后隐藏锁屏标志
							uiHandler.sendEmptyMessageDelayed(
									999, 3000);
						}
					}

				}
				break;
			case RELOADE:
				playerViews.errorLayout.setVisibility(View.GONE);
				loadCurrentVideo();

				break;
			case CANCEL:
				pause();
				break;
			case NEXTBUTTON:
				// While offline, moving on is allowed only when the next item has media type 1.
				// Otherwise a toast explains why, and the method returns before saving anything.
				if (NetworkUtil.isNetworkAvailable(context) == false) {
					if (studyState.getNextVideo() == null || studyState.getNextVideo().getMediaType() != 1) {
						if (studyState.getNextVideo() == null) {
							ToastUtil.show(context,
									R.string.player_last_video);
						} else {
							ToastUtil.show(
									getApplicationContext(),
									R.string.global_no_internet);

						}
						return;
					}
				}
				// 保存播放进度
				if (studyTimeCounter > 0 && isFree == false) {
					studyTimeRecorder.saveStudyTime(studyState.getCurrentVideo().getVideoId(), cwId, studyTimeCounter, JijiaoUser.getUid(), playerView.getCurrentPosition() + "");
					studyTimeCounter = 0;
				}
				saveStudyProgress();
				startSyncService();
				// The player is stopped only when there is a next video to move to.
				if (playerView != null && studyState.isLastVideo() == false) {
					playerView.stop();
				}
				if (studyState.isLastVideo()) {
					ToastUtil.show(context,
							R.string.player_last_video);
				} else {
					if (studyState.moveToNext()) {
						// 切换到新的视频
						if (playerView != null && playerView.isPlayLocal()) {
							playerView.setPlayLocal(false);
						}
						if (!checkLocalVideo(0)) {
							studyState.moveToPrevious();
						} else {
							// After a successful load the handout is rebuilt for the new video;
							// after a failed load the state steps back instead.
							initPaper();
						}
					}
				}
				break;
			case NETOLNY:
			case NETALL:
				handleNetworkChoice(buttonEvent);
			default:
				break;
		}
	}

	// 退出播放器
	private void exitPlayer() {
		// 保存播放进度并同步
		if (studyTimeCounter > 0 && isFree == false) {
			// Saves the counted time under the current video id, then the position, then starts an
			// upload.
			studyTimeRecorder.saveStudyTime(studyState.getVideoId(), cwId, studyTimeCounter, JijiaoUser.getUid(), playerView.getCurrentPosition() + "");
			studyTimeCounter = 0;
		}
		saveStudyProgress();

		startSyncService();

		LogUtil.info(TAG, "关闭播放器，释放资源");
		Analytics.onEvent(context, "Player_Return");
		// finish leads to onDestroy, which calls exitPlayer again. By then the counter is 0, so
		// only the position save and the sync run a second time.
		this.finish();
	}

	/*---------------IPlayCotroller的事件----------------*/

	@Override
	protected void onVideoSizeChanged(int width, int height) {

	}



	/*---------------PlayerBufferingEvents的事件----------------*/

	@Override
	protected void onBufferingUpdate(int percent, int total) {

	}

	@Override
	protected void showLoading() {

		// Showing the spinner also hides the error layout, so a new load clears any earlier error
		// message.
		playerViews.errorLayout.setVisibility(View.GONE);
		playerViews.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void hideLoading() {

		playerViews.loadingView.setVisibility(View.GONE);
	}

	/*---------------PlayerSeekEvents的事件----------------*/

	@Override
	/**
	 * 滑动滚动条触发的事件；
	 */
	protected void onProgressChanged(SeekBar seekBar, int progress) {
		// The seek bar value is used directly as a position in ms, and the new position is posted
		// so the handout follows.
		if (playerView != null && playerView.isPrepared()) {
			playerView.seekTo(progress);
			postSyncBundle();
		}
	}

	@Override
	protected void onStartTrackingTouch(SeekBar seekBar, int progress) {
		// Resets the unit-time countdown to the full unit at the start of each drag.
		currentUnitTime = unitTime;
	}

	@Override
	protected void onStopTrackingTouch(SeekBar seekBar, int progress,
									   boolean fromUser) {
		if (playerView != null && playerView.isPrepared()) {
			try {
				// The label text comes from fastForwardPosition and the duration.
				updateProgressText();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onPlayStateChanged(PlayState playState) {

		// Play-state changes commit a pending swipe seek and then reset the swipe state.
		if (fastForwardPosition > 0) {
			finishFastForward();
			fastForwardPosition = 0;
		}
		hideFastForward();
	}

	@Override
	protected void onFastForward(float valueX) {
		// Scales the swipe distance down by 5 before it is used as a fraction of the duration; for
		// example, 0.5 becomes 0.1, which is one tenth of the video.
		fastForward(valueX / 5);
	}

	private void hideFastForward() {
		fastForwardStart = -1;
		playerViews.fastForwardLayout.setVisibility(View.GONE);
	}

	// 快进或快退
	private void fastForward(float v) {
		// Only the first call of a swipe stores the start position, clamped to 0, and shows the
		// swipe overlay.
		if (fastForwardStart == -1) {
			// 当前播放时间
			fastForwardStart = playerView.getCurrentPosition();
			if (fastForwardStart < 0) {
				fastForwardStart = 0;
			}
			playerViews.fastForwardLayout
					.setVisibility(View.VISIBLE);
		}

		try {
			if ((v * playerView.getDuration()) > 0) {
				playerViews.fastForwardIcon
						.setBackgroundResource(R.drawable.fast_rewind);
			} else {
				playerViews.fastForwardIcon
						.setBackgroundResource(R.drawable.fast_foward);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		// The target is start plus fraction times duration, then clamped. For example, with a
		// 600000 ms duration, start 590000 and fraction 0.1, the result of 650000 becomes 595000;
		// a negative result becomes 0.
		fastForwardPosition = (int) (v * playerView.getDuration()) + fastForwardStart;
		if (fastForwardPosition >= playerView.getDuration()) {
			fastForwardPosition = playerView.getDuration() - 5000;
		} else if (fastForwardPosition < 0) {
			fastForwardPosition = 0;
		}
		// Only the bars and labels move during the swipe; the real seek happens in
		// finishFastForward.
		updateSeekMax(fastForwardPosition);
		updateProgressText();
		playerViews.fastForwardText.setText(Html
				.fromHtml("<font color='#249ff6'>"
						+ TimeUtil.formatTime(fastForwardPosition / 1000)
						+ "</font>/" + TimeUtil.formatTime(playerView.getDuration() / 1000)));
		playerViews.fastForwardText.invalidate();

	}

	@Override
	protected void onSeekStart() {

	}

	private void finishFastForward() {
		playerViews.fastForwardLayout.setVisibility(View.GONE);
		// Seeks to the swipe target and posts the new position to the handout view.
		playerView.seekTo(fastForwardPosition);
		postSyncBundle();
	}

	/*---------------VideoSurfaceCallback的事件----------------*/
	@Override
	protected void onSurfaceCreated(SurfaceHolder holder) {
		// 加载视频
		playerViews.surfaceHolder = holder;
		// The surface is attached to the player before loading, because the player draws onto this
		// holder.
		showLoading();
		playerView.setSurfaceView(playerViews.surfaceView);
		playerView.setSurfaceHolder(playerViews.surfaceHolder);

		LogUtil.info(TAG, "surfaceCreated............");
		if (playerCallback != null) {
			// Error -3 is raised before every load, which shows the no-URL message.
			// loadCurrentVideo's showLoading hides the error layout again.
			playerCallback.onError(-3);
		}
		// This is the first load of the current video once a drawing surface exists.
		loadCurrentVideo();
	}

	@Override
	protected void onSurfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	protected void onSurfaceChanged(SurfaceHolder holder, int format, int width,
									int height) {

	}

	@Override
	protected void onPlayerReset() {

	}

	@Override
	protected void adjustLayout() {

		// Shows the title and bottom bars and binds screenHelper to screenLock so gestures respect
		// the lock.
		playerViews.titleLayout.setVisibility(View.VISIBLE);
		playerViews.bottomLayout.setVisibility(View.VISIBLE);
		// 添加屏幕监听器
		if (screenHelper != null) {
			screenHelper.bind(screenLock);
		}

		// 强制为横屏
		setFullScreenLayout(true);
		// 底部播放菜单是否自动隐藏
		if (AppConfig.getInstance().getAutoHideMode() == 0) {
			// Auto-hide mode 0 hides the controls as soon as the layout is applied.
			hideControls();
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		playerViews.surfaceView.setLayoutParams(layoutParams);


	}

	@Override
	protected boolean isLandscapeOnly() {
		// The base class gets false here; landscape is forced separately in initViews.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Saves time and progress first, while playerView is still set.
		exitPlayer();
		// Exceptions thrown by the base class are printed so that the cleanup below still runs.
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		EventBus.getDefault().unregister(this);
		LogUtil.info(TAG, "onDestroy");
		netOnlySelected = false;
		// Cancels any study-length request still queued under TAG.
		BaseApplication.getInstance().cancelPendingRequests(TAG);
		if (playerView != null) {
			playerView.releaseView();
			playerView.release();
		}

		// Pending messages are removed before the handler is nulled, so none of them runs against
		// released views.
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		if (paperPageAdapter != null) {
			paperPageAdapter.release();
		}
		// Anything that runs later sees null references and skips its work through the null
		// checks.
		uiHandler = null;
		playerView = null;
		playerCallback = null;

	}

	/**
	 * 暂停
	 */
	@Override
	protected void pause() {
		// The play icon is set even when no player exists.
		if (playerView != null) {
			playerView.pause();
		}
		playerViews.playButton.setBackgroundResource(R.drawable.vd_btn_play_n);
		playerViews.smallPlayButton.setBackgroundResource(R.drawable.vd_btn_play_n);
	}

	/**
	 * 播放
	 */
	@Override
	protected void play() {
		// Network playback starts only when a connection is available, and shows an error
		// otherwise; local playback starts directly.
		if (playerView != null && playerView.isNetworkPlay()) {
			// 网络播放需要检查网络
			if (NetworkUtil.isNetworkAvailable(context)) {
				playerView.start();
				playerViews.playButton
						.setBackgroundResource(R.drawable.vd_btn_stop_n);
				playerViews.smallPlayButton
						.setBackgroundResource(R.drawable.vd_btn_stop_n);
			} else {
				showErrorMessage(R.string.global_no_internet);
			}
		} else if (playerView != null) {
			playerView.start();
			playerViews.playButton
					.setBackgroundResource(R.drawable.vd_btn_stop_n);
			playerViews.smallPlayButton
					.setBackgroundResource(R.drawable.vd_btn_stop_n);
		}
	}

	/**
	 * 判断本地是否有缓存文件
	 * 如果有，就播放本地文件
	 * 如果没有就去加载网络播放文件；
	 * @param playModel:0(连播播放模式),1(点击播放模式),2(播放暂停再刷新时的模式)
	 * @return 是否加载成功
	 */
	private boolean checkLocalVideo(int playModel) {
		// Returns false when there is no current video, when the item is not downloaded and the
		// device is offline, or when loadCurrentVideo fails.
		boolean result = true;
		ChapterItem cv = studyState.getCurrentVideo();
		if (cv != null) {
			// 本地播放：获取本地文件MP3 or MP4
			int localState = DownloadHelper.getLocalState(cwId, studyState.getVideoId());
			// 本地不存在
			if (localState == -1) {
				// 判断网络状态
				if (NetworkUtil.isNetworkAvailable(context) == false) {
					ToastUtil.show(getApplicationContext(),
							R.string.global_no_internet);
					return false;
				} else if (AppConfig.getInstance().isOnlyWifi()) {
					if (!NetworkUtil.isWifi(context)) {
						ToastUtil.show(getApplicationContext(),
								R.string.global_open_only_wifi);
						return result;
					}
				}
			}
			//修改状态：说明可能是模式或者是有网到无网，无网到有网的过程中，
			// 文件被删除或者是不删除的情况；
			studyState.updateState(localState,playModel);
			// testType is recomputed from the new item's course id so trigger checks match that
			// item.
			testType = JijiaoUrlHelper.getTestType(studyState.getCurrentVideo().getCourseId());
			if (loadCurrentVideo()) {
				// On a successful load the item's own display mode picks the video or handout
				// layout.
				if (cv.getDisplayMode() == 0) {
					showVideoMode();
				} else {
					showPaperMode();
				}
			} else {
				result = false;
			}
		} else {
			return false;
		}
		return result;

	}

	/**
	 * 加载当前视频
	 *
	 * @return false:加载失败
	 */
	@SuppressWarnings("deprecation")
	protected boolean loadCurrentVideo() {
		// Expects a current video; the title is read without a null check.
		ChapterItem cv = studyState.getCurrentVideo();
		playerViews.titleText.setText(cv.getTitle());
		boolean playLocal = false;
		showLoading();
		// The study-length request runs asynchronously, so the lengths read below can still be the
		// values from before its response arrives.
		reportStudyTime();
		// 记录播放时间总数,秒
		try {
			requiredLength = studyState.getCurrentVideo().getRequiredLength();
			studiedLength = studyState.getCurrentVideo().getStudyLength();
			// For example, required 1800 and studied 2000 give remaining 0, which selects the hint
			// saying repeated listening adds no time.
			if (studiedLength <= requiredLength) {
				remainingLength = requiredLength - studiedLength;
			} else {
				remainingLength = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		triggerTimes = JijiaoDataService.getTriggerTimes(cwId, studyState.getCurrentVideo().getVideoId());
		paperController.setStudyState(studyState);

		String loadingHint = "";
		// Test types "1" and "2" warn about pop-up questions while time remains; every type shows
		// the no-extra-time hint once nothing remains.
		if ("1".equals(testType) || "2".equals(testType)) {
			if (remainingLength > 0) {
				loadingHint = "正在加载中..."
						+ "<br/>"
						+ "听课过程中会弹出知识点测试哦！";
			} else {
				loadingHint = "正在加载中...<br/>重复听课不累计时间！";
			}
		} else if (remainingLength > 0) {
			loadingHint = "正在加载中...";
		} else {
			loadingHint = "正在加载中...<br/>重复听课不累计时间！";
		}
		// Message 5 carries the hint text to the base activity's messageHandler; each failure path
		// below posts 11101 three seconds later.
		Message message = new Message();
		message.what = 5;
		message.obj = loadingHint;
		messageHandler.sendMessage(message);

		// 本地播放：获取本地文件MP3 or MP4
		int localState = studyState.getLocalState();

		// Online, a downloaded item set to play locally uses the local file, media type 1 follows
		// the audio play mode setting, and anything else needs a non-empty play URL. The flag
		// passed to load is true on each path that continues, except blocked audio, which still
		// loads with false.
		if (NetworkUtil.isNetworkAvailable(context)) {
			if (localState == 1
					&& playerView.isPlayLocal()) {
				// 网络播放 && 本地已下载
				playLocal = true;
			} else if (studyState.getCurrentVideo().getMediaType() == 1) {
				if(AppConfig.getInstance().getAudioPlayMode() == 1){
					showErrorMessage(R.string.play_audio_offline);
					playAllowed = false;
					playLocal = false;
				}else {
					playAllowed = true;
					playLocal = true;
				}
			} else {
				// 网络播放
				// 播放URL为空判断
				if (StringUtil.isNotEmpty(studyState.getPlayUrl()) == false) {
					showErrorMessage(R.string.player_no_url);
					messageHandler
							.sendEmptyMessageDelayed(
									11101,
									3000L);
					return false;
				} else {
					playLocal = true;
				}
			}
		} else {
			// Offline, only a not-downloaded item stops the load; a downloaded one goes on with
			// the flag false.
			if (localState == -1) {
				// 手机无网络,本地未下载的明确提示无网络
				showErrorMessage(R.string.global_no_internet);
				messageHandler.sendEmptyMessageDelayed(
						11101, 3000L);
				return false;
			}
		}
		boolean flg = false;
		// The only-Wi-Fi rule applies only when the flag is true and the device is not on Wi-Fi.
		if (playLocal && AppConfig.getInstance().isOnlyWifi()) {
			if (!NetworkUtil.isWifi(context)) {
				flg = true;
			}
		}
		if (flg) {
			showErrorMessage(R.string.global_open_only_wifi);
			messageHandler.sendEmptyMessageDelayed(
					11101, 3000L);
		} else {
			// 加载视频以及音频
			playerView.load(studyState.getCurrentVideo(), playLocal, studyState
					.getPlayUrl(), studyId);
		}

		// Returns true exactly when load was called.
		return (flg == false);
	}

	/**
	 * Both branches give the container MATCH_PARENT sizes; the difference is only the full-screen
	 * flag stored on screenLock.
	 */
	public void setFullScreenLayout(boolean isFullscreen) {
		screenLock.setFullScreen(isFullscreen);
		if (isFullscreen) {
			containerParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			videoContainer.setLayoutParams(containerParams);
			videoContainer.postInvalidate();
		} else {
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			videoContainer.setLayoutParams(rl);
			videoContainer.postInvalidate();
		}
	}


	/**
	 * 刷新播放进度，并检查是否到达试题触发点
	 */
	private void updateProgress() {
		// Runs only while playing, so paused or stopped players leave the bars and labels as they
		// are.
		if (playerView != null && playerView.isPlaying()) {
			updateSeekMax(playerView.getCurrentPosition());
			int msec = playerView.getCurrentPosition() / 1000;
			int duration = playerView.getDuration() / 1000;
			String currentTime = TimeUtil.formatTime(msec);
			String forignTime = TimeUtil.formatTime(duration);

			/**
			 * 判断：如果当前是收听课程 && 有触发时间点 && 属于触发时间点，则弹出试题
			 */
			if (!"0".equals(testType) && triggerTimes != null) {
				for (int i = 0; i < triggerTimes.size(); i++) {
					if (currentTime.equalsIgnoreCase(TimeUtil
							.formatTime(triggerTimes.get(i)))) {
						// 如果包含该触发点
						questionId = JijiaoDataService
								.getQuestionId(cwId, studyState.getCurrentVideo().getVideoId(), triggerTimes
										.get(i)
										+ "");
						// The question opens only when the delayed handler message is handled.
						questionHandler.sendEmptyMessageDelayed(
								11124,
								1100);
					}
				}
			}
			// The same colored current/total text goes to the landscape label and the small label.
			String txt = "<font color='#249ff6'>" + currentTime
					+ "</font>/" + forignTime;
			/**
			 * landscape
			 */
			playerViews.progressText.setText(Html
					.fromHtml("<font color='#249ff6'>" + currentTime
							+ "</font>/" + forignTime));

			/**
			 * portrait
			 */
			smallProgressText.setText(Html.fromHtml(txt));

			// Pauses when the player reports that it has reached the end.
			if (playerView.isAtEnd()) {
				pause();
			}
		}
	}

	private void updateSeekMax(int msec) {
		int mMax = playerView.getDuration();
		// A zero duration uses 180000 ms as a temporary maximum. Progress is set only when it lies
		// within 0 and below that maximum.
		if (mMax == 0) {
			mMax = 3 * 60 * 1000;
		}

		int pMsec = msec;
		playerViews.trackSeekBar.setMax(mMax);
		playerViews.smallSeekBar.setMax(mMax);
		if (pMsec >= 0 && pMsec < playerViews.trackSeekBar.getMax()) {
			playerViews.trackSeekBar.setProgress(pMsec);
			playerViews.smallSeekBar.setProgress(pMsec);
		}
	}

	// 处理网络流量切换显示
	private void handleNetworkState(NetworkEvent event) {
		// Mobile data pauses network playback, shows the network choice layout and locks both seek
		// bars. Loss of network pauses network playback. Wi-Fi hides the choice, unlocks the bars
		// and resumes.
		switch (event) {
			case DETECT4G:
				if (playerView != null && playerView.isPlaying()) {
					if (playerView.isNetworkPlay()) {
						pause();
					}
				}
				playerViews.changeModelLayout.setVisibility(View.VISIBLE);
				playerViews.trackSeekBar.setEnabled(false);
				playerViews.smallSeekBar.setEnabled(false);
				break;

			case UNDETECT:
				if (playerView != null && playerView.isNetworkPlay()) {
					pause();
				}
				break;
			case DETECTWIFI:
				// 重新开始播放
				playerViews.changeModelLayout.setVisibility(View.GONE);
				playerViews.trackSeekBar.setEnabled(true);
				playerViews.smallSeekBar.setEnabled(true);
				if (playerView != null) {
					play();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Unlocks the screen and closes the choice layout. NETOLNY stores mode 0, while NETALL turns
	 * off only-Wi-Fi and stores mode 1. A player that is not playing reloads the current item
	 * using the session user id.
	 */
	private void handleNetworkChoice(ButtonEvent event) {
		screenLock.setLocked(false);
		playerViews.changeModelLayout.setVisibility(View.GONE);
		playerViews.trackSeekBar.setEnabled(true);
		playerViews.smallSeekBar.setEnabled(true);
		switch (event) {
			case NETOLNY:
				netOnlySelected = true;
				AppConfig.getInstance().setNetworkMode(0);
				break;
			case NETALL:
				AppConfig.getInstance().setOnlyWifi(false);
				AppConfig.getInstance().setNetworkMode(1);
				break;
		}
		if (playerView.isPlaying() == false) {
			showLoading();
			playerView.load(studyState.getCurrentVideo(), true, studyState.getPlayUrl(), UserSession
					.getUserId());
		} else {
			play();
		}
	}

	/**
	 * 更新当前进度文本
	 */
	private void updateProgressText() {
		smallProgressText.setText(Html.fromHtml("<font color='#249ff6'>"
				+ TimeUtil.formatTime(fastForwardPosition / 1000)
				+ "</font>/"
				+ TimeUtil.formatTime(playerView.getDuration() / 1000)));
		smallProgressText.invalidate();
		playerViews.progressText.setText(Html.fromHtml("<font color='#249ff6'>"
				+ TimeUtil.formatTime(fastForwardPosition / 1000)
				+ "</font>/"
				+ TimeUtil.formatTime(playerView.getDuration() / 1000)));
		playerViews.progressText.invalidate();
	}

	/**
	 * 显示错误消息
	 *
	 * @param resId 错误ID
	 */
	public void showErrorMessage(int resId) {
		// Replaces the controls with the error layout, whose single button closes the activity.
		hideLoading();
		hideControls();
		playerViews.errorLayout
				.setVisibility(View.VISIBLE);
		playerViews.errorMessageText.setText(getResources().getString(
				resId));
		playerViews.retryButton.setVisibility(View.GONE);
		playerViews.exitButton.setVisibility(View.VISIBLE);
		playerViews.exitButton.setText("退出播放");
		playerViews.exitButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	public void showNetError() {
		// The retry layout appears only before the player is prepared; a prepared player only has
		// its spinner hidden.
		if (playerView != null && !playerView.isPrepared()) {
			pause();
			hideLoading();
			playerViews.errorLayout
					.setVisibility(View.VISIBLE);
			playerViews.errorMessageText.setText(getResources()
					.getString(R.string.player_error_connection));
			playerViews.exitButton.setVisibility(View.GONE);
			playerViews.retryButton.setVisibility(View.VISIBLE);
			playerViews.retryButton.setText("重新加载");
		}

		try {
			hideLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no key repeat exits and consumes the key, the headset hook toggles play and
		// pause, and every other key goes to the base class.
		boolean result = true;
		LogUtil.info(TAG, "onKeyDown");
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			result = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exitPlayer();
		} else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
			/* 线耳机控制 */
			LogUtil.debug(TAG, "KEYCODE_HEADSETHOOK");
			if (playerView != null) {
				if (playerView.isPlaying()) {
					pause();
				} else {
					play();
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 保存学习进度
	 */
	private void saveStudyProgress() {
		try {
			// Runs only for a prepared or finished player. A finished video saves position 0, and
			// an unfinished one at 0 or below saves nothing. Any exception is logged.
			if (studyState.getCurrentVideo() != null && (playerView.isPrepared() || playerView.isFinished())) {
				int progress = 0;
				if (!playerView.isFinished()) {
					progress = playerView.getCurrentPosition();
					if (progress <= 0) { // 学习进度0不记录
						return;
					}
				}
				// 保存进度
				studyTimeRecorder.saveProgress(studyState.getCurrentVideo().getVideoId(), progress);
			}
		} catch (Exception e) {
			LogUtil.info(TAG, e.toString());
		}
	}

	/**
	 * 启动服务上传数据
	 */
	private void startSyncService() {
		// 判断网络注册同步任务
		if (NetworkUtil.isNetworkAvailable(context)) {// 有网络
			// Uploads start only when online and when SyncPolicy accepts the user. Offline
			// sessions outside free trials get a reminder toast instead.
			if (SyncPolicy.shouldSync(JijiaoUser.getUid())) { // 当前uid符合同步条件
				syncTask = new StudyTimeSyncTask(this);// 注册任务
				syncTask.start();// 启动同步
			}
		} else if (isFree == false) {// 无网络，且不是试听课程
			ToastUtil.show(getApplicationContext(), "请尽快连网同步最新学习时长！");
		}
	}

	// 从网络获取当前视频的学习时长
	private void reportStudyTime() {
		// Only online. The request is signed with a hash over a fixed prefix, study id, user id,
		// video id, trimmed course id and the current time, which is also sent as Ptime.
		if (NetworkUtil.isNetworkAvailable(context)) {// 有网络
			Map<String, String> map = new HashMap<String, String>();
			String ptime = DateUtil.format(new Date());
			map.put(
					"Pkey",
					EncryptUtil.hash("PKEY_SECRET" + studyId
							+ JijiaoUser.getUid()
							+ studyState.getCurrentVideo().getVideoId() + cwId.trim()
							+ ptime));
			map.put("Ptime", ptime);
			map.put("sid", studyId);
			map.put("uid", JijiaoUser.getUid());
			map.put("videoID", studyState.getVideoId());
			map.put("coursewareID", cwId.trim());
			String url = StringUtil.buildUrl("http://study.example/MobileApi/JxjyStudyTime/GetStudySectionLength", map);
			StringRequestWithBody request = new StringRequestWithBody(Request.Method.GET, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							parseStudyLength(response);
						}

						private void parseStudyLength(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								int resultCode = jsonObject.optInt("code");
								// Only code 1 with a non-empty courseware array updates the
								// current video's study length, taken from the first entry.
								if (resultCode == 1) {
									JSONArray coursewareArray = jsonObject.optJSONArray("courseware");
									if (coursewareArray.length() > 0) {
										JSONObject courseWareObject = coursewareArray.getJSONObject(0);
										studyState.getCurrentVideo().setStudyLength(
												courseWareObject.optInt("studyLength"));
										LogUtil.info(TAG, "网络获取学习时长");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							LogUtil.info(TAG, "网络获取学习时长失败");
						}
					});
			LogUtil.info(TAG, "url = " + url);
			BaseApplication.getInstance().addToRequestQueue(request, TAG);
		}

	}

	/**
	 * 试题的初始化；
	 */
	protected void initPaper() {
		// Each call builds a new adapter and paper view for the current studyState.
		paperPageAdapter = new PaperPageAdapter(this);
		paperView = paperPageAdapter.createPaper(cwareUrl, studyState);

		String id = StringUtil.formatId(studyState
				.getVideoId());

		// 链接参数
		String keytime = DateUtil.format(new Date());
		// The newer endpoint is signed with an MD5 over course id, formatted video id, time and a
		// fixed key. The older endpoints use a hash over a fixed prefix and the time, plus the
		// course URL as pathurl.
		String key = EncryptUtil.md5(cwareId + id + keytime + "KCJY_SECRET_KEY");
		Map<String, String> map = new HashMap<String, String>();
		map.put("cwareID", cwareId);
		map.put("id", id);
		map.put("keytime", keytime);
		map.put("key", key);
		String newUrl = StringUtil.buildUrl(ConfigManager.getInstance().getProperties().getProperty("classxapi") + "/Netwangxiao/api/GetKcjy.aspx", map);

		map = new HashMap<String, String>();
		String ptime = DateUtil.format(new Date());
		map.put("Pkey", EncryptUtil.hash("PKEY_SECRET" + ptime));
		map.put("Ptime", ptime);
		map.put("id", id);
		map.put("pathurl", cwareUrl);
		String oldUrl = StringUtil.buildUrl(ConfigManager.getInstance().getProperties().getProperty("classapi") + "/netwangxiao/api/getKcjy.ashx", map);
		// The older content URL and the older time URL share the same parameter map.
		String oldTimeUrl = StringUtil.buildUrl(ConfigManager.getInstance().getProperties().getProperty("classapi") + "/netwangxiao/api/getTime.ashx", map);
		paperView.setNewUrl(newUrl);
		paperView.setOldUrl(oldUrl);
		paperView.setOldTimeUrl(oldTimeUrl);
		// 加载数据
		paperView.loadPaper();
		paperView.showPaper();
		// The finished paper view is added to paperLayout after it is told to load and show.
		playerViews.paperLayout.addView(paperView);
	}

	/**
	 * 同步试题发送事件
	 */
	private void postSyncBundle() {
		// Position is sent in seconds along with the previous sent position. For example, a seek
		// from 30 s to 90 s posts position 90 and lastPosition 30, then stores 90.
		int msec = playerView.getCurrentPosition() / 1000;
		Bundle bundle = new Bundle();
		bundle.putInt("position", msec);
		bundle.putInt("lastPosition", lastSyncPosition);
		bundle.putString("cwareID", cwareId);
		EventBus eventBus = EventBus.getDefault();
		eventBus.post(bundle, "sync_player");
		lastSyncPosition = msec;
	}

	/**
	 * 显示为播放器mode时界面的布局；
	 */
	private void showVideoMode() {
		// Returning to video layout reloads the video when an earlier load blocked playback.
		paperMode = false;
		playerViews.paperLayout.setVisibility(View.GONE);
		paperParent.setVisibility(View.GONE);
		playerViews.paperButton.setText("讲义");
		if (playAllowed == false) {
			reloadVideo();
		}
		hideControls();
	}

	/**
	 * 显示为试题mode时界面的布局；
	 */
	private void showPaperMode(){
		// Paper layout hides any error message and shows the paper toolbar.
		paperMode = true;
		playerViews.paperLayout.setVisibility(View.VISIBLE);
		paperParent.setVisibility(View.VISIBLE);
		playerViews.paperButton.setText("视频");
		playerViews.errorLayout.setVisibility(View.GONE);
		showPaperToolbar();
	}
	/** 同步播放器 */
	@Subscriber(tag = "sync_paper")
	public void syncPlayer(Bundle bundle) {
		// The paper view's position is passed straight to seekTo, and updateProgress then
		// refreshes the labels and trigger checks.
		int msec = bundle.getInt("position");
		if (playerView != null && playerView.isPrepared()) {
			playerView.seekTo(msec);
			updateProgress();
		}
	}

	/**
	 * 重新加载视频；
	 */
	private void reloadVideo() {
		// Rebuilds the state from chapterIndex and videoIndex, which only findChapter sets.
		studyState = new StudyState(chapterIndex,
				videoIndex, (ArrayList<ChapterGroup>) videoChapters);
		int localState = DownloadHelper.getLocalState(cwId, studyState.getVideoId());

		// With audio mode 1, Wi-Fi stops the player, saves, switches the play setting to 0 and
		// reloads. Mobile data shows the choice layout, and offline with a downloaded file shows
		// the offline-audio error.
		if (AppConfig.getInstance().getAudioPlayMode() == 1) {
			if (NetworkUtil.isNetworkAvailable(context)) {
				if (NetworkUtil.isWifi(context)) {
					// 网络连接
					if (playerView != null) {
						playerView.stop();
						saveAndRecord();
					}
					AppConfig.getInstance().setPlaySetting(0);
					studyState.updateState(localState,0);
					loadCurrentVideo();
				} else {
					playerViews.changeModelLayout
							.setVisibility(View.VISIBLE);
				}
			} else {
				if (localState == 1) {
					showErrorMessage(R.string.play_audio_offline);
				}
			}
		} else {
			if (NetworkUtil.isNetworkAvailable(context)) {
				// In other audio modes, Wi-Fi plays the downloaded file when audio mode is 0, and
				// otherwise uses network playback, before the stop, save and reload.
				if (NetworkUtil.isWifi(context)) {
					// 网络连接
					if (AppConfig.getInstance().getAudioPlayMode() == 0 && localState == 1) {
						// 本地已下载,播放本地资源
						playerView.setPlayLocal(true);
					} else {
						// 网络播放
						playerView.setPlayLocal(false);
					}
					if (playerView != null) {
						playerView.stop();
						saveAndRecord();
					}
					loadCurrentVideo();
				} else {
					playerViews.changeModelLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (localState == 1) {
					showErrorMessage(R.string.play_audio_offline);
				}
			}
		}
	}

	/**
	 * Flushes the counted time, saves the position and starts an upload, the same order the other
	 * exit paths use.
	 */
	private void saveAndRecord(){
		// 保存播放进度
		if (studyTimeCounter > 0 && isFree == false) {
			studyTimeRecorder.saveStudyTime(studyState.getVideoId(), cwId, studyTimeCounter, JijiaoUser.getUid(), playerView.getCurrentPosition() + "");
			studyTimeCounter = 0;
		}
		saveStudyProgress();
		startSyncService();
	}
}
