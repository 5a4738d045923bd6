package com.telnofen.questionlibray.mine.ui;

import faq.recycler.view.listener.OnLoadMoreListener;

class MyAskedLoadMoreListener implements OnLoadMoreListener {
   final  MyAskedListActivity activity;
    MyAskedLoadMoreListener(MyAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        // Type 1 marks a load-more, so the next page is requested.
        activity.loadType = 1;
         activity.loadData();
    }
}
