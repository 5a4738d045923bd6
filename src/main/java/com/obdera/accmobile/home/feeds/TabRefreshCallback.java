/*
 * Runs after the feeds tabs load. It shows the tab indicator again and posts a HomeRefreshEvent
 * with a tab id on "feeds_refresh_tag". A feeds fragment that is visible and whose tabId matches
 * then reloads its first page. If the saved tab position no longer exists, the first tab's id is
 * used.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;
import com.obdera.accmobile.home.entity.FeedsTabInfo;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.framework.log.Logger;

import org.simple.eventbus.EventBus;

class TabRefreshCallback implements HomeFragment.FinishCallback {
   final HomeFragment host;
   final int tabPosition;

   TabRefreshCallback(HomeFragment host, int tabPosition) {
      this.host = host;
      this.tabPosition = tabPosition;
   }

   @Override
   public void onFinish() {
      // With no tabs, nothing is posted and the indicator stays hidden.
      if(this.host.feedsTabs != null && this.host.feedsTabs.size() > 0) {
         this.host.feedsIndicatorLayout.setVisibility(View.VISIBLE);
         HomeRefreshEvent event;
         // If the saved position is beyond the new list, the first tab is used. For example,
         // position 4 with 3 tabs refreshes the tab at index 0.
         if(this.tabPosition < this.host.feedsTabs.size()) {
            Logger.debug(this.host.TAG, "need : currentTab < feedsTabResultBeans.size()");
            event = new HomeRefreshEvent();
            event.setFirstTabID(((FeedsTabInfo.TabInfo)this.host.feedsTabs.get(this.tabPosition)).getId());
         } else {
            event = new HomeRefreshEvent();
            event.setFirstTabID(((FeedsTabInfo.TabInfo)this.host.feedsTabs.get(0)).getId());
         }

         // FamousTeacherFragment compares this id with its own tabId and ignores the event when
         // they differ.
         EventBus.getDefault().post(event, "feeds_refresh_tag");
      } else {
         Logger.debug(this.host.TAG, "need : feedsTabResultBeans == null || feedsTabResultBeans.size() <= 0");
      }

   }
}
