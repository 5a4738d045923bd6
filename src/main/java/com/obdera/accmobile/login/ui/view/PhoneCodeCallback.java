/*
 * Handles the server reply to a phone-number check for LoginPhoneView. The reply data is a list of
 * strings: the first item must be "1" for success, and otherwise the second item is shown in the
 * failure toast. A bound phone switches the owner to code login. Every other outcome either shows
 * a toast or reports failure through the owner's callback.
 */
package com.obdera.accmobile.login.ui.view;

import com.obdera.accmobile.account.model.Messages;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class PhoneCodeCallback implements DataCallback {
    final LoginPhoneView owner;

    PhoneCodeCallback(LoginPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Loading is hidden first, before any branch, whatever the outcome.
        if (owner.callback != null) {
            owner.callback.hideLoading();
        }
        if (response.getSuccess() && response.getData() != null) {
            if (response.getData().size() <= 0) {
                ToastUtils.showShort(owner.context, "手机号验证请求失败");
                return;
            }
            if (!"1".equals(response.getData().get(0))) {
                ToastUtils.showShort(owner.context, "手机号验证请求失败 " + response.getData().get(1));
                return;
            }
            //第3项为1表示手机号已绑定
            if (response.getData().get(2).equals("1")) {
                //phone bind
                owner.showCodeLogin();
            } else{
                // An unbound phone is reported through the callback with a shared message rather
                // than shown as a toast; with no callback nothing is shown.
                if (owner.callback != null) {
                    owner.callback.onFailure(Messages.unboundPhoneMessage);
                }

            }
        } else {
            ToastUtils.showShort(owner.context, "手机号验证请求失败");
        }
    }
}
