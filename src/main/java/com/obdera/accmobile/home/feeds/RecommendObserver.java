/*
 * Receives the raw JSON string of a recommend-feed request and passes it to
 * RecommendFragment.renderResult as a network result (type 0), the only type that gets cached. On
 * error, the error message is put into the fragment's error view.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecommendObserver implements Observer<String> {
    final RecommendFragment fragment;

    RecommendObserver(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(String result) {
        Logger.debug("HomeNewRecommentFragment", "getFeedsTabRecommentListPostRawRequest result = " + result);
        fragment.renderResult(0, result);
    }

    @Override
    public void onComplete() {
        fragment.statusHelper.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        Logger.error("HomeNewRecommentFragment", "getFeedsTabRecommentListPostRawRequest error = " + error.getMessage());
        fragment.statusHelper.showError(error.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The loading view appears only for first loads and refreshes, not while a page is
        // appended.
        if (!fragment.loadingMore) {
            fragment.statusHelper.showLoading();
        }
    }
}
