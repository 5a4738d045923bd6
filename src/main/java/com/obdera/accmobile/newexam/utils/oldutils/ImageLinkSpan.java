/*
 * Turns an image in rendered HTML into a link: a tap opens ImageZoomAct on the cached file that
 * the owning HtmlImageGetter maps the image's source URL to.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

class ImageLinkSpan extends ClickableSpan {
	ImageSpan imageSpan;
	final HtmlImageGetter owner;
	ImageLinkSpan(HtmlImageGetter owner,ImageSpan imageSpan) {
		this.imageSpan = imageSpan;
		this.owner=owner;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(owner.context, ImageZoomAct.class);
		intent.putExtra("path",
				owner.localImagePath(imageSpan.getSource()));
		// FLAG_ACTIVITY_NEW_TASK lets the owner's context start the activity even when it is not
		// an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		owner.context.startActivity(intent);
	}

}
