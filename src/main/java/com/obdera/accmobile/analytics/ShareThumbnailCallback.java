package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obdera.accmobile.app.entity.ShareMessage;

import share.WeChatShare;

final class ShareThumbnailCallback implements ThumbnailLoadTask.ThumbnailCallback {
    final Activity activity;
    final WeChatShare shareHelper;
    final int shareType;
    final ShareMessage message;

    ShareThumbnailCallback(Activity activity, WeChatShare shareHelper, int shareType, ShareMessage message) {
        this.activity = activity;
        this.shareHelper = shareHelper;
        this.shareType = shareType;
        this.message = message;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Moves the share onto the UI thread, where ShareRunnable sends this message and the loaded
        // thumbnail with this helper and share type.
        activity.runOnUiThread(new ShareRunnable(this, bitmap));
    }
}
