/*
 * Exposes one JavaScript-callable method to the page loaded in the X5WebView, which asks the
 * owning AdvertisementH5Activity to open MyTaskActivity.
 */
package com.obdera.accmobile.home.activities;

import android.webkit.JavascriptInterface;

import com.obdera.accmobile.personal.activity.MyTaskActivity;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class AdvertisementJsBridge extends JsBridge {
    final AdvertisementH5Activity activity;

    AdvertisementJsBridge(AdvertisementH5Activity activity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void jumpMyTask() {
        activity.openIfLoggedIn(MyTaskActivity.class);
    }
}
