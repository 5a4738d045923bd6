/*
 * Receives failed history uploads from HistorySyncer and only logs the error, leaving the stored
 * history untouched.
 */
package com.obdera.accmobile.course.db;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

// 上传听课记录
class SubmitErrorListener implements Response.ErrorListener {
    final HistorySyncer syncer;

    SubmitErrorListener(HistorySyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("SYNC", "学习纪录提交失败" + error.toString());
        // 如果失败不再重试
    }
}
