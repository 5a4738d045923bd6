/*
 * Retry-button handler for CategoryTabFragment: it reports the click to ClickTracker, then asks
 * the fragment to load its categories again.
 */
package com.obdera.accmobile.coursepanel;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class CategoryRetryListener implements View.OnClickListener {
  final CategoryTabFragment fragment;

  CategoryRetryListener(CategoryTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
      fragment.loadCategories();
  }
}
