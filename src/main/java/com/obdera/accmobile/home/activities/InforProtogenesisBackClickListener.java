/*
 * Back button listener that records the click, sends a back-tap analytics event and then finishes
 * the activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;

class InforProtogenesisBackClickListener implements View.OnClickListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisBackClickListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // The event's first parameter is the column's display item name, or a fixed favorites
        // label when column is null.
        EventTracker.sendEvent("APP-点击-返回", EventTracker.buildEventParams(
                activity.column != null ? activity.column.getDisItemName() : "收藏的资讯", "", "", "", "", ""));
        activity.finish();
    }
}
