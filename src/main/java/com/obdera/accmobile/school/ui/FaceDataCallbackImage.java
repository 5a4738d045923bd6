package com.obdera.accmobile.school.ui;

/**
 * Retry button of the face photo: loads it again.
 */
class FaceDataCallbackImage extends RetryClickListener {

    FaceDataCallbackImage(FaceLookImageActivity lookImageActivity) {
        super(lookImageActivity);
    }
}
