/*
 * Reports a tap on a news row to the InforAdapter's listener, with the position captured at bind
 * time and the row's title view.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NewsItemClickListener implements View.OnClickListener {
    final InforAdapter adapter;
    final int position;
    final InforAdapter.NewsViewHolder holder;

    NewsItemClickListener(InforAdapter adapter, int position, InforAdapter.NewsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The listener is looked up at click time, so a null listener just skips the callback.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, holder.title);
        }
    }
}
