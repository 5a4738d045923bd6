package com.obdera.accmobile.school.ui;

/**
 * Retry button of the sign-in result: loads it again.
 */
class SignResultRetryClickListener extends SchoolSignResultRetryClickListener {

    SignResultRetryClickListener(SchoolSignResultActivity activity) {
        super(activity);
    }
}
