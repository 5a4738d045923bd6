/*
 * Handles the first page of laws for LawListFragment: clears the error and loading views, stores
 * the returned list, and either shows it through lawAdapter or, when it is null or empty, shows
 * the error view with a retry message.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LawFirstPageCallback implements DataCallback {
    final LawListFragment lawFragment;

    LawFirstPageCallback(LawListFragment lawListFragment) {
        lawFragment = lawListFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        lawFragment.hideError();
        lawFragment.hideLoading();
        // Stored as returned; LawNextPageCallback later appends its pages to this same list.
        lawFragment.lawList = buildResponse.getData();
        if (lawFragment.lawList != null && lawFragment.lawList.size() > 0) {
            lawFragment.lawAdapter.setLawList(lawFragment.lawList);
            lawFragment.lawAdapter.notifyDataSetChanged();
            // A page holds 20 items; fewer means there is nothing more to load
            if (lawFragment.lawList.size() <= 19) {
                lawFragment.recyclerView.setNoMore(true);
                lawFragment.recyclerView.setLoadMoreEnabled(false);
            } else {
                lawFragment.recyclerView.setLoadMoreEnabled(true);
                lawFragment.recyclerView.setNoMore(false);
            }
        } else {
            lawFragment.errorView.setMessage("获取法规数据失败，请点击重试");
            lawFragment.showError();
        }
    }
}
