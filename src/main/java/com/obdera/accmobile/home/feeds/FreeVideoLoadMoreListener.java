/*
 * Handles the load-more callback of the free-video list. Online, it sets the fragment's needReload
 * flag and calls loadPage. Offline, it only logs.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class FreeVideoLoadMoreListener implements OnLoadMoreListener {
   final FreeVideoFragment fragment;

   FreeVideoLoadMoreListener(FreeVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadMore() {
      Logger.debug(this.fragment.TAG, "onLoadMore start");
      if(NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
         // The flag is set before loadPage is called, so loadPage already sees it during this
         // request.
         this.fragment.needReload = true;
         this.fragment.loadPage();
      }

   }
}
