package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Handles pull-to-refresh on the asked list by setting loadType to 2, where load-more sets 1, then
 * calling loadList.
 */
class MyAskedRefreshListener implements OnRefreshListener {
   final  MyAskedListActivity activity;
    MyAskedRefreshListener(MyAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.loadType = 2;
        activity.loadList();
    }
}
