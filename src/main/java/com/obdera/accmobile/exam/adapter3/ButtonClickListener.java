/*
 * Handles a click on a row's icon in StringListAdapter: it records the click with EventTracker,
 * then reports that row's position to the adapter's TabChangeListener as unselected.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ButtonClickListener implements View.OnClickListener {
    final StringListAdapter adapter;
    final int position;

    ButtonClickListener(StringListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        adapter.listener.onTabUnselected(position);
    }
}
