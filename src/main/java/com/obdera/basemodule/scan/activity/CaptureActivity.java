package com.obdera.basemodule.scan.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.obdera.basemodule.R;
import com.obdera.basemodule.scan.camera.CameraManager;
import com.obdera.basemodule.scan.view.ViewfinderView;

import java.io.IOException;

/**
 * Base of the code-scanning screens: shows the camera preview under the viewfinder, reads the
 * codes inside the scanning frame on a background thread and hands each decoded code to
 * {@link #onResultDecoded(Result, Bitmap)}.
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_capture);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_surface);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            // No camera to scan with: the screen stays without a preview.
            return;
        } catch (RuntimeException e) {
            // Camera.open fails this way when the camera is taken or not permitted.
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    Handler getHandler() {
        return handler;
    }

    void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.clearResultBitmap();
        }
    }

    /**
     * Called on the main thread with each decoded code and a small greyscale picture of the
     * scanned area (null when none could be made).
     */
    public abstract void onResultDecoded(Result result, Bitmap qrCode);
}
