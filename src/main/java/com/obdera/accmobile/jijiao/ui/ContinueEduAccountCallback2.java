/*
 * Handles the first LoginAccount in a login response for ContinueEduHomeActivity. A nonzero code,
 * or an account without access, shows the server message. An account with access is stamped with
 * today's date, stored or refreshed in RegionService, and passed to onAccountSelected. Empty data
 * or a null first item ends the callback with nothing shown.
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

/** Account login callback for ContinueEduHomeActivity that selects the account */
class ContinueEduAccountCallback2 implements DataCallback {
    final ContinueEduHomeActivity activity;
    ContinueEduAccountCallback2(ContinueEduHomeActivity activity) { this.activity = activity; }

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
        // Access is granted when isOpenAllFuncs is the string "1", or when isPay and openCourse
        // are both 1. For example, isOpenAllFuncs "0", isPay 1 and openCourse 0 falls to the toast
        // branch.
        if ("1".equals(account.getIsOpenAllFuncs()) || (account.getIsPay() == 1 && account.getOpenCourse() == 1)) {
            account.setUpdate(DateUtil.formatDate(new Date()));
            // The lookup uses uid and areaId as strings, so an account already stored for that
            // pair is updated rather than saved twice.
            if (!RegionService.hasAccount(String.valueOf(account.getUid()), String.valueOf(account.getAreaId()))) {
                RegionService.saveAccount(account);
            } else {
                RegionService.updateAccount(account);
            }
            ContinueEduHomeActivity.onAccountSelected(activity, account);
        } else {
            ToastUtil.showCenterToast(activity, account.getMessage());
        }
    }
}
