package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.NetworkUtil;

class RetryClickListener2 implements View.OnClickListener {

    final BookshelfFragment fragment;

    RetryClickListener2(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Without a network, retry only shows a toast and the error view stays visible.
        if (!NetworkUtil.isConnected(fragment.activity)) {
            EbookUtils.showCenterToast(fragment.activity, "请连接网络!");
            return;
        }
        fragment.errorView.hideView();
        fragment.loadingView.showView();
        fragment.recommendHelper.loadRecommend(fragment.guideLayout, fragment.recommendList, fragment.tipView, fragment.joinView);
        // The loading view is hidden as soon as loadRecommend returns, so it shows only while that
        // call runs.
        fragment.loadingView.hideView();
    }
}
