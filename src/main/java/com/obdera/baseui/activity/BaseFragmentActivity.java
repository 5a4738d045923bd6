/*
 * FragmentActivity base whose onCreate calls the subclass's setContentView() before anything else,
 * then runs the hooks in a fixed order: beforeInit, init, findViews, setListeners, initExtras,
 * updateUI. When setContentView(int) is called, it wraps the page layout in a shared frame with a
 * title slot and a content slot. It also stacks the optional error and loading views, hidden, over
 * the content. onResume and onPause time how long the page shows and add the seconds to a stored
 * running total. onDestroy calls release and removes the activity from the application's activity
 * manager.
 */
package com.obdera.baseui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.baseui.IdResources;
import com.obdera.baseui.LayoutResources;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.share.ActivityResultHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityInitializer;
import com.obdera.framework.util.ConfigManager;
import app.analytics.page.PageTracker;
import e.e.prefs.AppPrefs;

import java.util.Properties;

/**
 * fragment基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	public Context context;

	public String TAG = "BaseFragmentActivity";

	public TitleBar titleBar;
	public LoadingIndicator errorView;
	public TextTitleBar loadingView;

	/*
	 * Other names the screens use for the members above: set with them in onCreate and
	 * initBaseView.
	 */
	public BaseFragmentActivity activity;
	public String tag;
	public TitleBar baseTitleBar, titleBarView, titleBarUtil;
	public LoadingIndicator loadingIndicator, pageStateView, emptyView, statusView, netErrorView,
			tipView;

	private FrameLayout titleContainer;
	private FrameLayout contentContainer;

	protected long startTime = 0;

	// 配置文件
	protected Properties config;

	/**
	 * 设置布局
	 */
	protected abstract void setContentView();

	/**
	 * Runs just before init(); does nothing unless overridden.
	 */
	protected void beforeInit() {
	}

	/**
	 * 初始化变量
	 */
	protected abstract void init();

	/**
	 * 初始化组件
	 */
	protected abstract void findViews();

	/**
	 * 初始化事件
	 */
	protected abstract void setListeners();

	/**
	 * 初始化额外变量
	 */
	protected void initExtras() {
	}

	/**
	 * 加载界面数据
	 */
	protected abstract void updateUI();

	protected abstract void release();

	/**
	 * Fills the frame that setContentView(int) has just set up, so it depends on titleContainer
	 * and contentContainer being found first. Each create method may return null to leave that
	 * view out; the alias fields all point to the same objects.
	 */
	protected void initBaseView(int id) {
		// 初始化view
		titleBar = createTitleBar();
		errorView = createErrorView();
		loadingView = createLoadingView();
		baseTitleBar = titleBarView = titleBarUtil = titleBar;
		loadingIndicator = pageStateView = emptyView = statusView = netErrorView = tipView =
				errorView;

		if (titleBar != null) {
			titleContainer.addView(titleBar.get_view());
		}
		// With no parent passed, the root's layout_ size attributes are not applied, and the
		// FrameLayout's default params (match_parent both ways) are used.
		View view = getLayoutInflater().inflate(id, null);
		contentContainer.addView(view);

		// The error view and then the loading view are added after the content, so in the
		// FrameLayout they draw on top of it. They stay hidden until a show call.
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

	public abstract LoadingIndicator createErrorView();

	public abstract TextTitleBar createLoadingView();

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#setContentView(int)
	 */
	@Override
	public void setContentView(int id) {
		super.setContentView(LayoutResources.activity_base);

		titleContainer = (FrameLayout) findViewById(IdResources.base_title);
		contentContainer = (FrameLayout) findViewById(IdResources.base_content);

		initBaseView(id);
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultHelper.handleResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before context, TAG, the aliases and config are set, so inside the subclass's
		// setContentView() context is still null and TAG holds its default.
		setContentView();
		TAG = getClass().getName();
		context = this;
		activity = this;
		tag = TAG;
		ActivityInitializer.init(this);
		((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		// Read before the hooks run, so init and the hooks after it can use config.
		config = ConfigManager.getInstance().getConfig();
		// 初始化组件
		beforeInit();
		init();
		// 初始化组件变量
		findViews();
		// 初始化事件
		setListeners();
		// 初始化一些变量
		initExtras();
		// 初始化UI
		updateUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before release(), so release() sees context as null.
		context = null;
		release();
		((BaseApplication) getApplication()).getActivityManager().removeActivity(this);
		Logger.info(TAG, "销毁");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(TAG, "暂停");
		PageTracker.onPause(context);
		long start = AppPrefs.getInstance().getAppStartTime();
		// Whole seconds since the last onResume, truncated. For example, resuming at 10,000 ms and
		// pausing at 12,999 ms adds 2 to the stored total.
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

	/**
	 * 添加fragment
	 */
	public void addFragment(Fragment f, int container) {
		// A null fragment is ignored. commit() throws if it is called after the activity's state
		// has been saved.
		if (f != null)
			getSupportFragmentManager().beginTransaction().add(container, f).commit();
	}

	/**
	 * 添加fragment
	 */
	protected void addFragment(Fragment f, int container, String tag) {
		if (f != null)
			getSupportFragmentManager().beginTransaction().add(container, f, tag).commit();
	}

	/**
	 * 用f来替代container的fragment
	 */
	protected void replace(Fragment f, int container) {
		// Removes whatever fragments the container holds and adds f in their place; a null f is
		// ignored.
		if (f != null)
			getSupportFragmentManager().beginTransaction().replace(container, f).commit();
	}
}
