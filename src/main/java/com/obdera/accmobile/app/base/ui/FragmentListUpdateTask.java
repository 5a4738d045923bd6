package com.obdera.accmobile.app.base.ui;

import java.util.List;

/**
 * Fragment counterpart of BaseModelListUpdateTask: hides the loading view and replaces all rows in
 * the list adapter.
 */
class FragmentListUpdateTask implements Runnable {
    final BaseModelListFragmentActivity activity;
    final List list;

    FragmentListUpdateTask(BaseModelListFragmentActivity activity, List list) {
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
