/*
 * Interprets the registration reply for an uploaded face image. Success needs a successful
 * response whose first data item has code "1"; FaceView's callback then receives the JPEG bytes
 * kept by ImageUploadCallback. Every other outcome shows the retry-or-exit dialog.
 */
package com.obdera.accmobile.facedetect.view;

import com.obdera.accmobile.facedetect.bean.FaceBaseBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 注册检测结果回调
 */
class RegisterResultCallback implements DataCallback<FaceBaseBean> {

    final ImageUploadCallback uploader;

    RegisterResultCallback(ImageUploadCallback uploader) {
        this.uploader = uploader;
    }

    @Override
    public void buildDataCallBack(BuildResponse<FaceBaseBean> response) {
        // On failure, a null response or an empty data list it shows the retry or exit dialog.
        if (response == null || !response.getSuccess()) {
            uploader.faceView.showExitDialog();
            return;
        }

        List<FaceBaseBean> list = response.getData();
        if (list != null && list.size() > 0) {
            FaceBaseBean bean = list.get(0);
            // A null first item or any code other than "1" shows the dialog, and the callback
            // branch below then does nothing, since it tests the opposite condition.
            if (bean == null || !"1".equals(bean.getCode())) {
                uploader.faceView.showExitDialog();
            }
            if (uploader.faceView.callBack != null) {
                if (bean != null && "1".equals(bean.getCode())) {
                    uploader.faceView.callBack.onFaceDetected(uploader.imageBytes);
                }
            }
        } else {
            uploader.faceView.showExitDialog();
        }
    }

}
