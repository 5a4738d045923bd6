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
        // Runs on the UI thread. It sends the title, content and url of the callback's own message.
        callback.shareHelper.shareWebpageWithBitmap(callback.shareType, callback.message.getTitle(), callback.message.getContent(), callback.message.getUrl(), thumbnail, R.drawable.bgvideo);
    }
}
