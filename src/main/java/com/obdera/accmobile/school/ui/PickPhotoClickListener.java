package com.obdera.accmobile.school.ui;

import com.jph.takephoto.app.TakePhoto;

/**
 * Album item of the photo sheet: picks one photo and crops it.
 */
class PickPhotoClickListener extends FaceUploadMultiPickListener {

    PickPhotoClickListener(FaceUploadImageActivity activity, TakePhoto photo) {
        super(activity, photo);
    }
}
