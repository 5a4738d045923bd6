/*
 * Holds the activity, WeChat sharer, request code and message of one pending share. When the
 * thumbnail bitmap arrives, it posts a ShareImageRunnable holding itself and the bitmap on the
 * activity's UI thread.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obdera.accmobile.app.entity.ShareMessage;

import share.WeChatShare;

final class ThumbnailCallback implements ThumbnailLoadTask.ThumbnailCallback {
	final Activity activity;
	final WeChatShare shareApi;
	final int requestCode;
	final ShareMessage shareMessage;

	ThumbnailCallback(Activity activity, WeChatShare shareApi, int requestCode, ShareMessage shareMessage) {
		this.activity = activity;
		this.shareApi = shareApi;
		this.requestCode = requestCode;
		this.shareMessage = shareMessage;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		activity.runOnUiThread(new ShareImageRunnable(this, bitmap));
	}
}
