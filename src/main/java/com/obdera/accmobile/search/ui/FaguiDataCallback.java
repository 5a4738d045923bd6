/*
 * Turns a search response into rows of DocSearchFragment's list. It first ends the loading state,
 * then reads the first element of the response data as a SearchInfoBean and appends its result
 * list to faguiList. The first non-empty page creates the adapter and wraps it in an
 * LRecyclerViewAdapter for the header and footer; later pages only notify it. A page with fewer
 * than 10 items ends paging. While faguiList is still empty, an empty or failed response shows a
 * no-result error instead.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.LawAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 法规dataCallback
 */

class FaguiDataCallback implements DataCallback {
    final DocSearchFragment fragment;

    FaguiDataCallback(DocSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Runs on every response, failures included, so neither the loading view nor the list
        // footer stays in its loading state.
        fragment.hideLoading();
        fragment.recyclerView.refreshComplete(0);
        if (buildResponse.getSuccess()) {
            List list = buildResponse.getData();
            if (list != null && list.size() > 0) {
                SearchInfoBean info = (SearchInfoBean) list.get(0);
                if (info != null) {
                    if (info.getFaguiList() != null && info.getFaguiList().size() > 0) {
                        fragment.faguiList.addAll(info.getFaguiList());
                        // Created only once; because it wraps faguiList itself, later pages only
                        // need notifyDataSetChanged.
                        if (fragment.adapter == null) {
                            fragment.adapter = new LawAdapter(fragment.faguiList);
                            fragment.adapter.setKeyword("法规");
                            LRecyclerViewAdapter headerAndFooterWrapper = new LRecyclerViewAdapter(fragment.adapter);
                            fragment.recyclerView.setAdapter(headerAndFooterWrapper);
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        fragment.recyclerView.setLoadMoreEnabled(true);
                        // A page of 10 counts as full: 7 items set no more and switch load-more
                        // off, while 10 leave it on, so the next scroll asks for page + 1.
                        if (info != null && info.getFaguiList().size() < 10) {
                            fragment.recyclerView.setNoMore(true);
                            fragment.recyclerView.setLoadMoreEnabled(false);
                        }
                        if (fragment.faguiList.size() == 0) {
                            fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                        }
                    } else if (fragment.faguiList.size() == 0) {
                        fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                    }
                } else if (fragment.faguiList.size() == 0) {
                    fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                }
            }
        } else {
            if (fragment.faguiList.size() == 0) {
                fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
            }
        }
    }
}
