/*
 * Load-more hook for the detail screen that loads nothing itself. It only posts 0 on the
 * start_load_answer tag, for a subscriber to act on.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

import org.simple.eventbus.EventBus;

/**
 * 加载更多
 */
class FaqDetailLoadMoreListener implements OnLoadMoreListener {
    final FaqDetailActivity activity;

    FaqDetailLoadMoreListener(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        EventBus.getDefault().post(0, "start_load_answer");
    }
}
