/*
 * Closes the ImageZoomAct it was built with on any tap on the image view, whatever the tap
 * position.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.ImageWidgetListeners;

class TapToFinishListener implements ImageWidgetListeners.OnViewTapListener {
	final ImageZoomAct activity;

	TapToFinishListener(final ImageZoomAct activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(final View view, final float x, final float y) {
		activity.finish();
	}
}
