/*
 * Routes a click on a MallRecommendTopView carousel page to the matching entry of the view's
 * bannerItems list, which showBannerList fills in the same order as the image URLs. It then
 * records a banner-click event with the one-based position.
 */
package com.obdera.accmobile.mall.view;

import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.accmobile.product.router.CourseRouter;
import com.obdera.accmobile.product.util.EventTracker;
import com.youth.banner.listener.OnBannerClickListener;

class MallBannerClickListener implements OnBannerClickListener {
    final MallRecommendTopView topView;

    MallBannerClickListener(MallRecommendTopView mallRecommendTopView) {
        this.topView = mallRecommendTopView;
    }

    @Override
    public void OnBannerClick(int position) {
        // Positions arrive one-based, so a position equal to the list size is still in range, and
        // a larger one is dropped.
        if (topView.bannerItems == null || topView.bannerItems.size() < position) {
            return;
        }
        // 回调的位置从1开始
        int index = position - 1;
        BannerInfo.BannerItemInfo bannerInfo = topView.bannerItems.get(index);
        if (bannerInfo == null) {
            return;
        }
        CourseRouter.openBanner(topView.context, bannerInfo.getReadType(), bannerInfo.getTagDes(), bannerInfo.getLinkAddress(),
                bannerInfo.getImgUrl(),bannerInfo.getProductID(), bannerInfo.getCourseID(),
                bannerInfo.getWxMiniId(),bannerInfo.getWxMiniPath(), "");
        // index + 1 restores the one-based position, which is passed both as a number and as a
        // string.
        EventTracker.trackBannerClick("", topView.pageName, index+1, bannerInfo.getTagDes(), String.valueOf(index+1));
    }
}
