/*
 * Receives the server's completion count for a paper that has an attempt limit. It passes the
 * higher of that count and the local count to PaperListAdapter.showTimesLimit.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;

import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import app.ui.Dialogs;

import java.util.List;

class PaperSubmitCallback implements DataCallback {
    final PaperListAdapter owner;
    final Context context;
    final int minTimes;
    final PeperCenterBean.ViewPapersNameBean bean;
    final int position;
    final int limit;

    PaperSubmitCallback(PaperListAdapter paperListAdapter, Context context, int minTimes, PeperCenterBean.ViewPapersNameBean paper, int type, int limit) {
        owner = paperListAdapter;
        this.context = context;
        this.minTimes = minTimes;
        bean = paper;
        // The type argument is stored as position and passed on as the question type.
        position = type;
        this.limit = limit;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A failed response returns at once, and showTimesLimit is not called.
        if (!response.getSuccess()) {
            return;
        }
        Dialogs.hideLoading(context);
        List<Integer> list = response.getData();
        int completeTimesFromServer;
        // An empty list counts as zero, so the local count is the one used.
        if (list.size() > 0) {
            completeTimesFromServer = list.get(0);
        } else {
            completeTimesFromServer = 0;
        }
        // Keeps the larger count: a local 2 with a server 1 gives 2, and a server 3 gives 3.
        int completeTimes = minTimes;
        if (completeTimesFromServer >= minTimes) {
            completeTimes = completeTimesFromServer;
        }
        owner.showTimesLimit(bean, position, limit, completeTimes);

    }
}
