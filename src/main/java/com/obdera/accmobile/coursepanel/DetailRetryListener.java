/*
 * Retry-button handler for CategoryDetailFragment: once ClickTracker records the click, the
 * loading view is shown again and loadDetail resends the request.
 */
package com.obdera.accmobile.coursepanel;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class DetailRetryListener implements View.OnClickListener {
  final CategoryDetailFragment fragment;

  DetailRetryListener(CategoryDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
      fragment.showLoadingView();
      fragment.loadDetail();
  }
}
