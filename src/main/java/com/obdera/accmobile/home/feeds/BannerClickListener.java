/*
 * Routes a tap on a home-page banner to the target described by the tapped banner item, then
 * records the click for statistics. The item list is held by reference from the constructor, so
 * taps read whatever that list holds when they happen.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.home.utils.JumpRouter;
import com.obdera.framework.log.Logger;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

class BannerClickListener implements OnBannerClickListener {
   final HomeFragment host;
   final List items;

   BannerClickListener(HomeFragment host, List items) {
      this.host = host;
      this.items = items;
   }

   @Override
   public void OnBannerClick(int position) {
      int size = this.items.size();
      // banner positions start at 1
      if(position >= 1 && position <= size) {
         // The 1-based banner position maps to list index position - 1. For example, position 1
         // reads items[0], and position equal to size reads the last item. Positions outside
         // 1..size are ignored.
         BannerInfo.BannerItemInfo item = (BannerInfo.BannerItemInfo)this.items.get(position - 1);

         // A failure in routing or in recording is caught and logged to the host's TAG. A bad
         // banner item then does not crash the click callback, but a routing failure also skips
         // the statistics call.
         try {
            JumpRouter.routeTarget(this.host.getActivity(), item.getReadType(), item.getTagDes(), item.getLinkAddress(), item.getImgTitle(), item.getImgUrl(), item.getCourseID(), item.getProductID(), item.getWxMiniId(), item.getWxMiniPath());
            EventStatistics.recordBannerClick("首页", "首页", position, item.getTagDes());
         } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(this.host.TAG, "exception = " + e.getMessage());
         }
      }

   }
}
