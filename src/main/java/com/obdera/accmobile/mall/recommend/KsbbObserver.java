/*
 * Handles the course request for a MallGridViewHolder. Subscribing shows the holder's loader,
 * hides its error view and hides the list. Each result string goes to loadFromCache, completion
 * hides the loader, and an error message is passed to showErrorWithRetry.
 */
package com.obdera.accmobile.mall.recommend;

import android.view.View;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class KsbbObserver implements Observer<String> {

    final MallGridViewHolder holder;

    KsbbObserver(MallGridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNext(String result) {
        Logger.info(MallGridViewHolder.EMPTY, " getKsbbData result = " + result);
        holder.loadFromCache(result);
    }

    @Override
    public void onComplete() {
        holder.loader.hideLoadingView();
    }

    @Override
    public void onError(Throwable throwable) {
        // A null throwable leaves the views unchanged.
        if (throwable != null) {
            holder.showErrorWithRetry(throwable.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        holder.loader.showLoadingView();
        holder.loader.hideErrorView();
        holder.recyclerView.setVisibility(View.GONE);
    }
}
