package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Handles load-more on the asked list by setting loadType to 1, where refresh sets 2, and then
 * calling loadList.
 */
class MyAskedLoadMoreListener implements OnLoadMoreListener {
   final  MyAskedListActivity activity;
    MyAskedLoadMoreListener(MyAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadType = 1;
         activity.loadList();
    }
}
