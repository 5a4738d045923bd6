/*
 * Failure path of the chapter request: it logs the Volley error under VideoActivity's tag, tells
 * the user the chapter data could not be loaded, and ends the list's refresh indicator.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

class VideoChapterErrorListener implements Response.ErrorListener {

    final VideoActivity activity;

    VideoChapterErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(VideoActivity.TAG, error.toString());
        ToastUtils.showToast(activity.context, "获取章节数据失败");
        activity.listView.finishRefresh();
    }
}
