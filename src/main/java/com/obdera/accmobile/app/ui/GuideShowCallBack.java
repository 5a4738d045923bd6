package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.ui.widget.GuideWebView;

/**
 * Puts the first-start guide on screen once its page has loaded.
 */
class GuideShowCallBack implements GuideWebView.GuideWebViewShowCallBack {
    final SplashActivity activity;

    GuideShowCallBack(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (activity.isFinishing() || activity.guideWebView == null) {
            return;
        }
        activity.setContentView(activity.guideWebView);
    }
}
