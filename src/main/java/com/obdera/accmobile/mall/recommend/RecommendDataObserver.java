/*
 * Observes the bottom-list request of a MallRecommendHolder, the second step after TopDataObserver
 * completes. Each emitted string goes to handleBottomData. On error, the section collapses only
 * when neither list has items, so a top list loaded earlier stays visible. Completion hides the
 * loading view.
 */
package com.obdera.accmobile.mall.recommend;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecommendDataObserver implements Observer<String> {
    final MallRecommendHolder holder;

    RecommendDataObserver(MallRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String result) {
        this.holder.handleBottomData(result);
    }

    @Override
    public void onError(Throwable t) {
        boolean isTopEmpty;
        boolean isBottomEmpty = false;
        if (this.holder.topData == null || this.holder.topData.size() == 0) {
            isTopEmpty = true;
        } else {
            isTopEmpty = false;
        }
        if (this.holder.bottomData == null || this.holder.bottomData.size() == 0) {
            isBottomEmpty = true;
        }
        if (isTopEmpty && isBottomEmpty) {
            this.holder.loadingHelper.hideLoadingView();
            this.holder.hideContent();
        }
    }

    @Override
    public void onComplete() {
        this.holder.loadingHelper.hideLoadingView();
    }
}
