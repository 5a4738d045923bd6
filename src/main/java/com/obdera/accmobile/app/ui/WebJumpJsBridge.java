/*
 * JsBridge bound to the given X5 web view that also keeps a reference to its
 * WebJumpAppWebActivity.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class WebJumpJsBridge extends JsBridge {
	final WebJumpAppWebActivity activity;
	WebJumpJsBridge(WebJumpAppWebActivity activity, X5WebView webView) {
		super(webView);
		this.activity = activity;
	}
}
