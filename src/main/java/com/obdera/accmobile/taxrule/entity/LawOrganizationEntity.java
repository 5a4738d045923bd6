package com.obdera.accmobile.taxrule.entity;

import java.io.Serializable;

/**
 * One issuing organisation (批文机关) a law search can be filtered by; the id "-1" stands for all.
 */
public class LawOrganizationEntity implements Serializable {

    private String orgID;
    private String orgName;

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
