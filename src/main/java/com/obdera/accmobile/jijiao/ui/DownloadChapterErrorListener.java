/*
 * Error path of the chapter request in DownloadVideoActivity: it logs the Volley error, shows a
 * chapter-load failure toast and stops the list view's pull-to-refresh indicator.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

class DownloadChapterErrorListener implements Response.ErrorListener {
    final DownloadVideoActivity activity;

    DownloadChapterErrorListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("DownloadVideoActivity", error.toString());
        ToastUtils.show(this.activity.context, "获取章节数据失败");
        this.activity.listView.stopRefresh();
    }
}
