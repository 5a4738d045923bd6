/*
 * Transform callback for ImageLoaderPopup that dismisses the popup only when the finished
 * transform reports state 2 and ignores every other state.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;

class LoaderTransformListener implements SmoothPhoto.OnTransformListener {
    final ImageLoaderPopup popup;

    LoaderTransformListener(ImageLoaderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTransformComplete(int state) {
        // 状态为2时关闭弹窗
        if (state == 2) {
            popup.dismiss();
        }
    }
}
