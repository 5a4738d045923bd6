/*
 * FragmentActivity base that builds its title, loading and error views in onCreate before calling
 * the subclass's setContentView(). This lets setContentView(int) place them at once. The title bar
 * goes in the title slot of a shared frame, and the page layout, then the hidden error and loading
 * views, stack in the content slot. Hooks then run as init, findViews, setListeners, initExtras,
 * updateUI. Each onPause adds the whole seconds shown since onResume to a stored total. It neither
 * reads config nor registers with the application's activity manager.
 */
package com.obdera.baseui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import app.analytics.page.PageTracker;
import e.e.prefs.AppPrefs;

/**
 * fragment基类
 * 
 */
public abstract class BaseViewFragmentActivity extends FragmentActivity {

	protected Context context;
	protected String TAG = "BaseViewFragmentActivity";

	protected TitleBar titleBar;
	protected TextTitleBar loadingView;
	protected LoadingIndicator errorView;

	private FrameLayout contentContainer;
	private FrameLayout titleContainer;

	protected long startTime = 0;

	protected abstract void setContentView();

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
	protected abstract void initExtras();

	/**
	 * 加载界面数据
	 */
	protected abstract void updateUI();

	protected abstract void release();

	protected abstract TitleBar createTitleBar();

	protected abstract LoadingIndicator createErrorView();

	protected abstract TextTitleBar createLoadingView();

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#setContentView(int)
	 */
	@Override
	public void setContentView(int id) {
		// Uses its own frame layout resource, base_activity_layout, rather than activity_base.
		super.setContentView(LayoutResources.base_activity_layout);

		titleContainer = (FrameLayout) findViewById(IdResources.base_title);
		contentContainer = (FrameLayout) findViewById(IdResources.base_content);

		// titleBar, errorView and loadingView are set in onCreate just before setContentView()
		// runs; any call made before then finds them null and adds only the page layout.
		if (titleBar != null) {
			titleContainer.addView(titleBar.get_view());
		}
		View view = getLayoutInflater().inflate(id, null);
		contentContainer.addView(view);

		// Added after the page layout, so in the FrameLayout the error and then loading view draw
		// on top of it.
		if (errorView != null) {
			contentContainer.addView(errorView.get_view());
			errorView.hideView();
		}
		if (loadingView != null) {
			contentContainer.addView(loadingView.get_view());
			loadingView.hideView();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultHelper.handleResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// 初始化系统变量，此项需要在加载布局文件之前
		ActivityInitializer.init(this);
		// Created before setContentView() so that setContentView(int), when called from it, can
		// add them; the create methods run while TAG still holds its default.
		titleBar = createTitleBar();
		loadingView = createLoadingView();
		errorView = createErrorView();
		setContentView();
		// The class literal gives every subclass the same TAG. Because it is set after
		// setContentView(), logs written there use the default.
		TAG = BaseViewFragmentActivity.class.getName();

		// 初始化组件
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
		Logger.info(TAG, "销毁");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(TAG, "暂停");
		PageTracker.onPause(context);
		long start = AppPrefs.getInstance().getAppStartTime();
		// Whole seconds since the last onResume, truncated. For example, resuming at 4,000 ms and
		// pausing at 9,500 ms adds 5 to the stored total.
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
