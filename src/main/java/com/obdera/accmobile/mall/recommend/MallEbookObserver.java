/*
 * Connects the course request to a MallEbookViewHolder. On subscribe it shows the loading view and
 * hides the list, each JSON value is logged and handed to loadFromCache, and a failure shows the
 * message with a retry button.
 */
package com.obdera.accmobile.mall.recommend;

import android.view.View;

import com.obdera.framework.log.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallEbookObserver implements Observer<String> {
    final MallEbookViewHolder owner;

    MallEbookObserver(MallEbookViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.loader.showLoadingView();
        owner.loader.hideErrorView();
        owner.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(String value) {
        Logger.info(MallEbookViewHolder.EMPTY, " getRmswData result = " + value);
        owner.loadFromCache(value);
    }

    @Override
    public void onError(Throwable e) {
        // Nothing happens for a null throwable.
        if (e != null)
            owner.showErrorWithRetry(e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.loader.hideLoadingView();
    }
}
