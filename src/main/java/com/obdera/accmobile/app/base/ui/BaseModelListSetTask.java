/*
 * Runnable that appends the captured list to the activity's adapter and leaves the loading view as
 * it is.
 */
package com.obdera.accmobile.app.base.ui;

import java.util.List;

class BaseModelListSetTask implements Runnable {
    final BaseModelListActivity activity;
    final List list;

    BaseModelListSetTask(BaseModelListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.adapter.addItems(list);
        activity.recyclerView.a(10);
    }
}
