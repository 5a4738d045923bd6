package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Handles load-more on the other-asked list by setting loadType to 1, where refresh sets 2, then
 * calling loadList.
 */
class OtherAskedLoadMoreListener implements OnLoadMoreListener {
 final    OtherAskedListActivity activity;
    OtherAskedLoadMoreListener(OtherAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        activity.    loadType = 1;
        activity.   loadList();
    }
}
