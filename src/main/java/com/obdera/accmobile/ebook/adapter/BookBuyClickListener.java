/*
 * Click handler that SubjectBookAdapter attaches to a whole book row. It records the click with
 * EventTracker, then passes the row position it captured at binding to the adapter's listener as a
 * buy action.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookBuyClickListener implements View.OnClickListener {
    final SubjectBookAdapter adapter;
    final int position;

    BookBuyClickListener(SubjectBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The listener is read at click time, so it must already be set through
        // setOnItemClickListener.
        adapter.listener.onBuy(position);
    }
}
