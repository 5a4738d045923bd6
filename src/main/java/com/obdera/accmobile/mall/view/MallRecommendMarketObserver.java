/*
 * Feeds the market marquee JSON to MallRecommendTopView.showMarketData and stores non-empty
 * responses in MarketCache. They are keyed by product type, category and subcategory, the same
 * keys loadMarketData reads when offline. A failed request hides the market layout.
 */
package com.obdera.accmobile.mall.view;

import android.view.View;

import com.obdera.accmobile.product.data.cache.MarketCache;
import com.obdera.framework.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallRecommendMarketObserver implements Observer<String> {
    final MallRecommendTopView topView;
    final String productType;
    final String categoryId;
    final String subCategoryId;

    MallRecommendMarketObserver(MallRecommendTopView mallRecommendTopView, String productType, String categoryId, String subCategoryId) {
        this.topView = mallRecommendTopView;
        this.productType = productType;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        topView.showMarketData(value);
        // Empty responses are not cached, so an older stored copy stays available for offline use.
        if (!StringUtils.isNullOrEmpty(value)) {
            MarketCache.save(productType, categoryId, subCategoryId, value);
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
