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
		// Reads ShareHelper's static message, so this must run before the two fields below are
		// cleared.
		owner.shareApi.shareWebpageWithBitmap(owner.requestCode,
				ShareHelper.shareMessage.getTitle(),
				ShareHelper.shareMessage.getContent(),
				ShareHelper.shareMessage.getUrl(), bitmap, R.drawable.ic_launcher);
		ShareHelper.shareActivity = null;
		ShareHelper.shareMessage = null;
	}
}
