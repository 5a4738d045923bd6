/*
 * Handles the load-more callback of the famous-teacher list by asking the fragment for the next
 * page. When offline it only logs.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class FamousLoadMoreListener implements OnLoadMoreListener {
   final FamousTeacherFragment fragment;

   FamousLoadMoreListener(FamousTeacherFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadMore() {
      Logger.debug(this.fragment.tag, "onLoadMore start");
      if(NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
         // The flag must be set before requestData, because the subscriber's onSubscribe reads it
         // and skips the full-screen loading view for paging requests.
         this.fragment.loadingMore = true;
         this.fragment.requestData();
      }

   }
}
