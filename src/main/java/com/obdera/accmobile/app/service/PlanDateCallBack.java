/*
 * Sets the notification switch from the plan date response: it is turned off first and turned on
 * only when the first entry's dateType is "1".
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.app.entity.PlanneBean;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 计划日期回调
 */
class PlanDateCallBack implements DataCallback {

    final SplashService service;

    PlanDateCallBack(SplashService service) {
        this.service = service;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {

        if (response.getSuccess() && response.getData() != null) {
            // 默认开关关
            SessionFacade.setNotificationsEnabled(false);
            List<PlanneBean> planneDay = null;
            planneDay = response.getData();
            // With an empty list the switch stays off from the step above. A failed response or
            // null data leaves the previous setting untouched.
            if (planneDay != null && planneDay.size() > 0) {
                // dateType为1时开关才开
                String dateType = planneDay.get(0).getDateType();
                // For example, a first entry with dateType "1" turns notifications on, and "0" or
                // null keeps them off.
                if ("1".equals(dateType)) {
                    SessionFacade.setNotificationsEnabled(true);
                } else {
                    SessionFacade.setNotificationsEnabled(false);
                }
            }
        }
    }
}
