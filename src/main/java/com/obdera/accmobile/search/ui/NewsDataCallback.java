/*
 * Handles each news search response for NewsSearchFragment. It hides the loading view and appends
 * the news list from the first result bean to news. It builds a NewsAdapter on the first non-empty
 * page and notifies it on later pages. Paging stops after a page of fewer than 10 items. The empty
 * message shows only while news has no entries, so content loaded earlier stays visible when a
 * later page fails or returns nothing.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.NewsAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

class NewsDataCallback implements DataCallback {
    final NewsSearchFragment fragment;

    NewsDataCallback(NewsSearchFragment newsSearchFragment) {
        fragment = newsSearchFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        fragment.hideLoadingView();
        fragment.recyclerView.a(0);
        // On failure the method returns before touching load more. The message is shown only if
        // news is still empty.
        if (!buildResponse.getSuccess()) {
            if (fragment.news.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
            }

            return;
        }
        // The news list of the first SearchInfoBean is the only data taken from the response.
        List<SearchInfoBean> list = buildResponse.getData();
        if (list != null && list.size() > 0) {
            SearchInfoBean bean = list.get(0);
            if (bean != null) {
                if (bean.getNewsList() != null && bean.getNewsList().size() > 0) {
                    fragment.news.addAll(bean.getNewsList());
                    // The first page with news creates the adapter, with its label passed through
                    // setKeyword, and wraps it for the list. Later pages append to news and notify
                    // this adapter.
                    if (fragment.adapter == null) {
                        fragment.adapter = new NewsAdapter(fragment.news);
                        fragment.adapter.setKeyword("资讯");
                        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(fragment.adapter);
                        fragment.recyclerView.setAdapter(recyclerViewAdapter);
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.recyclerView.setLoadMoreEnabled(true);
                }
            }
            // Fewer than 10 items means the last page. For example, 6 items sets no-more and
            // disables load more, while 10 keeps it enabled. An empty list counts as short (0 <
            // 10), and a null list skips the check.
            if (bean != null && bean.getNewsList() != null && bean.getNewsList().size() < 10) {
                fragment.recyclerView.setNoMore(true);
                fragment.recyclerView.setLoadMoreEnabled(false);
            }
            if (fragment.news.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
            }

        } else if (fragment.news.size() == 0) {
            fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
        }
    }
}
