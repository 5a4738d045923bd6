/*
 * Logs the clicked view with EventTracker, then finishes ShoppingMainWebActivity with no event
 * posted, unlike WebStartPlayClickListener, which posts startplay before closing.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * ShoppingMainWebActivity 中关闭页面的点击回调。
 */
class WebCloseClickListener implements View.OnClickListener {

    private final ShoppingMainWebActivity activity;

    WebCloseClickListener(ShoppingMainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
