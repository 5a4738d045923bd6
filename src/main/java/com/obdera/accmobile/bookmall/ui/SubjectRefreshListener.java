/*
 * Pull-to-refresh only sets the recycler view's load state to 1; no data request is sent.
 */
package com.obdera.accmobile.bookmall.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class SubjectRefreshListener implements OnRefreshListener {
    final SubjectBooksFragment fragment;

    SubjectRefreshListener(SubjectBooksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.recyclerView.setLoadState(1);
    }
}
