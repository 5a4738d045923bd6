/*
 * Web view client that refuses every link navigation and, once a page finishes, copies the cookie
 * string for that page's URL into the preference helper as the user's cookies.
 */
package com.obdera.accmobile.analytics;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.obdera.framework.PreferenceHelper;

final class CookieWebViewClient2 extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		CookieManager cookieManager = CookieManager.getInstance();
		String webCookies = cookieManager.getCookie(url);
		PreferenceHelper.getInstance().setUserCookies(webCookies);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}

}
