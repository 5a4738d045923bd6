/*
 * Retry button handler for the free-video error view. Online, it calls the fragment's loadPage
 * again; offline, it shows a no-network toast and sends nothing.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class FreeVideoRetryClickListener implements View.OnClickListener {
   final FreeVideoFragment fragment;

   FreeVideoRetryClickListener(FreeVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // The click is tracked before the network check, so it is counted even when the retry does
      // nothing.
      EventTracker.onClick(view);
      if(NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
         this.fragment.loadPage();
      } else {
         ToastUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.retry_no_network));
      }

   }
}
