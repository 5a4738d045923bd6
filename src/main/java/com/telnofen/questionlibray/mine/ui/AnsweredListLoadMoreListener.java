package com.telnofen.questionlibray.mine.ui;

import faq.recycler.view.listener.OnLoadMoreListener;

class AnsweredListLoadMoreListener implements  OnLoadMoreListener {
   final  AnsweredListActivity activity;
    AnsweredListLoadMoreListener(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
            // Mode 1 marks a load-more, so the next page is requested.
            activity.loadMode = 1;
        activity.   loadData();
    }
}
