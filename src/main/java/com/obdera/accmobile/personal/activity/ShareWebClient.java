/*
 * Binds a JsBridge to the given X5WebView and keeps a reference to ShareWebActivity; it adds
 * nothing else to JsBridge.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class ShareWebClient extends JsBridge {

    final ShareWebActivity activity;

    ShareWebClient(ShareWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }
}
