/*
 * Handles a tap on a subject grid cell: logs it with EventTracker, reads the position
 * SubjectGridAdapter stored in the view's tag, and hands it to that adapter's listener.
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 科目表格项点击
 * 
 */
class GridItemClickListener implements View.OnClickListener {
    final SubjectGridAdapter adapter;

    GridItemClickListener(SubjectGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (int) v.getTag();
        adapter.listener.onItemClick(position);
    }
}
