/*
 * Passes the course list from a successful home-page request to the activity's onClassifyLoaded. A
 * failed response is dropped here without any message, so the activity is not notified at all.
 */
package com.obdera.accmobile.newexam.ui;

import java.util.List;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 获取题库首页课程列表的回调
 */
class HomeDataCallback implements DataCallback {

    final QBankFreeHomeActivity activity;

    HomeDataCallback(QBankFreeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (!buildResponse.getSuccess()) {
            return;
        }
        List courseList = (List) buildResponse.getData();
        activity.onClassifyLoaded(courseList);
    }
}
