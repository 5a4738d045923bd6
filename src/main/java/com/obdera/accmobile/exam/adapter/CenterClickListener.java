/*
 * Logs a row click through EventTracker, then passes it to the adapter's item listener with the
 * holder's current position. The listener is read from the adapter at the moment of the click.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CenterClickListener implements View.OnClickListener {
    final CenterAdapter.CenterViewHolder holder;
    final CenterAdapter adapter;
    
    CenterClickListener(final CenterAdapter adapter, final CenterAdapter.CenterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        EventTracker.onClick(view);
        // getLayoutPosition is read at click time, so a recycled holder reports the row it is
        // showing now.
        adapter.itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
    }
}
