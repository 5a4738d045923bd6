/*
 * Refresh callback for the list: it sets loadType to 2 before calling loadListData, so that load
 * runs with the value set.
 */
package com.obdera.accmobile.app.base.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class FragmentRefreshListener implements OnRefreshListener {
    final BaseModelListFragmentActivity activity;

    FragmentRefreshListener(BaseModelListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadType = 2;
        activity.loadListData();
    }
}
