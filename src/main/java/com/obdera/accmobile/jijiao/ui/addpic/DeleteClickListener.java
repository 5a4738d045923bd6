/*
 * Handles a picture tile's delete button, bound with that row's adapter position.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DeleteClickListener implements View.OnClickListener {
    final PicAddAdapter adapter;
    final int position;


    DeleteClickListener(PicAddAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The last row is the add tile, so only earlier positions reach onDeleteClick, and nothing
        // happens without a listener.
        if (adapter.listener != null && position < adapter.getItemCount() - 1) {
            adapter.listener.onDeleteClick(position);
        }
    }
}
