/*
 * Receives the live-banner request's results and hands them to HomeBannerLoader. Each emitted JSON
 * string is parsed as online data, an error shows its message in the state views, and completion
 * hides the loading view.
 */
package com.obdera.accmobile.home.utils;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LiveBannerObserver implements Observer<String> {

    final HomeBannerLoader bannerLoader;

    LiveBannerObserver(HomeBannerLoader homeBannerLoader) {
        bannerLoader = homeBannerLoader;
    }

    @Override
    public void onSubscribe(Disposable e) {
    }

    @Override
    public void onNext(String t) {
        Logger.debug("homebannerutils","getLiveBannerData result = "+t);
        // 0 equals the loader's LOAD_ONLINE value, so a successful reply is also written to the
        // live-banner cache.
        bannerLoader.parseBannerJson(0, t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("homebannerutils",">>>>LiveBanner onError e="+e.getMessage());
        bannerLoader.showError(e.getMessage());
    }

    @Override
    public void onComplete() {
        bannerLoader.onLoadComplete();
    }
}
