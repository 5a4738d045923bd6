/*
 * Adapts the full LoginCallback to a LoginChecker listener; only the failure and user-result
 * callbacks forward anything, and the others do nothing.
 */
package com.obdera.accmobile.login;

import com.obdera.accmobile.login.model.entity.User;

import io.reactivex.disposables.Disposable;

/**
 * 登录适配器
 */

final class LoginCallbackAdapter implements LoginCallback {
    final LoginChecker.LoginCheckListener callback;

    LoginCallbackAdapter(LoginChecker.LoginCheckListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String errorMsg) {
        // A failure reported off the main thread is dropped; on it the listener gets code 45507,
        // whatever the message says.
        if (LoginChecker.isMainThread() && callback != null) {
            callback.onFail(45507);
        }
    }

    @Override
    public void onComplete(String jsonParser) {

    }

    @Override
    public void onUserSuccess(User userInfo) {
        if (callback != null)
            callback.onSuccess();
    }

    @Override
    public void onUserFailure(User user) {
        if (callback != null) {
            // Falls back to 45506 when the user or its code is null or not numeric: code "40003"
            // gives 40003, code "x" gives 45506.
            int errCode = 45506;
            try {
                errCode = Integer.valueOf(user.getCode());
            } catch (Exception e) {
            }
            callback.onFail(errCode);
        }
    }

}
