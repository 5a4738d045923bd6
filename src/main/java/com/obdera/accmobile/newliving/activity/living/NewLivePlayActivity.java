/*
 * Runs a live-class screen. It wires a DWLivePlayer and a DocView into the DWLive session and
 * shows the video and the document in two containers whose roles can be swapped. It rebuilds that
 * arrangement whenever the device turns between portrait and landscape. findViews sets up the
 * views, the message manager, the player and the tabs; onSurfaceTextureAvailable then starts the
 * session, and onPrepared reveals the video once the player is ready. SDK events arrive through
 * liveListener and are moved onto the main thread; public chat is queued in chatMessages, which
 * messageHandler drains into the chat list once per second, while each message also appears at
 * once as danmaku. Touch gestures on the video area change window brightness or music volume, and
 * uiHandler holds the delayed tasks that hide the control bars after five seconds.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.newliving.adapter.LineAdapter;
import com.obdera.accmobile.live.adapter.ViewPagerAdapter;
import com.obdera.accmobile.newliving.callback.ISendBarrageEmojiViewCallBack;
import com.obdera.accmobile.newliving.callback.LineSelectListener;
import com.obdera.accmobile.newliving.entity.LiveLine;
import com.obdera.accmobile.newliving.util.DensityUtils2;
import com.obdera.accmobile.newliving.util.LiveDialogUtil;
import com.obdera.accmobile.newliving.util.LiveMessageManager;
import com.obdera.accmobile.newliving.util.LiveTouchHelper;
import com.obdera.accmobile.newliving.view.NewLiveChatLayout;
import com.obdera.accmobile.newliving.view.NewLiveIntroduceLayout;
import com.obdera.accmobile.newliving.view.SendBarrageEmojiView;
import com.obdera.baseui.widget.DLGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own listener for the texture surface, player preparation and size changes, view
 * clicks, the barrage input bar and touch gestures, so the callbacks further down are driven by
 * those sources rather than called directly.
 */
