/*
 * Back-action listener for BaseWebViewClient that forwards each back action to
 * X5JSNewWebActivity.goBack().
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.web.client.BaseWebViewClient;

class X5RefreshCallback implements BaseWebViewClient.BackActionListener {
	final X5JSNewWebActivity activity;

	X5RefreshCallback(X5JSNewWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackAction() {
		activity.goBack();
	}
}
