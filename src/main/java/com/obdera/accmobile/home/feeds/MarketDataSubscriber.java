/*
 * Observes the market request for HomeFragment. Subscribing shows the market empty view and each
 * result string goes to handleMarketResult with 0. An error shows and logs its message, and
 * completion hides the empty view.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MarketDataSubscriber implements Observer<String> {
    final HomeFragment owner;

    MarketDataSubscriber(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.marketLoadingView.showEmptyView();
    }

    @Override
    public void onNext(String s) {
        Logger.debug(owner.TAG, "getMarketData result = " + s);
        owner.handleMarketResult(0, s);
    }

    @Override
    public void onError(Throwable e) {
        owner.marketLoadingView.showMessage(e.getMessage());
        Logger.error(owner.TAG, ">>>>onError e=" + e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.marketLoadingView.hideEmptyView();

    }
}
