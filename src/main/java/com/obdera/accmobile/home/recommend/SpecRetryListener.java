/*
 * Retry click handler for the special-attention row: it logs the click and has
 * SpecMessageViewHolder request the list from the server again.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SpecRetryListener implements View.OnClickListener {
    final SpecMessageViewHolder holder;

    SpecRetryListener(SpecMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        holder.requestSpecMessage();
    }
}
