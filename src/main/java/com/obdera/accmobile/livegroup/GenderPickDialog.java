package com.obdera.accmobile.livegroup;

import android.content.Context;

import com.obdera.accmobile.shopping.view.ImagePickDialog;

/**
 * Reuses the image picker's two buttons: closeHost sends "男", pickFromAlbum sends "女", both with code
 * 18.
 */
class GenderPickDialog extends ImagePickDialog {
    final UserInfoFragment fragment;

    GenderPickDialog(UserInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    // 18: 修改性别
    @Override
    public void closeHost() {
        fragment.modifyUserData(18, new String[]{"男"});
    }

    @Override
    public void pickFromAlbum() {
        fragment.modifyUserData(18, new String[]{"女"});
    }
}
