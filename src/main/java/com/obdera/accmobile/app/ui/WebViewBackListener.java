/*
 * Title-bar back button handler. It logs the click, then steps back in the web history if
 * possible, and otherwise finishes the activity, the same fallback goBackOrFinish applies.
 */
package com.obdera.accmobile.app.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 后退
 * 
 */
class WebViewBackListener implements View.OnClickListener {
	final WebViewPostActivity activity;

	WebViewBackListener(WebViewPostActivity webViewPostActivity) {
		this.activity = webViewPostActivity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		if (this.activity.webView.webView.canGoBack()) {
			this.activity.goBackOrFinish();
		} else {
			this.activity.finish();
		}
	}
}
