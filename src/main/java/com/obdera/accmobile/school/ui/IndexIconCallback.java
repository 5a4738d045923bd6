package com.obdera.accmobile.school.ui;

/**
 * Answer of the icon request: keeps the icons in use and shows them.
 */
class IndexIconCallback extends IconListCallback {

    IndexIconCallback(SchoolActivity schoolActivity) {
        super(schoolActivity);
    }
}
