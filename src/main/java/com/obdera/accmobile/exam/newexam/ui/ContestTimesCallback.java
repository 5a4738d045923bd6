/*
 * Receives the count of earlier submissions and chooses between the limit-exceeded message and the
 * submit confirmation, after hiding the loading indicator.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.content.Context;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import app.ui.Dialogs;

import java.util.List;

/**
 * 获取提交次数的监听
 */

class ContestTimesCallback implements DataCallback {
    final DoQuestionActivity activity;
    final Context context;

    ContestTimesCallback(DoQuestionActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        Dialogs.hideLoading(context);
        final List<Integer> data = response.getData();
        // The first list element is the count, and an empty list counts as 0. With a contest limit
        // of 3, a count of 2 asks for confirmation and a count of 3 shows the limit message.
        int times = data.size() > 0 ? data.get(0) : 0;
        if (times >= activity.paper.getContestTimes()) activity.showSubmitLimitExceeded();
        else activity.confirmSubmitPaper();
    }
}
