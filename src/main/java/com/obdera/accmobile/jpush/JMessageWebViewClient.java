package com.obdera.accmobile.jpush;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class JMessageWebViewClient extends JsBridge {

    final JMessageWebActivity activity;

    JMessageWebViewClient(JMessageWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }
}
