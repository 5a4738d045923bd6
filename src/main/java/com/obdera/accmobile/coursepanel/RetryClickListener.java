/*
 * Retry-button handler for CwareListFragment: after the click is tracked, the courseware list is
 * requested again only when a network is available, and an offline click does nothing more.
 */
package com.obdera.accmobile.coursepanel;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.framework.util.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
  final CwareListFragment fragment;

  RetryClickListener(CwareListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
      if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
          fragment.requestCwareList();
      }
  }
}
