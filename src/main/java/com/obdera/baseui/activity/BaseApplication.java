/*
 * Base Application whose onCreate runs a fixed start-up order. It stores itself in the static
 * context before anything else, because initPreferences and initFrameworkModule pass that field
 * on. It then calls the abstract config and component steps, preferences, the framework module,
 * onInitHook and the inherited initVolley, then network, the crash reporter and settings.
 */
package com.obdera.baseui.activity;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.PreferenceHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.UiUtil;

/**
 * 应用初始化
 */
public abstract class BaseApplication extends BaseVolleyApplication {
	public static Context context;

	public final String TAG = "BaseApplication";

	protected abstract void initAppConfig();

	/**
	 * 初始化组件
	 */
	protected abstract void initComponents();

	protected void onInitHook() {

	}

	protected void initFrameworkModule() {
		NetworkCacheChecker.init(context);
	}

	protected void initPreferences() {
		PreferenceHelper.getInstance().init(context);
	}

	protected abstract void initNetwork();

	protected abstract void initSettings();

	protected void initCrashReporter() {
		UiUtil.init(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before the steps below: the default initPreferences and initFrameworkModule
		// read this static field.
		context = this;
		// 初始化应用配置文件
		initAppConfig();
		// 初始化相关组件
		initComponents();
		initPreferences();
		initFrameworkModule();
		onInitHook();
		initVolley();
		initNetwork();
		initCrashReporter();
		initSettings();
		Logger.info(TAG, "创建");
	}
}
