/*
 * Handles the splash screen's messages. Each message first cancels the activity's pending timeout
 * task. Then, by its what code, it either shows the ad layout and restarts the splash timer and ad
 * request, or stops there. It reads and writes the activity's fields directly and shares the
 * static splash delay with it.
 */
package com.obdera.baseui.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.baseui.activity.views.AdvertiseLayout;
import com.obdera.framework.log.Logger;

class SplashHandler extends Handler {

    private final BaseSplashActivity splashActivity;

    SplashHandler(BaseSplashActivity activity) {
        splashActivity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            // Cancelled first so the old timeout cannot fire while this message restarts the
            // timer; any exception here is only printed and the switch still runs.
            splashActivity.mHandler.removeCallbacks(splashActivity.timeoutTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (msg.what) {
            case 1:
                try {
                    // The ad target URL field carries the delay in seconds, so "5" gives 5000 ms;
                    // non-numeric or null text throws NumberFormatException and falls back to 3000
                    // ms.
                    BaseSplashActivity.splashDelay = Integer.parseInt(splashActivity.adTargetUrl) * 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    BaseSplashActivity.splashDelay = 3000;
                }
                splashActivity.advertiseLayout = new AdvertiseLayout(splashActivity.context, splashActivity.adImageUrl);
                splashActivity.advertiseLayout.showAd();
                splashActivity.startSplashTimer();
                splashActivity.requestAd();
                Logger.info(splashActivity.TAG, "广告页加载成功");
                break;

            case 0:
                splashActivity.startSplashTimer();
                splashActivity.requestAd();
                Logger.info(splashActivity.TAG, "广告页加载失败");
                break;

            // Logged as a forced upgrade: neither the timer nor the ad request starts, so the
            // timeout stays cancelled and the splash waits here.
            case 7:
                Logger.info(splashActivity.TAG, "强制升级，不走后面流程");
                break;

            case 8:
                Logger.info(splashActivity.TAG, "非强制升级，继续后面流程");
                splashActivity.startSplashTimer();
                splashActivity.requestAd();
                break;
            default:
                splashActivity.startSplashTimer();
                splashActivity.requestAd();
                break;
        }
    }
}
