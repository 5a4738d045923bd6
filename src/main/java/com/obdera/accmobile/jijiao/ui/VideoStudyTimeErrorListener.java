/*
 * When the study-time request fails, shows a toast suggesting a pull-to-refresh and still calls
 * updateChapterList, so the chapter list is redrawn from the data it already has.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

/**
 * 更新视频学习时长失败
 */
class VideoStudyTimeErrorListener implements Response.ErrorListener {
    final VideoActivity activity;

    VideoStudyTimeErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, "获取最新的学习时长记录失败,可以下拉刷新重试");
        activity.updateChapterList();
    }
}
