/*
 * Handles the buy and read buttons on each row of the purchased-books list. Each callback looks up
 * the Book at the row position in the activity's books list and sends a state change to
 * BookDownloadManager, together with the org name and the book's id, purchase flag and close time.
 * The two callbacks mirror each other: buy sends state "1" and then shows the read button, while
 * read sends "0" and then shows the buy button.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.adapter.BookListAdapter;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.ebook.entity.Book;

class BookShelfIsbuyItemListener implements BookListAdapter.BookActionListener {
    final BookShelfIsbuyActivity activity;

    BookShelfIsbuyItemListener(BookShelfIsbuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuyClick(TextView buy, TextView reader, int position) {
        // position must be a valid index into activity.books, the list the adapter renders;
        // otherwise get throws before any state is sent.
        Book book = (Book) activity.books.get(position);
        BookDownloadManager.getInstance().updateBookState("1", book.getIsBuy(), SessionFacade.getOrgName(),
                book.getBookId(), book.getCloseTime());
        reader.setVisibility(View.VISIBLE);
        buy.setVisibility(View.GONE);
    }

    @Override
    public void onReadClick(TextView buy, TextView reader, int position) {
        Book book = (Book) activity.books.get(position);
        BookDownloadManager.getInstance().updateBookState("0", book.getIsBuy(), SessionFacade.getOrgName(),
                book.getBookId(), book.getCloseTime());
        reader.setVisibility(View.GONE);
        buy.setVisibility(View.VISIBLE);
    }
}
