package com.obdera.accmobile.mall.recommend;

import android.view.View;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class KsbbObserver implements Observer<String> {

    final KsbbHolder holder;

    KsbbObserver(KsbbHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNext(String result) {
        Logger.info(KsbbHolder.TAG, " getKsbbData result = " + result);
        holder.loadFromCache(result);
    }

    @Override
    public void onComplete() {
        holder.stateView.hideLoadingView();
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            holder.showError(throwable.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        holder.stateView.showLoadingView();
        holder.stateView.hideErrorView();
        holder.recyclerView.setVisibility(View.GONE);
    }
}
