/*
 * Handles the server reply to the identity check. The JSON string is parsed into LoginBaseBean. A
 * result code of "1" opens the device-change screen with the activity's userName, ssouid and
 * fromTag and closes this screen, and any other code shows the server's message. Stream errors
 * hide the loading dialog and show the throwable's message.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.model.entity.LoginBaseBean;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class IdentifyVerifyCallback implements Observer<String> {

    final LoginIdentificationAct activity;

    IdentifyVerifyCallback(LoginIdentificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(String responseString) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            // When the parsed bean has a null result, nothing is shown and the screen stays as it
            // is.
            LoginBaseBean mData = JsonHelper.getInstance().fromJson2(LoginBaseBean.class, responseString);
            // If parsing yields null, this throws and the catch shows a network error.
            if (mData.getResult() != null) {
                LoginBaseBean.Bean resultBean = mData.getResult();
                // Codes are compared as strings, so "1" matches, but a null code or "01" takes the
                // else branch.
                if ("1".equals(resultBean.getCode())) {// 核验成功
                    LoginDeviceChangeAct.start(activity, activity.userName, activity.ssouid, activity.fromTag);
                    activity.finish();// 关闭当前页面
                } else {
                    activity.showMessage(resultBean.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showMessage("网络错误");
        }
    }

    @Override
    public void onError(Throwable t) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // A null throwable returns after the dialog is hidden, so no message appears.
        if (t == null) {
            return;
        }
        activity.showMessage(t.getMessage());
    }

    @Override
    public void onComplete() {
        // nothing to do
    }
}
