/*
 * Pull-to-refresh on the detail screen, which simply reloads the question detail through the
 * activity.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 下拉刷新
 */
class FaqDetailRefreshListener implements OnRefreshListener {
    final FaqDetailActivity activity;

    FaqDetailRefreshListener(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadDetail();
    }
}
