/*
 * Bridges an RxJava string stream to the HomeBannerLoader it is given. Subscribing shows loading,
 * and each emitted JSON string is parsed with index 0. An error hands its message to showError,
 * and normal completion calls onLoadComplete.
 */
package com.obdera.accmobile.home.utils;

import com.obdera.framework.log.Logger;

class BannerObserver implements io.reactivex.Observer<String> {
    final HomeBannerLoader bannerLoader;

    BannerObserver(HomeBannerLoader bannerLoader) {
        this.bannerLoader = bannerLoader;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        bannerLoader.showLoading();
    }

    @Override
    public void onNext(String result) {
        Logger.debug("homebannerutils","getBannerData result = " + result);
        //这里拿到数据得处理
        bannerLoader.parseBannerJson(0,result);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("homebannerutils", ">>>>onError e=" + e.getMessage());
        bannerLoader.showError(e.getMessage());
    }

    @Override
    public void onComplete() {
        bannerLoader.onLoadComplete();
    }
}
