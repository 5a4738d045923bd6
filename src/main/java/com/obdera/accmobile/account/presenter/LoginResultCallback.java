/*
 * Turns the registerAccount answer started by AccountLoginController.login into calls on that
 * controller's view. A successful response whose first data element is a User with code "1" counts
 * as signed in. Code "0" or any other code goes to onUserFailure. A failed, empty or code-less
 * response gives onFailure.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import app.runtime.core.KeyHolder;
import app.feedback.provider.TokenProvider;
import app.feedback.provider.UserRegistProvider;

class LoginResultCallback implements DataCallback {
    final AccountLoginController presenter;

    LoginResultCallback(AccountLoginController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void buildDataCallBack(BuildResponse ret) {
        if (ret.getSuccess() && ret.getData() != null &&
                ret.getData().size() != 0) {
            // Only the first data element is read; any further elements are ignored.
            final User new_user = (User) ret.getData().get(0);
            if (new_user == null || new_user.getCode() == null) {
                presenter.view.onFailure("网络错误");
            } else {
                if ("1".equals(new_user.getCode())) {
                    presenter.view.onUserSuccess(new_user);
                    // The view is told first, then uid, phone and name are stored in KeyHolder and
                    // LoginUtils, in that order.
                    KeyHolder.save(new_user.getUid(), new_user.getMobilePhone(), new_user.getUserName());
                    LoginUtils.saveCredentials(new_user.getUid(), new_user.getUserName(), new_user.getMobilePhone());
                    // An exception from either provider constructor is only printed and logged;
                    // the success already reported stands.
                    try {
                        new TokenProvider(new_user.getUid(), "1");
                        new UserRegistProvider(new_user.getUid(),
                                new_user.getUserName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug("accmobile_log", AccountLoginController.logTag +
                                "buildDataCallBack: " + e.toString());
                    }
                } else {
                    presenter.view.onUserFailure(new_user);
                }
            }
        } else {
            presenter.view.onFailure("网络错误");
        }
    }
}
