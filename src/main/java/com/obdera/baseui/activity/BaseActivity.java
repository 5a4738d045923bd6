package com.obdera.baseui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.baseui.IdResources;
import com.obdera.baseui.LayoutResources;
import com.obdera.baseui.activity.views.ActionBarView;
import com.obdera.baseui.activity.views.BottomBar;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.PageStateView;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.share.ActivityResultHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityInitializer;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import app.analytics.page.PageTracker;
import e.e.prefs.AppPrefs;

import java.util.Properties;

/**
 * 界面基类
 */
public abstract class BaseActivity extends Activity {

	public BaseActivity context;
	// 配置文件
	protected Properties config;

	public TitleBar titleBar;
	public LoadingIndicator errorView;
	public TextTitleBar loadingView;
	private FrameLayout titleContainer;
	private FrameLayout contentContainer;

	public String TAG = "BaseActivity";

	/*
	 * Other names the screens use for the members above: set with them in onCreate and
	 * initBaseView.
	 */
	public BaseActivity activity, currentActivity, mContext;
	public String tag, logTag;
	public TitleBar baseTitleBar, titleBarView;
	public LoadingIndicator loadingIndicator, statusView, statusLayout, errorStatusView, emptyView,
			loadingLayout, stateView;

	protected long startTime = 0;

	/**
	 * 初始化组件
	 */
	protected void init2() {
	}

	/**
	 * The other names screens give init2, run after it: the layout first, then set-up and intent
	 * data. Each does nothing unless overridden.
	 */
	private void runInitHooks() {
		setContentView();
		setContentLayout();
		setLayout();
		initContentView();
		initLayout();
		setLayoutResource();
		setContentView2();
		setContentView4();
		setContentView5();
		init();
		getIntentData();
		readIntentExtras();
		readIntentData();
		readIntent();
		initIntentExtras();
		initExtra();
		initParams();
		initVariables();
		initUser();
		initHandler();
		initPresenter();
		registerEventBus();
	}

	/**
	 * 初始化事件
	 */
	protected void setListeners() {
	}

	/** The other names screens give setListeners, run after it. */
	private void runListenerHooks() {
		bindListeners();
		initListeners();
		bindEvents();
		addListeners();
		attachListener();
		setupListeners();
	}

	/**
	 * 初始化界面文件
	 */
	protected void findViews() {
	}

	/** The other names screens give findViews, run after it. */
	private void runViewHooks() {
		initView();
		initViews();
		setupViews();
		initTitle();
	}

	/**
	 * 初始化界面ui
	 */
	protected void updateUI() {
	}

	/** The other names screens give updateUI, run after it. */
	private void runUiHooks() {
		loadData();
		requestData();
		refreshView();
		onDataReady();
	}

	/**
	 * 初始化额外变量
	 */
	protected void initExtras() {
	}

	/** The other names screens give initExtras, run after it. */
	private void runExtraHooks() {
		initData();
		afterInit();
	}

	/**
	 * 释放资源
	 */
	protected void release() {
	}

	/** The other names screens give release, run after it. */
	private void runReleaseHooks() {
		releaseResources();
		releaseRequests();
	}

	/** 设置布局 */
	protected void setContentView() {}
	protected void setContentLayout() {}
	protected void setLayout() {}
	protected void initContentView() {}
	protected void initLayout() {}
	protected void setLayoutResource() {}
	protected void setContentView2() {}
	protected void setContentView4() {}
	protected void setContentView5() {}

	/** 初始化变量、读取 intent 参数 */
	protected void init() {}
	protected void getIntentData() {}
	protected void readIntentExtras() {}
	protected void readIntentData() {}
	protected void initParams() {}
	protected void initVariables() {}
	protected void readIntent() {}
	protected void initIntentExtras() {}
	protected void initExtra() {}
	protected void initUser() {}
	protected void initHandler() {}
	protected void initPresenter() {}
	protected void registerEventBus() {}

	/** 初始化组件 */
	protected void initView() {}
	protected void initViews() {}
	protected void setupViews() {}
	protected void initTitle() {}

	/** 初始化事件 */
	protected void bindListeners() {}
	protected void initListeners() {}
	protected void bindEvents() {}
	protected void addListeners() {}
	protected void attachListener() {}
	protected void setupListeners() {}

	/** 初始化数据、加载数据 */
	protected void initData() {}
	protected void afterInit() {}
	protected void loadData() {}
	protected void requestData() {}
	protected void refreshView() {}
	protected void onDataReady() {}

	/** 释放资源 */
	protected void releaseResources() {}
	protected void releaseRequests() {}

