/*
 * Ties the camera to the preview surface: it opens when the surface is created, is released when
 * the surface is destroyed, and the scale matrix is recomputed on each size change.
 */
package com.obdera.accmobile.facedetect.view;

import android.view.SurfaceHolder;

/**
 * 预览界面的回调
 */
class SurfaceCallback implements SurfaceHolder.Callback {

    final FaceView faceView;

    SurfaceCallback(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        /*
         * 预览为竖屏，宽高与摄像头预览尺寸对调计算缩放比例
         */
        float scaleWidth = (float) width / faceView.previewHeight;
        // Example: a 1080x1920 surface gives 1080/480 = 2.25 horizontally and 1920/640 = 3.0
        // vertically.
        float scaleHeight = (float) height / faceView.previewWidth;

        faceView.previewMatrix.setScale(scaleWidth, scaleHeight);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        faceView.openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        faceView.releaseCamera();
    }
}
