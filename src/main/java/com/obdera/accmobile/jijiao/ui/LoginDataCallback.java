/*
 * Handles a login response for LoginActivity using the first LoginAccount in the data. A nonzero
 * code shows the account's message. A zero code with all functions open, or with both pay and
 * course open, stamps the update time, saves or updates the account through RegionService and
 * stores the session; any other zero-code account only shows its message.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.List;

class LoginDataCallback implements DataCallback {
    final LoginActivity activity;

    LoginDataCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        List list = response.getData();
        if(list != null && list.size() != 0) {
            LoginAccount account = (LoginAccount) list.get(0);
            // An empty list or a null first entry ends silently, with no toast.
            if(account == null) {
                return;
            }

            if(account.getCode() != 0) {
                ToastUtil.showCenterToast(this.activity.context, account.getMessage());
            }
            else {
                // && binds tighter than ||, so isOpenAllFuncs "1" alone is enough; otherwise isPay
                // and openCourse must both be 1.
                if("1".equals(account.getIsOpenAllFuncs()) || account.getIsPay() == 1 && account.getOpenCourse() == 1) {
                    account.setUpdate(DateUtil.format(new Date()));
                    if(!RegionService.hasAccount(String.valueOf(account.getUid()), String.valueOf(account.getAreaId()))) {
                        RegionService.saveAccount(account);
                    }
                    else {
                        RegionService.updateAccount(account);
                    }

                    this.activity.storeAccountSession(account);
                    return;
                }

                ToastUtil.showCenterToast(this.activity.context, account.getMessage());
            }
        }
    }
}
