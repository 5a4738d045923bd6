/*
 * When the study-time request fails, shows the same retry toast the success listener uses and
 * still refreshes the list, so it is redrawn with the lengths it already holds.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

class DownloadVideoErrorListener implements Response.ErrorListener {
    final DownloadVideoActivity activity;

    DownloadVideoErrorListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(this.activity.context, "获取最新的学习时长记录失败,可以下拉刷新重试");
        this.activity.refreshList();
    }
}
