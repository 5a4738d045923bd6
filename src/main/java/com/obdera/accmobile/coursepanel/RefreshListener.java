/*
 * Pull-to-refresh handler for CategoryDetailFragment's list; each refresh resends the subject
 * request through loadDetail, without showing the loading view.
 */
package com.obdera.accmobile.coursepanel;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
  final CategoryDetailFragment fragment;

  RefreshListener(CategoryDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.loadDetail();
  }
}
