/*
 * Back-action listener for the page client that closes the activity hosting the given
 * X5ProgressWebView when the back action fires.
 */
package com.obdera.web.widget;

import com.obdera.web.client.BaseWebViewClient;

class FinishCallback implements BaseWebViewClient.BackActionListener {
    final X5ProgressWebView progressWebView;

    FinishCallback(X5ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public void onBack() {
        this.progressWebView.finishActivity();
    }
}
