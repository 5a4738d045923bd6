/*
 * Response handler for TrainDetailActivity's record submission; it shows a success toast only when
 * the response reports success and does nothing otherwise.
 */
package com.obdera.accmobile.wzwpractice.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class SubmitCallback implements DataCallback {
    final TrainDetailActivity activity;

    SubmitCallback(TrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            ToastUtils.showShort(activity, "提交成功");
        }
    }
}
