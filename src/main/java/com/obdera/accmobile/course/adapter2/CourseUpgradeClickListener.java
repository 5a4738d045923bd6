/*
 * Click handler for one upgrade row: records the click with the event tracker, passes the bound
 * position to the adapter's listener if one is set, then rebinds every row so the check icons are
 * redrawn.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseUpgradeClickListener implements View.OnClickListener {
    final CourseUpgradeAdapter adapter;
    final int position;

    CourseUpgradeClickListener(CourseUpgradeAdapter courseUpgradeAdapter, int position) {
        this.adapter = courseUpgradeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
        this.adapter.notifyDataSetChanged();
    }
}
