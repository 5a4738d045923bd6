/*
 * Load-more handler for PersonalActivity: it sets loadType to 1, and while offset is non-zero it
 * enables load more and calls loadDynamics. With offset 0 it instead ends the refresh animation
 * and turns load more off.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class PersonalLoadMoreListener implements OnLoadMoreListener {
    final PersonalActivity activity;

    PersonalLoadMoreListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadType = 1;
        if (activity.offset != 0) {
            activity.listView.setLoadMoreEnabled(true);
            activity.loadDynamics();
        } else {
            activity.listView.refreshComplete(10);
            activity.listView.setNoMore(false);
            activity.listView.setLoadMoreEnabled(false);
        }
    }
}
