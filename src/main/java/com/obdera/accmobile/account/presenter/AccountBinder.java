/*
 * Binds a third-party account, identified by a login type and union id, to a mobile number and
 * password. bind validates the three strings, maps the login type to a platform name and sends the
 * request through BindService. The reply comes back to AccountBindCallback, which uses extractUser
 * and the stored UserCallback.
 */
package com.obdera.accmobile.account.presenter;

import android.widget.Toast;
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

    /**
     * Static bridge that lets AccountBindCallback reach the private extractUser.
     */
    static User extractUserFrom(AccountBinder binder, BuildResponse buildResponse) {
        return binder.extractUser(buildResponse);
    }

    private User extractUser(BuildResponse buildResponse) {
        // Returns null for a failed response, missing or empty data, a null first item, or a user
        // with no code; only the first item is read.
        if (!buildResponse.getSuccess() || buildResponse.getData() == null || buildResponse.getData().size() <= 0) {
            return null;
        }
        User user = (User) buildResponse.getData().get(0);
        if (user == null || user.getCode() == null) {
            return null;
        }
        return user;
    }

    /**
     * Types 1, 2 and 3 map to fixed platform strings; any other type yields an empty string, which
     * bind still sends.
     */
    private String getPlatformName(int loginType) {
        String platformName = "";
        if (loginType == 1) {
            platformName = "qq1";
        } else if (loginType == 2) {
            platformName = "webchat1";
        } else if (loginType == 3) {
            platformName = "weibo";
        }
        return platformName;
    }

    // Returns true (after showing a toast) when a required parameter is empty
    private boolean checkBindParams(String unionId, String mobile, String password) {
        // The strings are checked in the order unionId, mobile, password, so only the first empty
        // one gets a toast.
        if (!StringUtils.isNotEmpty(unionId)) {
            ToastUtils.show(BaseApplication.appContext, "unionID 空", Toast.LENGTH_SHORT);
            return true;
        } else if (!StringUtils.isNotEmpty(mobile)) {
            ToastUtils.show(BaseApplication.appContext, "mobile 空", Toast.LENGTH_SHORT);
            return true;
        } else if (StringUtils.isNotEmpty(password)) {
            return false;
        } else {
            ToastUtils.show(BaseApplication.appContext, "passwd 空", Toast.LENGTH_SHORT);
            return true;
        }
    }

    public void bind(int loginType, String unionId, String mobile, String password, String bindType) {
        if (checkBindParams(unionId, mobile, password)) {
            return;
        }
        BindService.bindAccount(getPlatformName(loginType), unionId, mobile, password, bindType, new AccountBindCallback(this, bindType, loginType, unionId));
    }
}
