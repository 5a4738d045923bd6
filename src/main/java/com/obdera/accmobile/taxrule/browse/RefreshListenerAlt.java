/*
 * Pull-to-refresh handler for LawListFragment: offline it shows a toast and calls a(0) on
 * recyclerView; otherwise it clears lawList and calls loadMore.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RefreshListenerAlt implements OnRefreshListener {
    final LawListFragment owner;

    RefreshListenerAlt(LawListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetConnected(owner.getActivity())) {
            ToastUtils.showToast(owner.getActivity(), "请连接网络");
            owner.recyclerView.a(0);
            return;
        }
        // Whether lawList is cleared depends on requestParams being set; loadMore runs in either
        // case.
        if (owner.requestParams != null) {
            owner.lawList.clear();
        }
        owner.loadMore();
    }
}
