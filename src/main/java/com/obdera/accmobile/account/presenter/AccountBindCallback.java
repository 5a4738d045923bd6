/*
 * Receives the server's answer to an account-binding request made by AccountBinder. It turns that
 * answer into UserCallback calls and "account_bingding" bus events. A result code of "1" counts as
 * success, and what follows depends on bindType.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import org.simple.eventbus.EventBus;

class AccountBindCallback implements DataCallback {
    final AccountBinder binder;
    final String bindType;
    final int loginType;
    final String unionId;

    AccountBindCallback(AccountBinder binder, String bindType, int loginType, String unionId) {
        this.binder = binder;
        this.bindType = bindType;
        this.loginType = loginType;
        this.unionId = unionId;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        User extractUser = AccountBinder.extractUserFrom(this.binder, buildResponse);
        // When there is no usable user, nothing is reported: no event and no callback.
        if (extractUser == null) {
            return;
        }
        if ("1".equals(extractUser.getCode())) {
            if ("1".equals(this.bindType)) {
                // loginType is stored as text; for example, 2 becomes "2".
                extractUser.setLoginType(this.loginType + "");
                extractUser.setUnionID(this.unionId);
                this.binder.callback.onUserSuccess(extractUser);
                EventBus.getDefault().post(1, "account_bingding");
            } else if ("2".equals(this.bindType)) {
                EventBus.getDefault().post(0, "account_bingding");
            }
            // This runs for every success, including bind types other than "1" and "2", which post
            // no event.
            LoginUtils.refreshSid(extractUser);
            return;
        }
        EventBus.getDefault().post(1, "account_bingding");
        this.binder.callback.onUserFailure(extractUser);
    }
}
