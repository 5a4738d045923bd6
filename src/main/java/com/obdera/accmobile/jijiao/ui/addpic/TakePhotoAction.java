package com.obdera.accmobile.jijiao.ui.addpic;

import android.net.Uri;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;

import java.io.File;

/**
 * Camera item of the picture sheet: takes a photo into the app's cache folder and crops it.
 */
class TakePhotoAction implements ActionSheetDialog.MultiPickCallback {
    final AddPicFragment fragment;

    TakePhotoAction(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int which) {
        File dir = new File(fragment.getContext().getExternalCacheDir() != null
                ? fragment.getContext().getExternalCacheDir() : fragment.getContext().getCacheDir(), "addpic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri uri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        fragment.getTakePhoto().onPickFromCaptureWithCrop(uri, fragment.getCropOptions());
    }
}
