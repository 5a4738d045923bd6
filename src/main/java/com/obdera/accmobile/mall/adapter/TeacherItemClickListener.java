/*
 * Handles a tap on a teacher row: logs it with EventTracker, reads the position TeacherListAdapter
 * stored in the view's tag, and hands it to that adapter's listener with 0, 0.
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 教师点击
 * 
 */
class TeacherItemClickListener implements View.OnClickListener {
    final TeacherListAdapter adapter;

    TeacherItemClickListener(TeacherListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (int) v.getTag();
        adapter.listener.onItemAction(position, 0, 0);
    }
}
