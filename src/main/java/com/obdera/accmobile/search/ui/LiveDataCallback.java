/*
 * Turns a search response into rows of SearchLiveFragment's list. After ending the loading state,
 * it reads the first element of the response data as a SearchInfoBean and appends its live list to
 * the fragment's liveList. The first non-empty page creates a LiveAdapter over that list and wraps
 * it for the header and footer; later pages only notify it. While liveList is still empty, an
 * empty or failed response goes through the fragment's showMessage with the no-result text.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.LiveAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 类描述：直播DataCallback
 */

class LiveDataCallback implements DataCallback {
    final SearchLiveFragment fragment;

    LiveDataCallback(SearchLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Runs on every response, failures included, so neither the loading view nor the footer
        // stays in its loading state.
        fragment.hideLoading();
        fragment.recyclerView.refreshComplete(0);
        if (buildResponse.getSuccess()) {
            List list = buildResponse.getData();
            if (list != null && list.size() > 0) {
                SearchInfoBean info = (SearchInfoBean) list.get(0);
                if (info != null) {
                    if (info.getLiveList() != null && info.getLiveList().size() > 0) {
                        fragment.liveList.addAll(info.getLiveList());
                        // The adapter holds liveList itself, so it is built once and later pages
                        // only notify it.
                        if (fragment.adapter == null) {
                            fragment.adapter = new LiveAdapter(fragment.liveList);
                            fragment.adapter.setKeyword("Live");
                            LRecyclerViewAdapter headerAndFooterWrapper = new LRecyclerViewAdapter(fragment.adapter);
                            fragment.recyclerView.setAdapter(headerAndFooterWrapper);
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        fragment.recyclerView.setLoadMoreEnabled(true);
                        // Fewer than 10 items means the last page: 3 items set no more and turn
                        // load-more off, while 10 keep it on for the next scroll.
                        if (info != null && info.getLiveList().size() < 10) {
                            fragment.recyclerView.setNoMore(true);
                            fragment.recyclerView.setLoadMoreEnabled(false);
                        }
                        if (fragment.liveList.size() == 0) {
                            fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                        }
                    } else if (fragment.liveList.size() == 0) {
                        fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                    }
                } else if (fragment.liveList.size() == 0) {
                    fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                }
            }
        } else {
            if (fragment.liveList.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.search_no_result));
            }
        }
    }
}
