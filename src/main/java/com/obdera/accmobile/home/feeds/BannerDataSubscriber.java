/*
 * Observes the banner request for HomeFragment. Subscribing shows the banner's empty view and each
 * result string goes to handleBannerResult with 0 as its first argument. An error logs and shows
 * its message in that same view, and completion hides the empty view.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class BannerDataSubscriber implements Observer<String> {
    final HomeFragment owner;

    BannerDataSubscriber(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.bannerLoadingView.showEmptyView();
    }

    @Override
    public void onNext(String s) {
        Logger.debug(owner.TAG, "getBannerData result = " + s);
        owner.handleBannerResult(0, s);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(owner.TAG, ">>>>onError e=" + e.getMessage());
        owner.bannerLoadingView.showMessage(e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.bannerLoadingView.hideEmptyView();
    }
}
