/*
 * Retry click handler that reruns the activity's loadPage, which repeats the network and cache
 * check before loading.
 */
package com.obdera.baseui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseWebActivity activity;

    RetryClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPage();
    }
}
