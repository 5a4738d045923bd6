/*
 * Records a row button click with EventTracker. If the owning adapter has a listener, it then
 * calls that listener's onSecondAction with the user id captured when the row was bound.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FirstActionClickListener implements View.OnClickListener {

    final long praiseUserId;
    final InteractListAdapter owner;
    FirstActionClickListener(InteractListAdapter interactListAdapter, long praiseUserId) {
        this.owner = interactListAdapter;
        this.praiseUserId = praiseUserId;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.listener != null) {
            owner.listener.onSecondAction(praiseUserId);
        }
    }

}
