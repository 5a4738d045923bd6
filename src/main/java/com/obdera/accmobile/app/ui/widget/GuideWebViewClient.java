/*
 * Keeps every link inside the guide web view. When a page finishes loading, it calls
 * GuideWebView's show callback once, using the shown flag to prevent repeats.
 */
package com.obdera.accmobile.app.ui.widget;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

 class GuideWebViewClient extends WebViewClient {
	
	final GuideWebView guideWebView;
	
	GuideWebViewClient(GuideWebView guideWebView) {
		this.guideWebView = guideWebView;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String s) {
		// Returning false lets the web view load every URL itself.
		return false;
	}
	
	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		// show once, after the first page has loaded
		if(!guideWebView.shown && guideWebView.showCallBack != null) {
			guideWebView.showCallBack.show();
			// Set only after the callback runs, so a null callback leaves shown false and a later
			// page load can still fire it.
			guideWebView.shown = true;
		}
		
	}
}
