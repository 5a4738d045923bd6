/*
 * Web view client whose only change is to refuse every link navigation inside the view.
 */
package com.obdera.accmobile.analytics;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class BlankWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the URL was handled, so nothing loads.
		return true;
	}

}
