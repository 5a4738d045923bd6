/*
 * Reloads the order list through MyOrderListActivity.refresh when its refresh control is clicked,
 * after EventTracker records the click.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RefreshClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    RefreshClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.refresh();
    }
}
