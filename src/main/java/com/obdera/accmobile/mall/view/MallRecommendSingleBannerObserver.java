package com.obdera.accmobile.mall.view;

import com.obdera.accmobile.product.data.cache.SingleBannerCache;
import com.obdera.framework.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallRecommendSingleBannerObserver implements Observer<String> {
    final MallRecommendTopView topView;
    final String requestArg1;
    final String requestArg2;
    final String requestArg3;
    final String requestArg4;
    final String requestArg5;

    MallRecommendSingleBannerObserver(MallRecommendTopView mallRecommendTopView, String str, String str2, String str3, String str4, String str5) {
        this.topView = mallRecommendTopView;
        this.requestArg1 = str;
        this.requestArg2 = str2;
        this.requestArg3 = str3;
        this.requestArg4 = str4;
        this.requestArg5 = str5;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        topView.showSingleBanner(value);
        if (!StringUtils.isNullOrEmpty(value)) {
            SingleBannerCache.save(requestArg1, requestArg2, requestArg3, requestArg4, requestArg5, value);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
