package com.obdera.accmobile.school.ui;

/**
 * Close button of the hub: closes the screen at once.
 */
class CloseClickListener extends SchoolCloseClickListener {

    CloseClickListener(SchoolActivity activity) {
        super(activity);
    }
}
