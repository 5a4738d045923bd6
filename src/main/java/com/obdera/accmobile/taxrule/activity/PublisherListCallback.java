/*
 * Handles the publishing-organization response. It hides the loading view first, then handles the
 * result. A null or empty response shows a no-data warning toast. Otherwise the raw list is cached
 * through SearchMainActivity and the result screen rebuilds its organizations.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class PublisherListCallback implements DataCallback {
    final SearchResultAct activity;

    PublisherListCallback(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.loadingView.hideView();
        // A null response is checked here, but the success flag is not, so any non-empty data is
        // accepted.
        if (response == null || response.getData() == null || response.getData().size() <= 0) {
            EditTextUtils.showToast(activity.context, R.drawable.warning, "获取颁布单位数据：无数据");
            return;
        }
        ArrayList organizations = (ArrayList) response.getData();
        // The list is cached before setupOrganizations is called, and its elements are passed on
        // unchecked.
        SearchMainActivity.cacheOrganizations(organizations);
        activity.setupOrganizations();
    }
}
