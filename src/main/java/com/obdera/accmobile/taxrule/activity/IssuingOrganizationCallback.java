/*
 * Handles the issuing-organization list response for SearchMainActivity. A non-empty result is
 * stored through the static cacheOrganizations and then shown by loadOrganizations; a null or
 * empty one only produces a failure toast. The error view is hidden in both cases.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.R;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;

import java.util.ArrayList;

class IssuingOrganizationCallback implements DataCallback {
    final SearchMainActivity activity;

    IssuingOrganizationCallback(SearchMainActivity searchMainActivity) {
        this.activity = searchMainActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.activity.errorView.hideView();
        if (buildResponse != null && buildResponse.getData() != null && buildResponse.getData().size() > 0) {
            SearchMainActivity.cacheOrganizations((ArrayList) buildResponse.getData());
            this.activity.loadOrganizations();
        } else {
            EditTextUtils.showToast(this.activity.context, R.drawable.ic_tip_failed, "获取颁布单位数据：无数据");
        }
    }
}
