/*
 * Applies an organization picked in the filter popup to the search result screen. It records
 * whether the pick differs from the current organization and updates the label. It sets the piwen
 * and piwenId request parameters, then shows loading and reloads the current page with type 2.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;

class OrgSelectCallback implements FilterPopup.SelectCallback {
    final SearchResultAct activity;

    OrgSelectCallback(SearchResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {
        LawOrganizationEntity entity = (LawOrganizationEntity)result;
        boolean orgChanged = !entity.getOrgID().equals(this.activity.organization.getOrgID());
        this.activity.areaChanged = orgChanged;
        boolean location = this.activity.areaChanged;
        // "-1" stands for "all issuing organizations"
        if(entity.getOrgID().equals("-1")) {
            this.activity.organizationView.setText("颁布单位");
            // Empty values clear the organization filter from the request.
            this.activity.requestType.addParam("piwen", "");
            this.activity.requestType.addParam("piwenId", "");
        } else {
            this.activity.organizationView.setText(entity.getOrgName());
            this.activity.requestType.addParam("piwen", entity.getOrgName());
            this.activity.requestType.addParam("piwenId", entity.getOrgID());
        }

        this.activity.loadingView.showView();
        this.activity.loadPage(this.activity.page, 2);
    }
}
