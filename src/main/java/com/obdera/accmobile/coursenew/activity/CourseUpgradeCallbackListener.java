/*
 * Lets the course upgrade screen recompute its selection whenever the adapter reports a change;
 * the selected position itself is ignored.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.learning.adapter.CourseUpgradeAdapter;

class CourseUpgradeCallbackListener implements CourseUpgradeAdapter.OnSelectionChangedListener {
    final CourseUpgrade activity;

    CourseUpgradeCallbackListener(CourseUpgrade activity) { this.activity = activity; }

    @Override
    public void onPositionSelected(int position) {
        activity.updateSelection();
    }
}
