/*
 * Forwards a row tap to the listener of the owning FallibilityAdapter with the row position, after
 * recording the click with EventTracker.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MistakeItemClickListener implements View.OnClickListener {
    final FallibilityAdapter owner;

    final int position;

    MistakeItemClickListener(FallibilityAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.listener.onItemClick(v, position);
    }
}
