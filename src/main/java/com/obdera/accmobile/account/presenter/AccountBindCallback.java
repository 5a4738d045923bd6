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

    AccountBindCallback(AccountBinder accountBinder, String str, int i, String str2) {
        this.binder = accountBinder;
        this.bindType = str;
        this.loginType = i;
        this.unionId = str2;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        User extractUser = AccountBinder.extractUserFrom(this.binder, buildResponse);
        if (extractUser == null) {
            return;
        }
        if ("1".equals(extractUser.getCode())) {
            if ("1".equals(this.bindType)) {
                extractUser.setLoginType(this.loginType + "");
                extractUser.setUnionID(this.unionId);
                this.binder.callback.onUserSuccess(extractUser);
                EventBus.getDefault().post(1, "account_bingding");
            } else if ("2".equals(this.bindType)) {
                EventBus.getDefault().post(0, "account_bingding");
            }
            LoginUtils.refreshSid(extractUser);
            return;
        }
        EventBus.getDefault().post(1, "account_bingding");
        this.binder.callback.onUserFailure(extractUser);
    }
}
