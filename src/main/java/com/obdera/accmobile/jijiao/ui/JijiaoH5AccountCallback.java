/*
 * Handles the first LoginAccount in a login response for JijiaoH5Activity. A nonzero code shows
 * the server message and leaves the page open. An account with access is dated, stored or updated
 * in RegionService by uid and area id, and handed to onLoginSuccess. An account without access
 * shows the message and finishes the activity. Empty data or a null account returns without
 * feedback.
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

/** Account login callback for JijiaoH5Activity */
class JijiaoH5AccountCallback implements DataCallback {
    final JijiaoH5Activity activity;
    JijiaoH5AccountCallback(JijiaoH5Activity activity) { this.activity = activity; }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        List<?> data = buildResponse.getData();
        if (data == null || data.size() == 0) return;
        LoginAccount account = (LoginAccount) data.get(0);
        if (account == null) return;
        if (account.getCode() != 0) {
            ToastUtil.showCenterToast(activity, account.getMessage());
            return;
        }
        // Access needs isOpenAllFuncs "1", or isPay and openCourse both equal to 1.
        if ("1".equals(account.getIsOpenAllFuncs()) || (account.getIsPay() == 1 && account.getOpenCourse() == 1)) {
            account.setUpdate(DateUtil.formatDate(new Date()));
            if (!RegionService.hasAccount(String.valueOf(account.getUid()), String.valueOf(account.getAreaId()))) {
                RegionService.saveAccount(account);
            } else {
                RegionService.updateAccount(account);
            }
            activity.onLoginSuccess(account);
        } else {
            ToastUtil.showCenterToast(activity, account.getMessage());
            activity.finish();
        }
    }
}
