/*
 * Web view client that loads each clicked link in the same view. When the URL contains the portal
 * host string, it stores that URL's whole cookie string in the global JSESSIONID field.
 */
package com.obdera.accmobile.analytics;

import com.obdera.webcast.consts.Global;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CookieWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		CookieManager cookieManager = CookieManager.getInstance();
		String JSESSIONID = cookieManager.getCookie(url);

		if (url.indexOf("m.portal.example") != -1) {
			Global.JSESSIONID = JSESSIONID;
		}
		return true;
	}
}
