/*
 * Handles the replayable-lessons response. It dismisses the global loading indicator, then, if the
 * activity is alive and the call succeeded, passes the raw data list and the courseId given at
 * construction to handleReplayInfo. A failure shows a toast and logs an error instead.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.content.Context;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallBack;
import com.obdera.framework.log.Logger;

import java.util.List;

/**
 * 获取可回看课时
 */
class ReplayInfoCallback implements DataCallBack {
    final RePlayChapterActivity activity;
    final String courseId;

    ReplayInfoCallback(RePlayChapterActivity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        //关闭加载等待框
        EbookUtils.dismissLoading();
        // Loading is dismissed before this check, so it closes even when the activity is already
        // gone.
        if (EbookUtils.isActivityDead((Context) activity)) {
            return;
        }
        if (!result.getSuccess()) {
            EbookUtils.showCenterToast(activity, "请求失败");
            Logger.error(activity.TAG, "获取回看信息接口--请求失败");
            return;
        }
        List data = result.getData();
        activity.handleReplayInfo(data, courseId);
    }
}
