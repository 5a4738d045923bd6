/*
 * Pull-to-refresh on UnDoneRecordFragment shows the owner's loading view first, then calls its
 * loadRecords.
 */
package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class ReloadRefreshListener implements OnRefreshListener {

    final UnDoneRecordFragment owner;

    ReloadRefreshListener(UnDoneRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadingView.showView();
        owner.loadRecords();
    }
}
