/*
 * Handles the purchased-books reply for BookshelfFragment. A failed reply shows a toast and the
 * empty layout. A non-empty reply hands its first ShelfBook to onUserOrderLoaded and then calls
 * onDataLoaded. A null or empty reply loads the local books into the fragment's list, builds or
 * updates the adapter, and shows the empty layout only if there are no local books.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.ebook.adapter2.BookshelfAdapter;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.bookshelfbean.ShelfBook;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

class ShelfDataCallback implements DataCallback {

    final BookshelfFragment fragment;

    ShelfDataCallback(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // On failure, onDataLoaded is not called; only the loading view is hidden and the empty
        // layout shown.
        if (!response.getSuccess()) {
            EbookUtils.showCenterToast(fragment.activity, "已购图书请求失败，请稍后再试！");
            fragment.loadingView.hideView();
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            // Only the first element is used; onDataLoaded runs even when that element is null.
            List<ShelfBook> list = (List<ShelfBook>) response.getData();
            if (list != null && list.size() > 0) {
                fragment.loadingView.hideView();
                fragment.emptyLayout.setVisibility(View.GONE);
                ShelfBook shelfBook = list.get(0);
                if (shelfBook != null) {
                    shelfBook.getRecommendList();
                    fragment.onUserOrderLoaded(shelfBook);
                }
                fragment.onDataLoaded();

            } else {
                // 网络已购数据为空，加载本地数据
                fragment.books = (ArrayList<Book>) fragment.getAllLocalBooks();
                if (fragment.books != null && fragment.books.size() > 0) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    // The wrapped adapter is built only on the first local load; later loads hand
                    // it the new books.
                    if (fragment.adapter == null) {
                        fragment.adapter = new BookshelfAdapter(fragment.activity, fragment.books, fragment.emptyLayout);
                        // The bookshelf adapter is placed inside an LRecyclerViewAdapter, and the
                        // RecyclerView is given that wrapper rather than the adapter itself.
                        com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(fragment.adapter);
                        fragment.recyclerView.setAdapter(wrapperAdapter);
                    } else {
                        fragment.adapter.updateBooks(fragment.books, fragment.emptyLayout);
                    }
                    // Runs after both the create and the update path, so the listener always gets
                    // the freshly loaded books list.
                    fragment.bindAdapterListener(fragment.adapter, fragment.books);
                } else {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                }
                // onDataLoaded runs before the loading view is hidden, whether or not any local
                // books were found.
                fragment.onDataLoaded();
                fragment.loadingView.hideView();

            }

        }
    }
};
