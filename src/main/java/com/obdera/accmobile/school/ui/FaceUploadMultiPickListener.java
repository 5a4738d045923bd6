/*
 * Action-sheet choice that opens TakePhoto's picker limited to one image, cropped with the
 * activity's crop options. The cancelTextColor argument is ignored.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.jph.takephoto.app.TakePhoto;

class FaceUploadMultiPickListener implements ActionSheetDialog.MultiPickCallback {
    final FaceUploadImageActivity activity;
    final TakePhoto photo;

    FaceUploadMultiPickListener(FaceUploadImageActivity activity, TakePhoto photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onPick(int cancelTextColor) {
        // 裁剪
        photo.onPickMultipleWithCrop(1, activity.buildCropOptions());
    }
}
