/*
 * Handles the replay-info response for the controller. It clears the loading indicator, then stops
 * if the activity is dead. On failure it shows a "request failed" toast and logs, and on success
 * it passes the raw data list to handleReplayInfo.
 */
package com.obdera.accmobile.live.playback;

import android.content.Context;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallBack;

import java.util.List;

class ReplayInfoCallback implements DataCallBack {
    final ReplayUtil controller;

    ReplayInfoCallback(ReplayUtil owner) {
        this.controller = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse baseReq) {
        // Dismissing first ensures the indicator is cleared even when the activity has died.
        EbookUtils.dismissLoading();
        if (EbookUtils.isActivityDead((Context) controller.activity)) {
            return;
        }
        if (!baseReq.getSuccess()) {
            EbookUtils.showCenterToast(controller.activity, "请求失败");
            Logger.error("获取回看信息接口", "获取回看信息接口--请求失败");
            return;
        }
        List replayInfos = baseReq.getData();
        controller.handleReplayInfo(replayInfos);
    }
}
