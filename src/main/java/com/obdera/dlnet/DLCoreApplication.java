/*
 * Base Application that sets up the app's shared services in a fixed order during onCreate and
 * leaves the app-specific values to subclasses through abstract getters. The crash handler is
 * initialized first, followed by logging, the host name and the subclass modules. Then come
 * initImages (which initializes the crash handler again), file storage, the activity stack, the
 * subclass services and the click-listener setup. The network configuration is written last and
 * closed with markConfigReady, and only then is activity lifecycle tracking registered.
 */
package com.obdera.dlnet;

import android.support.multidex.MultiDexApplication;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.callback.JsCallback;
import app.callback.X5WebViewInterceptor;
import app.host.HostConfig;
import app.support.ActivityStack;
import app.support.CrashHandler;

import com.obdera.framework.util.FileUtils;
import framework.kit.core.util.common.PositiveClickListener;
import framework.kit.core.util.log.AndroidLogPrinter;
import framework.kit.core.util.log.ConsoleLogPrinter;
import com.obdera.framework.log.Logger;
import framework.kit.core.util.logconfig.LogCacheFactory;
import framework.kit.core.util.logconfig.LogFileFactory;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * 应用基类
 */
public abstract class DLCoreApplication extends MultiDexApplication {

    private final static Object TAG = DLCoreApplication.class.getSimpleName();

    /**
     * 初始化应用基础服务框架
     */
    private void initNetwork() {
        AppGlobals.setApplicationContext(this);
        AppConfig config = AppGlobals.getConfig();
        config.setAppName(getChannel());
        config.setAppFlag(getBaseUrl());
        config.setJsCallback(getHttpConfig());
        config.setCommonParams(getCommonParams());
        config.setRetryTimes(1);
        config.put("INTERCEPTOR", getInterceptors());
        config.setTimeoutSeconds(30);
        config.setX5WebViewInterceptor(getRequestConfig());
        // markConfigReady comes after every setter and put call, so all values are in the config
        // before it is flagged ready.
        config.markConfigReady();
    }

    /**
     * 初始化应用配置
     */
    private void initAppConfig() {
        // The app key returned by the subclass becomes the host name, which UserTokenApi later
        // reads through HostConfig.getHostName() as its request path.
        HostConfig.setHostName(getAppKey());
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    /**
     * 初始化模块
     */
    protected abstract void initModules();

    /**
     * 初始化缓存模块
     */
    protected void initCache() {
        // Add standard android log printer.
        Logger.addPrinter(new AndroidLogPrinter(getApplicationContext()));
        // Add console log printer.
        Logger.addPrinter(new ConsoleLogPrinter());
        // Set log file printer configurations.
        Logger.setConfig(TAG, LogFileFactory.create(getApplicationContext()));
        // Set log cache printer configurations.
        Logger.setConfig(TAG, LogCacheFactory.create(getApplicationContext()));
    }

    /**
     * 初始化服务
     */
    protected abstract void initServices();

    /**
     * 初始化活动管理类
     */
    protected void initLoaders() {
        // The returned instance is discarded; the call only makes sure ActivityStack.getInstance()
        // has run during startup.
        ActivityStack.getInstance();
    }

    /**
     * 初始化文件目录初始化
     */
    protected void initStorage() {
        FileUtils.init(this);
    }

    /**
     * 初始化图片api
     */
    protected void initImages() {
        // This step initializes CrashHandler with the application itself, while onCreate has
        // already done so with getApplicationContext().
        CrashHandler.getInstance().init(this);
    }

    /**
     * 初始化平台配置
     */
    protected void initPlatform() {
        PositiveClickListener.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(getApplicationContext());
        initCache();
        initAppConfig();
        initModules();
        initImages();
        initStorage();
        initLoaders();
        initServices();
        initPlatform();
        // initNetwork calls the abstract getters, and it runs after initModules and initServices,
        // so subclass state those getters rely on can be prepared in those two steps.
        initNetwork();
        registerLifecycleCallbacks();
    }

    /**
     * 得到渠道
     *
     * @return 渠道
     */
    public abstract String getChannel();

    /**
     * 得到基本url
     *
     * @return 基本url
     */
    public abstract String getBaseUrl();

    /**
     * 获得共同的参数
     *
     * @return 共同的参数映射
     */
    public abstract Map<String, String> getCommonParams();

    /**
     * 得到键的应用
     *
     * @return 应用程序的关键
     */
    public abstract String getAppKey();

    /**
     * The list is stored under the INTERCEPTOR key of the config rather than through a typed
     * setter.
     */
    protected abstract ArrayList<Interceptor> getInterceptors();

    public abstract JsCallback getHttpConfig();

    public abstract X5WebViewInterceptor getRequestConfig();

}
