package com.obdera.accmobile.utils.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

import app.core.AppGlobals;

/**
 * Takes one picture of the screen through the screen-capture permission the user granted (the
 * result code and data of the permission request), and hands it to a listener on the main
 * thread; null when no picture could be taken.
 */
public class ScreenCapturer {

    /** Told the captured screen, or null. */
    public interface OnCaptureListener {
        void onCaptured(Bitmap bitmap);
    }

    private final int resultCode;
    private final Intent data;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ScreenCapturer(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public void startCapture(final OnCaptureListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || data == null) {
            deliver(listener, null);
            return;
        }
        capture(listener);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void capture(final OnCaptureListener listener) {
        Context context = AppGlobals.getApplicationContext();
        MediaProjectionManager manager = (MediaProjectionManager)
                context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final MediaProjection projection = manager == null ? null : manager.getMediaProjection(resultCode, data);
        if (projection == null) {
            deliver(listener, null);
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay display = projection.createVirtualDisplay("screen-capture", width, height,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                reader.getSurface(), null, null);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Bitmap bitmap = null;
                Image image = null;
                try {
                    image = imageReader.acquireLatestImage();
                    if (image != null) {
                        bitmap = toBitmap(image, width, height);
                    }
                } finally {
                    if (image != null) {
                        image.close();
                    }
                    imageReader.setOnImageAvailableListener(null, null);
                    display.release();
                    projection.stop();
                    reader.close();
                }
                deliver(listener, bitmap);
            }
        }, mainHandler);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Bitmap toBitmap(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int pixelStride = plane.getPixelStride();
        int rowPadding = plane.getRowStride() - pixelStride * width;
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        return Bitmap.createBitmap(padded, 0, 0, width, height);
    }

    private void deliver(final OnCaptureListener listener, final Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCaptured(bitmap);
            }
        });
    }
}
