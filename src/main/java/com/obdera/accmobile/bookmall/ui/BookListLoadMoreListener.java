/*
 * Requests the next window of books when the list is scrolled to its end. It moves the fragment's
 * startIndex and pageSize forward by 20 and calls loadBooks in mode 2. Without a network it ends
 * the footer loading state and shows a toast instead.
 */
package com.obdera.accmobile.bookmall.ui;

import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class BookListLoadMoreListener implements OnLoadMoreListener {
    final SubjectBooksFragment2 fragment;

    BookListLoadMoreListener(SubjectBooksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // startIndex moves to the old pageSize value (the end of the last page); from (0, 20)
            // this gives (20, 40) and then (40, 60).
            fragment.startIndex = fragment.pageSize;
            fragment.pageSize = fragment.startIndex + 20;
            fragment.loadBooks(fragment.startIndex, fragment.pageSize, 2);
        } else {
            // Ends the load-more state here because no request will be made to end it.
            fragment.recyclerView.refreshComplete(1);
            ToastUtils.showToast(fragment.getActivity(), R.string.book_list_network_error, Toast.LENGTH_SHORT);
        }
    }
}
