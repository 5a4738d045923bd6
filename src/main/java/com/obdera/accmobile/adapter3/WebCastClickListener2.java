/*
 * Forwards a tap on a live-broadcast row to the adapter's OnWebCastClickListener with the position
 * captured at bind time.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class WebCastClickListener2 implements View.OnClickListener {
    final WebCastAdapter2 adapter;
    final int position;

    WebCastClickListener2(WebCastAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The listener is read at click time, so a null one skips the callback.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
