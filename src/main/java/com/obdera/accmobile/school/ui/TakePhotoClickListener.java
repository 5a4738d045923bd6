package com.obdera.accmobile.school.ui;

import android.net.Uri;
import com.jph.takephoto.app.TakePhoto;

/**
 * Camera item of the photo sheet: takes a photo and crops it.
 */
class TakePhotoClickListener extends FaceUploadCapturePickListener {

    TakePhotoClickListener(FaceUploadImageActivity activity, TakePhoto photo, Uri uri) {
        super(activity, photo, uri);
    }
}
