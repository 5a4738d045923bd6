/*
 * Handles a tap on a RecommendListAdapter row: logs it with EventTracker, reads the position
 * stored in the view's tag, and calls onItemClick on the adapter's itemClickListener with 0, 0.
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ThreeIntClickListener implements View.OnClickListener {
    final RecommendListAdapter adapter;

    ThreeIntClickListener(RecommendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (int) v.getTag();
        adapter.itemClickListener.onItemClick(position, 0, 0);
    }
}
