/*
 * Forwards a long press on a bookshelf row to the adapter's BookActionListener with the bound
 * position. Returning true consumes the press, so no plain click follows it.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

class BookLongClickListener implements View.OnLongClickListener{

    final BookshelfAdapter adapter;
    final int position;

    BookLongClickListener(BookshelfAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.actionListener.onItemLongClick(position);
        return true;
    }
}
