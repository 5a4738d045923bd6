/*
 * Handles a click created for a row of StudyRecordAdapter: it records the click with EventTracker,
 * then passes the clicked view and the row position fixed at creation to the owner's
 * listener.onItemClick.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExpandClickListener implements View.OnClickListener {
    final StudyRecordAdapter owner;
    final int position;

    ExpandClickListener(StudyRecordAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.listener.onItemClick(view, position);
    }
}
