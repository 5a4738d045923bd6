/*
 * Handles a click on a CourseListAdapter row: logs it with EventTracker and reports the row's
 * tagged position to itemClickListener as (position, 0, 0).
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class KsbbItemClickListener implements View.OnClickListener {
    final CourseListAdapter adapter;

    KsbbItemClickListener(CourseListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position;
        position = (int) v.getTag();
        adapter.itemClickListener.onItemClick(position, 0, 0);
    }
}
