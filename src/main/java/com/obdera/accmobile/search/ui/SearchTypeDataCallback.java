/*
 * Receives the combined search response for SearchResultFragment. A failure or an empty response
 * becomes the empty-result message; otherwise the first bean's type list goes to the fragment to
 * be sorted and shown.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.accmobile.search.entity.SearchTypeBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class SearchTypeDataCallback implements DataCallback {
    final SearchResultFragment fragment;

    SearchTypeDataCallback(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        fragment.hideLoadingView();
        if (!response.getSuccess()) {
            fragment.showMessage(fragment.getHostActivity().getResources().getString(R.string.search_empty_message));
            return;
        }

        List<SearchInfoBean> list = (List<SearchInfoBean>) response.getData();
        if (list != null && list.size() > 0) {
            // Only the first bean of the response is used.
            SearchInfoBean searchInfoBean = list.get(0);
            List<SearchTypeBean> types = searchInfoBean.getTypeList();
            // Sorting happens before showTypes so the adapter receives the types in ascending
            // order.
            fragment.sortTypes(types);
            fragment.showTypes(searchInfoBean, types);
        } else {
            fragment.showMessage(fragment.getHostActivity().getResources().getString(R.string.search_empty_message));
        }

    }
}
