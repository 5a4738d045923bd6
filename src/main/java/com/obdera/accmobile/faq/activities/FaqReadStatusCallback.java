/*
 * Turns the result of a read-status update into a handler message for FaqQuestionInfoActivity.
 * Code 1 posts 300 with the server message; any other outcome posts 400.
 */
package com.obdera.accmobile.faq.activities;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.faq.reponse.UpdateFaqIsReadResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class FaqReadStatusCallback implements DataCallback {

    final FaqQuestionInfoActivity activity;

    FaqReadStatusCallback(FaqQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // An empty or missing data list sends neither message.
        if (buildResponse.getData() == null || buildResponse.getData().size() <= 0) {
            return;
        }

        UpdateFaqIsReadResponse updateFaqIsReadResponse = (UpdateFaqIsReadResponse) buildResponse.getData().get(0);
        // isDestroyed exists only from API 17, so older devices check isFinishing alone. Either
        // way, no message is posted to a closing screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        if (updateFaqIsReadResponse != null && updateFaqIsReadResponse.getCode() == 1) {
            Message msg = activity.mHandler.obtainMessage();
            msg.what = 300;
            msg.obj = updateFaqIsReadResponse.getMsg();
            activity.mHandler.sendMessage(msg);
        } else {
            Message msg = activity.mHandler.obtainMessage();
            msg.what = 400;
            // A null first element still counts as failure and is sent with a null message.
            msg.obj = updateFaqIsReadResponse == null ? null : updateFaqIsReadResponse.getMsg();
            activity.mHandler.sendMessage(msg);
        }
    }
}
