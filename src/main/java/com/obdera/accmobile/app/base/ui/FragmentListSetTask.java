package com.obdera.accmobile.app.base.ui;

import java.util.List;

/**
 * Appends rows to the list adapter without touching the loading view, unlike
 * FragmentListUpdateTask.
 */
class FragmentListSetTask implements Runnable {
    final BaseModelListFragmentActivity activity;
    final List list;

    FragmentListSetTask(BaseModelListFragmentActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.adapter.addItems(list);
        activity.recyclerView.a(10);
    }
}
