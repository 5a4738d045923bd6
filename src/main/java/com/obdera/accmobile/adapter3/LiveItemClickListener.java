/*
 * Records a tap on a NewsAdapter row and reports the underlying item index by wrapping the
 * position: with 7 items, position 23 reports 23 % 7 = 2.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LiveItemClickListener implements View.OnClickListener {

    final int position;
    final NewsAdapter owner;

    LiveItemClickListener(NewsAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != owner.listener) {
            owner.listener.onItemClick(this.position % owner.items.size());
        }
    }
}
