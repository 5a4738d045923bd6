/*
 * A JsBridge for the flow page's X5 web view that keeps a reference to its activity; hashCode only
 * defers to the superclass.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class FlowWebViewClient extends JsBridge {

    FlowWebViewClient(FlowActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    final FlowActivity activity;

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
