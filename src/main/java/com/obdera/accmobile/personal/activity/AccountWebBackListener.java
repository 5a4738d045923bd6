/*
 * Title-bar back handler that records the click and finishes the activity directly, skipping the
 * web-history and payment-page checks that AccountPayButtonListener makes.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 事件监听容器 - BACK click
 */
class AccountWebBackListener implements View.OnClickListener {
    final AccountWebActivity activity;

    AccountWebBackListener(AccountWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
