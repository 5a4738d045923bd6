/*
 * Handles a click on a BannerAdapter2 cell: it records the click, then reports the position modulo
 * the adapter's current list size. For example, position 305 with 150 entries is reported as 5.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BannerClickListener2 implements View.OnClickListener {
    final BannerAdapter2 adapter;
    final int position;

    BannerClickListener2(BannerAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position % adapter.items.size());
        }
    }
}
