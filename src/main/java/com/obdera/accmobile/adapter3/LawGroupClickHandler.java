/*
 * Click handler for one row of a LawAdapter: after tracking the click it passes that adapter's
 * lawList entry at the stored position to the listener. If no listener is set, nothing else
 * happens.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LawGroupClickHandler implements View.OnClickListener {
    LawGroupClickHandler(LawAdapter adapter, int index1) {
        this.adapter = adapter;
        position = index1;
    }

    final LawAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null){
            adapter.listener.onItemClick(adapter.lawList.get(position));
        }
    }
}
