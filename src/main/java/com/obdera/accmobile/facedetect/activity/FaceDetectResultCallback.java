/*
 * Handles the server's answer to the face recognition request on the detect path and ends the
 * capture attempt.
 */
package com.obdera.accmobile.facedetect.activity;

import android.app.Activity;

import com.obdera.accmobile.facedetect.bean.FaceBaseBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class FaceDetectResultCallback implements DataCallback<FaceBaseBean> {
   final FaceUploadCallback owner;

    FaceDetectResultCallback(FaceUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse<FaceBaseBean> response) {

        // Only the first element of a successful response is used; a null, failed or empty
        // response leaves item null and shows a network error. A code of "1" sets RESULT_OK and
        // finishes, and any other code shows the server's msg.
        FaceBaseBean item = null;
        if (response != null && response.getSuccess()) {
            List<FaceBaseBean> data = response.getData();

            if (data != null && data.size() > 0) {
                item = data.get(0);
            }
        }

        if (item == null) {

            owner.activity.showErrorDialog(owner.activity.context, "网络不给力，稍后再试试吧");
        } else if ("1".equals(item.getCode())) {

            owner.activity.setResult(Activity.RESULT_OK);

            owner.activity.finish();
        } else {

            owner.activity.showErrorDialog(owner.activity.context, item.getMsg());
        }

        // Runs on every branch, so the scan animation stops and isProcessing is cleared even after
        // a successful finish.
        owner.activity.releaseFaceView();
        owner.activity.isProcessing = false;
    }
}
