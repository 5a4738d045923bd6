/*
 * Runs on the UI thread after a thumbnail loads. It sends the pending WeChat web page share with
 * that bitmap, then clears ShareHelper's static activity reference.
 */
package com.obdera.accmobile.analytics;

import android.graphics.Bitmap;
import com.obdera.accmobile.R;

class ShareImageRunnable implements Runnable {
	final ThumbnailCallback owner;
	final Bitmap bitmap;

	ShareImageRunnable(ThumbnailCallback callback, Bitmap bitmap) {
		this.owner = callback;
		this.bitmap = bitmap;
	}

	@Override public void run() {
		// Sends the callback's own message, then clears ShareHelper's static activity.
		owner.shareApi.shareWebpageWithBitmap(owner.requestCode,
				owner.shareMessage.getTitle(),
				owner.shareMessage.getContent(),
				owner.shareMessage.getUrl(), bitmap, R.drawable.ic_launcher);
		ShareHelper.shareActivity = null;
	}
}
