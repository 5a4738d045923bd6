/*
 * Sends each camera preview frame to FaceView: while the uploading flag is set the frame goes to
 * uploadFrame, otherwise detectFace searches it for a face.
 */
package com.obdera.accmobile.facedetect.view;

import android.hardware.Camera;

/**
 * 摄像头预览监听接口
 * 判断是否检测上传图片
 */
class CameraPreviewListener implements Camera.PreviewCallback {

    final FaceView faceView;
    CameraPreviewListener(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (faceView.uploading) {
            faceView.uploadFrame(data);
        } else {
            faceView.detectFace(data);
        }

    }

}
