package com.obdera.accmobile.coursenew.activity;

import lib.widget.refresh.listener.OnRefreshListener;

/**
 * Pull-to-refresh loads the record list again.
 */
class RecordRefreshListener implements OnRefreshListener {

    final ContinueStudyRecord activity;

    RecordRefreshListener(ContinueStudyRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
