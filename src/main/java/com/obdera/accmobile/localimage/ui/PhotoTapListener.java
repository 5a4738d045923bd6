/*
 * Tap handler set on every preview photo. Any tap on the image starts the popup's exit animation
 * through resetCurrentPhoto.
 */
package com.obdera.accmobile.localimage.ui;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.PhotoAttacher;

class PhotoTapListener implements PhotoAttacher.OnViewTapListener {
	final ImagePreviewPopup popup;

	PhotoTapListener(ImagePreviewPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		popup.resetCurrentPhoto();
	}

}
