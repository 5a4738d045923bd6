package com.obdera.accmobile.school.ui;

/**
 * Shows the loaded sign-in result (see SchoolSignResultDataCallback).
 */
class SignResultCallback extends SchoolSignResultDataCallback {

    SignResultCallback(SchoolSignResultActivity activity) {
        super(activity);
    }
}
