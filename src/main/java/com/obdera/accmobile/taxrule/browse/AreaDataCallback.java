/*
 * Receives the first page requested by AreaLawFragment.loadLaws and writes it straight into the
 * fragment's package-private fields, replacing lawList, so later load-more requests page on from
 * this list.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class AreaDataCallback implements DataCallback {
    final AreaLawFragment owner;

    AreaDataCallback(AreaLawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        owner.lawList = response.getData();
        owner.hideLoading();
        owner.hideError();
        if (owner.lawList != null && owner.lawList.size() > 0) {
            owner.lawAdapter.setLawList(owner.lawList);
            owner.lawAdapter.notifyDataSetChanged();
            // The first page is asked for as start 0, end 20, so 19 or fewer items means no
            // further page exists; 20 or more keeps load-more on.
            if (owner.lawList.size() <= 19) {
                owner.lawRecyclerView.setNoMore(true);
                owner.lawRecyclerView.setLoadMoreEnabled(false);
            } else {
                owner.lawRecyclerView.setNoMore(false);
                owner.lawRecyclerView.setLoadMoreEnabled(true);
            }
        } else {
            // A null or empty result counts as a failure and shows the error view, whose retry
            // reruns loadLaws.
            owner.errorView.setErrText("获取地区法规数据失败，请点击重试");
            owner.showError();
        }
    }
}
