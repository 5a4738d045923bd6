/*
 * Receives the string result of a book-data request on behalf of a KsbbSectionHolder. Subscribing
 * shows the holder's loading view and hides its list, and each emitted string is logged and handed
 * to the holder's loadFromCache. An error shows the throwable's message, and completion hides the
 * loading view.
 */
package com.obdera.accmobile.mall.recommend;

import android.view.View;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.obdera.framework.log.Logger;

class BookDataObserver implements Observer<String> {
    final KsbbSectionHolder holder;

    BookDataObserver(KsbbSectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.holder.stateView.showLoadingView();
        this.holder.stateView.hideErrorView();
        this.holder.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(String s) {
        Logger.info(KsbbSectionHolder.TAG, "getBookData  result = " + s);
        this.holder.loadFromCache(s);
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            this.holder.showError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        this.holder.stateView.hideLoadingView();
    }
}
