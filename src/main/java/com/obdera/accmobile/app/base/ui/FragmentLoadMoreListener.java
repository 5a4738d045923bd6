/*
 * Load-more callback for the list: it sets loadType to 1 before calling loadListData, so that load
 * runs with the value set.
 */
package com.obdera.accmobile.app.base.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class FragmentLoadMoreListener implements OnLoadMoreListener {
    final BaseModelListFragmentActivity activity;

    FragmentLoadMoreListener(BaseModelListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadType = 1;
        activity.loadListData();
    }
}
