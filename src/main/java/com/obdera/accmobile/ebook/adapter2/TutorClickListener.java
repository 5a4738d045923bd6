/*
 * Reports a tap on a tutor row to EventTracker, then calls onItemClick on TutorShipAdapter's
 * TutorItemListener with the position captured when the row was bound.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TutorClickListener implements View.OnClickListener{

    final TutorShipAdapter adapter;
    final int position;

    TutorClickListener(TutorShipAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.clickListener.onItemClick(position);
    }
}
