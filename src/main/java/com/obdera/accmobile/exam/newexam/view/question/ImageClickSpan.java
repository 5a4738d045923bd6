/*
 * Makes an inline image in rendered question content tappable, opening the image-zoom screen for
 * that image.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.obdera.accmobile.exam.newexam.util.ImageZoomAct;

class ImageClickSpan extends ClickableSpan {
	final CommonContentView contentView;
	final ImageSpan imageSpan;

	ImageClickSpan(CommonContentView contentView, ImageSpan span) {
		this.contentView = contentView;
		this.imageSpan = span;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(contentView.getContext(), ImageZoomAct.class);
		// The span's source string goes through the content view's buildCachePath, and the result
		// is sent to the zoom screen under the extra key "path".
		intent.putExtra("path", contentView.buildCachePath(this.imageSpan.getSource()));
		// The zoom screen starts in a new task and stays out of the recent screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		contentView.getContext().startActivity(intent);
	}
}
