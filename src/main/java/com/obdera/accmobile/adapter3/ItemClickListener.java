package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Forwards a LevelAdapter row click with its bound position and the clicked view. The listener is
 * read at click time.
 */
class ItemClickListener implements View.OnClickListener {
    final LevelAdapter owner;
    final int position;

    ItemClickListener(LevelAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.listener != null) {
            owner.listener.onItemClick(position, v);
        }

    }
}
