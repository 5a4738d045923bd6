/*
 * Tracks a tab tap with EventTracker, then calls the CourseSelectAdapter's clickListener with the
 * position captured when this listener was created.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TabClickListener implements View.OnClickListener {

    final CourseSelectAdapter adapter;
    final int position;

    TabClickListener(CourseSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        adapter.clickListener.onItemClick(position);
    }
}
