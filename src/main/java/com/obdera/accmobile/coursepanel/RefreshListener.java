package com.obdera.accmobile.coursepanel;

import ext.pull.refresh.api.OnPullRefreshListener;

/**
 * Pull-to-refresh simply reloads the category detail.
 */
class RefreshListener implements OnPullRefreshListener {
  final CategoryDetailFragment fragment;

  RefreshListener(CategoryDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.loadDetail();
  }
}
