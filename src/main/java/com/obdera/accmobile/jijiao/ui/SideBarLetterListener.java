package com.obdera.accmobile.jijiao.ui;

/**
 * A touch on the letter side bar of the region list: scrolls to that province.
 */
class SideBarLetterListener extends RegionSideBarListener {

    SideBarLetterListener(RegionActivity activity) {
        super(activity);
    }
}
