/*
 * Click handler for an other-book row. It logs the click with EventTracker, then passes the
 * position stored at bind time to the owning adapter's listener.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OtherBookItemClickListener implements View.OnClickListener {
    final OtherBookAdapter owner;
    final int position;

    OtherBookItemClickListener(OtherBookAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.listener.onItemClick(position);
    }
}
