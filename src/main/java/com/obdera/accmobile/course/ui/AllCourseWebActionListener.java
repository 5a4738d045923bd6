/*
 * Reports each tap to EventTracker, then passes the owning AllCourseWebActivity to
 * NavigationHelper.openShoppingCart, which does all the navigation.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AllCourseWebActionListener implements View.OnClickListener {
    final AllCourseWebActivity activity;

    AllCourseWebActionListener(AllCourseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        com.obdera.accmobile.personal.util.NavigationHelper.openShoppingCart(activity);
    }
}
