/*
 * Reacts to the reply of an unfollow request from AddFollowActivity. A successful reply shows a
 * toast and restyles the held view as unfollowed, while any other reply shows a failure toast and
 * leaves the view as it was.
 */
package com.obdera.accmobile.message.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class CancelAddFollowCallback implements DataCallback {
    final AddFollowActivity activity;
    final TextView followView;

    CancelAddFollowCallback(AddFollowActivity activity, TextView followView) {
        this.activity = activity;
        this.followView = followView;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Null or empty data fail before the cast and get(0) are reached. The first item must be a
        // GsonCommonRes, and only code 1 counts as success.
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0 && ((GsonCommonRes)response.getData().get(0)).getCode() == 1) {
            ToastUtils.show(ModelApplication.getAppContext(), "取消关注成功", Toast.LENGTH_SHORT);
            AddFollowActivity.applyUnfollowedStyle(this.activity, this.followView);
        } else {
            ToastUtils.show(ModelApplication.getAppContext(), "取消关注失败", Toast.LENGTH_SHORT);
        }

    }
}
