package com.obdera.accmobile.jijiao.view;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Live camera picture (for instance the small front-camera window shown during an exam). The
 * camera given by its facing is opened when the view's surface is ready and released by
 * {@link #stop()} or when the surface goes away.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * How the picture fills the view: FitToParent keeps all of it inside the view, NoBlank fills
     * the view and may crop.
     */
    public enum LayoutMode {
        FitToParent, NoBlank
    }

    protected final Activity activity;
    protected final int cameraFacing;
    protected final LayoutMode layoutMode;
    protected Camera camera;
    protected Camera.Size previewSize;

    public CameraPreview(Activity activity, int cameraFacing, LayoutMode layoutMode) {
        super(activity);
        this.activity = activity;
        this.cameraFacing = cameraFacing;
        this.layoutMode = layoutMode;
        getHolder().addCallback(this);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            int id = findCamera(cameraFacing);
            if (id < 0) {
                return;
            }
            camera = Camera.open(id);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            // The camera may be in use or not allowed: the view then stays blank.
            e.printStackTrace();
            stop();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            Camera.Parameters parameters = camera.getParameters();
            previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes(), width, height);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(displayOrientation());
            camera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    /**
     * Stops the picture and releases the camera; safe to call more than once.
     */
    public void stop() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * The supported size whose shape is closest to the view's (FitToParent), or the largest one
     * (NoBlank).
     */
    protected Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        if (layoutMode == LayoutMode.NoBlank) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
            return best;
        }
        boolean portrait = height > width;
        float target = portrait ? (float) height / Math.max(width, 1) : (float) width / Math.max(height, 1);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = findCamera(cameraFacing);
        if (id < 0) {
            return 0;
        }
        Camera.getCameraInfo(id, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
