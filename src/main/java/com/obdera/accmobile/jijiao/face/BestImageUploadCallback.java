/*
 * Receives the best-image upload result. On success it passes the returned serial number and the
 * activity's location to requestVerify. On failure it shows one failure dialog, using the error
 * memo from PageExtra or a retry string as the fallback.
 */
package com.obdera.accmobile.jijiao.face;

import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.face.upload.UploadCallback;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.framework.log.Logger;

class BestImageUploadCallback implements UploadCallback<String> {
    final FaceLivenessActivity activity;

    BestImageUploadCallback(FaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String serialNum) {
        activity.requestVerify(activity.location, serialNum);
    }

    @Override
    public void onFailure() {
        // Once verifyPending has been set here, by the timer or by the verify callback, later
        // failures show no second dialog.
        if (activity.verifyPending) {
            return;
        }
        Logger.debug(FaceLivenessActivity.TAG, "startPreview faceDetect lastTimeOut: " + activity.timeOutStartMillis);
        activity.verifyPending = true;
        String errorMemo = PageExtra.readErrorMemo();
        if (TextUtils.isEmpty(errorMemo)) {
            errorMemo = activity.getString(R.string.face_recognition_retry);
        }
        activity.showResultDialog(false, activity, activity.getString(R.string.face_preview_unknown), errorMemo);

    }
}
