/*
 * Reacts to the reply of a follow request from AddFollowActivity. A successful reply shows a toast
 * and restyles the held view as followed. Any other reply shows a failure toast only.
 */
package com.obdera.accmobile.message.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class AddFollowCallback implements DataCallback {
    final AddFollowActivity activity;
    final TextView followView;

    AddFollowCallback(AddFollowActivity activity, TextView followView) {
        this.activity = activity;
        this.followView = followView;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // The checks run left to right, so get(0) is reached only on non-null, non-empty data; for
        // example, a reply flagged successful but with code 0 still takes the failure branch.
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0 && ((GsonCommonRes)response.getData().get(0)).getCode() == 1) {
            ToastUtils.show(ModelApplication.getAppContext(), "关注成功", Toast.LENGTH_SHORT);
            AddFollowActivity.applyFollowedStyle(this.activity, this.followView);
        } else {
            ToastUtils.show(ModelApplication.getAppContext(), "关注失败", Toast.LENGTH_SHORT);
        }

    }
}
