/*
 * Closes the order list screen when its back control is clicked, recording the click with
 * EventTracker first.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OrderListBackClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    OrderListBackClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
