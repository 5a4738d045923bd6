/*
 * Dismisses the preview popup when its photo's transform callback reports status 2. animateClose
 * registers this listener right after starting the exit transform.
 */
package com.obdera.baseui.preview;

import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;

/**
 * 关闭动画执行完后（状态 2）
 * 此时关闭窗口
 */
class DismissOnTransformListener implements SmoothPhoto.OnTransformListener {

    final ImagePreviewPopup popup;

    DismissOnTransformListener(ImagePreviewPopup preview) {
        this.popup = preview;
    }


    @Override
    public void onTransformComplete(int status) {
        if (status == 2) {
            popup.dismiss();
        }
    }
}
