/*
 * Ends the home page's pull-to-refresh. It marks the host's refresh layout as complete, then posts
 * a RefreshEvent tagged "refresh_end" on the default bus so subscribers to that tag learn that the
 * refresh is over.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.analytics.RefreshEvent;

import org.simple.eventbus.EventBus;

class RefreshEndRunnable implements Runnable {
   final HomeFragment host;

   RefreshEndRunnable(HomeFragment host) {
      this.host = host;
   }

   @Override
   public void run() {
      this.host.refreshLayout.refreshComplete();
      EventBus bus = EventBus.getDefault();
      RefreshEvent event = new RefreshEvent();
      event.setTag("refresh_end");
      bus.post(event, "refresh_end");
   }
}
