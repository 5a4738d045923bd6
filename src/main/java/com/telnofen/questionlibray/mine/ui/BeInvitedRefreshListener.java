/*
 * On pull-to-refresh in BeInvitedListActivity, sets requestType to 2 and calls loadList, which
 * resets the offset to 0.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class BeInvitedRefreshListener implements OnRefreshListener {
    final BeInvitedListActivity activity;

    BeInvitedRefreshListener(BeInvitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestType = 2;
        activity.loadList();
    }
}
