/*
 * Lists the books the current user has bought, read from BookDownloadManager for the session uid,
 * in a vertical RecyclerView under the title "已购买的". findViews binds the views, then loads the
 * list. If nothing is found, the error view shows a fixed message with no retry.
 */
package com.obdera.accmobile.ebook.ui;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.adapter.BookListAdapter;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.R;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BookShelfIsbuyActivity<S> extends BaseModelFragmentActivity {
    List<Book> books = new ArrayList<>();
    private RecyclerView recyclerView;
    private BookListAdapter adapter;

    @Override
    protected void findViews() {
        initViews();
        loadBooks();
    }

    @Override
    protected void init() {
        // Replaces the list with a new, empty one.
        books = new ArrayList<>();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_book_shelf_download);

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void updateUI() {
    }

    private void initViews() {
        titleBarView.getLeft_button().setOnClickListener(
                new BookShelfIsbuyBackClickListener(this));
        titleBarView.getTitle_text().setText("已购买的");
        recyclerView = (RecyclerView) findViewById(R.id.rv_book_shelf_download);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));

    }


    private void loadBooks() {
        List<Book> isbuyedBooks = BookDownloadManager.getInstance()
                .getBoughtBooks(SessionFacade.getUid());
        // The list is filled only when the result is non-null and longer than what is held; with
        // an empty list, a result of, say, 3 books passes, while null or zero books falls to the
        // error branch.
        if (isbuyedBooks != null
                && isbuyedBooks.size() > books.size()) {
            books.clear();
            books.addAll(isbuyedBooks);
            refreshList();
        }else {
            loadingView.hideView();
            errorView.showView();
            errorView.setErrorText(R.string.book_shelf_isbuyed_isnull);
            errorView.setRetryVisible(false);
        }
    }

    private void refreshList() {
        setupAdapter();
    }



    private void setupAdapter() {
        // The adapter is created once and shares the books list, so later changes to books need a
        // notify call to show.
        if (adapter == null) {
            adapter = new BookListAdapter(this, books);
            recyclerView.setAdapter(adapter);
            adapter.setActionListener(new BookShelfIsbuyItemListener(this));
        }

    }

}
