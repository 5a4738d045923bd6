/*
 * Splash screen base. findViews enables ads only when the network is available and records the
 * launch. The first onStart schedules SplashRunnable to call goMain after splashDelay
 * milliseconds, and with ads enabled it resets the stored ad-tap state and builds the ad provider.
 * onDestroy cancels the pending runnable and disposes any Rx subscriptions added through
 * addDisposable.
 */
package com.obdera.accmobile.app.splash;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.CountdownTimer;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import lib.base.startup.params.PhoneParamsBuilder;
import e.e.prefs.AppPrefs;
import e.e.runinfo.AppRunInfo;
import e.e.runinfo.DeviceType;
import app.feedback.provider.PhoneMessageProvider;

import java.util.Date;

public abstract class BaseSplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before goMain runs; it is static, so one change affects every splash
     * subclass.
     */
    public static int splashDelay = 1000;
    protected String appType = "1";
    // 是否启用广告显示
    protected boolean adEnabled = false;
    // 是否已启动定时任务
    private boolean started;
    private PhoneMessageProvider phoneProvider;
    private Runnable splashRunnable = new SplashRunnable(this);
    private CountdownTimer splashTimer = new CountdownTimer();
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Left empty without calling super, so the back key cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    protected void setAppType(String appType) {
        this.appType = appType;
    }


    /**
     * 记录程序启动
     */
    private void reportStartup() {
        // The stored entry has the form appInfo#date.
        String startupContent = AppInfoUtils.getAppInfo(context)
                + "#" + DateUtil.formatDate(new Date());
        AppPrefs.getInstance().addAppRun(startupContent);
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Ads need both the network check made in findViews and appType "1".
        if (adEnabled && "1".equals(appType)) {
            AppRunInfo appRunInfo = new AppRunInfo(this, DeviceType.ANDROID_MOBILE);
            String params = PhoneParamsBuilder.build(appRunInfo);
            phoneProvider = new PhoneMessageProvider(params, context);
            // The provider sends its request as soon as it is constructed.
        }
    }

    protected abstract void goMain();

    @Override
    protected void onDestroy() {
        // 页面销毁后不再跳转
        splashTimer.removeCallbacks(splashRunnable);
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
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
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground; started limits the timer and the ad
        // request to the first call.
        if (!started) {
            started = true;
            scheduleSplash();
            // adEnabled only reflects the network check if findViews has already run.
            if (adEnabled) {
                AppPreferences.getInstance().setJoinAd(false);
                AppPreferences.getInstance().setAdDetailsUrl("");
                loadAd();
            }
        }
    }

    @Override
    protected void findViews() {
        adEnabled = NetworkUtil.isNetworkAvailable(context);
        setAppType("1");
        reportStartup();
    }

    @Override
    protected void release() {
    }

    protected void scheduleSplash() {
        try {
            if (splashTimer != null) {
                splashTimer.runDelayed(splashRunnable, splashDelay);
            } else {
                splashTimer.runDelayed(splashRunnable, splashDelay);
            }
        } catch (Exception e) {
            // If scheduling throws, the splash wait is skipped and goMain runs at once.
            goMain();
        }
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // The container is created on first use and disposed in onDestroy.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
