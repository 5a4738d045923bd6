/*
 * Handles a Volley error from the catalog request by logging it and showing the load-error state
 * on the reading screen.
 */
package com.obdera.accmobile.ebook.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 解析目录失败监听
 */
class DirectoryErrorListener implements Response.ErrorListener {
    final    ReadActivity activity;

    DirectoryErrorListener(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error object itself is not logged; only a fixed message is written.
        Logger.debug(ReadActivity.TAG, "获取书籍目录存储error");
        //解析失败
        activity.showLoadError(true);
    }
}
