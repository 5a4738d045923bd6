/*
 * Exposes closeHtmlGuild to JavaScript in the guide web page; a call ends the guide through
 * GuideWebView's finish callback.
 */
package com.obdera.accmobile.app.ui.widget;

import android.webkit.JavascriptInterface;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

 class GuideWebBridge extends JsBridge {
	final GuideWebView guideWebView;
	
	GuideWebBridge(GuideWebView guideWebView, X5WebView webView) {
		super(webView);
		this.guideWebView = guideWebView;
	}
	
	/**
	 * The annotation makes this method callable from page script; callBack is not null-checked.
	 */
	@JavascriptInterface
	public void closeHtmlGuild() {
		guideWebView.callBack.onFinish();
	}
}
