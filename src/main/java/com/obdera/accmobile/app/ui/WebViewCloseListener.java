/*
 * Close handler attached to the title bar's divider view. It logs the click and finishes the web
 * activity regardless of page history.
 */
package com.obdera.accmobile.app.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 关闭
 * 
 */
class WebViewCloseListener implements View.OnClickListener {
	final WebViewPostActivity activity;

	WebViewCloseListener(WebViewPostActivity webViewPostActivity) {
		this.activity = webViewPostActivity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		this.activity.finish();
	}
}
