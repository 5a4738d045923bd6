/*
 * Handles the drag grid screen's back button: it records the click and an APP-点击-返回 event for the
 * 全部考试 page, then calls exitEditOrFinish on the activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;

class SecondDragGridBackClickListener implements View.OnClickListener {
    final SecondDragGridCategoryActivity activity;

    SecondDragGridBackClickListener(SecondDragGridCategoryActivity secondDragGridCategoryActivity) {
        this.activity = secondDragGridCategoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Both tracking calls run before the activity acts, so they are recorded even when the
        // screen closes.
        EventTracker.trackEvent("APP-点击-返回", EventTracker.buildEventParams("全部考试", "", "", "", "", ""));
        this.activity.exitEditOrFinish();
    }
}
