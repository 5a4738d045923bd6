/*
 * Click handler for one CityScreenAdapter label. It records the click, then passes the label view,
 * its position and the adapter's previous selection to the listener, and finally moves the
 * selection to this position.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CityScreenClickListener implements View.OnClickListener {
    final CityScreenAdapter adapter;
    final CityScreenAdapter.CityScreenViewHolder holder;
    final int position;

    CityScreenClickListener(CityScreenAdapter adapter, CityScreenAdapter.CityScreenViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The callback runs before the update below, so it still sees the old selection. For
        // example, tapping position 2 and then position 5 calls it with (5, 2) on the second tap.
        adapter.listener.onTypeSelected(holder.nameView, position, adapter.selectedPosition);
        adapter.selectedPosition = position;
    }
}
