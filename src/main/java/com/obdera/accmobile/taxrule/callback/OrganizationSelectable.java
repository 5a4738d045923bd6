package com.obdera.accmobile.taxrule.callback;

import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;

/**
 * A list of issuing organisations that marks one of them as chosen.
 */
public interface OrganizationSelectable {

    void setSelected(LawOrganizationEntity organization);
}
