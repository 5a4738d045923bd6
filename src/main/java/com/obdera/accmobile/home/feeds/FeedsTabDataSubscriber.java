/*
 * Observes the feeds-tab request for HomeFragment. Subscribing shows the feeds loading view and
 * makes the tab indicator INVISIBLE, so it keeps its layout space while hidden. Each result string
 * goes to handleFeedsTabsResult with 0, an error shows its message in the loading view, and
 * completion hides that view.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FeedsTabDataSubscriber implements Observer<String> {
    final HomeFragment owner;

    FeedsTabDataSubscriber(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.feedsLoadingView.showLoadingView();
        owner.feedsIndicatorLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNext(String s) {
        Logger.debug(owner.TAG, "getTabData result = " + s);
        owner.handleFeedsTabsResult(0, s);
    }

    @Override
    public void onError(Throwable e) {
        owner.feedsLoadingView.showMessage(e.getMessage());
        Logger.error(owner.TAG, ">>>>getTabData onError e=" + e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.feedsLoadingView.hideLoadingView();
    }
}
