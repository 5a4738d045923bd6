/*
 * Web view client that hides the host HomeHbActivity's loading view after the default
 * page-finished handling has run.
 */
package com.obdera.accmobile.home.activities;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 加载h5页面的加载类
 */
class HomeHbWebViewClient extends WebViewClient {
	final HomeHbActivity activity;

	HomeHbWebViewClient(HomeHbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoadingView();
	}
}
