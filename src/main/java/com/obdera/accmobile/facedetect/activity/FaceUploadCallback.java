/*
 * Detect-path upload callback. On success, the returned string goes out as faceImgUrl with the
 * activity's userId in a FaceRecognition request, and FaceDetectResultCallback handles the answer.
 * On failure, it clears isProcessing and shows a transfer error.
 */
package com.obdera.accmobile.facedetect.activity;

import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.request.FaceRequest;
import com.obdera.accmobile.face.upload.UploadCallback;

class FaceUploadCallback implements UploadCallback<String> {

    final CdelFaceDetectActivity activity;

    FaceUploadCallback(CdelFaceDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

        activity.isProcessing = false;

        activity.showErrorDialog(activity.context, "图片传输失败");

    }

    @Override
    public void onSuccess(String data) {

        FaceRequestType requestType = FaceRequestType.FaceRecognition;
        requestType.addParam("faceImgUrl", data);
        requestType.addParam("userID", activity.userId);
        new FaceRequest<>(requestType, new FaceDetectResultCallback(this), 1).execute();

    }
}
