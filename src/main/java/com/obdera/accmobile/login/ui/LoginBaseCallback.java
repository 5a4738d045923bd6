/*
 * Drives the loading dialog and the outcome of a login for LoginBaseActivity screens. onComplete
 * shows the wait dialog, and onSuccess, onFailure and both user callbacks hide it. onFailure also
 * shows an error dialog, onUserSuccess finishes the login and leaves the screen, and onUserFailure
 * shows the rejection message. Subscriptions are added to the activity's disposables.
 */
package com.obdera.accmobile.login.ui;

import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.basemodule.login.data.LoginStatistics;

import io.reactivex.disposables.Disposable;

class LoginBaseCallback implements LoginCallback {

    final LoginBaseActivity activity;

    LoginBaseCallback(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoadingDialog(); // 关闭进度条
    }

    @Override
    public void onUserSuccess(User user) {
        // afterLoginSuccess runs first, before the scan-login request, the statistics save and
        // leaving the screen.
        activity.afterLoginSuccess(user);
        // The phone-login request is sent only when the activity's scanToLogin flag is set.
        if (activity.scanToLogin) {
            EbookUtils.requestPhoneLogin();
        }
        LoginStatistics.saveUser(user);
        activity.dismissLoadingDialog(); // 关闭进度条
        activity.backToPrevious();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onFailure(String msg) {
        activity.dismissLoadingDialog(); // 关闭进度条
        // The failure text goes to the error dialog, with the login_server_error string as its
        // second argument.
        activity.showErrorDialog(msg, activity.getResources().getString(R.string.login_server_error));
    }

    @Override
    public void onUserFailure(User user) {
        activity.dismissLoadingDialog(); // 关闭进度条
        // 清除扫码登陆状态
        AppPreferences.getInstance().setScanToLogin(false);

        try {
            // A null user or a user with no message falls back to the login_server_error string;
            // otherwise the user's own message is shown.
            if (null == user || TextUtils.isEmpty(user.getMsg())) {
                activity.showMessage(activity.getResources().getString(R.string.login_server_error));
            } else {
                activity.showMessage(user.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(String msgStrId) {
        // The string received here is passed on as the dialog's message id.
        activity.showLoadingDialog(msgStrId);// 显示等待框
    }
}
