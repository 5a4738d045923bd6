/*
 * Each time the WebView produces a new picture, checks whether the rendered content is taller than
 * 180dp. If so, it fixes the WebView at 180dp tall and shows the expand hint of the owning
 * ExamImageView.
 */
package com.obdera.accmobile.scan.view;

import android.graphics.Picture;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.framework.log.Logger;

class ExamImagePictureListener implements WebView.PictureListener {

	final ExamImageView owner;
	ExamImagePictureListener(ExamImageView owner){
		this.owner = owner;
	}
	@Override
	public void onNewPicture(WebView view, Picture picture) {
		Logger.debug("onNewPicture", "" + owner.webView.getContentHeight());
		// getContentHeight is scaled to device pixels before comparing with the 180dp pixel value.
		if (owner.webView.getContentHeight() * owner.webView.getScale() > DensityUtil.dipToPx(
				owner.getContext(), 180)) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.dipToPx(owner.getContext(), 180));
			owner.webView.setLayoutParams(lp);
			owner.webView.invalidate();
			owner.expandHint.setVisibility(View.VISIBLE);
		}
	}
}
