/*
 * Continues the face upload flow once the image upload returns. A failure hides loading and shows
 * the upload_ongoing string. A non-empty image URL is sent in a face registration request whose
 * reply FaceRegisterCallback handles, and the loading dialog stays up until that reply arrives.
 */
package com.obdera.accmobile.school.ui;

import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.request.FaceRequest;
import com.obdera.accmobile.face.upload.UploadCallback;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

final class FaceUploadCallback implements UploadCallback<String> {
    final FaceUploadImageActivity activity;

    FaceUploadCallback(FaceUploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Dialogs.hideLoading(activity);
        ToastUtils.show(activity, R.string.upload_ongoing);
    }

    @Override
    public void onSuccess(String faceImageUrl) {
        // A null or empty URL starts no registration and hides loading here. Otherwise
        // loading is hidden in FaceRegisterCallback.
        if (!TextUtils.isEmpty(faceImageUrl)) {
            // 将头像上传到后台
            FaceRequestType requestType = FaceRequestType.RegisterFace;
            // The image URL goes out as faceImgUrl with liveFlag "0". The callback also keeps the
            // URL so it can show it as the avatar on success.
            requestType.addParam("faceImgUrl", faceImageUrl);
            requestType.addParam("liveFlag", "0");
            new FaceRequest<>(
                    requestType, new FaceRegisterCallback(this, faceImageUrl), 1)
                    .execute();
        } else {
            Dialogs.hideLoading(activity);
        }
    }
}
