/*
 * Runnable that hides the activity's loading view, then replaces every adapter row with the
 * captured list, unlike the set task, which only appends.
 */
package com.obdera.accmobile.app.base.ui;

import java.util.List;

class BaseModelListUpdateTask implements Runnable {
    final BaseModelListActivity activity;
    final List list;

    BaseModelListUpdateTask(BaseModelListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.loadingView.hideView();
        activity.adapter.replaceItems(list);
        activity.recyclerView.a(10);
    }
}
