/*
 * Processes a login response for ContinueEduHomeActivity in one of two modes. Each failure path
 * (empty data, null account, nonzero code, or an account without access) shows either nothing or a
 * toast, then hides the loading view and refreshes the account list. A successful account records
 * the organisation name in the "loginInfo" preferences. It is then saved or updated in
 * RegionService by uid and area id, and written as the session through saveAccountSession.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.List;

/** Account login callback for ContinueEduHomeActivity */
class ContinueEduHomeAccountCallback implements DataCallback {
    final ContinueEduHomeActivity activity;
    /**
     * Only 0 hides the loading view and refreshes the list after a successful login; any other
     * value leaves the loading view showing.
     */
    final int mode;

    ContinueEduHomeAccountCallback(ContinueEduHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        List<?> data = buildResponse.getData();
        if (data == null || data.size() == 0) {
            activity.loadingView.hideView();
            activity.refreshAccountList();
            return;
        }

        LoginAccount account = (LoginAccount) data.get(0);
        if (account == null) {
            activity.loadingView.hideView();
            activity.refreshAccountList();
            return;
        }

        if (account.getCode() != 0) {
            // Code -2 is still a failure, but it also sets the activity's loaded flag before the
            // toast.
            if (account.getCode() == -2) {
                activity.loaded = true;
            }
            ToastUtil.showCenterToast(activity, account.getMessage());
            activity.loadingView.hideView();
            activity.refreshAccountList();
            return;
        }

        if ("1".equals(account.getIsOpenAllFuncs()) || (account.getIsPay() == 1 && account.getOpenCourse() == 1)) {
            SharedPreferences prefs = activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            // commit writes synchronously. The key is "ji_" followed by the organisation name, and
            // the value is the name itself.
            prefs.edit().putString("ji_" + SessionFacade.getOrgName(), SessionFacade.getOrgName()).commit();
            account.setUpdate(DateUtil.formatDate(new Date()));
            if (!RegionService.hasAccount(String.valueOf(account.getUid()), String.valueOf(account.getAreaId()))) {
                RegionService.saveAccount(account);
            } else {
                RegionService.updateAccount(account);
            }
            ContinueEduHomeActivity.saveAccountSession(activity, account);
            if (this.mode == 0) {
                activity.loadingView.hideView();
                activity.refreshAccountList();
            }
        } else {
            ToastUtil.showCenterToast(activity, account.getMessage());
            activity.loadingView.hideView();
            activity.refreshAccountList();
        }
    }
}
