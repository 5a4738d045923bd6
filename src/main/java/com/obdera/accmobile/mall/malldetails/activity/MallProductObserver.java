/*
 * Receives the raw product-detail JSON for MallDetailsActivity. It shows the loading view on
 * subscribe, parses the reply into ProductInfo, appends the product item to detailsItems, stores
 * relation, support-place and course info on the activity, and then starts the recommendation
 * request. An empty reply, a null parse, a null result or missing course info shows the
 * non-retryable "no product data" view. A parse exception shows an empty message, and onError
 * enables retry.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.text.TextUtils;

import app.support.JsonHelper;
import com.obdera.accmobile.mall.malldetails.entity.ProductInfo;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;

class MallProductObserver implements Observer<String> {
    final MallDetailsActivity activity;

    MallProductObserver(MallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        activity.loadingView.showView();
    }

    @Override
    public void onNext(String s) {
        if (TextUtils.isEmpty(s)) {
            activity.showEmptyView("暂无商品数据", false);
            return;
        }
        try {
            ProductInfo productInfo = JsonHelper.getInstance().fromJson2(ProductInfo.class, s);
            if (productInfo == null) {
                activity.showEmptyView("暂无商品数据", false);
                return;
            }
            ProductInfo.ResultBean bean = productInfo.getResult();
            if (bean == null) {
                activity.showEmptyView("暂无商品数据", false);
                return;
            }
            ShoppingMallDetailsData data = new ShoppingMallDetailsData();
            data.setType(1);
            data.setDetailsInfo(bean);
            data.setMallCourseInfo(activity.courseInfo);

            // The item is added before the course-info check, so detailsItems keeps it even when
            // that check ends the chain.
            activity.detailsItems.add(data);
            // 保存套餐使用信息备用
            activity.relationList = bean.getRelationList();
            activity.supportPlaceList = bean.getSupportPlace();
            activity.productCourseInfo = bean.getCourseInfo();
            if (activity.productCourseInfo == null) {
                activity.showEmptyView("暂无商品数据", false);
                return;
            }
            // The recommendation request is issued only after every check passes; its observer
            // finishes building the list.
            activity.loadRecommendInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showEmptyView("", false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            Logger.error(activity.TAG, "errorMsg=" + e.getMessage());
        }
        activity.showEmptyView("", true);
    }

    @Override
    public void onComplete() {

    }
}
