/*
 * Opens a multi-pick with crop for as many pictures as are still missing from the set of three.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;

/**
 * 按剩余可选数量多选图片并裁剪
 */
class PicPickCallback implements ActionSheetDialog.MultiPickCallback {
    final AddPicFragment fragment;

    PicPickCallback(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int selectNum) {
        // The limit is 3 minus the adapter's current item count; with one picture already added,
        // up to 2 may be picked.
        fragment.takePhoto.onPickMultipleWithCrop(3 - (fragment.picAddView.getPicAddRecyclerAdapter().getItems().size()), fragment.getCropOptions());
    }
}
