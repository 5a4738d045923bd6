/*
 * Transform listener for the current preview photo that closes the popup only when the reported
 * state is 2; it ignores every other state.
 */
package com.obdera.accmobile.localimage.ui;

import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;

class PhotoTransformListener implements SmoothPhoto.OnTransformListener {
	final ImagePreviewPopup popup;

	PhotoTransformListener(ImagePreviewPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onTransformComplete(int state) {
		// 退出动画结束后关闭弹窗
		if (state == 2) {
			popup.dismiss();
		}
	}

}
