/*
 * Action-sheet callback for MyInfoMainActivity that opens the multi-image picker followed by a
 * crop.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.jph.takephoto.app.TakePhoto;

final class PickMultipleListener implements ActionSheetDialog.MultiPickCallback {
    final MyInfoMainActivity activity;
    final TakePhoto takePhoto;

    PickMultipleListener(MyInfoMainActivity activity, TakePhoto takePhoto) {
        this.activity = activity;
        this.takePhoto = takePhoto;
    }

    @Override
    public void onItemClick(int which) {
        // The which index is ignored, and the count of 1 limits selection to a single image,
        // cropped with the activity's options.
        takePhoto.onPickMultipleWithCrop(1, activity.createCropOptions());
    }
}
