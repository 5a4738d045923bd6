/*
 * Handles taps on the home banner carousel by turning the tapped position into a banner item from
 * the list the loader supplied. It routes to that item's target through JumpRouter using the
 * loader's activity, then records a carousel-click statistics event. Any exception from routing or
 * tracking is caught and logged instead of being thrown to the banner.
 */
package com.obdera.accmobile.home.utils;

import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.framework.log.Logger;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

/**
 * Banner点击事件
 */
class BannerClickListener implements OnBannerClickListener {

    final HomeBannerLoader loader;

    /**
     * Raw list of BannerInfo.BannerItemInfo, which is the loader's own item list, so when the
     * loader refills it the positions pick the new items.
     */
    final List bannerList;

    BannerClickListener(HomeBannerLoader homeBannerLoader, List list) {
        loader = homeBannerLoader;
        bannerList = list;
    }

    @Override
    public void OnBannerClick(int position) {
        // Positions are treated as one-based: with 3 items, positions 1 to 3 pick elements 0 to 2,
        // while 0 or 4 return silently. A missing activity also aborts, since routing needs it.
        if (bannerList==null||loader.activity ==null||position<1||position>bannerList.size()) {
            return;
        }
        BannerInfo.BannerItemInfo bannerItemInfo = (BannerInfo.BannerItemInfo) bannerList.get(position - 1);
        try{
            JumpRouter.routeTarget(loader.activity, bannerItemInfo.getReadType(),
                    bannerItemInfo.getTagDes(), bannerItemInfo.getLinkAddress(),
                    bannerItemInfo.getImgTitle(), bannerItemInfo.getImgUrl(),
                    bannerItemInfo.getCourseID(), bannerItemInfo.getProductID(),
                    bannerItemInfo.getWxMiniId(), bannerItemInfo.getWxMiniPath());

            // Tracking only runs when routing returns without throwing.
            EventStatistics.trackCarouselClick("首页","首页",position,bannerItemInfo.getTagDes());
        }catch (Exception ex){
            ex.printStackTrace();
            Logger.debug("homebannerutils","exception = "+ex.getMessage());
        }
    }
}
