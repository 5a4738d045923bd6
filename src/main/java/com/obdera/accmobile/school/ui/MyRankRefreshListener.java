/*
 * Pull-to-refresh listener that reloads the rank data through loadRank, the same call the retry
 * button makes.
 */
package com.obdera.accmobile.school.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class MyRankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyRankActivity activity;

    MyRankRefreshListener(MyRankActivity myRankActivity) {
        activity = myRankActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadRank();
    }

}
