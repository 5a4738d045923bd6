/*
 * Receives free-video data for FreeVideoFragment. It stores the data on the fragment, then picks
 * one of three display methods based on currentPage and the refreshing flag. This mirrors the
 * paging rules used for the famous-teacher list.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

class FreeVideoCallback implements DataCallback {
   final FreeVideoFragment fragment;

   FreeVideoCallback(FreeVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void buildDataCallBack(BuildResponse response) {
      // The response list is written to the fragment's videos field before any check, so an empty
      // or null response also overwrites the previous list.
      this.fragment.videos = response.getData();
      if(this.fragment.videos != null && this.fragment.videos.size() > 0) {
         Logger.debug(this.fragment.TAG, "getFreeVideo freeVideos size =" + this.fragment.videos.size());
         // The loading view is hidden only on a non-empty response. The empty branches below
         // replace it with the no-more state or the error view.
         this.fragment.loadingUtil.hideLoading();
         // Any page other than 1 appends. Page 1 during a refresh clears the refreshing flag and
         // shows the videos, and page 1 otherwise sets them.
         if(this.fragment.currentPage != 1) {
            FreeVideoFragment host = this.fragment;
            host.appendVideos(host.videos);
         } else if(this.fragment.refreshing) {
            FreeVideoFragment host = this.fragment;
            host.refreshing = false;
            host.showVideos(host.videos);
         } else {
            FreeVideoFragment host = this.fragment;
            host.setVideos(host.videos);
         }
      } else if(this.fragment.currentPage > 1) {
         this.fragment.recyclerView.setNoMore(true);
      } else {
         EmptyStateHelper loadingUtil = this.fragment.loadingUtil;
         String format = this.fragment.getString(R.string.tab_empty_format);
         Object[] args = new Object[]{this.fragment.tabName};
         loadingUtil.showError(String.format(format, args));
      }

   }
}
