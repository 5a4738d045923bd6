/*
 * Action-sheet callback that starts a camera capture followed by a crop, writing to the photoUri
 * it was built with.
 */
package com.obdera.accmobile.personal.activity;

import android.net.Uri;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.jph.takephoto.app.TakePhoto;

final class CaptureCropListener implements ActionSheetDialog.MultiPickCallback {
    final MyInfoMainActivity activity;
    final TakePhoto takePhoto;
    final Uri photoUri;

    CaptureCropListener(MyInfoMainActivity activity, TakePhoto takePhoto, Uri photoUri) {
        this.activity = activity;
        this.takePhoto = takePhoto;
        this.photoUri = photoUri;
    }

    @Override
    public void onItemClick(int which) {
        // The which index is ignored, so any item starts the same capture with the activity's crop
        // options.
        takePhoto.onPickFromCaptureWithCrop(photoUri, activity.createCropOptions());
    }
}
