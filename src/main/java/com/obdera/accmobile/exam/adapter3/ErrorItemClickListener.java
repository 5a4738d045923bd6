/*
 * Forwards a tap on a row to the adapter's itemClickListener with the row position, after
 * recording the click with EventTracker.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ErrorItemClickListener implements View.OnClickListener {
    final ErrorsAndFavAdapter adapter;

    final int position;

    ErrorItemClickListener(ErrorsAndFavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.itemClickListener.onItemClick(v, position);
    }
}
