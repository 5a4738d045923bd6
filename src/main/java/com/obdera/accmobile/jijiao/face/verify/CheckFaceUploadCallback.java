/*
 * Handles the FACE_CHECK_FACE_UPLOAD response and turns it into at most one FaceCheckCallback
 * call: onResult with the status and id when the first item's code is "1", and onMessage with a
 * text otherwise. The callback is read from the requester when the response arrives, so it is the
 * one stored by the latest submitFaceCheck.
 */
package com.obdera.accmobile.jijiao.face.verify;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.CheckFaceUploadBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import app.question.view.ListUtils;

import app.core.AppGlobals;

import java.util.List;

class CheckFaceUploadCallback implements DataCallback {
    final FaceVerifyRequester requester;

    CheckFaceUploadCallback(FaceVerifyRequester requester) {
        this.requester = requester;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        String noDataTip = null;
        if (response.getSuccess()) {
            List<CheckFaceUploadBean> list = response.getData();
            if (!ListUtils.isEmpty(list)) {
                CheckFaceUploadBean data = list.get(0);
                if (data != null && "1".equals(data.getCode())) {
                    String status = data.getStatus();
                    String examId = data.getId();
                    if (requester.checkCallback != null) {
                        requester.checkCallback.onResult(status, examId);
                    }
                    return;
                }
                // A non-null item whose code is not "1" yields its own msg. A null first item
                // falls back to the face_upload_no_data string.
                noDataTip = data != null ? data.getMsg() : AppGlobals.getApplicationContext().getString(R.string.face_upload_no_data);
                if (requester.checkCallback != null) {
                    requester.checkCallback.onMessage(noDataTip);
                }
                return;
            }
        }
        // Reached when the request failed or the list was empty. Both cases show
        // face_upload_failed.
        if (requester.checkCallback != null) {
            requester.checkCallback.onMessage(AppGlobals.getApplicationContext().getString(R.string.face_upload_failed));
        }
    }
}
