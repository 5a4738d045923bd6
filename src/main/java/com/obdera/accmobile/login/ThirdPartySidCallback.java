/*
 * Checks the answer of a third-party sid refresh and reports it to a RefreshCallback, storing the
 * new sid on success.
 */
package com.obdera.accmobile.login;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

final class ThirdPartySidCallback implements DataCallback {
    final LoginUtils.RefreshCallback callback;

    ThirdPartySidCallback(LoginUtils.RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A failed response or an empty data list fails before any item is read.
        if (!response.getSuccess() || response.getData() == null || response.getData().size() == 0) {
            if (callback != null) callback.onFail("三方登录获取sid失败");
        } else {
            User user = (User) response.getData().get(0);
            // Success needs the first item to be a User with code "0" and a non-empty sid; e.g.
            // code "0" with no sid, or code "1", both fail with the same message.
            if (user != null && !TextUtils.isEmpty(user.getCode()) && user.getCode().equals("0")) {
                if (!TextUtils.isEmpty(user.getSid())) {
                    SessionFacade.setGradeId(user.getSid());
                    if (callback != null) callback.onSuccess();
                } else {
                    if (callback != null) callback.onFail("三方登录获取sid失败");
                }
            } else {
                if (callback != null) callback.onFail("三方登录获取sid失败");
            }
        }
    }
}
