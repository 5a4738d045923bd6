package com.obdera.accmobile.school.ui;

/**
 * Back button of the sign-in result: closes the screen.
 */
class SignResultBackClickListener extends SchoolSignResultCloseClickListener {

    SignResultBackClickListener(SchoolSignResultActivity activity) {
        super(activity);
    }
}
