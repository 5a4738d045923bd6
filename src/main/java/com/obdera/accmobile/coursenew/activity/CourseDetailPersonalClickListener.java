/*
 * Opens the shopping cart through NavigationHelper from the course detail context when the
 * personal control is tapped, logging the click first.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.util.NavigationHelper;

class CourseDetailPersonalClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    CourseDetailPersonalClickListener(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        NavigationHelper.openShoppingCart(activity.context);
    }
}
