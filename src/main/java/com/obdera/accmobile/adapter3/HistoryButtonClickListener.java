/*
 * Records a tap on a file-history row's action button, then, if the adapter has a remove listener,
 * passes it the row position captured at bind.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HistoryButtonClickListener implements View.OnClickListener {

    final FileHistoryAdapter owner;
    final int position;

    HistoryButtonClickListener(FileHistoryAdapter ownder, int pos) {
        this.owner = ownder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != owner.removeListener) {
            owner.removeListener.onActionClick(position);
        }
    }
}
