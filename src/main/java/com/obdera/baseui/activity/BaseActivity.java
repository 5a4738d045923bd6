package com.obdera.baseui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.baseui.IdResources;
import com.obdera.baseui.LayoutResources;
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

	protected long startTime = 0;

	/**
	 * 初始化组件
	 */
	protected abstract void init2();

	/**
	 * 初始化事件
	 */
	protected abstract void setListeners();

	/**
	 * 初始化界面文件
	 */
	protected abstract void findViews();

	/**
	 * 初始化界面ui
	 */
	protected abstract void updateUI();

	/**
	 * 初始化额外变量
	 */
	protected abstract void initExtras();

	protected abstract void release();

	/**
	 * Relies on setContentView having looked up both containers. Error and loading views are added
	 * after the page layout so they sit above it in the FrameLayout, hidden until shown.
	 */
	protected void initBaseView(int id) {
		// 初始化view
		titleBar = createTitleBar();
		errorView = createErrorView();
		loadingView = createLoadingView();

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

	public abstract LoadingIndicator createErrorView();

	public abstract TextTitleBar createLoadingView();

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
		// The registration below casts the application, so it must extend BaseApplication or a
		// ClassCastException is thrown.
		ActivityInitializer.init(this);
		((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		// The hooks then run in a fixed order: init2, findViews, setListeners, initExtras,
		// updateUI. setContentView is not called here; init2 is the last point to call it before
		// findViews.
		config = ConfigManager.getInstance().getConfig();
		// 初始化组件
		init2();
		// 初始化组件变量
		findViews();
		// 初始化事件
		setListeners();
		// 初始化一些变量
		initExtras();
		// 初始化UI
		updateUI();
		Logger.info(TAG, "创建");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before release(), so release() and any later code see a null context.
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
