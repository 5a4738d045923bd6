/*
 * Handles a click on one grid cell: it logs the click through EventTracker, then passes the cell's
 * CourseMessage to the grid adapter's item listener. The listener is looked up on each click, and
 * when it is null only the log happens.
 */
package com.obdera.accmobile.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

class FourGridItemClickListener implements View.OnClickListener {
    final CourseFreeGridAdapter adapter;
    final CourseMessage message;

    FourGridItemClickListener(CourseFreeGridAdapter adapter, CourseMessage message) {

        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.itemListener != null) {
            adapter.itemListener.accept(message);
        }
    }
}
