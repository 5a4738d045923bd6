/*
 * Turns a search response into rows of VideoSearchFragment's list. After ending the loading state,
 * it reads the first element of the response data as a SearchInfoBean, appends its point list to
 * pointList, and creates the PointAdapter on the first non-empty page or notifies it on later
 * ones. It checks the page size after every successful SearchInfoBean, not just non-empty ones,
 * and ends paging below 10. While pointList is still empty, any response that adds nothing shows a
 * no-result error.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.PointAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ListUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * <p>类描述：知识点DataCallback</p>
 */

class PointDataCallback implements DataCallback {
    final VideoSearchFragment fragment;

    PointDataCallback(VideoSearchFragment fragment) {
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
                    if (info.getPointList() != null && info.getPointList().size() > 0) {
                        fragment.pointList.addAll(info.getPointList());
                        // Built once around pointList, so later pages only need
                        // notifyDataSetChanged.
                        if (fragment.adapter == null) {
                            fragment.adapter = new PointAdapter(fragment.pointList);
                            fragment.adapter.setKeyword("知识点");
                            LRecyclerViewAdapter headerAndFooterWrapper = new LRecyclerViewAdapter(fragment.adapter);
                            fragment.recyclerView.setAdapter(headerAndFooterWrapper);
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        fragment.recyclerView.setLoadMoreEnabled(true);
                    }
                    // Sits outside the non-empty branch, so it runs even for a page that added
                    // nothing; a page of 4 items ends paging, while 10 keep load-more on.
                    if (info != null && ListUtil.size(info.getPointList()) < 10) {
                        fragment.recyclerView.setNoMore(true);
                        fragment.recyclerView.setLoadMoreEnabled(false);
                    }
                    if (fragment.pointList.size() == 0) {
                        fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                    }
                } else if (fragment.pointList.size() == 0) {
                    fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
                }
            } else if (fragment.pointList.size() == 0) {
                fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
            }
        } else {
            if (fragment.pointList.size() == 0) {
                fragment.showError(fragment.getHostContext().getResources().getString(R.string.search_no_result));
            }
        }
    }
}