public class NewLivePlayActivity extends BaseModelFragmentActivity
		implements TextureView.SurfaceTextureListener, IMediaPlayer.OnVideoSizeChangedListener,
		IMediaPlayer.OnPreparedListener, View.OnClickListener, ISendBarrageEmojiViewCallBack,
		LiveTouchHelper.TouchGestureListener {
	/**
	 * Last orientation seen in onConfigurationChanged, starting as portrait until the first
	 * change; toggleVideoDocSwap, onPrepared and both back-handling paths branch on it.
	 */
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	private DWLivePlayer player;
	private RelativeLayout rootLayout;
	/**
	 * Width and height of docView's layout params as first added to bigLiveLayout in initPlayer;
	 * switchToPortraitLayout writes them back onto the params of whichever view is currently the
	 * main one.
	 */
	private int savedWidth;
	/**
	 * Brightness on a 0 to 255 scale and music volume, read when a gesture begins; scroll
	 * percentages are added to these baselines, not to the values current at each scroll step.
	 */
	private int startBrightness;
	private int startVolume;
	private int savedHeight;
	private boolean playerPrepared;
	private String startTime;
	private String chatType;
	/**
	 * Wraps the TextureView's SurfaceTexture. It is created in onSurfaceTextureAvailable, released
	 * and nulled in onSurfaceTextureDestroyed, and handed to the player in onPrepared only if it
	 * exists at that moment.
	 */
	private Surface surface;
	// 线路
	ArrayList<LiveLine> lines = new ArrayList<LiveLine>();
	// 线路数量
	private int lineCount;
	// 线路选择框
	private PopupWindow linePopup;
	// 手势调节开关
	boolean gestureActive = false;
	// 聊天信息列表
	private ArrayList<ChatMessage> chatMessages = new ArrayList<>();
	// 需要显示在列表中的信息
	private ArrayList<ChatMessage> pendingMessages = new ArrayList<>();

	private LinearLayout portraitOptionLayout;
	private LinearLayout tabLayout;
	private LinearLayout fullScreenBigLayout;
	// 控制聊天图标和竖屏的布局
	private LinearLayout bigFullScreenLayout;
	private TextView portraitCutBtn;
	private TextView portraitVideoCutBtn;
	private TextView portraitCircuitCutBtn;

	// 控制全屏和视频切换的布局
	private TextView fullPortraitCutBtn;
	private TextView fullVideoCutBtn;
	private TextView fullCircuitCutBtn;
	// 视频播放布局
	private LinearLayout bigLiveLayout;
	// 全屏控件作用与子布局
	private LinearLayout fullScreenRootView;
	private LinearLayout portraitRootView;
	/**
	 * Cleared before each requested orientation change; onConfigurationChanged rebuilds the layout
	 * only while it is false and then sets it, so one rotation leads to one rebuild.
	 */
	private boolean layoutSwitched;
	/**
	 * Track whether the portrait option bar, and the landscape control bar together with the
	 * barrage input, are hidden; the click handlers on the video containers flip them and the
	 * delayed hide tasks set them.
	 */
	private boolean optionsHidden = false;
	private boolean barrageHidden = false;
	private TextureView textureView;
	private ProgressBar progressBar;
	// 聊天界面与开始布局
	private ViewPager viewPager;
	private ArrayList<View> pages;
	private String[] tabTitles = {"介绍", "聊天"};
	private boolean resumeFlag = false;
	// 布局
	private LinearLayout noStartLayout;
	private TextView prepareText;
	private TextView prepareTimeText;
	// 返回按钮
	private ImageView backIv;
	// 发送弹幕
	private SendBarrageEmojiView barrageEmojiView;

	/**
	 * Both become true in onPrepared. onStreamEnd clears only streamPlaying, so streamStarted
	 * stays true and stops onSurfaceTextureAvailable from calling DWLive.start again in this
	 * activity.
	 */
	private boolean streamStarted = false;
	private ViewGroup.LayoutParams layoutParams;
	/**
	 * False while docView sits in the big container and textureView in the small one; true after
	 * toggleVideoDocSwap moves the video into the big slot. Both layout builders read it to decide
	 * where each view goes.
	 */
	private boolean docSwapped;
	/**
	 * Holds a view's layout params while views are moved between containers; first set from the
	 * TextureView in initPlayer.
	 */
	private ViewGroup.LayoutParams savedLayoutParams;
	/**
	 * Window of chatMessages indexes that messageHandler copies on its next tick; both ends
	 * advance by the number of messages copied, so the window stays 30 wide.
	 */
	private int msgStart = 0;
	private int msgEnd = 30;
	private WindowManager windowManager;
	private boolean streamPlaying;
	private LiveDialogUtil liveDialogUtil;
	// 输入内容控制
	private InputMethodManager inputMethodManager;
	private NewLiveChatLayout chatLayout;

	private LiveMessageManager messageManager;
	private DensityUtils2 displayHelper;
	private LiveTouchHelper touchHelper;

	private TextView introduceTab;
	private View introduceTabBack;
	private TextView chatTab;
	private View chatTabBack;
	private ArrayList<View> tabViews = new ArrayList<>();
	private ArrayList<View> tabBackViews = new ArrayList<>();

	// 弹幕控制相关
	private DanmakuView danmakuView;
	private boolean isAlive;
	private SharedPreferences danmuPrefs;
	// 历史消息加载标志
	private boolean historyLoaded;

	/**
	 * Launch helper. startTime is shown in the not-yet-started tip. chatType must be non-null
	 * because initIntroTabs calls equals on it, and only the value "isChat" adds the chat page.
	 */
	public static void start(Context context, String startTime, String chatType) {
		Intent intent = new Intent(context, NewLivePlayActivity.class);
		intent.putExtra("startTime", startTime);
		intent.putExtra("chatType", chatType);
		context.startActivity(intent);
	}

	@Override
	protected void init() {
		startTime = getIntent().getStringExtra("startTime");
		chatType = getIntent().getStringExtra("chatType");

		// Opens the prefs file that keeps the barrage on/off choice between visits; onDanmuShow
		// and onDanmuHide write it and updateDanmuState reads it.
		danmuPrefs = getSharedPreferences("danMuStatus", Context.MODE_PRIVATE);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_new_live_play);
		// Reset so that the first non-empty history batch from the SDK is shown once.
		historyLoaded = false;
		touchHelper = new LiveTouchHelper(this);
		displayHelper = new DensityUtils2(this);
		// Keeps the screen on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		liveDialogUtil = new LiveDialogUtil();
		// Puts an entry into the settings map before findViews passes the map to
		// LiveMessageManager.
		settingsMap.put(1, 4);
	}

	@Override
	protected void findViews() {
		LayoutInflater inflater = LayoutInflater.from(this);

		// 隐藏显示标题栏
		titleBar.hideView();
		rootLayout = (RelativeLayout) findViewById(R.id.activity_new_live_play);
		portraitRootView = (LinearLayout) findViewById(R.id.portrait_rootView);
		fullScreenRootView = (LinearLayout) findViewById(R.id.fullScreen_rootView);
		fullScreenBigLayout = (LinearLayout) findViewById(R.id.new_live_big_full_scereen);
		backIv = (ImageView) findViewById(R.id.new_live_back_iv);
		bigLiveLayout = (LinearLayout) findViewById(R.id.big_live_layout);
		viewPager = (ViewPager) findViewById(R.id.newLive_viewPager);
		danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
		noStartLayout = (LinearLayout) findViewById(R.id.new_live_no_start_layout);
		prepareText = (TextView) findViewById(R.id.new_live_tv_portrait_prepare);
		prepareTimeText = (TextView) findViewById(R.id.new_live_tv_portrait_prepare_time);
		progressBar = (ProgressBar) findViewById(R.id.new_live_portrait_progressBar);
		portraitCutBtn = (TextView) findViewById(R.id.portrait_tv_portrait_cut);
		portraitVideoCutBtn = (TextView) findViewById(R.id.portrait_tv_video_cut);
		portraitOptionLayout = (LinearLayout) findViewById(R.id.portrait_option_layout);
		bigFullScreenLayout = (LinearLayout) findViewById(R.id.new_live_big_full_screen_rootView);
		fullPortraitCutBtn = (TextView) findViewById(R.id.full_tv_portrait_cut);
		fullVideoCutBtn = (TextView) findViewById(R.id.full_tv_video_cut);

		// 线路切换按钮
		portraitCircuitCutBtn = (TextView) findViewById(R.id.portrait_tv_circuit_cut);
		fullCircuitCutBtn = (TextView) findViewById(R.id.full_tv_circuit_cut);

		barrageEmojiView = (SendBarrageEmojiView) findViewById(R.id.new_live_send_barrage_emoji_view);
		// 切换导航控制
		introduceTab = (TextView) findViewById(R.id.tv_tab_introduce_layout);
		introduceTabBack = findViewById(R.id.tab_introduce_back_view);
		chatTab = (TextView) findViewById(R.id.tv_tab_chat_layout);
		chatTabBack = findViewById(R.id.tab_chat_back_view);
		tabLayout = (LinearLayout) findViewById(R.id.newLive_tablayout);
		tabViews.add(introduceTab);
		tabViews.add(chatTab);
		tabBackViews.add(introduceTabBack);
		tabBackViews.add(chatTabBack);

		// Routes barrage bar events (emoji panel open and close, barrage show and hide) back to
		// this activity.
		barrageEmojiView.setOnISendBarrageEmojiViewCallBack(this);

		// The manager renders incoming chat as danmaku on danmakuView. The view starts hidden
		// because portrait never shows barrage; updateDanmuState decides its state on entering
		// landscape.
		messageManager = new LiveMessageManager(this, settingsMap, danmakuView);
		messageManager.init();
		danmakuView.hide();
		// 配置播放器
		initDocView(inflater);
		// Must run after initDocView, because it hands docView to the SDK and adds it to
		// bigLiveLayout; docView is null before that.
		initPlayer(inflater);
		// 初始化介绍和聊天界面
		initIntroTabs();
		// Starts the five-second timer that hides the portrait options, and the next line starts
		// the once-a-second chat flush loop, which re-posts itself until onDestroy.
		hideOptionsDelayed();
		messageHandler.sendEmptyMessageDelayed(0, 1000);
		displayHelper.setScreenMode(true, 10);
	}

	/**
	 * 加载DocView
	 */
	private void initDocView(LayoutInflater inflater) {
		// Inflated with no parent so that initPlayer and the layout builders can add it to
		// whichever container needs it; the layout's root must be a DocView for this cast to work.
		docView = (DocView) inflater.inflate(R.layout.new_live_drag_doc_view, null);
	}

	/**
	 * 配置播放器
	 */
	private void initPlayer(LayoutInflater inflater) {
		textureView = (TextureView) this.findViewById(R.id.textureview_live_play);
		// The TextureView's original params are kept before the view may be moved between
		// containers.
		savedLayoutParams = textureView.getLayoutParams();
		// Registering this activity means that surface availability is what starts playback.
		textureView.setSurfaceTextureListener(this);
		player = new DWLivePlayer(this);
		player.setOnPreparedListener(this);
		player.setOnVideoSizeChangedListener(this);

		try {
			// Binds the listener, this activity, the document view and the player into the shared
			// DWLive session; if this throws, the trace is printed and setup continues without the
			// binding.
			if (DWLive.getInstance() != null) {
				DWLive.getInstance().setDWLivePlayParams(liveListener, this, docView, player);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		displayHelper.setEnabled(true);
		// docView starts in the big container with video-size params from LiveDialogUtil, so the
		// document is the main view until the user swaps.
		bigLiveLayout.addView(docView, liveDialogUtil.getVideoLayoutParams(windowManager, player, this));
		// 保存DocView宽高
		layoutParams = docView.getLayoutParams();
		savedHeight = layoutParams.height;
		savedWidth = layoutParams.width;
	}

	/**
	 * 与介绍和聊天界面相关
	 */
	private void initIntroTabs() {
		// The intro page always comes first. The chat page is added only for chat-type launches,
		// so chatLayout stays null otherwise and every later use of it checks for null.
		pages = new ArrayList<View>();
		NewLiveIntroduceLayout liveIntroView = new NewLiveIntroduceLayout(this);
		liveIntroView.setLiveIntroduce();
		pages.add(liveIntroView);
		if (chatType.equals("isChat")) {
			chatLayout = new NewLiveChatLayout(this);
			pages.add(chatLayout);
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(pages, tabTitles);
		viewPager.setAdapter(adapter);
		// Marks the intro tab selected to match the ViewPager's first page.
		tabViews.get(0).setSelected(true);
	}

	/**
	 * 弹幕状态
	 */
	private void updateDanmuState() {
		// An empty value means the user has never toggled barrage and is treated the same as
		// "danMuShow"; any other stored value hides it.
		String danmuStatusFlag = danmuPrefs.getString("danMuStatusFlag", "");
		// 弹幕显示
		if (TextUtils.isEmpty(danmuStatusFlag)) {
			danmakuView.show();
			barrageEmojiView.showAndHideBarrage(true);
		} else {
			if (TextUtils.equals(danmuStatusFlag, "danMuShow")) {
				danmakuView.show();
				barrageEmojiView.showAndHideBarrage(true);
			} else {
				danmakuView.hide();
				barrageEmojiView.showAndHideBarrage(false);
			}
		}
	}

	/**
	 * 5秒后隐藏竖屏布局
	 */
	private void hideOptionsDelayed() {
		// Posted on uiHandler so that a later removeCallbacksAndMessages(null) cancels it; when it
		// runs, it also clears every other task still queued on uiHandler.
		uiHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				portraitOptionLayout.setVisibility(View.GONE);
				optionsHidden = true;
				uiHandler.removeCallbacksAndMessages(null);
			}
		}, 5000);
	}

	/**
	 * 5秒后隐藏全屏布局
	 */
	private void hideFullScreenControlsDelayed() {
		// Landscape counterpart of hideOptionsDelayed. It hides the control bar and barrage input
		// with INVISIBLE rather than GONE, so they keep their space in the layout.
		uiHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				bigFullScreenLayout.setVisibility(View.INVISIBLE);
				barrageEmojiView.setVisibility(View.INVISIBLE);
				barrageHidden = true;
				uiHandler.removeCallbacksAndMessages(null);
			}
		}, 5000);
	}

	// 处理各种横竖屏问题 Horizontal screen

	/**
	 * 处理横竖屏切换
	 */
	private void enterLandscape() {
		// Pending hide tasks are dropped before rotating, so a timer from the old orientation
		// cannot fire after the rebuild; the new layout itself is built in onConfigurationChanged.
		uiHandler.removeCallbacksAndMessages(null);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * 处理城满屏幕
	 */
	private void switchToFullScreenLayout() {
		// All four containers are emptied first so that each view has no parent when it is
		// re-added; adding a view that still has a parent throws IllegalStateException.
		fullScreenBigLayout.removeAllViews();
		fullScreenRootView.removeAllViews();
		bigLiveLayout.removeAllViews();
		portraitRootView.removeAllViews();
		// The main view (docView unless swapped) goes to the full-screen big container with
		// video-size params, and the other view goes to the small landscape container.
		if (docSwapped) {
			fullScreenBigLayout.addView(textureView, liveDialogUtil.getVideoLayoutParams(windowManager, player, this));
			fullScreenRootView.addView(docView);
		} else {
			fullScreenBigLayout.addView(docView, liveDialogUtil.getVideoLayoutParams(windowManager, player, this));
			fullScreenRootView.addView(textureView);
		}
		fullScreenBigLayout.setVisibility(View.VISIBLE);
		bigFullScreenLayout.setVisibility(View.VISIBLE);
		bigLiveLayout.setVisibility(View.GONE);
		portraitOptionLayout.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		portraitRootView.setVisibility(View.GONE);
		fullScreenRootView.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.GONE);
	}

	/**
	 * 处理横竖屏切换
	 */
	private void enterPortrait() {
		uiHandler.removeCallbacksAndMessages(null);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 切换为竖屏
	 */
	private void switchToPortraitLayout() {
		// Restores the saved portrait width and height onto the params of the view that is
		// currently the main one.
		if (docSwapped) {
			layoutParams = textureView.getLayoutParams();
		} else {
			layoutParams = docView.getLayoutParams();
		}
		layoutParams.height = savedHeight;
		layoutParams.width = savedWidth;
		fullScreenBigLayout.removeAllViews();
		fullScreenRootView.removeAllViews();
		bigLiveLayout.removeAllViews();
		portraitRootView.removeAllViews();
		// Mirrors switchToFullScreenLayout: the main view returns to bigLiveLayout with video-size
		// params and the other view returns to portraitRootView.
		if (docSwapped) {
			fullScreenBigLayout.removeView(textureView);
			fullScreenRootView.removeView(docView);
			bigLiveLayout.addView(textureView, liveDialogUtil.getVideoLayoutParams(windowManager, player, this));
			portraitRootView.addView(docView);
		} else {
			fullScreenBigLayout.removeView(docView);
			fullScreenRootView.removeView(textureView);
			bigLiveLayout.addView(docView, liveDialogUtil.getVideoLayoutParams(windowManager, player, this));
			portraitRootView.addView(textureView);
		}
		fullScreenBigLayout.setVisibility(View.GONE);
		bigFullScreenLayout.setVisibility(View.GONE);
		bigLiveLayout.setVisibility(View.VISIBLE);
		portraitOptionLayout.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		portraitRootView.setVisibility(View.VISIBLE);
		fullScreenRootView.setVisibility(View.GONE);
		tabLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 切换视频和文档
	 */
	private void toggleVideoDocSwap() {
		// Does nothing until findViews has bound all four containers.
		if (bigLiveLayout == null || fullScreenBigLayout == null || portraitRootView == null
				|| fullScreenRootView == null) {
			return;
		}
		// Swapping back: docView takes the big slot using the TextureView's params and the
		// TextureView receives the doc's former params, so each view inherits the other's size.
		if (docSwapped) {
			savedLayoutParams = docView.getLayoutParams();
			layoutParams = textureView.getLayoutParams();
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				portraitRootView.removeView(docView);
				bigLiveLayout.removeView(textureView);
				bigLiveLayout.addView(docView, layoutParams);
				portraitRootView.addView(textureView, savedLayoutParams);
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				fullScreenRootView.removeView(docView);
				fullScreenBigLayout.removeView(textureView);
				fullScreenBigLayout.addView(docView, layoutParams);
				fullScreenRootView.addView(textureView, savedLayoutParams);
			}
			docSwapped = false;
		} else {
			// Swapping forward: the TextureView gets freshly computed video-size params for the
			// big slot, and docView takes over the TextureView's small-slot params.
			savedLayoutParams = docView.getLayoutParams();
			layoutParams = textureView.getLayoutParams();
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				portraitRootView.removeView(textureView);
				bigLiveLayout.removeView(docView);
				bigLiveLayout.addView(textureView, liveDialogUtil.getVideoLayoutParams(windowManager, player, this));
				portraitRootView.addView(docView, layoutParams);
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				fullScreenRootView.removeView(textureView);
				fullScreenBigLayout.removeView(docView);
				fullScreenBigLayout.addView(textureView, liveDialogUtil.getVideoLayoutParams(windowManager, player, this));
				fullScreenRootView.addView(docView, layoutParams);
			}
			docSwapped = true;
		}
	}

	/**
	 * 设置线路
	 */
	private void buildLines() {
		// Rebuilds the list as lineCount entries named 线路1 to 线路N with only the first selected.
		// For example, lineCount 3 gives 线路1 (selected), 线路2 and 线路3; a count of zero leaves the
		// list empty.
		if (lines != null) {
			lines.clear();
		}
		for (int i = 0; i < lineCount; i++) {
			LiveLine line = new LiveLine();
			line.setName("线路" + (i + 1));
			if (i == 0) {
				line.setSelected(true);
			} else {
				line.setSelected(false);
			}
			lines.add(line);
		}
	}

	/**
	 * 弹出窗口
	 */

	public void showLineCutPopup() {
		// Shows the lines in a three-column grid. Picking one moves the selected flag to that
		// index and asks DWLive to switch to the source with the same index, so list order must
		// follow the SDK's source order.
		@SuppressLint("InflateParams") View contentView = getLayoutInflater().inflate(R.layout.new_live_line_cut_popup_layout, null);
		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.new_live_line_cut_popup_recyclerView);
		ImageView ivClosePopup = (ImageView) contentView.findViewById(R.id.iv_close_popup);
		recyclerView.setLayoutManager(new DLGridLayoutManager(NewLivePlayActivity.this, 3));
		final LineAdapter lineAdapter = new LineAdapter();
		recyclerView.setAdapter(lineAdapter);

		ivClosePopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.onClick(v);
				linePopup.dismiss();
			}
		});
		lineAdapter.setOnLineSelectListener(new LineSelectListener() {
			@Override
			public void newLiveChatItemOnClickLisener(int position) {
				for (int i = 0; i < lines.size(); i++) {
					lines.get(i).setSelected(false);
				}
				lines.get(position).setSelected(true);
				lineAdapter.setLines(lines);
				// 切线路
				if (DWLive.getInstance() != null) {
					DWLive.getInstance().changePlaySource(position);
				}
				linePopup.dismiss();
			}
		});
		lineAdapter.setLines(lines);

		// The PopupWindow is created on the first call and reused afterwards; the true argument
		// makes it focusable.
		if (linePopup == null) {
			linePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		// -1 is the ARGB int 0xFFFFFFFF, which is opaque white; after the popup is shown, this
		// background is replaced with an empty BitmapDrawable.
		ColorDrawable cd = new ColorDrawable(-1);
		linePopup.setBackgroundDrawable(cd);
		linePopup.showAtLocation(rootLayout,
				Gravity.CENTER, 0, 0);
		linePopup.setTouchable(true);
		linePopup.setOutsideTouchable(true);
		linePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
	}

	@Override
	public void onTouchStart(int operation) {
		if (!displayHelper.isEnabled()) {
			return;
		}
		gestureActive = true;
		if (operation == 2) {
			// A window with no brightness override reports a negative screenBrightness
			// (BRIGHTNESS_OVERRIDE_NONE is -1, giving -255 here), so the system brightness setting
			// is read instead, with 0 used if that setting is missing.
			startBrightness = (int) (getWindow().getAttributes().screenBrightness * 255);
			if (startBrightness < 0) {
				try {
					startBrightness = android.provider.Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					startBrightness = 0;
				}
			}
		}
		if (operation == 3) {
			startVolume = displayHelper.getAudioManager().getStreamVolume(
					AudioManager.STREAM_MUSIC);
		}
	}

	@Override
	public void onTouchScroll(int operation, float percent) {
		if (!displayHelper.isEnabled()) {
			return;
		}
		adjustBrightness(operation, percent);
		adjustVolume(operation, percent);
	}

	/**
	 * 调整竖屏声音
	 *
	 * @param operation
	 * @param percent
	 */
	private void adjustVolume(int operation, float percent) {
		if (operation == 3) {
			int streamMaxVolume = displayHelper.getAudioManager().getStreamMaxVolume(
					AudioManager.STREAM_MUSIC);
			// Offset is a fraction of the stream maximum added to the start volume and then
			// clamped. For example, max 15, start 8 and percent -0.3 give (int)(-4.5) = -4, so the
			// volume becomes 4.
			int currentVolume = (int) (streamMaxVolume * percent) + startVolume;
			if (currentVolume < 0) {
				currentVolume = 0;
			}
			if (currentVolume > streamMaxVolume) {
				currentVolume = streamMaxVolume;
			}
			if (displayHelper.showVolumeProgress(currentVolume, streamMaxVolume)) {
				displayHelper.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
			}
		}
	}

	/**
	 * 调整竖屏的图像亮度。
	 *
	 * @param operation
	 * @param percent
	 */
	private void adjustBrightness(int operation, float percent) {
		if (operation == 2) {
			WindowManager.LayoutParams attributes = getWindow().getAttributes();
			// Same approach on a 0 to 255 scale. For example, start 100 and percent 0.2 give 51 +
			// 100 = 151, which is about 0.59 as window brightness and 59 on the progress display.
			int currentBright = (int) (percent * 255) + startBrightness;
			if (currentBright < 0) {
				currentBright = 0;
			}
			if (currentBright > 255) {
				currentBright = 255;
			}
			float screenBrightness = currentBright / 255f;
			// The window brightness changes only when the helper's progress display returns true.
			if (displayHelper.showBrightnessProgress((int) (screenBrightness * 100), 100)) {
				attributes.screenBrightness = screenBrightness;
				getWindow().setAttributes(attributes);
			}
		}
	}

	/**
	 * 显示准备提示
	 *
	 * @param prepare
	 * @param starttime
	 * @param status
	 */
	public void showPrepareTip(String prepare, String starttime, boolean status) {
		// With status true, the time line is hidden; with false, starttime is shown under the
		// prepare text.
		if (prepareText != null || prepareTimeText != null) {
			if (status) {
				prepareText.setText(prepare);
				prepareTimeText.setVisibility(View.GONE);
			} else {
				prepareText.setText(prepare);
				prepareTimeText.setVisibility(View.VISIBLE);
				prepareTimeText.setText(starttime);
			}
		}
	}

	/**
	 * Clearing uiHandler keeps the controls visible while the emoji panel is open;
	 * onBarrageEmojiHide restarts the five-second timer.
	 */
	@Override
	public void onBarrageEmojiShow() {
		// 弹出表情框时，取消5秒后布局消失
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onTouchEnd(int operation, float percent) {
		if (!displayHelper.isEnabled()) {
			return;
		}
		gestureActive = false;
		if (operation == 2) {
			displayHelper.hideBrightnessProgress();
		}
		if (operation == 3) {
			displayHelper.hideVolumeProgress();
		}
	}

	@Override
	public void onBarrageEmojiHide() {
		hideFullScreenControlsDelayed();
	}

	@Override
	public void onDanmuShow() {
		if (danmakuView != null) {
			danmakuView.show();
			danmuPrefs.edit().putString("danMuStatusFlag", "danMuShow").commit();
		}
	}

	@Override
	public void onDanmuHide() {
		if (danmakuView != null) {
			danmakuView.hide();
			danmuPrefs.edit().putString("danMuStatusFlag", "danMuHide").commit();
		}
	}

	@Override
	protected void setListeners() {
		// 切换线路
		fullCircuitCutBtn.setOnClickListener(this);
		portraitCircuitCutBtn.setOnClickListener(this);

		bigLiveLayout.setOnClickListener(this);
		fullScreenBigLayout.setOnClickListener(this);
		portraitVideoCutBtn.setOnClickListener(this);
		fullVideoCutBtn.setOnClickListener(this);
		backIv.setOnClickListener(this);
		portraitCutBtn.setOnClickListener(this);
		fullPortraitCutBtn.setOnClickListener(this);
		introduceTab.setOnClickListener(this);
		chatTab.setOnClickListener(this);

		// Both video containers pass raw touches to LiveTouchHelper, which was built with this
		// activity as its gesture listener and reports back through the onTouch callbacks.
		bigLiveLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return touchHelper.onTouch(v, event);
			}
		});

		fullScreenBigLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return touchHelper.onTouch(v, event);
			}
		});
		// 设置滑动ViewPager监听
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabViews.size(); i++) {
					tabViews.get(i).setSelected(false);
					tabBackViews.get(i).setVisibility(View.GONE);
				}
				tabViews.get(position).setSelected(true);
				tabBackViews.get(position).setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		switch (v.getId()) {
		// 底部tab介绍
			case R.id.tv_tab_introduce_layout:
				viewPager.setCurrentItem(0);
				if (inputMethodManager != null && chatLayout != null) {
					// The keyboard is closed against the chat input's window token, when the chat
					// page exists.
					inputMethodManager.hideSoftInputFromWindow(chatLayout.getEtChat().getWindowToken(), 0);
				}
				break;
			// 底部tab聊天
			case R.id.tv_tab_chat_layout:
				// When only the intro page exists, ViewPager clamps this index to the last page,
				// so the pager stays on the intro page.
				viewPager.setCurrentItem(1);
				if (inputMethodManager != null && chatLayout != null) {
					inputMethodManager.hideSoftInputFromWindow(chatLayout.getEtChat().getWindowToken(), 0);
				}
				break;
			case R.id.big_live_layout:
				// Tapping the portrait video toggles the option bar: showing it restarts the
				// five-second hide timer, and hiding it cancels every uiHandler task.
				if (optionsHidden) {
					portraitOptionLayout.setVisibility(View.VISIBLE);
					optionsHidden = false;
					hideOptionsDelayed();
				} else {
					portraitOptionLayout.setVisibility(View.GONE);
					optionsHidden = true;
					uiHandler.removeCallbacksAndMessages(null);
				}
				break;
			case R.id.new_live_big_full_scereen:
				if (barrageHidden) {
					bigFullScreenLayout.setVisibility(View.VISIBLE);
					barrageEmojiView.setVisibility(View.VISIBLE);
					barrageHidden = false;
					hideFullScreenControlsDelayed();
				} else {
					bigFullScreenLayout.setVisibility(View.INVISIBLE);
					barrageEmojiView.setVisibility(View.INVISIBLE);
					// Also closes the emoji panel so it does not stay open behind the hidden
					// controls.
					barrageEmojiView.hideEmojiLayout();
					barrageHidden = true;
					uiHandler.removeCallbacksAndMessages(null);
				}
				break;
			// 退出
			case R.id.new_live_back_iv:
				// In landscape, this button rotates back to portrait; in portrait, it asks for
				// confirmation before leaving. onKeyDown treats the hardware back key the same
				// way.
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					layoutSwitched = false;
					enterPortrait();
				} else {
					LiveDialogUtil.showExitDialog(this, "确定离开直播？");
				}
				break;
			// 切换为横屏
			case R.id.portrait_tv_portrait_cut:
				// layoutSwitched is cleared so that the coming configuration change rebuilds the
				// layout.
				layoutSwitched = false;
				enterLandscape();
				break;
			case R.id.portrait_tv_video_cut:
				// Swapping is allowed only while the loading spinner is GONE, meaning not between
				// a PLAYING status and onPrepared.
				if (progressBar != null && progressBar.getVisibility() == View.GONE) {
					toggleVideoDocSwap();
				}
				break;
			// 切换为竖屏
			case R.id.full_tv_portrait_cut:
				layoutSwitched = false;
				enterPortrait();
				break;
			case R.id.full_tv_video_cut:
				if (progressBar != null && progressBar.getVisibility() == View.GONE) {
					toggleVideoDocSwap();
				}
				break;
			case R.id.portrait_tv_circuit_cut:
				// 切换线路
				showLineCutPopup();
				break;
			case R.id.full_tv_circuit_cut:
				// 切换线路
				showLineCutPopup();
				break;
			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				orientation = Configuration.ORIENTATION_PORTRAIT;
				danmakuView.hide();
				barrageEmojiView.setVisibility(View.INVISIBLE);
				if (!layoutSwitched) {
					switchToPortraitLayout();
					layoutSwitched = true;
				}
				hideOptionsDelayed();
				// 竖屏
				displayHelper.setScreenMode(true, 10);
				if (chatLayout != null && barrageEmojiView != null) {
					String msg = barrageEmojiView.getSendMsg();
					chatLayout.setSendMsg(msg);
				}
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				orientation = Configuration.ORIENTATION_LANDSCAPE;
				// 弹幕是否显示
				updateDanmuState();
				barrageEmojiView.setVisibility(View.VISIBLE);
				if (!layoutSwitched) {
					switchToFullScreenLayout();
					layoutSwitched = true;
				}
				hideFullScreenControlsDelayed();
				// 横屏
				displayHelper.setScreenMode(true, 11);
				if (chatLayout != null && barrageEmojiView != null) {
					String chatMsg = chatLayout.getEtChatMsg();
					barrageEmojiView.setSendMsg(chatMsg);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Carries only the delayed hide tasks, so every removeCallbacksAndMessages(null) on it cancels
	 * all of them at once.
	 */
	private Handler uiHandler = new Handler() {
	};

	// 每秒把新的聊天消息分批刷新到聊天列表
	private Handler messageHandler = new Handler() {
		// Copies messages whose index falls in the window into pendingMessages and pushes them to
		// the chat list. For example, with 45 queued messages the first tick sends indexes 0 to 29
		// and moves the window to 30..60; the next tick sends 30 to 44 and moves it to 45..75.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int count = 0;
			if (chatMessages.size() != 0) {
				for (int i = 0; i < chatMessages.size(); i++) {
					if (i >= msgStart && i < msgEnd) {
						// 给pendingMessages添加需要显示的所有消息
						pendingMessages.add(chatMessages.get(i));
						count++;
					}
				}
				msgStart = msgStart + count;
				msgEnd = msgEnd + count;
				if (pendingMessages.size() > 0) {
					if (chatLayout != null) {
						chatLayout.notifyNewMsgChatList(pendingMessages);
					}
					// 刷新过后清空集合
					pendingMessages.clear();
				}
			}
			// Re-posts itself every time, so the loop runs until onDestroy removes the pending
			// message.
			messageHandler.sendEmptyMessageDelayed(0, 1000);
		}
	};

	// 释放资源
	@Override
	protected void onDestroy() {
		// Stops and releases the player and ends the DWLive session, then removes both handlers'
		// messages so no flush or hide task runs after destruction.
		try {
			if (player != null) {
				player.pause();
				player.stop();
				player.release();
			}
			if (DWLive.getInstance() != null) {
				DWLive.getInstance().onDestroy();
			}
			super.onDestroy();
			// 去除Handler消息
			messageHandler.removeCallbacksAndMessages(null);
			uiHandler.removeCallbacksAndMessages(null);
			isAlive = false;
			if (danmakuView != null) {
				// dont forget release!
				danmakuView.release();
				// Nulled after release so the checks in onPause and onResume skip it.
				danmakuView = null;
			}

			displayHelper.setEnabled(false);
		} catch (Exception e) {
		}
	}

	/**
	 * Map shared with LiveMessageManager. It is created during construction, before setContentView
	 * adds its entry.
	 */
	private HashMap settingsMap = new HashMap<>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		// The back key mirrors the back button: in landscape it rotates to portrait, in portrait
		// it shows the exit dialog, and in both cases the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				layoutSwitched = false;
				enterPortrait();
			} else {
				LiveDialogUtil.showExitDialog(this, "确定离开直播？");
			}
			return true;
		}
		return super.onKeyDown(keyCode, evt);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses barrage only once danmakuView reports that it is prepared.
		if (danmakuView != null && danmakuView.isPrepared()) {
			danmakuView.pause();
		}
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			portraitRootView.getBackground().setAlpha(255);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			portraitRootView.getBackground().setAlpha(0);
		}
		textureView.setAlpha(1);
		playerPrepared = true;
		player.start();
		if (surface != null) {
			player.setSurface(surface);
		}
		noStartLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		liveDialogUtil.updateOptionsLoaded(portraitOptionLayout, bigFullScreenLayout, orientation);
		streamPlaying = true;
		streamStarted = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeFlag = false;
		// Until the first prepare, the TextureView and the portrait container's background stay
		// transparent.
		if (!streamStarted && !streamPlaying) {
			textureView.setAlpha(0);
			portraitRootView.getBackground().setAlpha(0);
		}
		if (danmakuView != null && danmakuView.isPrepared()) {
			if (danmakuView.isPaused()) {
				danmakuView.resume();
			}
		}
	}

	// 当视频大小改变的时候回调本方法
	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning true tells the TextureView that no more rendering goes to this SurfaceTexture;
		// the Surface that wraps it is released here.
		if (this.surface != null) {
			this.surface.release();
		}
		this.surface = null;
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// If the player is already playing, it only receives the new surface. Otherwise, while no
		// stream has been prepared yet, the DWLive session is started with this surface.
		this.surface = new Surface(surface);
		if (player.isPlaying()) {
			player.setSurface(this.surface);
		} else {
			if (!streamStarted) {
				if (DWLive.getInstance() != null) {
					DWLive.getInstance().start(this.surface);
				}
			}
		}
	}

	/**
	 * Handles only history chat, init, kick-out, live status, public and silenced chat, and stream
	 * end. Each handler that touches views posts that work to the main thread with runOnUiThread.
	 */
	private DWLiveListener liveListener = new DWLiveListener() {
		@Override
		public void isPlayedBack(boolean b) {

		}

		@Override
		public void onAnnouncement(boolean b, String s) {

		}

		@Override
		public void onAnswer(Answer answer) {

		}

		@Override
		public void onBanStream(String s) {

		}

		@Override
		public void onBroadcastMsg(String s) {

		}

		@Override
		public void onCustomMessage(String s) {

		}

		@Override
		public void onException(DWLiveException e) {

		}

		@Override
		public void onExeternalQuestionnairePublish(String title, String externalUrl) {

		}

		@Override
		public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> historyBroadcasts) {

		}

		@Override
		public void onHistoryChatMessage(final ArrayList<ChatMessage> historyMessages) {
			// Only the first non-empty batch is delivered; later batches are dropped because
			// historyLoaded is set before the post.
			if (!historyLoaded && historyMessages != null && historyMessages.size() != 0) {
				historyLoaded = true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (chatLayout != null) {
							chatLayout.notifyChatList(historyMessages);
						}
					}
				});
			}
		}

		@Override
		public void onInformation(String s) {

		}

		@Override
		public void onInitFinished(final int i, List<QualityInfo> list) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					lineCount = i;
					buildLines();
				}
			});
		}

		@Override
		public void onKickOut() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Tells the user about the kick-out and closes the screen, which leads to
					// onDestroy.
					ToastUtil.showToast(NewLivePlayActivity.this, "您已被踢出直播间");
					finish();
				}
			});
		}

		@Override
		public void onLivePlayedTime(int i) {

		}

		@Override
		public void onLivePlayedTimeException(Exception e) {

		}

		@Override
		public void onLiveStatus(final DWLive.PlayStatus playStatus) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// PLAYING shows the spinner and the loading state until onPrepared hides it.
					// PREPARING shows the not-started tip together with the launch startTime.
					switch (playStatus) {
						case PLAYING:
							portraitRootView.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.VISIBLE);
							liveDialogUtil.updateOptionsLoading(portraitOptionLayout, bigFullScreenLayout, orientation);
							noStartLayout.setVisibility(View.GONE);
							if (docView != null) {
								docView.setVisibility(View.VISIBLE);
							}
							break;
						case PREPARING:
							progressBar.setVisibility(View.GONE);
							liveDialogUtil.updateOptionsLoaded(portraitOptionLayout, bigFullScreenLayout, orientation);
							noStartLayout.setVisibility(View.VISIBLE);
							showPrepareTip("直播尚未开始", "直播开始时间 " + startTime, false);
							break;
						default:
							break;
					}
				}
			});
		}

		@Override
		public void onLotteryResult(boolean isWinner, String lotteryCode, String lotteryId, String winnerName) {

		}

		@Override
		public void onNotification(String s) {

		}

		@Override
		public void onPageChange(String docId, String docName, int width, int height) {

		}

		@Override
		public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {

		}

		@Override
		public void onPrivateChat(PrivateChatInfo privateChatInfo) {

		}

		@Override
		public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

		}

		@Override
		public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {

		}

		@Override
		public void onPublicChatMessage(final ChatMessage chatMessage) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (chatMessage != null) {
						// Queued in chatMessages for the next per-second flush, and shown at once
						// as danmaku.
						chatMessages.add(chatMessage);
						messageManager.addDanmaku(chatMessage.getMessage(), false);
					}
				}
			});
		}

		@Override
		public void onPublishQuestion(String s) {

		}

		@Override
		public void onQuestion(Question question) {

		}

		@Override
		public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

		}

		@Override
		public void onQuestionnaireStop(String s) {

		}

		@Override
		public void onRollCall(int i) {

		}

		@Override
		public void onSilenceUserChatMessage(final ChatMessage chatMessage) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (chatMessage != null) {
						// Silenced users' messages appear only as danmaku and are never added to
						// the chat list.
						messageManager.addDanmaku(chatMessage.getMessage(), false);
					}
				}
			});
		}

		@Override
		public void onStartLottery(String s) {

		}

		@Override
		public void onStatisticsParams(Map<String, String> params) {

		}

		@Override
		public void onStopLottery(String s) {

		}

		@Override
		public void onStreamEnd(boolean b) {
			// streamPlaying is cleared on the calling thread before the UI work. The player is
			// reset rather than released, and the screen shows the ended tip with no time line.
			streamPlaying = false;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (docView != null) {
						docView.clearDrawInfo();
						docView.setVisibility(View.GONE);
					}
					player.pause();
					player.stop();
					player.reset();
					progressBar.setVisibility(View.GONE);
					liveDialogUtil.updateOptionsLoaded(portraitOptionLayout, bigFullScreenLayout, orientation);
					noStartLayout.setVisibility(View.VISIBLE);
					portraitRootView.setVisibility(View.GONE);
					showPrepareTip("直播已结束！", "", true);
				}
			});
		}

		@Override
		public void onUnbanStream() {

		}

		@Override
		public void onUserCountMessage(int i) {

		}

		@Override
		public void onVoteResult(JSONObject jsonObject) {

		}

		@Override
		public void onVoteStart(int voteCount, int voteType) {

		}

		@Override
		public void onVoteStop() {

		}
	};

	/**
	 * Document view inflated in initDocView and handed to DWLive; it is null until findViews
	 * reaches initDocView.
	 */
	private DocView docView;

}
