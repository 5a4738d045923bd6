package com.obdera.accmobile.jijiao.ui.addpic;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;

/**
 * Album item of the picture sheet: picks as many pictures as slots are left (three at most) and
 * crops them.
 */
class PickPhotoAction implements ActionSheetDialog.MultiPickCallback {
    final AddPicFragment fragment;

    PickPhotoAction(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int which) {
        int added = fragment.picAddView != null && fragment.picAddView.getPaths() != null
                ? fragment.picAddView.getPaths().size() : 0;
        int left = 3 - added;
        if (left <= 0) {
            return;
        }
        fragment.getTakePhoto().onPickMultipleWithCrop(left, fragment.getCropOptions());
    }
}
