/*
 * Handles the response of a book list request and updates SubjectBooksFragment2 according to the
 * load mode this callback was created with. On a successful first load it builds the adapter,
 * wraps it in an LRecyclerViewAdapter, binds books and listeners, and hides the loading view.
 * Refresh and load-more hand the new books to the existing adapter with mode 1 or 2. Empty results
 * show the state view on the first load or a refresh, and load-more shows toasts chosen by pageNo.
 */
package com.obdera.accmobile.bookmall.ui;

import android.util.Log;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.adapter.SubjectBookAdapter;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

class BookListLoadCallback implements DataCallback {
    final SubjectBooksFragment2 fragment;
    // 0: initial load, 1: refresh, 2: load more
    final int position;

    BookListLoadCallback(SubjectBooksFragment2 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Only the first element of the response data is read, and it is cast to the SubjectBooks
        // wrapper.
        ArrayList subjectBooksList = (ArrayList) response.getData();
        if (subjectBooksList != null && subjectBooksList.size() > 0) {
            SubjectBooks subjectBooks = (SubjectBooks) subjectBooksList.get(0);
            if (null != subjectBooks) {
                int code = subjectBooks.getCode();
                Log.d("--->", subjectBooks.getMsg());
                // Code 1 is the only value treated as success; any other code on the initial load
                // falls through to the empty state below.
                if (code == 1) {
                    // In every mode the fragment's books field is replaced by this page alone
                    // before the adapter is told which mode applies.
                    fragment.books = subjectBooks.getBookListInfo();
                    if (fragment.books != null) {
                        int size = fragment.books.size();
                        if (size > 0) {
                            if (position == 0) {
                                fragment.listAdapter = new SubjectBookAdapter(fragment.getActivity(), fragment.books);
                                fragment.footer = new LRecyclerViewAdapter(fragment.listAdapter);
                                fragment.recyclerView.setAdapter(fragment.footer);
                                fragment.bindBooks(fragment.listAdapter, fragment.books);
                                fragment.setListeners();
                                fragment.loadingView.hideView();
                                // Returning here skips the empty-state block below; refresh and
                                // load-more do not return, but that block only acts in mode 0.
                                return;
                            } else if (position == 1) {
                                if (fragment.listAdapter == null) {
                                    // A refresh or load-more result that arrives before an initial
                                    // load has built the adapter is dropped.
                                    return;
                                }
                                fragment.listAdapter.updateBooks(fragment.books, fragment.stateView, 1);
                                fragment.loadingView.hideView();
                                fragment.recyclerView.refreshComplete(1);
                            } else {
                                if (fragment.listAdapter == null) {
                                    return;
                                }
                                fragment.listAdapter.updateBooks(fragment.books, fragment.stateView, 2);
                                fragment.loadingView.hideView();
                                fragment.recyclerView.refreshComplete(1);
                            }
                        }
                    }
                }
                // Reached on the initial load when the code is not 1 or the list is null or empty;
                // the empty message then replaces the loading view, with no retry button.
                if (position == 0) {
                    fragment.loadingView.hideView();
                    fragment.stateView.showView();
                    fragment.stateView.setMessage(R.string.book_list_empty);
                    fragment.stateView.showRetryButton(false);
                }
            }
        } else if (position == 0 || position == 1) {
            fragment.loadingView.hideView();
            fragment.stateView.showView();
            fragment.stateView.setMessage(R.string.book_list_empty);
            fragment.stateView.showRetryButton(false);
        } else {
            // During load-more, the footer's loading state is ended before any toast appears.
            fragment.recyclerView.refreshComplete(1);
            // pageNo selects the toast and then advances, so repeated empty load-more results show
            // the no-data message, then the no-more message. Every result after that shows the
            // failure message, because pageNo stops at 2 through the early return.
            if (fragment.pageNo == 0) {
                ToastUtils.showToast(fragment.getActivity(), R.string.book_list_no_data, Toast.LENGTH_SHORT);
            } else if (fragment.pageNo == 1) {
                ToastUtils.showToast(fragment.getActivity(), R.string.book_list_no_more, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast(fragment.getActivity(), R.string.book_list_load_failed, Toast.LENGTH_SHORT);
                return;
            }
            fragment.pageNo++;
        }
    }
}
