/*
 * Records a tap on a file-history row, then passes the position captured at bind to the adapter's
 * item click listener, if one is set.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HistoryItemClickListener implements View.OnClickListener {

    final FileHistoryAdapter owner;
    final int position;

    HistoryItemClickListener(FileHistoryAdapter holder, int pos) {
        this.owner = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != owner.clickListener) {
            owner.clickListener.onItemClick(position);
        }
    }
}
