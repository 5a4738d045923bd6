/*
 * Lets the agreement page's JavaScript report a signature: mobile_accSign, exposed through
 * @JavascriptInterface, hands result code 201 with an empty Intent to the caller and then closes
 * the activity.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class AgreementJsBridge extends JsBridge {
    final AgreementH5Activity activity;

    AgreementJsBridge(AgreementH5Activity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void mobile_accSign() {
        Intent intent = new Intent();
        activity.setResult(201, intent);
        activity.finish();
    }
}
