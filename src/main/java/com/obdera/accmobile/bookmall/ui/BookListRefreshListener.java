/*
 * Restarts the list from its first window on pull-to-refresh. It resets startIndex to 0 and
 * pageSize to 20 on SubjectBooksFragment2, undoing any load-more advance, and loads in mode 1.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class BookListRefreshListener implements OnRefreshListener {
    final SubjectBooksFragment2 fragment;

    BookListRefreshListener(SubjectBooksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.startIndex = 0;
            fragment.pageSize = 20;
            fragment.loadBooks(fragment.startIndex, fragment.pageSize, 1);
        } else {
            // Offline, the state view shows the network error message with no retry button.
            fragment.stateView.showView();
            fragment.stateView.setMessage(R.string.book_list_network_error);
            fragment.stateView.showRetryButton(false);
        }
    }
}
