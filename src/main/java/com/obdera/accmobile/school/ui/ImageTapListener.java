package com.obdera.accmobile.school.ui;

/**
 * A tap on the shown face photo closes it.
 */
class ImageTapListener extends FaceShowImageTapListener {

    ImageTapListener(FaceShowImageActivity activity) {
        super(activity);
    }
}
