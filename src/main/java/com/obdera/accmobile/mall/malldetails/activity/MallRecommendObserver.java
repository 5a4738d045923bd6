/*
 * Finishes the detail list after the product item. It parses the recommendation JSON into
 * RecommendInfo, appends the head, optional picture, footer and optional recommendation items to
 * detailsItems, sets them on the adapter and updates which select-bar entries are visible. Every
 * failure path (empty reply, null parse, null result, exception, onError) still sets the adapter
 * to the items gathered so far and hides loading, so the product item appears on its own.
 * selectBarInfo is replaced at the start of each onNext.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.text.TextUtils;

import app.support.JsonHelper;
import com.obdera.accmobile.mall.malldetails.entity.MallSelectBarInfo;
import com.obdera.accmobile.mall.malldetails.entity.RecommendInfo;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.accmobile.mall.details.ViewUtils;

import io.reactivex.Observer;

import java.util.List;

class MallRecommendObserver implements Observer<String> {
    final MallDetailsActivity activity;

    MallRecommendObserver(MallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        activity.loadingView.showView();
    }

    @Override
    public void onNext(String s) {
        // All three items are built up front; midData is added only when a type-1 picture is
        // found.
        ShoppingMallDetailsData midData = new ShoppingMallDetailsData();
        ShoppingMallDetailsData footData = new ShoppingMallDetailsData();
        ShoppingMallDetailsData headData = new ShoppingMallDetailsData();
        activity.selectBarInfo = new MallSelectBarInfo();
        if (TextUtils.isEmpty(s)) {
            activity.adapter.setItems(activity.detailsItems);
            activity.loadingView.hideView();
            return;
        }
        try {
            RecommendInfo recommendInfo = JsonHelper.getInstance().fromJson2(RecommendInfo.class, s);
            if (recommendInfo == null) {
                activity.adapter.setItems(activity.detailsItems);
                activity.loadingView.hideView();
                return;
            }
            RecommendInfo.ResultBean resultBean = recommendInfo.getResult();
            if (resultBean == null) {
                activity.adapter.setItems(activity.detailsItems);
                activity.loadingView.hideView();
                return;
            }
            List<RecommendInfo.ResultBean.CorrCourseBean> recommendList = resultBean.getCorrCourse();
            List<RecommendInfo.ResultBean.GoodsDetailsBean> detailList = resultBean.getGoodsDetails();
            boolean hasInfos = false;
            if (detailList != null) {
                // Each picture of a type overwrites the earlier one of that type. For picture
                // types [1, 2, 1], midData ends holding the third entry and footData the second.
                for (int index = 0; index < detailList.size(); index++) {
                    if (detailList.get(index).getPictureType() == 1) {
                        midData.setType(3);
                        midData.setGoodsDetailsBean(detailList.get(index));
                        midData.setMallCourseInfo(activity.courseInfo);
                        hasInfos = true;
                        activity.selectBarInfo.setDetails(true);
                    } else if (detailList.get(index).getPictureType() == 2) {
                        footData.setType(4);
                        footData.setGoodsDetailsBean(detailList.get(index));
                        footData.setMallCourseInfo(activity.courseInfo);
                    }
                }
            }
            // Plan is always marked. Recommend is marked whenever the list is non-null, even when
            // it is empty.
            activity.selectBarInfo.setPlan(true);
            if (recommendList != null) {
                activity.selectBarInfo.setRecommend(true);
            }
            headData.setMallSelectBarInfo(activity.selectBarInfo);
            headData.setType(2);
            headData.setMallCourseInfo(activity.courseInfo);
            activity.detailsItems.add(headData);
            if (hasInfos) {
                activity.detailsItems.add(midData);
            }
            // footData is typed 4 and added even when no type-2 picture gave it a details bean.
            footData.setType(4);
            activity.detailsItems.add(footData);

            if (recommendList != null) {
                ShoppingMallDetailsData recommendData = new ShoppingMallDetailsData();
                recommendData.setType(5);
                recommendData.setCorrCourseList(recommendList);
                recommendData.setMallCourseInfo(activity.courseInfo);
                activity.detailsItems.add(recommendData);
            }

            // With one type-1 picture and a recommendation list, the adapter now holds product,
            // head, type-3 item, footer and recommendations at positions 0 to 4.
            activity.adapter.setItems(activity.detailsItems);
            // 更新导航栏
            ViewUtils.updateBarVisibility(activity.selectBarInfo, activity.selectBar);

        } catch (Exception e) {
            e.printStackTrace();
            activity.adapter.setItems(activity.detailsItems);
            activity.loadingView.hideView();
        }

    }

    @Override
    public void onError(Throwable e) {
        // Shows whatever was gathered, usually just the product item.
        activity.adapter.setItems(activity.detailsItems);
        activity.loadingView.hideView();
    }

    @Override
    public void onComplete() {

    }
}
