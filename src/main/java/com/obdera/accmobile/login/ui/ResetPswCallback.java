/*
 * Receives the server reply to a password reset. On success it shows a confirmation, logs the user
 * out and closes the screen. On failure it shows the server's message and leaves the screen open
 * so the user can retry.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * 描述: 重置密码回调
 */
class ResetPswCallback implements DataCallback<String> {
    final ResetPswActivity activity;

    ResetPswCallback(ResetPswActivity activity) {
        this.activity = activity;
    }
    @Override
    public void buildDataCallBack(BuildResponse<String> response) {
        // The session is ended after a successful change, so the user has to sign in again with
        // the new password.
        if (response.getSuccess()){
            ToastUtils.show(activity, "修改成功");
            LoginUtils.logout();
            activity.finish();
        } else {
            ToastUtils.show(activity, response.getMessage());
        }

    }
}
