/*
 * Lets the web view client close the hosting activity outright, skipping web history, when it
 * signals a back action.
 */
package com.obdera.web;

import com.obdera.web.client.BaseWebViewClient;

class BackCallback implements BaseWebViewClient.BackActionListener {
    final X5JSWebActivity activity;

    BackCallback(X5JSWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBack() {
        activity.setWebBack();
    }

}
