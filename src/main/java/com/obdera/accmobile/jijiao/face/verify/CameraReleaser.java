package com.obdera.accmobile.jijiao.face.verify;

import android.hardware.Camera;

/**
 * Gives the camera of the face check back to the system: stops its preview and frame callbacks
 * and releases it. A null camera is ignored; errors of a camera already released are swallowed.
 */
public class CameraReleaser {

    public static void release(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.setErrorCallback(null);
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                camera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
