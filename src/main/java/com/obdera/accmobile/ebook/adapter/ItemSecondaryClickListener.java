/*
 * Click handler for the secondary button of a BookListAdapter row. It records the click, then
 * passes both buttons of the row and the captured position to the adapter's actionListener as a
 * read click.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ItemSecondaryClickListener implements View.OnClickListener {
    final BookListAdapter adapter;
    final BookListAdapter.BookViewHolder holder;
    final int position;

    ItemSecondaryClickListener(BookListAdapter adapter, BookListAdapter.BookViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // It uses the same holder and position as the primary handler but calls onReadClick.
        adapter.actionListener.onReadClick(holder.buyButton, holder.readButton, position);
    }
}
