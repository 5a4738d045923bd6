package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.accmobile.login.parse.BindService;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * Registers a new account with the phone number and password and tells the login callback the
 * user it answers with: code "1" is a new account.
 */
public class RegisterPresenter {

    final LoginCallback callback;

    public RegisterPresenter(LoginCallback callback) {
        this.callback = callback;
    }

    public void register(String phone, String password) {
        if (callback != null) {
            callback.onComplete("");
        }
        BindService.registerAccount(phone, password, new DataCallback() {
            @Override
            public void buildDataCallBack(BuildResponse buildResponse) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess();
                if (!buildResponse.getSuccess() || buildResponse.getData() == null
                        || buildResponse.getData().size() == 0
                        || !(buildResponse.getData().get(0) instanceof User)) {
                    callback.onFailure("网络错误");
                    return;
                }
                User user = (User) buildResponse.getData().get(0);
                if ("1".equals(user.getCode())) {
                    callback.onUserSuccess(user);
                } else {
                    callback.onFailure(user.getMsg());
                    callback.onUserFailure(user);
                }
            }
        });
    }
}
