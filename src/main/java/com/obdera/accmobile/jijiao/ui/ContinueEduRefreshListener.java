/*
 * Pull-to-refresh hook that makes ContinueEduHomeActivity reload its display items, passing 1 as
 * the load type.
 */
package com.obdera.accmobile.jijiao.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class ContinueEduRefreshListener implements OnRefreshListener {
    final ContinueEduHomeActivity activity;

    ContinueEduRefreshListener(ContinueEduHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadDisplayItems(1);
    }
}
