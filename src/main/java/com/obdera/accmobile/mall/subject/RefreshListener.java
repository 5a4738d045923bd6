/*
 * Pull-to-refresh handler: it sets isRefreshing before calling refreshData, because the observer
 * reads the flag as soon as it subscribes.
 */
package com.obdera.accmobile.mall.subject;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final RecommendFragment owner;

    RefreshListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.isRefreshing = true;
        owner.refreshData();
    }
}
