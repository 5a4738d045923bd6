package com.obdera.accmobile.jijiao.view;

import android.app.Activity;
import android.hardware.Camera;

import java.util.List;

/**
 * A {@link CameraPreview} that may also try the supported sizes turned sideways (width and height
 * swapped) when it looks for the size closest to the view's shape.
 */
public class ResizableCameraPreview extends CameraPreview {

    private final boolean addReversedSizes;

    public ResizableCameraPreview(Activity activity, int cameraFacing, LayoutMode layoutMode,
                                  boolean addReversedSizes) {
        super(activity, cameraFacing, layoutMode);
        this.addReversedSizes = addReversedSizes;
    }

    @Override
    protected Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size size = super.choosePreviewSize(sizes, width, height);
        if (!addReversedSizes || size == null) {
            return size;
        }
        Camera.Size turned = super.choosePreviewSize(sizes, height, width);
        return turned != null ? turned : size;
    }
}
