/*
 * Handles the result of a continuing-education login started from ContinueEduHomeActivity, reading
 * the first LoginAccount in the response. On success it saves the organisation name under a
 * ji_-prefixed key in the loginInfo preferences, stamps the update time, inserts or updates the
 * account through RegionService, stores the session and selects the account. Every failing path
 * instead hides the loading view and refreshes the account list.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.List;

class ContinueEduLoginCallback implements DataCallback {
    final ContinueEduHomeActivity activity;
    /**
     * When this is 0, a successful login also hides the loading view and refreshes the account
     * list before the account is selected; other values skip that step.
     */
    final int refreshType;

    ContinueEduLoginCallback(ContinueEduHomeActivity activity, int refreshType) {
        this.activity = activity;
        this.refreshType = refreshType;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        LoginAccount account;
        List list = response.getData();
        if(list != null && list.size() != 0) {
            account = (LoginAccount) list.get(0);
            // A null first entry is handled like an empty response.
            if(account == null) {
                this.activity.loadingView.hideView();
                this.activity.refreshAccountList();
                return;
            }

            if(account.getCode() != 0) {
                // Code -2 also sets the activity's loaded flag before the shared failure handling;
                // any other nonzero code only shows the message.
                if(account.getCode() == -2) {
                    this.activity.loaded = true;
                }

                ToastUtil.showCenterToast(this.activity, account.getMessage());
                this.activity.loadingView.hideView();
                this.activity.refreshAccountList();
                return;
            }

            // Whether login is successful depends on isOpenAllFuncs or isPay
            if("1".equals(account.getIsOpenAllFuncs()) || account.getIsPay() == 1 && account.getOpenCourse() == 1) {
                // Reached because && binds tighter than ||: isOpenAllFuncs "1" passes on its own,
                // otherwise isPay and openCourse must both be 1, so isPay 1 with openCourse 0 goes
                // to the else branch.
                this.activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                        .putString("ji_" + SessionFacade.getOrgName(), SessionFacade.getOrgName()).commit();
                account.setUpdate(DateUtil.format(new Date()));
                // The uid and areaId pair decides insert versus update, so logging in again with
                // the same account updates its stored record instead of adding another.
                if(!RegionService.hasAccount(String.valueOf(account.getUid()), String.valueOf(account.getAreaId()))) {
                    RegionService.saveAccount(account);
                }
                else {
                    RegionService.updateAccount(account);
                }

                ContinueEduHomeActivity.saveAccountSession(this.activity, account);
                if(this.refreshType == 0) {
                    this.activity.loadingView.hideView();
                    this.activity.refreshAccountList();
                }

                ContinueEduHomeActivity.onAccountSelected(this.activity, account);
                return;
            }
            else {
                ToastUtil.showCenterToast(this.activity, account.getMessage());
                this.activity.loadingView.hideView();
                this.activity.refreshAccountList();
                return;
            }
        }
        else {
            this.activity.loadingView.hideView();
            this.activity.refreshAccountList();
        }
    }
}
