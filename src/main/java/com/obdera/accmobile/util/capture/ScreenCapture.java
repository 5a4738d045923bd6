/*
 * Captures the screen through MediaProjection on Android 5.0 and later. The constructor turns the
 * permission result code and data into a projection and makes an ImageReader the size of the
 * screen. startCapture mirrors the display into that reader's surface and, 800 ms later, runs a
 * CaptureRunnable with this object and the callback. On older versions both steps do nothing, so
 * the callback is never called.
 */
package com.obdera.accmobile.util.capture;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;

import app.core.AppGlobals;

public class ScreenCapture {

    /**
     * Static, so every ScreenCapture shares one reader, and constructing a new instance replaces
     * it.
     */
    static ImageReader imageReader;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ScreenCaptureCallback callback;

    public ScreenCapture(int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
            // Holds at most one image, in RGBA_8888 format, at the full screen size in pixels.
            imageReader = ImageReader.newInstance(getScreenWidth(), getScreenHeight(), PixelFormat.RGBA_8888, 1);
        }
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) AppGlobals.getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createMirror() {
        // Releases the previous mirror so that repeated startCapture calls do not keep several
        // virtual displays alive.
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        virtualDisplay = mediaProjection.createVirtualDisplay(
                "screen-mirror",
                getScreenWidth(), getScreenHeight(),
                Resources.getSystem().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void startCapture(final ScreenCaptureCallback callback) {
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createMirror();
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new CaptureRunnable(this, callback), 800);
        }
    }

    public interface ScreenCaptureCallback {
        void onCapture(Bitmap img);
    }

}
