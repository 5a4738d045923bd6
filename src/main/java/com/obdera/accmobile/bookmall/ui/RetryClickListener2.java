package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.NetworkUtil;

/**
 * Retry click of two screens: on the book detail it tracks the click against the loaded product;
 * on the bookshelf it reloads the recommended books.
 */
class RetryClickListener2 implements View.OnClickListener {

    final BookDetailFragment fragment;

    final BookshelfFragment shelfFragment;

    RetryClickListener2(BookDetailFragment fragment) {
        this.fragment = fragment;
        this.shelfFragment = null;
    }

    RetryClickListener2(BookshelfFragment fragment) {
        this.fragment = null;
        this.shelfFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is passed to ClickMonitor first.
        ClickTracker.onClick(view);
        if (this.shelfFragment != null) {
            retryShelf();
            return;
        }
        // The event is tracked only when a product is loaded, because the name is taken from it.
        if (this.fragment.product != null) {
            EventTracker.trackBackClick(this.fragment.product.getProductName());
        }
    }

    private void retryShelf() {
        BookshelfFragment fragment = this.shelfFragment;
        // Without a network, retry only shows a toast and the error view stays visible.
        if (!NetworkUtil.isConnected(fragment.activity)) {
            EbookUtils.showCenterToast(fragment.activity, "请连接网络!");
            return;
        }
        fragment.errorView.hideView();
        fragment.loadingView.showView();
        fragment.recommendHelper.loadSubjectBooks(fragment.guideLayout, fragment.recommendList, fragment.tipView, fragment.joinView);
        // The loading view is hidden as soon as loadRecommend returns, so it shows only while that
        // call runs.
        fragment.loadingView.hideView();
    }
}
