/*
 * Click handler for a cover card's image; after tracking the click it reports a detail request for
 * its fixed position to the adapter's listener, which must already be set.
 */
package com.obdera.accmobile.daytest;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ImageClickListener implements View.OnClickListener {
    final DayTestCoverAdapter adapter;
    final int position;

    ImageClickListener(DayTestCoverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        adapter.listener.onDetailClick(position);
    }
}
