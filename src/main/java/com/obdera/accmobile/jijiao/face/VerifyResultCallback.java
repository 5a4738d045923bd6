/*
 * Receives the face verification result and forwards it as a handler message: success sends 1001
 * and failure sends 1002, which UiThreadCallback turns into result dialogs.
 */
package com.obdera.accmobile.jijiao.face;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.FaceVerifyBean;
import com.obdera.framework.log.Logger;

import java.util.List;

class VerifyResultCallback implements FaceVerifyCallback<List<FaceVerifyBean>> {
    final FaceLivenessActivity activity;

    VerifyResultCallback(FaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FaceVerifyBean> verifyResult) {
        // Success sets verifyPending without checking it, so later failure and timeout paths stay
        // silent.
        activity.verifyPending = true;
        //成功的通知
        if (activity.callbackHandler != null) {
            activity.callbackHandler.sendEmptyMessage(1001);
        }
    }

    @Override
    public void onFailure() {
        // Failure is ignored once verifyPending is set; when callbackHandler is null, nothing is
        // shown.
        if (activity.verifyPending) {
            return;
        }
        Logger.debug(FaceLivenessActivity.TAG, "startPreview syncFail lastTimeOut: " + activity.timeOutStartMillis);
        activity.verifyPending = true;
        if(activity.callbackHandler!=null) {
            activity.callbackHandler.sendEmptyMessage(1002);
        }
    }
}
