/*
 * Handles the reply to a device submit on the device-change screen. The JSON is parsed into
 * LoginBaseBean. A result code of "1" posts an EventBus event tagged from the activity's fromTag
 * and closes the screen, while any other code shows the server's message. The network-error
 * message appears only when parsing throws or yields no bean or no result.
 */
package com.obdera.accmobile.login.ui;

import android.text.TextUtils;

import com.obdera.accmobile.login.model.entity.LoginBaseBean;

import org.simple.eventbus.EventBus;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnbindCallback implements Observer<String> {

    final LoginDeviceChangeAct activity;

    UnbindCallback(LoginDeviceChangeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        boolean success = false;
        try {
            LoginBaseBean bean = JsonHelper.getInstance().fromJson2(LoginBaseBean.class, s);
            if (bean != null && bean.getResult() != null) {
                // success means the reply parsed, not that the unbind worked. For example, code
                // "0" with a message sets it true, shows that message and skips the network-error
                // text.
                success = true;
                LoginBaseBean.Bean resultBean = bean.getResult();
                if ("1".equals(resultBean.getCode())) {
                    String eventTag;
                    // The tag mapping matches ResetDeviceJsBridge: 0 gives the phone-number tag,
                    // 111 gives the account tag, and any other value gives the bind tag.
                    switch (activity.fromTag) {
                        case 0:
                            eventTag = "EVENT_TAG_RESET_DEVICE_LOGIN_PHONE_NUM";
                            break;
                        case 111:
                            eventTag = "EVENT_TAG_RESET_DEVICE_LOGIN_ACCOUNT";
                            break;
                        default:
                            eventTag = "EVENT_TAG_RESET_DEVICE_LOGIN_BIND";
                            break;
                    }
                    if (!TextUtils.isEmpty(eventTag)) {
                        EventBus.getDefault().post("", eventTag);
                    }
                    activity.finish();
                } else {
                    activity.showMessage(resultBean.getMsg());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            activity.showMessage("网络错误");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // A null throwable returns after the dialog is hidden, so nothing is shown.
        if (e == null) {
            return;
        }
        activity.showMessage(e.getMessage());
    }

    @Override
    public void onComplete() {
        // nothing to do
    }
}
