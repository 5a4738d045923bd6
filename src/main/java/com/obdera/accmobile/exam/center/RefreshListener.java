/*
 * Pull-to-refresh on OffLineRecordFragment re-reads the local records through loadRecords, which
 * shows and hides the loading view itself.
 */
package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final OffLineRecordFragment owner;

    RefreshListener(OffLineRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadRecords();
    }
}
