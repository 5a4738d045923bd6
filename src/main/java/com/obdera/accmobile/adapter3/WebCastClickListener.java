/*
 * Handles a click on a webcast row: it records the click with EventTracker, then passes the
 * position fixed at bind time to WebCastAdapter's listener, if one is set.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class WebCastClickListener implements View.OnClickListener {
    final WebCastAdapter adapter;
    final int position;

    WebCastClickListener(WebCastAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }

    }
}
