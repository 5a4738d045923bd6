/*
 * Continues face submission once the face image upload finishes. A non-empty result is added to
 * the given request as faceImgUrl, and a FaceRequest is sent with FaceResultCallback handling the
 * reply. A failed upload shows a transfer-failure dialog and clears isProcessing.
 */
package com.obdera.accmobile.facedetect.activity;

import android.text.TextUtils;

import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.request.FaceRequest;
import com.obdera.accmobile.face.upload.UploadCallback;

class FaceImageUploadCallback implements UploadCallback<String> {
    final CdelFaceDetectActivity activity;
    final FaceRequestType request;

    FaceImageUploadCallback(CdelFaceDetectActivity activity, FaceRequestType request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFailure() {
        activity.showErrorDialog(activity.context, "图片传输失败");
        activity.isProcessing = false;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            request.addParam("faceImgUrl", result);
            new FaceRequest<>(request, new FaceResultCallback(this), 1).execute();
        } else {
            // An empty URL is treated exactly like a failed upload.
            onFailure();
        }
    }
}
