/*
 * Tap listener for SimpleImagePopup photos. A tap on any photo starts the zoom-out of the pager's
 * current photo through enterCurrentPhoto.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.PhotoAttacher;

class PhotoTapListener implements PhotoAttacher.OnViewTapListener {
    final SimpleImagePopup popup;

    PhotoTapListener(SimpleImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        popup.enterCurrentPhoto();

    }
}
