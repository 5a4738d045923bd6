/*
 * Receives the server's book list for the shelf and rebuilds the shelf from it. On success,
 * returned books are saved and shelf entries are updated from the user order list. The books field
 * is then reloaded from getUserBooks and merged with download status. Finally the list is pushed
 * into the existing adapter, bound to a new adapter, or replaced by the empty layout. A failed
 * response changes nothing.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.adapter2.BookshelfAdapter;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ListUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

class BookListCallback implements DataCallback {
    final String bookIds;
    final BookshelfFragment owner;
    final ArrayList userOrderList;

    BookListCallback(BookshelfFragment owner, ArrayList userOrderList, String bookIds) {
        this.owner = owner;
        this.userOrderList = userOrderList;
        this.bookIds = bookIds;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            ArrayList<Book> newBookList = (ArrayList) response.getData();
            // A null or empty result still falls through, so the shelf is rebuilt from whatever
            // getUserBooks already holds.
            if (newBookList != null && newBookList.size() > 0) {
                this.owner.saveUserBooks(newBookList);
            }
            this.owner.updateShelfBooks(this.userOrderList);
            Logger.debug(this.owner.TAG, "downLoadBook userOrderList size: " + this.userOrderList.size());
            // Books are reread from storage instead of taken from the response, so saved and
            // previously held books both appear.
            this.owner.books = (ArrayList) this.owner.getUserBooks();
            Logger.debug(this.owner.TAG, "downLoadBook selectBookDbList size: " + this.owner.books.size() + " bookids: " + this.bookIds);
            this.owner.books = (ArrayList) this.owner.updateDownloadStatus(this.owner.books);
            Logger.debug(this.owner.TAG, "downLoadBook selectBookDbList size: " + this.owner.books.size());
            // The count is updated before the empty check, so it also reflects an empty shelf.
            this.owner.updateBookCount();
            if (!ListUtil.isEmpty(this.owner.books)) {
                this.owner.emptyLayout.setVisibility(View.GONE);
                // When loaded is set, the existing adapter is refreshed and the flag is cleared,
                // so only the next successful response after it was set takes this branch.
                if (this.owner.loaded) {
                    this.owner.adapter.updateBooks(this.owner.books, this.owner.emptyLayout);
                    this.owner.loaded = false;
                } else {
                    // The first non-empty result creates the adapter, wraps it for the recycler
                    // view and binds item listeners; later results reuse that adapter.
                    if (this.owner.adapter == null) {
                        this.owner.adapter = new BookshelfAdapter(this.owner.activity, this.owner.books, this.owner.emptyLayout);
                        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(this.owner.adapter);
                        this.owner.recyclerView.setAdapter(recyclerViewAdapter);
                        this.owner.bindAdapterListener(this.owner.adapter, this.owner.books);
                    } else {
                        this.owner.adapter.updateBooks(this.owner.books, this.owner.emptyLayout);
                    }
                }
            } else {
                this.owner.loadingView.hideView();
                this.owner.emptyLayout.setVisibility(View.VISIBLE);
                // An empty shelf shows the empty layout and switches the header to its empty-title
                // text.
                this.owner.headerView.setText(R.string.ebook_header_title_empty);
            }
            this.owner.loadingView.hideView();
        }
    }
}
