/*
 * Pull-to-refresh handler for ErrorsOfPointsFragment that reloads the points through requestPoints
 * without first showing the loading view.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.accmobile.newexam.widget.FreshableExpandListView;

class PointRefreshListener implements FreshableExpandListView.OnFreshListener {
    final ErrorsOfPointsFragment fragment;

    PointRefreshListener(ErrorsOfPointsFragment myErrorPointsFragment) {
        fragment = myErrorPointsFragment;
    }

    @Override
    public void onRefreshing() {
        fragment.requestPoints();
    }
}
