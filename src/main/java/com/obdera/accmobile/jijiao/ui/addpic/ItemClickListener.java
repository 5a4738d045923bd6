/*
 * Handles a tap on a whole row, choosing between the add tile and a picture by the position it was
 * bound with.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ItemClickListener implements View.OnClickListener {
    final PicAddAdapter adapter;
    final int position;
    final PicAddAdapter.PicViewHolder holder;

    ItemClickListener(PicAddAdapter adapter, int position, PicAddAdapter.PicViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener == null) {
            return;
        }
        // The last row is always the add tile, since getItemCount is the picture count plus one:
        // with two pictures, position 2 calls onAddClick while positions 0 and 1 call onItemClick
        // with the row view.
        if (adapter.items.size() == 0 || position == adapter.getItemCount() - 1) {
            if (adapter.listener != null) {
                adapter.listener.onAddClick();
            }
        } else {
            if (position < adapter.getItemCount() - 1) {
                if (adapter.listener != null){
                    adapter.listener.onItemClick(holder.itemView, position);
                }
            }

        }
    }
}
