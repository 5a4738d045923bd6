/*
 * Reports a tap on a SubjectPopupAdapter course row to EventTracker, then passes the position
 * captured at bind time to the adapter's listener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseClassClickListener implements View.OnClickListener {

    final SubjectPopupAdapter adapter;
    final int position;

    CourseClassClickListener(SubjectPopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        adapter.listener.onItemClick(position);
    }
}
