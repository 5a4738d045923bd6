/*
 * Handles a failed network request on the open-download screen by showing a retry-later toast; the
 * error itself is not inspected.
 */
package com.obdera.accmobile.course.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

/**
 * 打开下载界面，网络请求失败回调
 */
class OpenDownloadErrorListener implements Response.ErrorListener {
    final OpenDownloadActivity activity;

    OpenDownloadErrorListener(OpenDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.show(activity.context, "请求失败请稍后重试");
    }
}
