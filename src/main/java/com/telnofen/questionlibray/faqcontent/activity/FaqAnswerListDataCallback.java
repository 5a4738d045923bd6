/*
 * Handles the answer list response by first dismissing the loading dialog. It then lets the
 * activity try the success path, and falls back to the activity's failure handling when that
 * returns false.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.net.callback.ResponseCallback;

/**
 * 数据回调
 */

class FaqAnswerListDataCallback implements ResponseCallback {
    final FaqAnserListActivity activity;

    FaqAnswerListDataCallback(FaqAnserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.dismissLoadingDialog();
        boolean result = activity.tryHandleSuccess(response);
        if (!result) {
            activity.handleFailure(response);
        }
    }
}
