package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.graphics.Bitmap;

import share.WeChatShare;

final class ShareThumbnailCallback implements ThumbnailLoadTask.ThumbnailCallback {
    final Activity activity;
    final WeChatShare shareHelper;
    final int shareType;

    ShareThumbnailCallback(Activity activity, WeChatShare shareHelper, int shareType) {
        this.activity = activity;
        this.shareHelper = shareHelper;
        this.shareType = shareType;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Moves the share onto the UI thread, where ShareRunnable sends the loaded thumbnail with
        // this helper and share type.
        activity.runOnUiThread(new ShareRunnable(this, bitmap));
    }
}
