/*
 * Click handler for a CwareAdapter row. It records the click, then calls the adapter's item
 * callback with the position captured at binding.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CwareItemClickListener implements View.OnClickListener {
    final CwareAdapter adapter;
    final int position;

    CwareItemClickListener(CwareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The callback is not null-checked, so setOnItemClickListener must come first.
        adapter.listener.onItemClick(position);
    }
}
