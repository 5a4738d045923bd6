package com.obdera.accmobile.mall.view;

import android.view.View;

import com.obdera.accmobile.product.data.cache.MarketCache;
import com.obdera.framework.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallRecommendMarketObserver implements Observer<String> {
    final MallRecommendTopView topView;
    final String requestArg1;
    final String requestArg2;
    final String requestArg3;

    MallRecommendMarketObserver(MallRecommendTopView mallRecommendTopView, String str, String str2, String str3) {
        this.topView = mallRecommendTopView;
        this.requestArg1 = str;
        this.requestArg2 = str2;
        this.requestArg3 = str3;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        topView.showMarketData(value);
        if (!StringUtils.isNullOrEmpty(value)) {
            MarketCache.save(requestArg1, requestArg2, requestArg3, value);
        }
    }

    @Override
    public void onError(Throwable e) {
        topView.marketLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {

    }
}
