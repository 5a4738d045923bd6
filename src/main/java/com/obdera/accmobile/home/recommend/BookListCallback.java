/*
 * Receives the book list for a BookColumnHolder and clears its loading and error views. A
 * non-empty list is stored on both the column and the adapter; otherwise the holder falls back to
 * its cached books.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class BookListCallback implements DataCallback {
    final BookColumnHolder holder;

    BookListCallback(BookColumnHolder holder) {
        this.holder = holder;
    }
    @Override
    public void buildDataCallBack(BuildResponse response) {
        holder.stateView.hideLoadingView();
        holder.stateView.hideErrorView();
        ArrayList<SubjectBooks.BookListInfoBean> tempList = (ArrayList<SubjectBooks.BookListInfoBean>) response.getData();
        if (tempList != null && tempList.size() > 0) {
            // With no column bound, a non-empty list is dropped and nothing new is shown.
            if (holder.column != null) {
                holder.column.setBookListInfoBeanList(tempList);
                holder.bookAdapter.setBooks(tempList);
                holder.bookAdapter.notifyDataSetChanged();
            }
        } else {
            holder.loadCachedBooks();
        }
    }
}
