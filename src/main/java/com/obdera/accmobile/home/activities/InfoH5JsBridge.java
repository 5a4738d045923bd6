/*
 * Exposes one JavaScript-callable method to the page loaded in the X5WebView, which asks the
 * owning InfoH5DetailNewAcitivty to open MyTaskActivity through openActivityAfterLogin.
 */
package com.obdera.accmobile.home.activities;

import android.webkit.JavascriptInterface;

import com.obdera.accmobile.personal.activity.MyTaskActivity;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class InfoH5JsBridge extends JsBridge {
    final InfoH5DetailNewAcitivty activity;

    InfoH5JsBridge(InfoH5DetailNewAcitivty activity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void jumpMyTask() {
        this.activity.openActivityAfterLogin(MyTaskActivity.class);
    }
}
