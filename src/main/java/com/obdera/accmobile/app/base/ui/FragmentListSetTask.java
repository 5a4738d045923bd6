package com.obdera.accmobile.app.base.ui;

import java.util.List;

/**
 * Appends rows to lRecyclerAdapter without touching the loading view, unlike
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
        activity.lRecyclerAdapter.addAll(list);
        activity.recyclerView.a(10);
    }
}
