/*
 * Load-more hook for the answer list, which sets the activity's page type to 1 and then asks it to
 * load the list.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * 加载更多
 */

class FaqAnswerListLoadMoreListener implements OnLoadMoreListener {
    final FaqAnserListActivity activity;

    FaqAnswerListLoadMoreListener(FaqAnserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageType = 1;
        activity.loadList();
    }
}
