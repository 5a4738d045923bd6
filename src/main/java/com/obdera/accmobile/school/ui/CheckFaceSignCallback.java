package com.obdera.accmobile.school.ui;

/**
 * Answer of the face sign-in check: the classes the teacher can sign in.
 */
class CheckFaceSignCallback extends SignClassCallback {

    CheckFaceSignCallback(SchoolActivity schoolActivity) {
        super(schoolActivity);
    }
}
