package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Forwards a LevelAdapter row click with the row's position and the clicked view. Both the position
 * and the listener are read at click time, so a row moved or shifted since its bind reports where it
 * is now.
 */
class ItemClickListener implements View.OnClickListener {
    final LevelAdapter owner;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(LevelAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.listener != null) {
            owner.listener.onItemClick(holder.getAdapterPosition(), v);
        }

    }
}
