/*
 * Login callback for the find-password screen. onComplete shows the wait dialog, onSuccess hides
 * it, a user success closes the screen, and onFailure shows a toast through the application
 * context.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.disposables.Disposable;

class ResetPasswordCallback implements LoginCallback {

    final LoginFindPasswrodAct activity;

    ResetPasswordCallback(LoginFindPasswrodAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoadingDialog(); // 关闭进度条
    }

    @Override
    public void onUserSuccess(User user) {
        activity.finish();
    }

    @Override
    public void onUserFailure(User user) {
        // nothing to do
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onFailure(String msg) {
        // The loading dialog is not hidden here; hiding it is left to onSuccess.
        ToastUtils.showToast(ModelApplication.getAppContext(), (CharSequence) msg);
    }

    @Override
    public void onComplete(String msgStrId) {
        activity.showLoadingDialog(msgStrId);// 显示等待框
    }
}
