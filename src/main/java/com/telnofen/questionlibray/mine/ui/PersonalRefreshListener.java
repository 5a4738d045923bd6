/*
 * Pull-to-refresh handler that sets PersonalActivity's loadType to 2, the refresh counterpart of
 * the 1 used for load more, and calls loadDynamics.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class PersonalRefreshListener implements OnRefreshListener {
    final PersonalActivity activity;

    PersonalRefreshListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadType = 2;
        activity.loadDynamics();
    }
}
