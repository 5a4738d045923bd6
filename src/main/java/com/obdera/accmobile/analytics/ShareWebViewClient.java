/*
 * Web view client that refuses link navigation. When a page finishes, it saves that URL's cookies
 * as the user's cookies, calls BdpUuidUtil.syncUuid, then posts "reloadWebView" with tag
 * "ShareWebActivity" on the default EventBus.
 */
package com.obdera.accmobile.analytics;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.simple.eventbus.EventBus;

import com.obdera.framework.PreferenceHelper;

final class ShareWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		CookieManager cookieManager = CookieManager.getInstance();
		String webCookies = cookieManager.getCookie(url);
		PreferenceHelper.getInstance().setUserCookies(webCookies);
		// 同步UUID
		BdpUuidUtil.syncUuid();
		EventBus.getDefault().post("reloadWebView", "ShareWebActivity");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}

}
