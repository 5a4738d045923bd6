/*
 * Handles a click on an InformationService item: it records the click, then reports the position
 * from bind time to the adapter's OnVideoClickListener, if one is set when the click happens.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FreeVideoClickListener2 implements View.OnClickListener {
    final InformationService adapter;
    final int position;

    FreeVideoClickListener2(InformationService adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onVideoClick(position);
        }
    }
}
