/*
 * Pull-to-refresh callback for ContinueStudyInfoFillIn that calls its loadData on every pull.
 */
package com.obdera.accmobile.coursenew.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final ContinueStudyInfoFillIn activity;

    RefreshListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
