/*
 * Click handler for one file row: it reports the click to EventTracker, then forwards the row
 * position captured at bind time to the adapter's listener, if one is set.
 */
package com.obdera.accmobile.datum.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DatumFileClickListener implements View.OnClickListener {

    final DatumFileAdapter adapter;
    final int position;
    DatumFileClickListener(DatumFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
