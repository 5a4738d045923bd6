/*
 * Receives the ad request's response text for SplashActivity. Unless EbookUtils reports the
 * activity dead, it cancels pending message 10 and passes the text to handleAdvertiseResponse.
 */
package com.obdera.accmobile.app.ui;

import com.android.volley.Response;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;

class SplashAdResponseListener implements Response.Listener<String> {
    final SplashActivity activity;

    SplashAdResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.info("SplashActivity", "请求广告页成功");
        if (EbookUtils.isActivityDead(activity.context)) {
            return;
        }
        // When the handler is null, only the response is handled.
        if (activity.handler != null) {
            activity.handler.removeMessage(10);
        }
        activity.handleAdvertiseResponse(result);
    }
}
