package com.obdera.accmobile.exam.center;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pull-to-refresh goes back to the first page and replaces the list (load mode 0).
 */
class PaperRefreshListener implements OnRefreshListener {
    final PaperRecordFragment<?> owner;

    PaperRefreshListener(PaperRecordFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.startIndex = 0;
        owner.loadMode = 0;
        owner.loadData();
    }
}
