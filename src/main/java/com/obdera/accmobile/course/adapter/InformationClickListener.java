/*
 * Records the click with EventTracker, then passes the row position captured at bind time to the
 * adapter's listener, if one is set.
 */
package com.obdera.accmobile.course.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class InformationClickListener implements View.OnClickListener {
    final InformationAdapter adapter;
    final int position;

    InformationClickListener(InformationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null)
            adapter.listener.onVideoClick(position);
    }
}
