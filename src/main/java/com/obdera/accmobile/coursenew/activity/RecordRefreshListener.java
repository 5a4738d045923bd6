/*
 * Pull-to-refresh callback that reloads ContinueStudyRecord by calling its loadData; it holds no
 * state besides that screen.
 */
package com.obdera.accmobile.coursenew.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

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
