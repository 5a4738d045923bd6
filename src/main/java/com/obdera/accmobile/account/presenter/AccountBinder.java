package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.parse.BindService;
import com.obdera.accmobile.account.helper.UserCallback;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

public class AccountBinder {
    UserCallback callback;

    public AccountBinder(UserCallback userCallback) {
        this.callback = userCallback;
    }

    static User extractUserFrom(AccountBinder binder, BuildResponse buildResponse) {
        return binder.extractUser(buildResponse);
    }

    private User extractUser(BuildResponse buildResponse) {
        if (!buildResponse.getSuccess() || buildResponse.getData() == null || buildResponse.getData().size() <= 0) {
            return null;
        }
        User user = (User) buildResponse.getData().get(0);
        if (user == null || user.getCode() == null) {
            return null;
        }
        return user;
    }

    private String getPlatformName(int i) {
        String str = "";
        if (i == 1) {
            str = "qq1";
        } else if (i == 2) {
            str = "webchat1";
        } else if (i == 3) {
            str = "weibo";
        }
        return str;
    }

    // Returns true (after showing a toast) when a required parameter is empty
    private boolean checkBindParams(String str, String str2, String str3) {
        if (!StringUtils.isNotEmpty(str)) {
            ToastUtils.show(BaseApplication.appContext, "unionID 空", 0);
            return true;
        } else if (!StringUtils.isNotEmpty(str2)) {
            ToastUtils.show(BaseApplication.appContext, "mobile 空", 0);
            return true;
        } else if (StringUtils.isNotEmpty(str3)) {
            return false;
        } else {
            ToastUtils.show(BaseApplication.appContext, "passwd 空", 0);
            return true;
        }
    }

    public void bind(int i, String str, String str2, String str3, String str4) {
        if (checkBindParams(str, str2, str3)) {
            return;
        }
        BindService.bindAccount(getPlatformName(i), str, str2, str3, str4, new AccountBindCallback(this, str4, i, str));
    }
}
