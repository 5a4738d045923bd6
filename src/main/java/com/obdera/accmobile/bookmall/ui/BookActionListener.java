/*
 * Reacts to taps and long presses on shelf items in a BookshelfFragment. A tap requests the
 * download permissions, and BookBuyPermissionCallback then handles the book at that position. A
 * long press stores the book in the fragment's selectedBook and shows a dialog whose entries are
 * wired to BookDetailsClickListener, CartClickListener and DownloadClickListener. Those three read
 * selectedBook, so it is set before the dialog appears.
 */
package com.obdera.accmobile.bookmall.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.ebook.adapter2.BookshelfAdapter;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.util.ListUtil;

import java.util.List;

class BookActionListener implements BookshelfAdapter.BookActionListener {
    /**
     * Adapter that the download entry refreshes after it changes a book's buy state.
     */
    final BookshelfAdapter itemListAdapter;
    final BookshelfFragment owner;

    BookActionListener(BookshelfFragment owner, BookshelfAdapter itemListAdapter) {
        this.owner = owner;
        this.itemListAdapter = itemListAdapter;
    }

    @Override
    public void onItemClick(int position) {
        if (!ListUtil.isEmpty(this.owner.books)) {
            // Positions past the end of books are ignored; with 3 books, position 3 returns here.
            if (position > this.owner.books.size() - 1) {
                return;
            }
            // Without a host activity there is nothing to request permissions from.
            if (this.owner.activity == null) {
                return;
            }
            // The string resource is passed as the reason shown with the permission request.
            PermissionRequester.requestPermissions(this.owner.activity, new BookBuyPermissionCallback(this, position), this.owner.getString(R.string.ebook_read_book_use), DownloadConstants.PERMISSIONS);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press indexes the list returned by getUserBooks, not the books field, so the
        // position refers to that list.
        List<Book> items = this.owner.getUserBooks();
        if (items != null && items.size() > 0) {
            if (position > items.size() - 1) {
                return;
            }
            this.owner.selectedBook = items.get(position);
            if (this.owner.selectedBook == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
            View view = View.inflate(this.owner.activity, R.layout.ebook_dialog_book_longclick, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_book_title);
            TextView tvDetailsTitle = (TextView) view.findViewById(R.id.tv_details_title);
            TextView tvCartTitle = (TextView) view.findViewById(R.id.tv_cart_title);
            TextView tvDownloadTitle = (TextView) view.findViewById(R.id.tv_download_title);
            // Books whose isBuy is 1 or 2 hide the cart entry; any other value keeps it visible.
            if (this.owner.selectedBook.getIsBuy() == 1 || this.owner.selectedBook.getIsBuy() == 2) {
                tvCartTitle.setVisibility(View.GONE);
            }
            textView.setText(this.owner.selectedBook.getBookName());
            builder.setView(view);
            // The dialog comes from show(), and the listeners are attached after it so each one
            // holds the dialog it dismisses.
            AlertDialog dialog = builder.show();
            tvDetailsTitle.setOnClickListener(new BookDetailsClickListener(this, dialog));
            tvCartTitle.setOnClickListener(new CartClickListener(this, dialog));
            tvDownloadTitle.setOnClickListener(new DownloadClickListener(this, dialog));
        }
    }
}
