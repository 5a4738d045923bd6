/*
 * Reacts to the reply of a follow request from MessageMyFollowActivity. A successful reply shows a
 * toast and restyles the held view as followed, and any other reply shows a failure toast and
 * changes nothing else.
 */
package com.obdera.accmobile.message.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class MyFollowAddCallback implements DataCallback {
    final MessageMyFollowActivity activity;
    final TextView followView;

    MyFollowAddCallback(MessageMyFollowActivity activity, TextView followView) {
        this.activity = activity;
        this.followView = followView;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Short-circuit order keeps get(0) off null or empty data. Success needs the success flag
        // and code 1 on a first item that is a GsonCommonRes.
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0 && ((GsonCommonRes)response.getData().get(0)).getCode() == 1) {
            ToastUtils.show(ModelApplication.getAppContext(), "关注成功", Toast.LENGTH_SHORT);
            MessageMyFollowActivity.applyFollowedStyle(this.activity, this.followView);
        } else {
            ToastUtils.show(ModelApplication.getAppContext(), "关注失败", Toast.LENGTH_SHORT);
        }

    }
}
