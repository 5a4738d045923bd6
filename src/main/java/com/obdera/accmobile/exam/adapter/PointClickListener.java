/*
 * Logs a tap and passes the row position captured when the row was bound to the adapter's
 * OnPointClickListener, which is read at click time.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PointClickListener implements View.OnClickListener {
    final int position;
    final PointErrorAdapter adapter;
    
    PointClickListener(final PointErrorAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(final View view) {
        EventTracker.onClick(view);
        adapter.listener.onPointClick(position);
    }
}
