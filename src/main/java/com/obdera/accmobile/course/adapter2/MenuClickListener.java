/*
 * Passes the click to EventTracker and, when the menu adapter has a listener, gives onSuccess the
 * name at the position captured at bind time, read from the array the adapter holds now.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MenuClickListener implements View.OnClickListener {
    final MenuAdapter adapter;
    final int position;

    MenuClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onSuccess(adapter.names[position]);
        }
    }
}
