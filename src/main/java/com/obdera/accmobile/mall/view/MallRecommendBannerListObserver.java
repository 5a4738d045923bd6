/*
 * Receives the carousel JSON for MallRecommendTopView. Subscribing shows the banner area with its
 * loading view. Each emitted string is rendered through showBannerList and, when non-empty, saved
 * to BannerCache under the same five keys the request used, so loadBannerList can replay it
 * offline. An error hides both the banner and the loading view, while completion only hides the
 * loading view.
 */
package com.obdera.accmobile.mall.view;

import android.view.View;

import com.obdera.accmobile.product.data.cache.BannerCache;
import com.obdera.framework.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallRecommendBannerListObserver implements Observer<String> {
    final MallRecommendTopView topView;
    /**
     * These five values only form the cache key and must match those that loadBannerList passes to
     * BannerCache.get.
     */
    final String firstCourseId;
    final String courseId;
    final String productType;
    final String readType;
    final String tagDes;

    MallRecommendBannerListObserver(MallRecommendTopView mallRecommendTopView, String firstCourseId, String courseId, String productType, String readType, String tagDes) {
        this.topView = mallRecommendTopView;
        this.firstCourseId = firstCourseId;
        this.courseId = courseId;
        this.productType = productType;
        this.readType = readType;
        this.tagDes = tagDes;
    }

    @Override
    public void onSubscribe(Disposable d) {
        topView.bannerView.setVisibility(View.VISIBLE);
        topView.pageStateViews.showLoadingView();
        topView.pageStateViews.hideErrorView();
    }

    @Override
    public void onNext(String value) {
        // Rendering happens before caching, and an empty string is rendered (which hides the
        // banner) but never cached, so an earlier cached copy survives.
        topView.showBannerList(value);
        if (!StringUtils.isNullOrEmpty(value)) {
            BannerCache.save(firstCourseId, courseId, productType, readType, tagDes, value);
        }
    }

    @Override
    public void onError(Throwable e) {
        topView.bannerView.setVisibility(View.GONE);
        topView.pageStateViews.hideLoadingView();
    }

    @Override
    public void onComplete() {
        topView.pageStateViews.hideLoadingView();
    }
}
