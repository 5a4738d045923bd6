/*
 * Marks signed-in days on SignInActivity's calendar from the first SignData of a successful
 * response. An empty list or an empty cals leaves the calendar untouched, and a failure is only
 * logged with the network-failure string.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.webcast.R;
import com.obdera.accmobile.home.entity.SignData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ListUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 月签到状态
 */
class SignInCalendarCallBack implements DataCallback {
    final SignInActivity activity;
    SignInCalendarCallBack(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // response is read without a null check, so it must not be null.
        if (response.getSuccess()) {
            List<SignData> signDataList = response.getData();
            if (signDataList != null && signDataList.size() > 0) {
                SignData signData = signDataList.get(0);
                List<Calendar> list = signData.cals;
                if (!ListUtil.isEmpty(list)) {
                    activity.calendarView.setSignCals(list);
                }
            }
        } else {
            Logger.info(SignInActivity.TAG, activity.getString(R.string.net_failure));
        }

    }
}
