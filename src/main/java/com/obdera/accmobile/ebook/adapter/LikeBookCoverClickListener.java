/*
 * Click handler for the selection icon of a recommended-book row. It logs the click, then gives
 * the owning adapter's listener the holder's icon view and the position captured at bind time, so
 * the caller can redraw that icon.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LikeBookCoverClickListener implements View.OnClickListener {
    final LikeBookAdapter owner;
    final LikeBookAdapter.LikeBookViewHolder holder;
    final int position;

    LikeBookCoverClickListener(LikeBookAdapter owner, LikeBookAdapter.LikeBookViewHolder likeBookViewHolder,int position) {
        this.owner = owner;
        this.holder = likeBookViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.listener.onSelectClick(holder.selectView, position);
    }
}