	/**
	 * Relies on setContentView having looked up both containers. Error and loading views are added
	 * after the page layout so they sit above it in the FrameLayout, hidden until shown.
	 */
	protected void initBaseView(int id) {
		// 初始化view
		titleBar = initTitleBar();
		errorView = createErrorView();
		loadingView = createLoadingView();
		baseTitleBar = titleBarView = titleBar;
		loadingIndicator = statusView = statusLayout = errorStatusView = emptyView = loadingLayout =
				stateView = errorView;

		if (titleBar != null) {
			titleContainer.addView(titleBar.get_view());
		}
		View view = getLayoutInflater().inflate(id, null);
		contentContainer.addView(view);

		if (errorView != null) {
			errorView.hideView();
			contentContainer.addView(errorView.get_view());
		}
		if (loadingView != null) {
			loadingView.hideView();
			contentContainer.addView(loadingView.get_view());

		}
	}

	public abstract TitleBar createTitleBar();

	/** The title bar to show: createTitleBar() unless overridden; null for none. */
	public TitleBar initTitleBar() {
		return createTitleBar();
	}

	/** The error view; createLoadingIndicator() unless overridden, null for none. */
	public LoadingIndicator createErrorView() {
		return createLoadingIndicator();
	}

	public LoadingIndicator createLoadingIndicator() {
		return null;
	}

	/** The action bar a page may supply in place of the title bar; null for none. */
	public ActionBarView createActionBar() {
		return null;
	}

	/** The bar below the content; null for none. */
	public BottomBar createBottomBar() {
		return null;
	}

	/** The loading view; null for none. */
	public TextTitleBar createLoadingView() {
		return null;
	}

	public void hideErrorView() {
		PageStateView v = errorView;
		if (v != null)
			errorView.hideView();
	}

	public void hideLoadingView() {
		PageStateView v = loadingView;
		if (v != null)
			loadingView.hideView();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#setContentView(int)
	 */
	@Override
	public void setContentView(int id) {
		// The base layout supplies the title and content frames; the given layout goes into the
		// content frame.
		super.setContentView(LayoutResources.activity_base);

		titleContainer = (FrameLayout) findViewById(IdResources.base_title);
		contentContainer = (FrameLayout) findViewById(IdResources.base_content);

		initBaseView(id);
	}

	/**
	 * Hides loading before showing error, so only one state view is visible at a time.
	 */
	public void showErrorView() {
		PageStateView v = loadingView;
		if (v != null)
			loadingView.hideView();
		v = errorView;
		if (v != null)
			errorView.showView();
	}

	public void showLoadingView() {
		PageStateView v = loadingView;
		if (v != null)
			loadingView.showView();
		v = errorView;
		if (v != null)
			errorView.hideView();
	}

	public void showLoading() {
		showLoadingView();
	}

	public void hideLoading() {
		hideLoadingView();
	}

	/** Hides the loading and error views, so the page content shows. */
	public void showContentView() {
		hideLoadingView();
		hideErrorView();
	}

	public void showToast(String msg) {
		ToastUtils.show(context, msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultHelper.handleResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = getClass().getName();
		context = this;
		activity = currentActivity = mContext = this;
		tag = logTag = TAG;
		// The registration below casts the application, so it must extend BaseApplication or a
		// ClassCastException is thrown.
		ActivityInitializer.init(this);
		((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		// The hooks then run in a fixed order: init2, findViews, setListeners, initExtras,
		// updateUI, each followed by the other names screens give that step. setContentView is not
		// called here; init2 and its other names are the last point to call it before findViews.
		config = ConfigManager.getInstance().getConfig();
		// 初始化组件
		init2();
		runInitHooks();
		// 初始化组件变量
		findViews();
		runViewHooks();
		// 初始化事件
		setListeners();
		runListenerHooks();
		// 初始化一些变量
		initExtras();
		runExtraHooks();
		// 初始化UI
		updateUI();
		runUiHooks();
		Logger.info(TAG, "创建");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before release(), so release() and any later code see a null context.
		context = null;
		release();
		runReleaseHooks();
		((BaseApplication) getApplication()).getActivityManager().removeActivity(this);
		Logger.info(TAG, "销毁");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(TAG, "暂停");
		PageTracker.onPause(context);
		// Adds this visit's whole seconds to the stored total: 2999 ms adds 2 and a sub-second
		// visit adds 0. startTime is set in onResume.
		long start = AppPrefs.getInstance().getAppStartTime();
		long duration = (System.currentTimeMillis() - startTime) / 1000;
		long init = start + duration;
		AppPrefs.getInstance().setAppStartTime(init);
		Logger.info(TAG, "界面显示时长：" + String.valueOf(duration) + "秒");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(TAG, "重新显示");
		PageTracker.onResume(context);
		startTime = System.currentTimeMillis();
	}
}
