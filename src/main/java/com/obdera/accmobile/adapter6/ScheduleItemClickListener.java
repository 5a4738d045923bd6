/*
 * Click handler for ClassListAdapter rows that reads the position stored in the view's tag at bind
 * time and passes the view and position to the adapter's listener.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScheduleItemClickListener implements View.OnClickListener {

    final ClassListAdapter adapter;

    ScheduleItemClickListener(ClassListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        int pos = (Integer) view.getTag();
        adapter.listener.onItemClick(view, pos);
    }
}
