/*
 * Receives the result of the face image upload started by FaceView.uploadFrame. On success the
 * returned URL is added as faceImgUrl to the registration request and a FaceRequest is started,
 * with RegisterResultCallback handling the reply; on failure the scan animation stops, a toast
 * reports it and the hosting Activity is closed.
 */
package com.obdera.accmobile.facedetect.view;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.request.FaceRequest;
import com.obdera.accmobile.face.upload.UploadCallback;
import com.obdera.accmobile.facedetect.bean.FaceBaseBean;
import com.obdera.framework.util.ToastUtils;

/**
 * 人脸上传回调
 */
class ImageUploadCallback implements UploadCallback<String> {

    final FaceView faceView;
    /**
     * Kept so RegisterResultCallback can hand the same JPEG to FaceView's callback after
     * registration succeeds.
     */
    final byte[] imageBytes;

    ImageUploadCallback(FaceView faceView, byte[] bytes) {
        this.faceView = faceView;
        this.imageBytes = bytes;
    }

    @Override
    public void onSuccess(String imageUrl) {
        // The parameter is added to the RegisterDetection request type before the request using it
        // is built.
        FaceRequestType.RegisterDetection.addParam("faceImgUrl", imageUrl);
        new FaceRequest<FaceBaseBean>(FaceRequestType.RegisterDetection,
                new RegisterResultCallback(this), 1).start();
    }

    @Override
    public void onFailure() {
        faceView.stopScanAnimation();
        Context context = faceView.getContext();
        if (context != null) {
            ToastUtils.showToast(context, (CharSequence) "图片传输失败");
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
