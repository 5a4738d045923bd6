/*
 * Forwards a tap on a past-year paper row to the OverYearAdapter's listener with the position
 * captured at bind time, after logging it with EventTracker.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OverYearItemClickListener implements View.OnClickListener {
    final OverYearAdapter adapter;
    final int position;

    OverYearItemClickListener(OverYearAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onItemClick(v, position);
    }
}
