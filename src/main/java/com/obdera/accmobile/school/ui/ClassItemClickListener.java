package com.obdera.accmobile.school.ui;

/**
 * A tap on a class of the class list: opens the class's sign-in QR code.
 */
class ClassItemClickListener extends ClassQrClickListener {

    ClassItemClickListener(SchoolClassesActivity activity) {
        super(activity);
    }
}
