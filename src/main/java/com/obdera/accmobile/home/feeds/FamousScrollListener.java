/*
 * Watches scrolling of the famous-teacher list. Only a scroll event with zero vertical distance
 * has an effect: it posts a ScrollEvent with canScroll set to false on the "switch_scroll" bus
 * tag. The other callbacks only write debug logs under the fragment's tag.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ScrollEvent;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.simple.eventbus.EventBus;

class FamousScrollListener implements LRecyclerView.LScrollListener {
   final FamousTeacherFragment fragment;

   FamousScrollListener(FamousTeacherFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollDown() {
      Logger.debug(this.fragment.tag, "placeholder scroll onScrollDown");
   }

   @Override
   public void onScrollStateChanged(int state) {
      Logger.debug(this.fragment.tag, "placeholder scroll state = " + state);
   }

   @Override
   public void onScrolled(int distanceX, int distanceY) {
      // Any nonzero vertical movement, up or down, is ignored here. Horizontal distance is not
      // checked at all.
      if(distanceY == 0) {
         Logger.debug(this.fragment.tag, "placeholder scroll setNestedScrollingEnabled = true");
         ScrollEvent event = new ScrollEvent();
         event.setCanScroll(false);
         // The event is delivered only to subscribers registered for the "switch_scroll" tag on
         // the default bus.
         EventBus.getDefault().post(event, "switch_scroll");
      }

   }

   @Override
   public void onScrollUp() {
      Logger.debug(this.fragment.tag, "placeholder scroll onScrollUp");
   }
}
