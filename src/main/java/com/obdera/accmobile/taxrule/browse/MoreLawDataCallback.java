/*
 * Receives a later page requested by AreaLawFragment.loadMoreLaws, appends it to the fragment's
 * lawList and refreshes the adapter with the grown list.
 */
package com.obdera.accmobile.taxrule.browse;

import java.util.List;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class MoreLawDataCallback implements DataCallback {
    final AreaLawFragment owner;

    MoreLawDataCallback(AreaLawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        List tempList = response.getData();
        // Called before the data is checked, so it runs for empty and failed responses too.
        owner.lawRecyclerView.a(0);
        if (tempList != null && tempList.size() > 0) {
            owner.lawList.addAll(tempList);
            owner.lawAdapter.setLawList(owner.lawList);
            owner.lawAdapter.notifyDataSetChanged();
            // Only the new page's size decides: e.g. 20 new items keep load-more on, while 12 new
            // items turn it off, whatever the total.
            if (tempList.size() <= 19) {
                owner.lawRecyclerView.setLoadMoreEnabled(false);
                owner.lawRecyclerView.setNoMore(true);
            } else {
                owner.lawRecyclerView.setLoadMoreEnabled(true);
                owner.lawRecyclerView.setNoMore(false);
            }
        } else {
            // An empty or null page only shows a toast; the load-more flags stay as they were.
            ToastUtils.showToast(owner.getActivity(), "没有更多法规数据了");
        }
    }
}
