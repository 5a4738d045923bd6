/*
 * Load-more handler for LawListFragment: offline it shows a toast and calls a(0) on recyclerView,
 * then stops; otherwise it calls the fragment's loadMore for the next page.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LoadMoreListenerAlt implements OnLoadMoreListener {
    final LawListFragment owner;

    LoadMoreListenerAlt(LawListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetConnected(owner.getActivity())) {
            ToastUtils.showToast(owner.getActivity(), "请连接网络");
            owner.recyclerView.a(0);
            return;
        }
        owner.loadMore();
    }
}
