/*
 * Observes the quick-entry request for HomeFragment. Subscribing shows the quick-entry empty view
 * and each result string goes to handleQuickEntryResult with 0. An error shows and logs its
 * message, and completion hides the empty view.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QuickEntrySubscriber implements Observer<String> {
    final HomeFragment owner;

    QuickEntrySubscriber(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.quickEntryLoadingView.showEmptyView();
    }

    @Override
    public void onNext(String s) {
        Logger.debug(owner.TAG, "getQuickEntryData result = " + s);
        owner.handleQuickEntryResult(0, s);
    }

    @Override
    public void onError(Throwable e) {
        owner.quickEntryLoadingView.showMessage(e.getMessage());
        Logger.error(owner.TAG, ">>>>onError e=" + e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.quickEntryLoadingView.hideEmptyView();

    }
}
