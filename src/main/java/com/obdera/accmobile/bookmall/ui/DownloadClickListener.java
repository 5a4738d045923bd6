/*
 * Handles the download entry of the long-press dialog. It updates the buy state of the selected
 * book, reloads the shelf list and pushes it into the adapter before closing the dialog. The
 * adapter comes from the BookActionListener that built the dialog.
 */
package com.obdera.accmobile.bookmall.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.book.BookDownloadUtils;
import com.obdera.accmobile.ebook.entity.Book;

import java.util.List;

class DownloadClickListener implements View.OnClickListener {
    final BookActionListener actionListener;
    final AlertDialog dialog;

    DownloadClickListener(BookActionListener actionListener, AlertDialog dialog) {
        this.actionListener = actionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        BookDownloadUtils.updateBuyState(this.actionListener.owner.selectedBook);
        List<Book> books = this.actionListener.owner.getUserBooks();
        this.actionListener.itemListAdapter.updateBooks(books, this.actionListener.owner.emptyLayout);
        this.dialog.dismiss();
    }
}
