package com.obdera.accmobile.jijiao.ui;

/**
 * Expanding a province in the region list.
 */
class GroupExpandListener extends RegionGroupExpandListener {

    GroupExpandListener(RegionActivity activity) {
        super(activity);
    }
}
