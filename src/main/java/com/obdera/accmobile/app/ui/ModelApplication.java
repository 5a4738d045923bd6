package com.obdera.accmobile.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import app.core.AppGlobals;
import app.host.HostConfig;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.obdera.accmobile.app.allcatch.ActivityTracker;
import com.obdera.accmobile.app.service.AppService;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.startup.core.SessionTimer;
import com.tencent.smtt.sdk.QbSdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.live.resources.LiveEngineInit;
import app.push.LocalImageListener;
import app.push.model.PushPrefs;
import app.session.WatchDogThread;

/**
 * 应用程序：读取站点配置，登记页面跟踪，初始化推送设置与 X5 内核，启动初始化服务 {@link AppService}，并持有登录心跳线程。
 */
public class ModelApplication extends BaseApplication {

    private static final String TAG = "ModelApplication";

    /** True on a large or extra-large screen. */
    public static boolean isTablet;
    /** The actions the face liveness check asks for, in order. */
    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<LivenessTypeEnum>();

    private WatchDogThread liveManager;
    private SessionTimer sessionTimer;
    private com.obdera.accmobile.analytics.WebViewHolder webViewHolder;
    private org.piwik.sdk.Tracker piwikTracker;

    public static Context getContext() {
        return appContext;
    }

    /**
     * The name of the process with the given id, read from /proc; null if it cannot be read.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String name = reader.readLine();
            if (name == null) {
                return null;
            }
            return name.trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the settings file and sets the site values the code reads from the application; gives
     * the application context to the helpers that read it from {@link AppGlobals}.
     */
    @Override
    protected void initAppConfig() {
        AppGlobals.setApplicationContext(this);
        Properties config = ConfigManager.getInstance().load();
        BaseVolleyApplication.setDomain(config.getProperty("domain", ""));
        BaseVolleyApplication.appName = config.getProperty("appname", "");
        BaseVolleyApplication.appKey = AppInfoUtils.getAppKey(this);
        // The gateway requests are addressed by the app key, as the network library's own base sets it.
        HostConfig.setHostName(BaseVolleyApplication.appKey);
        BaseVolleyApplication.platformCode = config.getProperty("platformsource", "");
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        isTablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Page tracking, the push settings and vendor push check, the live-video engine, and the X5 web
     * core (started in the background; its callback only logs).
     */
    @Override
    protected void initComponents() {
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        PushPrefs.init(this);
        LocalImageListener.init(this);
        LiveEngineInit.initEngine(this, false);
        QbSdk.initX5Environment(this, new X5InitCallback(this));
    }

    /**
     * The request queue is made by initVolley; the rest of the start-up work (storage folders,
     * doorman, token, image loader, push, crash reporting) runs in {@link AppService}.
     */
    @Override
    protected void initNetwork() {
        startService(new Intent(this, AppService.class));
    }

    /**
     * Gives the app information helpers the context their context-free methods use, and opens the
     * preferences file the reader's settings (ReadSettings) share.
     */
    @Override
    protected void initSettings() {
        AppInfoUtils.init(this);
        com.obdera.accmobile.prefs.AppPreferences.init(this);
        Logger.info(TAG, "domain " + BaseVolleyApplication.domain + ", tablet " + isTablet);
    }

    /**
     * Holder of the web view the H5 pages share; made on first use.
     */
    public synchronized com.obdera.accmobile.analytics.WebViewHolder getWebViewHolder() {
        if (webViewHolder == null) {
            webViewHolder = new com.obdera.accmobile.analytics.WebViewHolder();
        }
        return webViewHolder;
    }

    /**
     * The login heartbeat thread; a new one is made after {@link #releaseLiveManager()}.
     */
    public synchronized WatchDogThread getLiveManager() {
        if (liveManager == null) {
            liveManager = new WatchDogThread();
        }
        return liveManager;
    }

    /**
     * The timer that keeps the signed-in session alive; each tick asks the server whether the
     * session still holds.
     */
    public synchronized SessionTimer getSessionTimer() {
        if (sessionTimer == null) {
            sessionTimer = new SessionTimer(new Runnable() {
                @Override
                public void run() {
                    getLiveManager().sendLoginCheck();
                }
            });
        }
        return sessionTimer;
    }

    /**
     * The analytics (Piwik) tracker the app's events go to, made on first use.
     */
    public synchronized org.piwik.sdk.Tracker getPiwikTracker() {
        if (piwikTracker == null) {
            piwikTracker = new org.piwik.sdk.Tracker();
        }
        return piwikTracker;
    }

    /**
     * Stops the login heartbeat thread and drops it.
     */
    public synchronized void releaseLiveManager() {
        if (sessionTimer != null) {
            sessionTimer.stop();
        }
        if (liveManager != null) {
            liveManager.stopWatchDog();
            liveManager = null;
        }
    }

    /**
     * Stops the heartbeat and closes every open activity.
     */
    public void exitApp() {
        releaseLiveManager();
        for (Activity activity : getActivityStack().toArray(new Activity[0])) {
            activity.finish();
        }
    }
}
