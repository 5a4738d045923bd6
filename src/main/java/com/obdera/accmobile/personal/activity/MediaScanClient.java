/*
 * Media scanner client that adds one saved image path to the media store and then notifies
 * ClassGroupingScanActivity through its handler. The scan starts in onMediaScannerConnected, and
 * onScanCompleted disconnects the activity's static scanner before posting message 5, the value
 * QrCodeHandler treats as a successful save.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final ClassGroupingScanActivity activity;
    final String path;

    MediaScanClient(ClassGroupingScanActivity classGroupingScanActivity, String path) {
        this.activity = classGroupingScanActivity;
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        Log.d("test", "scannerConnected, scan local path:" + this.path);
        ClassGroupingScanActivity.mediaScanner.scanFile(this.path, "image/*");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("test", "scan complete");
        ClassGroupingScanActivity.mediaScanner.disconnect();
        Activity host = this.activity;
        // isDestroyed exists only from API 17, so older devices check isFinishing alone; either
        // way the message is dropped once the activity is finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (host == null || (!host.isFinishing() && !host.isDestroyed())) {
                Message message = this.activity.handler.obtainMessage();
                message.what = 5;
                this.activity.handler.sendMessage(message);
            }
        } else if (!host.isFinishing()) {
            Message message = this.activity.handler.obtainMessage();
            message.what = 5;
            this.activity.handler.sendMessage(message);
        }
    }
}
