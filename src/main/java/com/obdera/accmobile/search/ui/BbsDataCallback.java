/*
 * Handles each forum search response for BbsSearchFragment. It clears the loading state and
 * appends the forum list from the first result bean to the fragment's posts. It builds the list
 * adapter on the first page that has posts and refreshes that adapter on later pages. It turns
 * paging off once a page comes back short. The empty message appears only while posts is still
 * empty, so a failed or empty later page leaves the rows already shown in place.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.BbsAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

class BbsDataCallback implements DataCallback {
    final BbsSearchFragment fragment;

    BbsDataCallback(BbsSearchFragment bbsSearchFragment) {
        fragment = bbsSearchFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        fragment.hideLoadingView();
        fragment.recyclerView.a(0);
        // A failed response returns before the load-more state is changed. The empty message
        // appears only if no earlier page added posts.
        if (!buildResponse.getSuccess()) {
            if (fragment.posts.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
            }

            return;
        }
        // Only the first SearchInfoBean in the response is read for its forum list.
        List<SearchInfoBean> list = buildResponse.getData();
        if (list != null && list.size() > 0) {
            SearchInfoBean bean = list.get(0);
            if (bean != null) {
                if (bean.getBbsList() != null && bean.getBbsList().size() > 0) {
                    fragment.posts.addAll(bean.getBbsList());
                    // The adapter is built once, on the first page that has posts. Later pages
                    // append to posts and call notifyDataSetChanged on that same adapter.
                    if (fragment.adapter == null) {
                        fragment.adapter = new BbsAdapter(fragment.posts);
                        fragment.adapter.setCardName("论坛");
                        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(fragment.adapter);
                        fragment.recyclerView.setAdapter(recyclerViewAdapter);
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.recyclerView.setLoadMoreEnabled(true);
                }
            }
            // A page with fewer than 10 posts is treated as the last one. For example, 7 posts
            // sets no-more and disables load more, while exactly 10 keeps load more on. A null
            // list skips this check, but an empty list (0 < 10) also ends paging.
            if (bean != null && bean.getBbsList() != null && bean.getBbsList().size() < 10) {
                fragment.recyclerView.setNoMore(true);
                fragment.recyclerView.setLoadMoreEnabled(false);
            }
            if (fragment.posts.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
            }

        } else if (fragment.posts.size() == 0) {
            fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
        }
    }
}
