/*
 * Reloads the course upgrade data whenever the list is pulled down to refresh.
 */
package com.obdera.accmobile.coursenew.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class CourseUpgradeRefreshListener implements OnRefreshListener {
    final CourseUpgrade activity;

    CourseUpgradeRefreshListener(CourseUpgrade activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        activity.reloadData();
    }
}
