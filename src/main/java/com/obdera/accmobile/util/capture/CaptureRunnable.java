package com.obdera.accmobile.util.capture;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import java.nio.ByteBuffer;

/**
 * Reads the latest frame of the mirror's image reader into a bitmap of the screen's size and hands
 * it to the capture callback; nothing is handed over when no frame is ready.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class CaptureRunnable implements Runnable {
    final ScreenCapture capture;
    final ScreenCapture.ScreenCaptureCallback callback;

    CaptureRunnable(ScreenCapture capture, ScreenCapture.ScreenCaptureCallback callback) {
        this.capture = capture;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (ScreenCapture.imageReader == null) {
            return;
        }
        Image image = ScreenCapture.imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * width;
            // Rows may be padded: copy into a wider bitmap, then crop to the screen.
            Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
            if (callback != null) {
                callback.onCapture(bitmap);
            }
        } finally {
            image.close();
        }
    }
}
