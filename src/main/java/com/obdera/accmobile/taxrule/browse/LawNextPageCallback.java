/*
 * Handles a later page of laws for LawListFragment, appending it to the fragment's lawList and
 * showing the whole list again, or toasting that nothing more exists when the page is null or
 * empty.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class LawNextPageCallback implements DataCallback {
    final LawListFragment lawFragment;

    LawNextPageCallback(LawListFragment lawListFragment) {
        lawFragment = lawListFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        List nextPage = buildResponse.getData();
        lawFragment.recyclerView.a(0);
        if (nextPage != null && nextPage.size() > 0) {
            lawFragment.hideError();
            lawFragment.lawList.addAll(nextPage);
            lawFragment.lawAdapter.setLawList(lawFragment.lawList);
            lawFragment.lawAdapter.notifyDataSetChanged();
            // The page's own size decides the end, not the running total: 20 new items keep
            // load-more on, while 7 turn it off and set no-more.
            if (nextPage.size() <= 19) {
                lawFragment.recyclerView.setLoadMoreEnabled(false);
                lawFragment.recyclerView.setNoMore(true);
            } else {
                lawFragment.recyclerView.setLoadMoreEnabled(true);
                lawFragment.recyclerView.setNoMore(false);
            }
        } else {
            // An empty page leaves the load-more settings as they were.
            ToastUtils.showShortToast(lawFragment.getActivity(), "没有更多法规数据了");
        }
    }
}
