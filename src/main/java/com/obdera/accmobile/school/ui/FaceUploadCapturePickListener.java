/*
 * Action-sheet choice that starts a camera capture into the given uri, cropped with the activity's
 * crop options. The cancelTextColor argument is not used.
 */
package com.obdera.accmobile.school.ui;

import android.net.Uri;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.jph.takephoto.app.TakePhoto;

class FaceUploadCapturePickListener implements ActionSheetDialog.MultiPickCallback {
    final FaceUploadImageActivity activity;
    final TakePhoto photo;
    final Uri uri;

    FaceUploadCapturePickListener(FaceUploadImageActivity activity, TakePhoto photo, Uri uri) {
        this.activity = activity;
        this.photo = photo;
        this.uri = uri;
    }

    @Override
    public void onPick(int cancelTextColor) {
        // 裁剪
        photo.onPickFromCaptureWithCrop(uri, activity.buildCropOptions());
    }
}
