package com.obdera.accmobile.ebook.txtread.a;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Click handler for one row's delete button. It logs the click, then forwards the row position
 * captured at bind time to the adapter's OnDeleteListener. That listener must be set through
 * setDeleteListener before any click.
 */
class MarkDeleteClickListener implements View.OnClickListener {
    final MarkAdapter adapter;
    final int position;

    MarkDeleteClickListener(MarkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The position is the one given when the row was last bound, not looked up again at click
        // time.
        adapter.listener.onDeleteItem(position);
    }
}
