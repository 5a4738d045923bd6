/*
 * After logging the tap, passes the medal captured for a cell to the MedalAdapter2 listener's
 * onActionClick; that listener must be set before taps arrive.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.MedalBean;

class MedalShareClickListener implements View.OnClickListener {
    final MedalAdapter2 adapter;
    final MedalBean medal;

    MedalShareClickListener( MedalAdapter2 adapter, MedalBean medal) {
        this.adapter = adapter;
        this.medal = medal;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onActionClick(medal);
    }
}
