/*
 * Retry button handler for the famous-teacher error view. Online, it re-requests the page held in
 * currentPage; offline, it shows a no-network toast and sends nothing.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class FamousRetryClickListener implements View.OnClickListener {
   final FamousTeacherFragment fragment;

   FamousRetryClickListener(FamousTeacherFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // The click is tracked before the network check, so it is counted even when the retry does
      // nothing.
      EventTracker.onClick(view);
      if(NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
         this.fragment.requestData();
      } else {
         ToastUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.retry_no_network));
      }

   }
}
