/*
 * Loads the next question-search page when the list reaches its end, advancing the fragment's
 * pageNumber first so that from page n it requests page n + 1.
 */
package com.obdera.accmobile.search.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class QaLoadMoreListener implements OnLoadMoreListener {
    final QuestionSearchFragment fragment;

    QaLoadMoreListener(QuestionSearchFragment questionSearchFragment) {
        this.fragment = questionSearchFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageNumber++;
        fragment.loadPage(fragment.pageNumber);
    }
}
