/*
 * Click handler for one LawAdapter2 row: after tracking the click it passes the LawEntity at the
 * stored position to onLawClick. If no listener is set, nothing else happens.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LawItemClickHandler implements View.OnClickListener {
    LawItemClickHandler(LawAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final LawAdapter2 adapter;
    final int position;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onLawClick(adapter.laws.get(position));
        }
    }
}
