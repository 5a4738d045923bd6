/*
 * Reports a medal tap to the adapter's listener with the tapped view and the holder's layout
 * position read at click time, so a holder reused for another medal reports its current place.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MedalItemClickListener implements View.OnClickListener {
    final MedalAdapter adapter;
    final MedalAdapter.MedalViewHolder holder;

    MedalItemClickListener(MedalAdapter adapter, MedalAdapter.MedalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onItemClick(holder.itemView, holder.getLayoutPosition());
    }
}
