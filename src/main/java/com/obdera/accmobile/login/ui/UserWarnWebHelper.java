/*
 * JavaScript bridge for UserWarnActivity's X5 web view that keeps a reference to the owning
 * activity.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class UserWarnWebHelper extends JsBridge {
	final UserWarnActivity activity;

	UserWarnWebHelper(UserWarnActivity activity, X5WebView webView) {
		super(webView);
		this.activity = activity;
	}

}
