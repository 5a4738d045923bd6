/*
 * Reacts to the reply of an unfollow request from MessageMyFollowActivity. A successful reply
 * shows a toast and restyles the held view as unfollowed; any other reply shows a failure toast
 * and leaves the view alone.
 */
package com.obdera.accmobile.message.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class MyFollowCancelCallback implements DataCallback {
    final MessageMyFollowActivity activity;
    final TextView followView;

    MyFollowCancelCallback(MessageMyFollowActivity activity, TextView followView) {
        this.activity = activity;
        this.followView = followView;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Success requires all four checks in order; for example, a reply not flagged successful
        // shows the failure toast even when its data carries code 1.
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0 && ((GsonCommonRes)response.getData().get(0)).getCode() == 1) {
            ToastUtils.show(ModelApplication.getAppContext(), "取消关注成功", Toast.LENGTH_SHORT);
            MessageMyFollowActivity.applyUnfollowedStyle(this.activity, this.followView);
        } else {
            ToastUtils.show(ModelApplication.getAppContext(), "取消关注失败", Toast.LENGTH_SHORT);
        }

    }
}
