package com.obdera.accmobile.analytics;

import android.graphics.Bitmap;

import com.obdera.webcast.R;

class ShareRunnable implements Runnable {
    final ShareThumbnailCallback callback;
    final Bitmap thumbnail;

    ShareRunnable(ShareThumbnailCallback callback, Bitmap thumbnail) {
        this.callback = callback;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        // Runs on the UI thread. It reads title, content and url from ShareUtils.pendingMessage,
        // then clears that field so a later share starts empty.
        callback.shareHelper.shareWebpageWithBitmap(callback.shareType, ShareUtils.pendingMessage.getTitle(), ShareUtils.pendingMessage.getContent(), ShareUtils.pendingMessage.getUrl(), thumbnail, R.drawable.bgvideo);
        ShareUtils.pendingMessage = null;
    }
}
