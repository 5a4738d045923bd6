/*
 * Pull-to-refresh handler: flags the recommend fragment as refreshing, so the next non-empty
 * response replaces its rows, then reloads.
 */
package com.obdera.accmobile.mall.subject;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RecommendRefreshListener implements OnRefreshListener {
    final MallRecommendFragment fragment;

    RecommendRefreshListener(MallRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.loadPageData();
    }
}
