/*
 * Click handler for a whole recommended-book row. It logs the click with EventTracker, then
 * reports the bound position to the adapter's listener, which must be set.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LikeBookItemClickListener implements View.OnClickListener {
    final LikeBookAdapter owner;
    final int position;

    LikeBookItemClickListener(LikeBookAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.listener.onItemClick(position);
    }
}
