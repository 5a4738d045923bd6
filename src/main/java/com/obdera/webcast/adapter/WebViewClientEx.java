/*
 * WebView client that keeps every link inside the same WebView and copies the site's cookie into
 * Global.JSESSIONID. It also has a static helper that installs a cookie before a page loads.
 */
package com.obdera.webcast.adapter;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.webcast.consts.Global;

public class WebViewClientEx extends WebViewClient {
	/**
	 * Session cookies are cleared before the new cookie is set, so only the given cookie and
	 * persistent ones remain. The final sync flushes the cookie store.
	 */
	public static void syncCookie(Context context, String url, String cookie) {

		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		String cookieStr = CookieManager.getInstance().getCookie(url);
		if (url.indexOf("m.sampleco.example") != -1) {
			Global.JSESSIONID = cookieStr;
		}
		// Returning true marks the navigation as handled here, so the explicit loadUrl above is
		// what opens the page.
		return true;
	}
}
