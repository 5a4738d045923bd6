/*
 * A JavaScript bridge bound to the given web view that also keeps a reference to the arrange
 * activity that created it.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class ArrangeWebViewClient extends JsBridge {
    final NewLiveClassArrangeH5Activity activity;

    ArrangeWebViewClient(NewLiveClassArrangeH5Activity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }
}
