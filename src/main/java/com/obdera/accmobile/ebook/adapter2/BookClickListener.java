/*
 * Reports a tap on a bookshelf row to EventTracker, then calls onItemClick on the adapter's
 * BookActionListener with the position captured when the row was bound.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookClickListener implements View.OnClickListener{

    final BookshelfAdapter adapter;
    final int position;

    BookClickListener(BookshelfAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.actionListener.onItemClick(position);
    }
}
