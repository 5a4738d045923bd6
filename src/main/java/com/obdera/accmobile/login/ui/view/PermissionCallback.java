/*
 * Passes the permission library's result back to LoginPlatformView. On denial it shows a failure
 * toast. On grant it sets loginType to WeChat, then creates and starts a WeixinLoginController
 * with the owner's loginContext and callback.
 */
package com.obdera.accmobile.login.ui.view;

import com.obdera.accmobile.account.presenter.WeixinLoginController;
import com.obdera.framework.util.ToastUtil;

class PermissionCallback implements com.obdera.dlpermison.permison.callback.PermissionCallback {
    final LoginPlatformView owner;

    PermissionCallback(LoginPlatformView owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied() {
        ToastUtil.showToast(owner.context, "失败");
    }

    @Override
    public void onGranted() {
        owner.loginType = 1;
        owner.wechatLogin = new WeixinLoginController(owner.loginContext, owner.callback);
        owner.wechatLogin.startWxLogin();
    }
}
