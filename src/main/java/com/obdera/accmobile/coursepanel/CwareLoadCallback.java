/*
 * Receives the courseware-list response for CwareListFragment and always hides the loader first. A
 * failed or data-less response only shows a toast. Otherwise the error view is hidden, and the
 * data is stored in cwareList and passed to refreshList(false), so an empty list still brings up
 * the error text.
 */
package com.obdera.accmobile.coursepanel;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CwareLoadCallback implements DataCallback<Cware> {
  final CwareListFragment fragment;

  CwareLoadCallback(CwareListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void buildDataCallBack(BuildResponse<Cware> response) {
      fragment.hideLoadingView();
      if (!response.getSuccess() || response.getData() == null) {
          fragment.showToast("请求失败");
      } else {
          fragment.hideErrorView();
          fragment.cwareList = response.getData();
          fragment.refreshList(false);
      }
  }
}
