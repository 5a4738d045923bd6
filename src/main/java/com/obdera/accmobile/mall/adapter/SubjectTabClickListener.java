/*
 * Handles a tap on a tab: logs it with EventTracker and reports the position fixed at bind time to
 * the SubjectTabAdapter's listener. It does not change the selected index itself.
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 商城tab子项点击
 * 
 */
class SubjectTabClickListener implements View.OnClickListener {
    final SubjectTabAdapter adapter;
    final int position;

    SubjectTabClickListener(SubjectTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onTabClick(position);
    }
}
