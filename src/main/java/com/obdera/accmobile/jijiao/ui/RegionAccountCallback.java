/*
 * Handles the login-account result for RegionActivity. Only the first account in the response is
 * used. It is rejected with a centered toast of its message when its code is nonzero, or when it
 * lacks full-function access and is not both paid and course-opened. An accepted account is
 * stamped with the current time, then saved or updated in RegionService under its uid and area id,
 * and finally handed to handleLogin.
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

class RegionAccountCallback implements DataCallback {
    final RegionActivity activity;

    RegionAccountCallback(RegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse responses) {
        List<LoginAccount> datas = responses.getData();
        // A null or empty list, or a null first element, ends the call silently with no toast.
        if (datas != null && datas.size() != 0) {
            LoginAccount data = datas.get(0);
            if (data == null) {
                return;
            }
            if (data.getCode() != 0) {
                ToastUtil.showCenterToast(activity, data.getMessage());
                return;
            }
            // Worked example: isOpenAllFuncs "1" passes whatever the payment flags are; otherwise
            // isPay and openCourse must both be 1, so isPay 1 with openCourse 0 shows the toast
            // and stops.
            if (!"1".equals(data.getIsOpenAllFuncs()) && (data.getIsPay() != 1 || data.getOpenCourse() != 1)) {
                ToastUtil.showCenterToast(activity, data.getMessage());
                return;
            }
            data.setUpdate(DateUtil.format(new Date()));

            // Both ids are turned into strings for the lookup, and its answer decides between
            // saveAccount and updateAccount for that uid and area pair.
            boolean regionExist = RegionService.hasAccount(
                    String.valueOf(data.getUid()),
                    String.valueOf(data.getAreaId()));
            if (!regionExist) {
                RegionService.saveAccount(data);
            } else {
                RegionService.updateAccount(data);
            }
            activity.handleLogin(data);
        }
    }
}
