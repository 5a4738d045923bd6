/*
 * Applies the result of a filtered book request started by SubjectBooksFragment.loadScreenedBooks.
 * A non-empty response hides the state view, gives the adapter the book list of the first
 * SubjectBooks entry, and notifies the wrapping LRecyclerViewAdapter. No data shows the empty
 * state, and the loading indicator is hidden in both cases.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

class ScreenBooksLoadCallback implements DataCallback {
    final SubjectBooksFragment fragment;

    ScreenBooksLoadCallback(SubjectBooksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        List subjectBooksList = (ArrayList) response.getData();
        if (subjectBooksList != null && subjectBooksList.size() > 0) {
            List<SubjectBooks.BookListInfoBean> bookList = ((SubjectBooks) subjectBooksList.get(0)).getBookListInfo();
            fragment.stateView.hideView();
            // The inner adapter receives the new books, and the wrapping recyclerAdapter is
            // notified of the change on the next line.
            fragment.bookListAdapter.updateBooks(bookList, fragment.stateView);
            fragment.recyclerAdapter.notifyDataSetChanged();
        } else {
            fragment.stateView.showView();
            fragment.stateView.setMessage(R.string.book_list_empty);
            fragment.stateView.showRetryButton(false);
        }
        fragment.hideLoading();
    }
}
