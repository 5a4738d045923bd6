/*
 * Pull-to-refresh handler for AreaLawFragment. Offline it shows a toast and calls a(0) on the
 * list. Otherwise it empties lawList, so loadMoreLaws computes start 0 and end 20 and refetches
 * the first page, which MoreLawDataCallback appends to the now empty list.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final AreaLawFragment owner;

    RefreshListener(AreaLawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetConnected(owner.getActivity())) {
            ToastUtils.showToast(owner.getActivity(), "请连接网络");
            owner.lawRecyclerView.a(0);
            return;
        }
        if (owner.lawList != null) {
            owner.lawList.clear();
        }
        owner.loadMoreLaws();
    }
}
