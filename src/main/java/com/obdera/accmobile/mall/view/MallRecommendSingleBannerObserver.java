/*
 * Delivers the single-banner JSON to MallRecommendTopView.showSingleBanner and caches each
 * non-empty response in SingleBannerCache under the request's five keys, which loadSingleBanner
 * reads back when there is no network. Errors and completion do nothing, so a failed request
 * leaves the banner image as it was.
 */
package com.obdera.accmobile.mall.view;

import com.obdera.accmobile.product.data.cache.SingleBannerCache;
import com.obdera.framework.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallRecommendSingleBannerObserver implements Observer<String> {
    final MallRecommendTopView topView;
    final String firstCourseId;
    final String courseId;
    final String productType;
    final String readType;
    final String tagDes;

    MallRecommendSingleBannerObserver(MallRecommendTopView mallRecommendTopView, String firstCourseId, String courseId, String productType, String readType, String tagDes) {
        this.topView = mallRecommendTopView;
        this.firstCourseId = firstCourseId;
        this.courseId = courseId;
        this.productType = productType;
        this.readType = readType;
        this.tagDes = tagDes;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        // The response is shown first, then cached; this cache is kept apart from BannerCache even
        // though both requests go through getImageLibrary.
        topView.showSingleBanner(value);
        if (!StringUtils.isNullOrEmpty(value)) {
            SingleBannerCache.save(firstCourseId, courseId, productType, readType, tagDes, value);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
