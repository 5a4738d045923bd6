/*
 * Forwards the guide web view's finish callback to SplashActivity.goMain, so closing the guide
 * leads straight on.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.ui.widget.GuideWebView;

class SplashGuideListener implements GuideWebView.GuideWebViewCallBack {
    final SplashActivity activity;

    SplashGuideListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.goMain();
    }
}
