/*
 * Handles a failed splash advertisement request. It logs the failure and returns early if the
 * activity's context is already dead. Otherwise it sends message 10 to the activity's handler when
 * one exists, then moves on through goToGuideOrLogin.
 */
package com.obdera.accmobile.app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;

/**
 * 广告页请求失败的处理。
 */
class SplashAdErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashAdErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.info("SplashActivity", "请求广告页失败");
        if (EbookUtils.isActivityDead(activity.context)) {
            return;
        }
        if (activity.handler != null) {
            activity.handler.sendEmptyMessage(10);
        }
        activity.goToGuideOrLogin();
    }
}
