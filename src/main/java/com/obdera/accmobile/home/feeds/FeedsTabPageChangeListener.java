/*
 * Reacts to the user switching feeds tabs on the home page. It records the tab click, then chooses
 * per tab type and descriptor whether to post an AnalaysisEvent on "analaysis_refrash" or record a
 * plain tab event. Finally it records a tab selection with the 1-based tab index.
 */
package com.obdera.accmobile.home.feeds;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.home.entity.AnalaysisEvent;
import com.obdera.accmobile.home.entity.FeedsTabInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.framework.log.Logger;

import org.simple.eventbus.EventBus;

class FeedsTabPageChangeListener implements ViewPager.OnPageChangeListener {
   final HomeFragment host;

   FeedsTabPageChangeListener(HomeFragment host) {
      this.host = host;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      Logger.debug(this.host.TAG, "select position = " + position);
      // A null tab list or null entry skips everything. The position must still be within
      // feedsTabs, or get throws.
      if(this.host.feedsTabs != null && this.host.feedsTabs.get(position) != null) {
         FeedsTabInfo.TabInfo tab = (FeedsTabInfo.TabInfo)this.host.feedsTabs.get(position);
         EventStatistics.recordTabClick(tab.getTabName());
         int tabType = tab.getTabType();
         // Reports use a 1-based index. For example, the first tab, position 0, is reported as 1.
         int tabIndex = position + 1;
         String tagDes;
         AnalaysisEvent event;
         // Type 1 branches on getIsThree, type 2 branches on getTagDes, and type 3 always records
         // a plain tab event. Other types record nothing here apart from the click and the
         // selection.
         if(tabType != 1) {
            if(tabType != 2) {
               if(tabType == 3) {
                  EventStatistics.recordTabEvent("");
               }
            } else {
               tagDes = tab.getTagDes();
               // For type 2, getTagDes must be non-null because equals is called on it directly.
               // "courseDetails" and "bookShopList" post the analysis event; "cmsSchoolTeacher",
               // "liveSelect" and "freeVideo" record a plain tab event. Any other descriptor
               // records nothing.
               if(tagDes.equals("cmsSchoolTeacher")) {
                  EventStatistics.recordTabEvent("");
               } else if(tagDes.equals("courseDetails")) {
                  event = new AnalaysisEvent();
                  event.setFirtTabId(tab.getId());
                  event.setFirtTabName(tab.getTabName());
                  EventBus.getDefault().post(event, "analaysis_refrash");
               } else if(!tagDes.equals("liveSelect") && !tagDes.equals("freeVideo")) {
                  if(tagDes.equals("bookShopList")) {
                     event = new AnalaysisEvent();
                     event.setFirtTabId(tab.getId());
                     event.setFirtTabName(tab.getTabName());
                     EventBus.getDefault().post(event, "analaysis_refrash");
                  }
               } else {
                  EventStatistics.recordTabEvent("");
               }
            }
         } else if(tab.getIsThree() == 1) {
            event = new AnalaysisEvent();
            event.setFirtTabId(tab.getId());
            event.setFirtTabName(tab.getTabName());
            EventBus.getDefault().post(event, "analaysis_refrash");
         } else if(tab.getIsThree() == 2) {
            EventStatistics.recordTabEvent("");
         }

         // This selection record is written for every non-null tab, whatever branch ran above.
         String tabName = tab.getTabName();
         StringBuilder indexText = new StringBuilder();
         // The empty prefix turns the int into text. For example, tabIndex 3 gives "3".
         indexText.append("");
         indexText.append(tabIndex);
         EventStatistics.recordTabSelect("首页", tabName, "", tab.getTabName(), indexText.toString());
      }

   }
}
