package com.baidu.idl.face.platform.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/**
 * Stand-in for Baidu face SDK's CameraPreviewUtils: picks a camera preview size.
 */
public final class CameraPreviewUtils {

    private CameraPreviewUtils() {
    }

    /**
     * The supported preview size whose area is nearest the screen's, as a point (width, height);
     * 640 x 480 when the camera lists none.
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(640, 480);
        }
        long screenArea = (long) screenResolution.x * screenResolution.y;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            long area = (long) size.width * size.height;
            long bestArea = (long) best.width * best.height;
            if (Math.abs(area - screenArea) < Math.abs(bestArea - screenArea)) {
                best = size;
            }
        }
        return new Point(best.width, best.height);
    }
}
