/*
 * Handles the reply to BookColumnViewHolder's book-list request. If the holder is still bound to
 * the category requested, it hides the status views, then either shows and caches a non-empty list
 * or falls back to the local database through loadBookList.
 */
package com.obdera.accmobile.bookcity;

import android.view.View;

import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class BookListCallback implements DataCallback {
    final BookColumnViewHolder holder;
    /**
     * Captured when requestBookList builds the request, so it names the category the request was
     * made for.
     */
    private final Object requestedCategory;

    BookListCallback(BookColumnViewHolder holder) {
        this.holder = holder;
        this.requestedCategory = holder.category;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A reference check: if the holder was rebound in the meantime, the stale reply is dropped
        // completely, including the hiding of the loading view.
        if (holder.category != requestedCategory) {
            return;
        }
        holder.loadingView.hideLoadingView();
        holder.loadingView.hideErrorView();
        // Unchecked cast; reply data that is not an ArrayList throws ClassCastException here.
        ArrayList<SubjectBooks.BookListInfoBean> list = (ArrayList<SubjectBooks.BookListInfoBean>) response
                .getData();
        if (list != null && list.size() > 0) {
            holder.loadingView.hideErrorView();
            holder.recyclerView.setVisibility(View.VISIBLE);
            if (holder.category != null) {
                holder.category.setBookListInfoBeanList(list);
                holder.adapter.setBooks(list);
                holder.adapter.setListType("");
                holder.adapter.setCategoryName("");
                holder.adapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty reply falls back to the database copy, which shows the no-data error
            // if that copy is empty too.
            holder.loadBookList();
        }
    }
}
