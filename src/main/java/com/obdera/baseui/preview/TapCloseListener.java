/*
 * Starts the popup's animated close whenever a photo is tapped, whatever the tap coordinates are.
 */
package com.obdera.baseui.preview;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.PhotoAttacher;

/**
 * 单击关闭监听器
 */
class TapCloseListener implements PhotoAttacher.OnViewTapListener {

    TapCloseListener(ImagePreviewPopup preview) {
        this.popup = preview;
    }

    final ImagePreviewPopup popup;

    @Override
    public void onViewTap(View view, float x, float y) {
        popup.animateClose();
    }
}
