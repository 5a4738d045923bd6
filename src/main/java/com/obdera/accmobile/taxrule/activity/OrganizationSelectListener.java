package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.callback.ResultCallback;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;

class OrganizationSelectListener implements ResultCallback {
    final SearchMainActivity activity;

    OrganizationSelectListener(SearchMainActivity searchMainActivity) {
        this.activity = searchMainActivity;
    }

    @Override
    public void onResult(Object result) {
        this.activity.selectedOrganization = (LawOrganizationEntity) result;
        // result must be a LawOrganizationEntity with a non-null org id. Id "-1" clears the text
        // instead of showing a name.
        if (this.activity.selectedOrganization.getOrgID().equals("-1")) {
            this.activity.organizationText.setText("");
        } else {
            this.activity.organizationText.setText(this.activity.selectedOrganization.getOrgName());
        }
    }
}
