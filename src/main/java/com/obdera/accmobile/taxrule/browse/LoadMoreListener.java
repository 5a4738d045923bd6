/*
 * Load-more handler for AreaLawFragment: offline it shows a toast and calls a(0) on the list, then
 * stops; otherwise it asks the fragment for the next page through loadMoreLaws.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final AreaLawFragment owner;

    LoadMoreListener(AreaLawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetConnected(owner.getActivity())) {
            ToastUtils.showToast(owner.getActivity(), "请连接网络");
            owner.lawRecyclerView.a(0);
            return;
        }
        owner.loadMoreLaws();
    }
}
