/*
 * Turns the activity-type response into a launcher icon index and passes it to
 * SplashActivity.switchLauncherIcon. Only the first list element is checked, and only when its
 * code is 1.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.entity.ActivityTypeBean;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class SplashDataCallback implements DataCallback {
    final SplashActivity activity;

    SplashDataCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // If the call failed or returned no data, switchLauncherIcon is not called at all, so the
        // current icon stays.
        if (buildResponse.getSuccess() && buildResponse.getData() != null) {
            List data = buildResponse.getData();
            int i = 0;
            ActivityTypeBean activityTypeBean;
            // An empty list, a null first element or a code other than 1 takes the else branch: it
            // logs and keeps index 0.
            if (data != null && data.size() > 0 && (activityTypeBean = (ActivityTypeBean) data.get(0)) != null
                    && activityTypeBean.getCode() == 1) {
                activityTypeBean.getActivityType();
                String activityName = activityTypeBean.getActivityName();
                // a missing activity name leaves the default type
                try {
                    if (!activityName.equals("")) {
                        // Each name is matched exactly. For example, "shuangdan2018" gives 3,
                        // "yuanxiao2018" gives 4, and any other non-empty name leaves 0.
                        if (!activityName.equals("") && activityName.equals("shuangdan2018")) {
                            i = 3;
                        } else if (!activityName.equals("") && activityName.equals("yuanxiao2018")) {
                            i = 4;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                AppLogger2.log(">>>>>>>>>>>默认activityType=0");
            }
            // On the success path this call always happens, even when no name matched, so index 0
            // is passed explicitly in that case.
            this.activity.switchLauncherIcon(i);
        }
    }
}
