/*
 * Handles the server reply to binding a phone number. The JSON is parsed into LoginBaseBean, and
 * the server message is shown. A result code of "1" then opens the device-change screen with the
 * activity's userName, ssouid and fromTag and closes this screen. Stream errors hide the loading
 * dialog and show the throwable's message.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.model.entity.LoginBaseBean;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PhoneBindSubscriber implements Observer<String> {

    final LoginPhoneBindAct activity;

    PhoneBindSubscriber(LoginPhoneBindAct activity) {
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
            // When the parsed bean has a null result, nothing is shown and the screen stays open.
            LoginBaseBean mData = JsonHelper.getInstance().fromJson2(LoginBaseBean.class, responseString);
            // If parsing yields null, this throws and the catch shows a network error.
            if (mData.getResult() != null) {
                LoginBaseBean.Bean resultBean = mData.getResult();
                // The message is shown for every parsed result, including a successful one, before
                // the code is checked.
                activity.showMessage(resultBean.getMsg());
                if ("1".equals(resultBean.getCode())) {// 绑定手机号成功
                    LoginDeviceChangeAct.start(activity, activity.userName, activity.ssouid, activity.fromTag);
                    activity.finish();// 关闭当前页面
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
        // A null throwable returns after the dialog is hidden, so nothing is shown.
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
