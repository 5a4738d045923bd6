/*
 * Pull-to-refresh hook for the answer list, which sets the page type to 2 (load-more uses 1) and
 * then reloads the list.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 下拉刷新
 */

class FaqAnswerListRefreshListener implements OnRefreshListener {
    final FaqAnserListActivity activity;

    FaqAnswerListRefreshListener(FaqAnserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageType = 2;
        activity.loadList();
    }
}
