/*
 * Long-press handler for the X5 WebView that shows the activity's long-click menu when the pressed
 * element is an image or an image link.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

class X5LongClickListener implements View.OnLongClickListener {
	final X5JSNewWebActivity activity;

	X5LongClickListener(X5JSNewWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		WebView.HitTestResult hitTestResult = activity.webView.getHitTestResult();
		// 如果是图片类型或者是带有图片链接的类型
		if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			activity.showLongClickMenu();
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
