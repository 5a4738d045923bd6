/*
 * Splash-screen base with no title, error or loading views. init sets mode "1" and records the
 * version name and the formatted current date as a run entry. Each onStart builds an update
 * checker with the shared handler. Without a network it starts the timeout and builds an ad
 * request; with a network it runs only the update check.
 */
package com.obdera.baseui.activity;

import android.os.Handler;

import com.obdera.baseui.activity.views.AdvertiseLayout;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.startup.update.UpdateChecker;

import app.feedback.provider.PhoneMessageProvider;
import e.e.runinfo.AppRunInfo;
import e.e.runinfo.DeviceType;
import app.common.stats.message.MessageBuilder;
import e.e.prefs.AppPrefs;

import java.util.Date;

/**
 * 应用启动基类
 */
public abstract class BaseSplashActivity extends BaseFragmentActivity {

	String adImageUrl = "";
	String adTargetUrl = "";
	private String mode = "";
	AdvertiseLayout advertiseLayout;
	private UpdateChecker updateChecker;
	private PhoneMessageProvider downloader;
	public boolean finished = false;
	/**
	 * Delay in milliseconds before timeoutTask runs. Because the field is static, a change applies
	 * to every splash screen that starts its timer afterwards.
	 */
	public static int splashDelay = 3000;
	protected abstract void onSplashTimeout();

	Handler mHandler = new SplashHandler(this);
	Runnable timeoutTask = new SplashTimeoutTask(this);

	/**
	 * 记录使用记录
	 */
	private void recordSession() {
		String record = AppInfoUtils.getVersionName(context) + "#" + DateUtil.formatDate(new Date());
		AppPrefs.getInstance().addAppRun(record);
	}

	/**
	 * 获取广告
	 */
	final void requestAd() {
        // Only mode "1" builds a request; init sets that mode, and setMode can change it for later
        // calls.
        if("1".equals(mode)){
		AppRunInfo runInfo = new AppRunInfo(this, DeviceType.ANDROID_MOBILE);

		String message = MessageBuilder.build(runInfo);

		downloader = new PhoneMessageProvider(message, context);
		// The provider sends its request as soon as it is constructed (its start).
		}
	}

	/**
	 * 启动闪屏计时器
	 */
	protected void startSplashTimer() {

		// While the handler exists, timeoutTask runs after splashDelay ms (3000 unless changed);
		// without it, onSplashTimeout runs at once.
		if (mHandler != null) {
			mHandler.postDelayed(timeoutTask, splashDelay);
		} else {
			onSplashTimeout();
		}
	}

	protected void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * 初始化变量
	 */
	@Override
	protected void init() {

		setMode("1");
		// 记录使用记录
		recordSession();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void release() {
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	public LoadingIndicator createErrorView() {
		return null;
	}

	@Override
	public TextTitleBar createLoadingView() {
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateChecker = new UpdateChecker(context, mHandler, "SPLASH");
		// The timer and the ad request start only when no network is available; with a network,
		// onStart starts neither.
		if (!NetworkUtil.isAvailable(context)) {
			startSplashTimer();
			requestAd();
		} else {
			updateChecker.check();
		}
	}

	/**
	 * Empty, so the back key does nothing while the splash shows.
	 */
	@Override
	public void onBackPressed() {

	}

}
