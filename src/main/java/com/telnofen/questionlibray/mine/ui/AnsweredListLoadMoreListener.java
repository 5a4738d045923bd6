package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Handles load-more on the answered list by setting loadMode to 1, where refresh sets 2, and then
 * calling loadList.
 */
class AnsweredListLoadMoreListener implements  OnLoadMoreListener {
   final  AnsweredListActivity activity;
    AnsweredListLoadMoreListener(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
            activity.loadMode = 1;
        activity.   loadList();
    }
}
